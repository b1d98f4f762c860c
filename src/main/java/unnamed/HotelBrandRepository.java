/*
 * Loads the hotel brands for one city over HTTP and regroups them by brand category.
 * fetchBrandsByCity builds a request path from the current language and the city id. It parses the
 * JSON reply into HotelBrandListModel entries through the type token and passes a non-empty list
 * to groupBrands. An empty reply gives null, and so does any exception during the request or
 * parsing, after it is logged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandListModel;
import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandModel;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HotelBrandRepository {
    public final CorporateIdProvider customerKeyHelper;
    public SimpleHttpOperator httpOperator;
    public ChinaLanguageHelper localeApi;

    public HotelBrandRepository(Context context, CorporateIdProvider customerKeyHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customerKeyHelper, "customerKeyHelper");
        this.customerKeyHelper = customerKeyHelper;
        this.httpOperator = new SimpleHttpOperator(context, customerKeyHelper.customerKeyHelper);
        this.localeApi = new ChinaLanguageHelper(new LocaleProvider2(context));
    }

    public final Map<String, List<HotelBrandModel>> fetchBrandsByCity(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        String language = this.localeApi.getLanguage();
        try {
            // Example: language "en" and city "123" give "/v2/getBrandByCity/en/123.json".
            String path = String.format("/v2/getBrandByCity/%s/%s.json", Arrays.copyOf(new Object[]{language, cityId}, 2));
            Intrinsics.checkNotNullExpressionValue(path, "format(format, *args)");
            SimpleHttpOperator simpleHttpOperator = this.httpOperator;
            Type type = new HotelBrandListTypeToken().getType();
            Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<List<…randListModel>>() {}.type");
            List<HotelBrandListModel> list = (List) SimpleHttpOperator.fetchParsedWithDefaults(simpleHttpOperator, null, path, type, 1, null);
            // An empty list is answered with null rather than an empty map, so callers must handle
            // null.
            if (!list.isEmpty()) {
                return groupBrands(list);
            }
            return null;
        } catch (Exception e) {
            // Failures are logged and swallowed, so network and parse errors look the same to the
            // caller as an empty result.
            Logger.error(LogTags.tagFor(this), e.toString());
            return null;
        }
    }

    /**
     * Keeps categories in the order they first arrive, via LinkedHashMap. A category whose brand
     * list is null or empty is skipped. A repeated category replaces its earlier list while
     * keeping its first position. Example: [A:[x], B:[], A:[y]] yields {A:[y]}.
     */
    public final Map<String, List<HotelBrandModel>> groupBrands(List<HotelBrandListModel> list) {
        boolean noBrands;
        LinkedHashMap brandsByCategory = new LinkedHashMap();
        for (HotelBrandListModel hotelBrandListModel : list) {
            List<HotelBrandModel> brandVOList = hotelBrandListModel.getBrandVOList();
            if (brandVOList != null && !brandVOList.isEmpty()) {
                noBrands = false;
            } else {
                noBrands = true;
            }
            if (!noBrands) {
                brandsByCategory.put(hotelBrandListModel.getBrandCategory(), brandVOList);
            }
        }
        return brandsByCategory;
    }
}
