/*
 * Wraps one REST call that fetches a city's metro lines and reshapes them into a map from line
 * name to station list. The outer class only hosts the nested use case.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroLineModel;
import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroStationModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The metro stations of a city from the China REST service.
 */
public final class MetroStationRequest {

    private MetroStationRequest() {
    }

    /**
     * Loads the stations of the city with the given id, by metro line in the order of the service;
     * a failed load gives null.
     */
    public static final class Builder implements UseCase<String, Map<String, List<MetroStationModel>>> {
        public final SimpleHttpOperator httpOperator;

        public Builder(Context context, CustomerKeyHelper customerKeyHelper) {
            // Each Builder makes its own HTTP operator from the context and the customer key
            // helper.
            this.httpOperator = new SimpleHttpOperator(context, customerKeyHelper);
        }

        @Override
        public Map<String, List<MetroStationModel>> execute(String cityId) {
            try {
                // The city id goes into the path unchanged, and the list type token lets Gson
                // build MetroLineModel elements.
                List<MetroLineModel> lines = (List<MetroLineModel>) SimpleHttpOperator.fetchParsedWithDefaults(httpOperator, null,
                        "/v2/getMetroByCity/" + cityId + ".json", new TypeToken<List<MetroLineModel>>() { }.getType(), 1, null);
                // A null parse result gives null, as does any exception below, so callers must
                // test for null rather than for an empty map.
                if (lines == null) {
                    return null;
                }
                // LinkedHashMap keeps the lines in response order. A repeated line name overwrites
                // the earlier stations but keeps the first position.
                Map<String, List<MetroStationModel>> stations = new LinkedHashMap<>();
                for (MetroLineModel line : lines) {
                    stations.put(line.getMetroLineName(), line.getMetros());
                }
                return stations;
            } catch (Exception e) {
                // Only the exception's toString is logged, without its stack trace.
                Logger.error(LogTags.of(this), e.toString());
                return null;
            }
        }
    }
}
