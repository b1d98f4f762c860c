package unnamed;

import okhttp3.OkHttpClient;

/**
 * The name under which the unnamed classes reach
 * {@link com.garnolor.android.common.http.HttpClientFactory}.
 */
public final class HttpClientFactory {

    private HttpClientFactory() {
    }

    public static OkHttpClient.Builder newBuilder() {
        return com.garnolor.android.common.http.HttpClientFactory.newBuilder();
    }

    public static OkHttpClient.Builder createRelaxedClientBuilder() {
        return com.garnolor.android.common.http.HttpClientFactory.createRelaxedClientBuilder();
    }
}
