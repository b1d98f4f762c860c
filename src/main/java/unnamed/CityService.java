/*
 * Fetches city data over HTTP through the injected SimpleHttpOperator and parses the JSON into
 * city models. Each method formats a relative path and passes a Gson type token so the generic
 * type survives erasure. Each also catches any exception and logs it under this instance's tag
 * rather than throwing. On failure, fetchCityGroups returns null and searchCities returns an empty
 * list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.search.searchlocation.searchcity.presentationmodel.CityGroupModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CityService {
    /**
     * Holds no members and serves only as the static companion instance.
     */
    public static final Companion companion = new Companion(null);
    public final ChinaLanguageHelper languageHelper;
    public final SimpleHttpOperator httpOperator;

    public CityService(SimpleHttpOperator operator, ChinaLanguageHelper languageHelper) {
        Intrinsics.checkParameterIsNotNull(operator, "operator");
        Intrinsics.checkParameterIsNotNull(languageHelper, "languageHelper");
        this.httpOperator = operator;
        this.languageHelper = languageHelper;
    }

    public final ArrayList<CityGroupModel> fetchCityGroups(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // For type "domestic" this gives "/v2/getCity/domestic.json".
        String path = String.format("/v2/getCity/%s.json", Arrays.copyOf(new Object[]{type}, 1));
        Intrinsics.checkExpressionValueIsNotNull(path, "format(format, *args)");
        ArrayList cityGroups;
        try {
            SimpleHttpOperator operator = this.httpOperator;
            // The anonymous-subclass token keeps ArrayList<CityGroupModel> at runtime, whereas a
            // raw ArrayList.class would lose the element type.
            Type listType = new CityGroupListTypeToken().getType();
            Intrinsics.checkExpressionValueIsNotNull(listType, "object : TypeToken<Array…ityGroupModel>>() {}.type");
            cityGroups = (ArrayList) SimpleHttpOperator.fetchParsedWithDefaults(operator, null, path, listType, 1, null);
        } catch (Exception e) {
            String tag = LogTags.of(this);
            Logger.error(tag, e.toString());
            // Callers must check for null, because this method does not fall back to an empty
            // list.
            cityGroups = null;
        }
        return cityGroups;
    }

    public final List<CityBean> searchCities(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        String languageCode;
        // Chinese settings query with "zho", and every other language with "eng".
        if (languageHelper.isChinese()) {
            languageCode = "zho";
        }
        else {
            languageCode = "eng";
        }
        // The keyword "Berlin" with non-Chinese settings gives "/v2/searchCity/Berlin/eng.json".
        String path = String.format("/v2/searchCity/%s/%s.json", Arrays.copyOf(new Object[]{keyword, languageCode}, 2));
        Intrinsics.checkExpressionValueIsNotNull(path, "format(format, *args)");
        try {
            SimpleHttpOperator simpleHttpOperator = this.httpOperator;
            Type groupType = new CityGroupTypeToken().getType();
            Intrinsics.checkExpressionValueIsNotNull(groupType, "object : TypeToken<CityGroupModel>() {}.type");
            // If parsing yields null, calling getResultList throws a NullPointerException, and the
            // catch below turns that into an empty list.
            ArrayList<CityBean> cities = ((CityGroupModel) SimpleHttpOperator.fetchParsedWithDefaults(simpleHttpOperator, null, path, groupType, 1, null)).getResultList();
            // A null result list is also replaced by a new empty list, so this method never
            // returns null.
            return cities == null ? new ArrayList<>() : cities;
        } catch (Exception exception) {
            String tag = LogTags.of(this);
            Logger.error(tag, exception.toString());
        }
        // Reached only after an exception has been caught and logged.
        return new ArrayList<>();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
