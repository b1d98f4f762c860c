/*
 * Builds every client from one base OkHttpClient whose interceptor can send all requests to
 * another server named by a system property. newBuilder copies that client's settings, connection
 * pool and dispatcher; the relaxed variant only raises the three timeouts.
 */
package com.garnolor.android.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Hands out OkHttp client builders. All builders derive from one shared client, so the clients
 * built from them share its connection pool and dispatcher.
 */
public final class HttpClientFactory {

    /** Timeout in seconds of relaxed clients, for slow endpoints. */
    public static final int RELAXED_TIMEOUT_SECONDS = 60;

    /**
     * System property naming the base URL of a stand-in server (stubs/server, e.g.
     * http://127.0.0.1:8089); when set, every request goes to its scheme, host and port instead.
     */
    public static final String SERVER_PROPERTY = "hrs.server";

    private static final Interceptor SERVER_REDIRECT = chain -> {
        // The property is read on each request, so setting or clearing it takes effect without
        // rebuilding clients. An empty or unparsable value leaves the request unchanged.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(chain.request());
        }
        // Only scheme, host and port change; path, query and headers are kept.
        HttpUrl url = chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    };

    /**
     * Added as an application interceptor, which every builder derived from this client keeps.
     */
    private static final OkHttpClient SHARED_CLIENT = new OkHttpClient.Builder().addInterceptor(SERVER_REDIRECT).build();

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
