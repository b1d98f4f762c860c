/*
 * Stand-in for the OneTrust SDK's DownloadStatus, under the package name this app gives it (not
 * served by any registry): a completion status with the worker's state code (4 success,
 * 3 interrupted).
 */
package com.lansano.otpublisherssdk;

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
