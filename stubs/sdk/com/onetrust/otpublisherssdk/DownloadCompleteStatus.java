/*
 * Stand-in for the OneTrust SDK's download-complete status, under its real package
 * (not served by any registry): the (status, message) pair the in-tree FileDownloadWorker
 * builds (1: files usable, -1: no cache).
 */
package com.onetrust.otpublisherssdk;

public class DownloadCompleteStatus {
    public final int status;
    public final String message;

    public DownloadCompleteStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadCompleteStatus(" + status + ", " + message + ")";
    }
}
