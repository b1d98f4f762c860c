/*
 * Stand-in for the OneTrust SDK's OneTrustDataDownloadListenerSetter, under the package name this
 * app gives it (not served by any registry): only the members the in-tree FileDownloadWorker
 * calls. No listener is registered by the app, so the last status sent is kept and logged.
 */
package com.lansano.otpublisherssdk;

import com.lansano.otpublisherssdk.Logger.OTLogger;

public class OneTrustDataDownloadListenerSetter {

    private static final OneTrustDataDownloadListenerSetter INSTANCE = new OneTrustDataDownloadListenerSetter();

    private volatile DownloadCompleteStatus lastStatus;

    public static OneTrustDataDownloadListenerSetter getInstance() {
        return INSTANCE;
    }

    public void sendCallback(DownloadCompleteStatus status) {
        lastStatus = status;
        OTLogger.e("OTDownload", "download complete: " + status);
    }

    public DownloadCompleteStatus getLastStatus() {
        return lastStatus;
    }
}
