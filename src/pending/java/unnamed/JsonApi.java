/*
 * Retrofit service with three calls that each send a String body with a JSON content-type header
 * and return the response body as a String; postJsonWithParam also appends a query parameter.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Query;

public interface JsonApi {
    @RequestHeaders({
            "Content-Type: application/json"
    })
    @MethodTag
    Call<String> postJson(@Body String data);

    @MethodTag
    @RequestHeaders({"Content-Type: application/json"})
    Call<String> postJsonWithParam(@Body String body, @Query String queryParam);

    @MethodTag
    @RequestHeaders({
            "Content-Type: application/json"
    })
    Call<String> postJsonRaw(@Body String data);
}
