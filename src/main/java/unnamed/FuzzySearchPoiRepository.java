/*
 * Runs a fuzzy POI search over HTTP through SimpleHttpOperator. It builds the request path from
 * the search terms and the language code, and parses the reply as a list of responses with
 * FuzzySearchResponseListType. Any exception from the fetch is logged and turns into a null
 * result, so callers must handle null as well as a list.
 */
package unnamed;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public final class FuzzySearchPoiRepository {
    public final SimpleHttpOperator httpOperator;
    public final ChinaLanguageHelper languageHelper;

    public final List<FuzzySearchPoiResponse> fuzzySearch(String cityName, String keyword, String cityId, String category) {
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(category, "category");
        SharedInstanceHolder instanceHolder = SharedInstanceHolder.INSTANCE;

        // Values are inserted as given: keyword "park", language "en", city "Shanghai", id "12"
        // and category "hotel" give /v2/fuzzysearch/park/en/Shanghai/12/hotel.json.
        String path = String.format("/v2/fuzzysearch/%s/%s/%s/%s/%s.json", Arrays.copyOf(new Object[]{keyword, this.languageHelper.getLanguageCode(), cityName, cityId, category}, 5));
        Intrinsics.checkNotNullExpressionValue(path, "format(format, *args)");

        List result;
        try {
            Type type = new FuzzySearchResponseListType().getType();
            result = (List) SimpleHttpOperator.fetchParsedWithDefaults(this.httpOperator, null, path, type, 1, (Object) null);
        } catch (Exception exception) {
            Logger.error(LogTags.forClass(this), exception.toString());
            result = null;
        }

        return result;
    }

    public FuzzySearchPoiRepository(SimpleHttpOperator httpOperator, ChinaLanguageHelper languageHelper) {
        Intrinsics.checkNotNullParameter(httpOperator, "httpOperator");
        Intrinsics.checkNotNullParameter(languageHelper, "languageHelper");
        this.httpOperator = httpOperator;
        this.languageHelper = languageHelper;
    }
}
