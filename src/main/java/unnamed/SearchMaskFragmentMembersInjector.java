/*
 * Static setters that each place one dependency into a field of SearchMaskAutoCompletionFragment:
 * the corporate data provider, search history, destination mapping helper and hotel-name
 * suggestion connection.
 */
package unnamed;

import com.garnolor.android.search.SearchMaskAutoCompletionFragment;

public final class SearchMaskFragmentMembersInjector {
    public static void injectCorporateDataProvider(
            SearchMaskAutoCompletionFragment instance, CorporateDataProvider2 corporateDataProvider) {
        // Assignment is direct with no null check, so passing null leaves the field null.
        instance.corporateDataProvider = corporateDataProvider;
    }

    public static void injectSearchHistory(
            SearchMaskAutoCompletionFragment instance, ProvidedService searchHistory) {
        instance.searchHistory = searchHistory;
    }

    public static void injectDestinationMappingHelper(
            SearchMaskAutoCompletionFragment instance, DestinationMappingHelper destinationMappingHelper) {
        instance.destinationMappingHelper = destinationMappingHelper;
    }

    public static void injectHotelNameAutoCompletionConnection(SearchMaskAutoCompletionFragment instance, HotelNameSuggestionConnection hotelNameAutoCompletionConnection) {
        instance.hotelNameAutoCompletionConnection = hotelNameAutoCompletionConnection;
    }
}
