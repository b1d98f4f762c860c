/*
 * Declares a Retrofit service for search suggestions, both calls sending the q, filter and
 * language query values to the same suggest endpoint.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;

import java.util.List;

public interface AutoCompletionApi {
    @GET("search?sv=suggest&p=hrs_search_1_0")
    Call<List<HRSAutoCompletionResult>> getSuggestions(@Query("q") String query, @Query("filter") String filter, @Query("language") String language);

    /**
     * Identical to getSuggestions except the fixed extra ecs_params=H0 value in the path.
     */
    @GET("search?sv=suggest&p=hrs_search_1_0&ecs_params=H0")
    Call<List<HRSAutoCompletionResult>> getSuggestionsWithEcsParams(@Query("q") String query, @Query("filter") String filter, @Query("language") String language);
}
