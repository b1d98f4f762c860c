package unnamed;

import com.garnolor.android.common.autocompletion.deserializers.HRSAutoCompletionResultDeserializer;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;

import java.util.concurrent.TimeUnit;

public final class AutoCompletionClient {
   public final AutoCompletionApi api;

   public AutoCompletionClient(RequestContext countryIdMapper) {
      super();
      JsonConverter gson = (new JsonConverterBuilder()).registerTypeAdapter(HRSAutoCompletionResult.class, new HRSAutoCompletionResultDeserializer(countryIdMapper)).create();
      // Every call goes through the client from createHttpClientBuilder, so its timeout applies to
      // all requests.
      Object restAdapter = (new RestClient.Builder()).client(this.createHttpClientBuilder().build()).baseUrl("https://api.example/SearchBridge/").addConverterFactory(JsonConverterFactory.create(gson)).build().create(AutoCompletionApi.class);
      this.api = (AutoCompletionApi)restAdapter;
   }

   public final HttpClient.Builder createHttpClientBuilder() {
      HttpClient.Builder httpClient = OkHttpClientProvider.provide();
      httpClient.timeout(5000L, TimeUnit.SECONDS);
      return httpClient;
   }

   public final AutoCompletionApi getApi() {
      return this.api;
   }
}
