/*
 * Passes each OkHttp log line to the app logger at debug level, tagged by this class and prefixed
 * with a fixed marker; initRetrofit installs it at BASIC level.
 */
package com.garnolor.android.common.http.jsonhttp;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LogTags;
import unnamed.Logger;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.debug(
                LogTags.tagOf(this),
                "OkHttp====Message:" + message
        );
    }
}
