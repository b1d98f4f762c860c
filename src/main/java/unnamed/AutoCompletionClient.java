/*
 * Builds the autocompletion Retrofit API once, in the constructor. Gson gets a custom deserializer
 * for the result model, and that deserializer is handed the given RequestContext. Requests run on
 * an OkHttp client taken from OkHttpClientProvider, with a connect timeout added.
 */
package unnamed;

import com.garnolor.android.common.autocompletion.deserializers.HRSAutoCompletionResultDeserializer;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AutoCompletionClient {
   public final AutoCompletionApi api;

   public AutoCompletionClient(RequestContext countryIdMapper) {
      super();
      Gson gson = (new GsonBuilder()).registerTypeAdapter(HRSAutoCompletionResult.class, new HRSAutoCompletionResultDeserializer(countryIdMapper)).create();
      // The API proxy is created once here and shared through getApi, so each call reuses the same
      // client and converter.
      this.api = (new Retrofit.Builder()).client(this.createHttpClientBuilder().build()).baseUrl("https://api.example/SearchBridge/").addConverterFactory(GsonConverterFactory.create(gson)).build().create(AutoCompletionApi.class);
   }

   public final OkHttpClient.Builder createHttpClientBuilder() {
      OkHttpClient.Builder httpClient = OkHttpClientProvider.provide();
      // 5000 ms gives a 5 second connect timeout. Only the connect timeout is set here; read and
      // write timeouts stay as the provider's builder had them.
      httpClient.connectTimeout(5000L, TimeUnit.MILLISECONDS);
      return httpClient;
   }

   public final AutoCompletionApi getApi() {
      return this.api;
   }
}
