/*
 * Stand-in for the OneTrust SDK's DownloadStatus, under its real package (not
 * served by any registry): a completion status with the worker's state code (4 success,
 * 3 interrupted).
 */
package com.onetrust.otpublisherssdk;

public class DownloadStatus {
    public final DownloadCompleteStatus completeStatus;
    public final int state;

    public DownloadStatus(DownloadCompleteStatus completeStatus, int state) {
        this.completeStatus = completeStatus;
        this.state = state;
    }

    @Override
    public String toString() {
        return "DownloadStatus(" + completeStatus + ", " + state + ")";
    }
}
