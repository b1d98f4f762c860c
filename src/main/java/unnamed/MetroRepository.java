/*
 * Fetches a city's metro lines as JSON over HTTP and returns their stations grouped by line name.
 * getMetroStations builds a path from the current language and the city id, parses the reply into
 * MetroLineModel objects through MetroLineListType, then groupStationsByLine turns that list into
 * an ordered map. A failure, or an empty result list, yields null rather than an exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroLineModel;
import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroStationModel;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetroRepository {

    public final SimpleHttpOperator httpOperator;
    public final ChinaLanguageHelper metroService;

    public final CorporateIdProvider customerKeyHelper;

    public MetroRepository(Context context, CorporateIdProvider customerKeyHelper) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customerKeyHelper, "customerKeyHelper");

        this.customerKeyHelper = customerKeyHelper;
        this.httpOperator = new SimpleHttpOperator(context, customerKeyHelper.customerKeyHelper);
        this.metroService = new ChinaLanguageHelper(new LocaleProvider2(context));
    }

    public final Map<String, List<MetroStationModel>> groupStationsByLine(
            List<MetroLineModel> lines) {
        // LinkedHashMap keeps the server's line order; lines without a station list are left out,
        // and a repeated line name replaces the earlier stations but keeps its first position.
        Map<String, List<MetroStationModel>> result = new LinkedHashMap();

        for (MetroLineModel line : lines) {
            List<MetroStationModel> stations = line.getMetros();
            if (stations != null) {
                result.put(line.getMetroLineName(), stations);
            }
        }

        return result;
    }

    public final Map<String, List<MetroStationModel>> getMetroStations(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");

        try {
            String language = metroService.getLanguage();
            SharedInstanceHolder holder = SharedInstanceHolder.INSTANCE;
            // With language "en" and city "42", the path becomes "/v2/getMetroByCity/en/42.json".
            String path = String.format("/v2/getMetroByCity/%s/%s.json", Arrays.copyOf(new Object[]{language, cityId}, 2));
            Intrinsics.checkNotNullExpressionValue(path, "format(format, *args)");
            SimpleHttpOperator operator = this.httpOperator;
            Type type = (new MetroLineListType()).getType();
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<List<MetroLineModel>>() {}.type");

            // The reply is parsed into the list type captured by the token above.
            List<MetroLineModel> resultList = (List) SimpleHttpOperator.fetchParsedWithDefaults(operator, null, path, type, 1, null);
            // An empty list falls through to return null, the same as a failure.
            if (!resultList.isEmpty()) {
                return this.groupStationsByLine(resultList);
            }
        } catch (Exception e) {
            // Any exception is logged under this class's tag and swallowed; this includes a null
            // result, which throws at isEmpty above.
            Logger.logMessage(LogTags.tagFor(this), e.toString());
        }
        return null;
    }
}
