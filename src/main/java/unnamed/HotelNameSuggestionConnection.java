/*
 * Fetches hotel-name autocompletion suggestions through a blocking Retrofit call, maps the raw
 * results to app models and sorts them with AutoCompletionResultComparator. A filter parameter is
 * built first: "0" by default, or "0|companyId" when the corporate feature is on and both a
 * corporate name and a corporate client are present. The boolean argument picks between two API
 * endpoints that take the same query, filter and device language.
 */
package unnamed;

import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;
import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.model.autocompletion.AutoCompletionResult;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Response;

public final class HotelNameSuggestionConnection {

    public final AutoCompletionClient retrofitService;
    public final AutoCompletionResultMapper autoCompletionResultMapper;
    public final CorporateDataProvider2 corporateDataProvider;
    public final CorporateFeatureMapperFactory corporateFeatureMapperFactory;

    public HotelNameSuggestionConnection(AutoCompletionClient retrofitService, AutoCompletionResultMapper autoCompletionResultMapper, CorporateDataProvider2 corporateDataProvider, CorporateFeatureMapperFactory corporateFeatureMapperFactory) {
        this.retrofitService = retrofitService;
        this.autoCompletionResultMapper = autoCompletionResultMapper;
        this.corporateDataProvider = corporateDataProvider;
        this.corporateFeatureMapperFactory = corporateFeatureMapperFactory;
    }

    /**
     * Never throws on request failure: exceptions are logged and swallowed, and a failed or
     * unsuccessful call returns an empty list instead of null.
     */
    public final List<AutoCompletionResult> fetchAutoCompletionResults(final String inputSearchString, final boolean isWebkeyE) {
        // Stays null on any exception or unsuccessful response, which drives the empty-list
        // fallback below.
        List list = null;
        try {
            String filter = "0";
            // With the corporate feature active, the corporate client id is appended to the parameter
            if (corporateFeatureMapperFactory.create(false).isCorporateEnabled()) {
                CorporateSetupData corporateSetupData = corporateDataProvider.getCorporateSetupData();
                if ((corporateSetupData != null ? corporateSetupData.getCorporateName() : null) != null && corporateDataProvider.getCorporateClient() != null) {
                    CorporateClient corporateClient = corporateDataProvider.getCorporateClient();
                    // For example, a client with companyId 42 gives the filter "0|42".
                    filter = "0|" + (corporateClient != null ? Integer.valueOf(corporateClient.getCompanyId()) : null);
                }
            }
            // The language is the default Locale's language code, for example "de"; isWebkeyE true
            // selects the ECS-parameter endpoint.
            Call<List<HRSAutoCompletionResult>> call = isWebkeyE ? retrofitService.getApi().getSuggestionsWithEcsParams(inputSearchString, filter, Locale.getDefault().getLanguage()) : retrofitService.getApi().getSuggestions(inputSearchString, filter, Locale.getDefault().getLanguage());
            // execute() blocks the calling thread until the response arrives or fails.
            Response<List<HRSAutoCompletionResult>> response = call.execute();
            // A non-2xx response is not an exception, so it is handled here by leaving list null.
            if (response.isSuccessful()) {
                list = autoCompletionResultMapper.mapResults(response.body());
            }
        } catch (Exception e) {
            Logger.d(LogTags.of(this), "Error while fetching autocompletion", e);
        }
        if (list != null) {
            // Sorting happens in place on the list the mapper returned.
            Collections.sort(list, new AutoCompletionResultComparator());
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

}
