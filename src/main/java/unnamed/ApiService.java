/*
 * Retrofit calls. The first two take a full URL per call, overriding the base URL, and return the
 * raw body for the caller to parse.
 */
package unnamed;

import com.garnolor.android.common.model.searchlocation.RecommendPoiGroupModel;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The China REST calls of SimpleHttpOperator: raw posts and gets to a full url, and the POI group
 * list posted to the endpoint the service was built on.
 */
public interface ApiService {

    @POST
    Call<ResponseBody> postJson(@Url String url, @Body RequestBody body);

    @GET
    Call<ResponseBody> getRaw(@Url String url);

    /**
     * The path "." resolves to the base URL itself, and the response is converted into the list by
     * the service's converter.
     */
    @POST(".")
    Call<List<RecommendPoiGroupModel>> postBody(@Body RequestBody body);
}
