package com.garnolor.android.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Hands out OkHttp client builders. All builders derive from one shared client, so the clients
 * built from them share its connection pool and dispatcher.
 */
public final class HttpClientFactory {

    /** Timeout in seconds of relaxed clients, for slow endpoints. */
    public static final int RELAXED_TIMEOUT_SECONDS = 60;

    private static final OkHttpClient SHARED_CLIENT = new OkHttpClient();

    private HttpClientFactory() {
    }

    /** A builder with OkHttp's default timeouts. */
    public static OkHttpClient.Builder newBuilder() {
        return SHARED_CLIENT.newBuilder();
    }

    /** A builder whose connect, read and write timeouts are relaxed to 60 seconds. */
    public static OkHttpClient.Builder createRelaxedClientBuilder() {
        return newBuilder()
                .connectTimeout(RELAXED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(RELAXED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(RELAXED_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
