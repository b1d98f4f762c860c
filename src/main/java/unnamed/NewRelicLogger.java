/*
 * Sends log entries, given as string maps, to the New Relic log API through a Retrofit client with
 * a Gson converter that the constructor builds once.
 */
package unnamed;

import com.garnolor.android.common.http.HttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Map;

public final class NewRelicLogger {
    public final NewRelicApiInterface newRelicApi;

    public NewRelicLogger() {
        // The HTTP client starts from the shared HttpClientFactory builder.
        OkHttpClient.Builder builder = HttpClientFactory.newBuilder();
        Gson factory = new GsonBuilder().create();
        Object api = new Retrofit.Builder().client(builder.build()).baseUrl("https://log-api.newrelic.com/").addConverterFactory(GsonConverterFactory.create(factory)).build().create(NewRelicApiInterface.class);

        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(NewRelicApiInterface::class.java)");
        this.newRelicApi = (NewRelicApiInterface) api;
    }

    /**
     * Runs the request synchronously and blocks the calling thread. Returns true only for a
     * successful response; a failed response or any exception yields false, and the exception is
     * only logged.
     */
    public final boolean sendLog(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            if (newRelicApi.sendLogs(params).execute().isSuccessful()) {
                return true;
            }
        } catch (Exception e) {
            Logger.d(LogTags.of(this), "Exception while sending Newrelic Logs", e);
        }
        return false;
    }
}
