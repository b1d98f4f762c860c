/*
 * Stand-in for the OneTrust SDK's OneTrustDataDownloadListenerSetter, under its real package
 * (not served by any registry): only the members the in-tree FileDownloadWorker
 * calls. No listener is registered by the app, so the last status sent is kept and logged.
 */
package com.onetrust.otpublisherssdk;

import com.onetrust.otpublisherssdk.Logger.OTLogger;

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
