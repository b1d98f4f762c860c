/*
 * Stand-in for the OneTrust SDK's OTLogger, under its real package (not served
 * by any registry): the three shrunk methods the in-tree FileDownloadWorker calls, going to
 * android.util.Log (e: info, a: debug, c: error, as the messages read).
 */
package com.onetrust.otpublisherssdk.Logger;

import android.util.Log;

public final class OTLogger {

    private OTLogger() {
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
