/*
 * Process-wide holder of one OkHttpClient, built from HttpClientFactory's builder when the class
 * loads. getInstance() returns that holder, and the two static methods return a new builder from
 * the same factory on each call.
 */
package unnamed;

import com.garnolor.android.common.http.HttpClientFactory;

import okhttp3.OkHttpClient;

/**
 * Hands out the app's OkHttp clients and builders; all of them derive from the shared client of
 * HttpClientFactory, so they share its connection pool.
 */
public final class OkHttpClientProvider {

    private static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

    private final OkHttpClient client = HttpClientFactory.newBuilder().build();

    private OkHttpClientProvider() {
    }

    public static OkHttpClientProvider getInstance() {
        return INSTANCE;
    }

    /** A new builder that the caller may change without touching other clients. */
    public static OkHttpClient.Builder provide() {
        // This is the same as newBuilder(); both ask the factory for a new builder every time.
        return HttpClientFactory.newBuilder();
    }

    public static OkHttpClient.Builder newBuilder() {
        return HttpClientFactory.newBuilder();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
