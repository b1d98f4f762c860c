/*
 * Retrofit posts the map as the request body to log/v1 under the base URL and hands back the raw
 * response unparsed.
 */
package unnamed;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The New Relic log API: posts one log entry as a JSON object.
 */
public interface NewRelicApiInterface {

    @POST("log/v1")
    Call<ResponseBody> sendLogs(@Body Map<String, String> params);
}
