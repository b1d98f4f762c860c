package unnamed;

import android.content.Context;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandListModel;
import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandModel;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The hotel brands of a city from the China REST service.
 */
public final class HotelBrandRequest {

    private HotelBrandRequest() {
    }

    /**
     * Loads the brands with hotels in the city with the given id, by brand category in the order
     * of the service; a failed load gives null.
     */
    public static final class Builder implements UseCase<String, Map<String, List<HotelBrandModel>>> {
        public final SimpleHttpOperator httpOperator;

        public Builder(Context context, CustomerKeyHelper customerKeyHelper) {
            this.httpOperator = new SimpleHttpOperator(context, customerKeyHelper);
        }

        @Override
        public Map<String, List<HotelBrandModel>> execute(String cityId) {
            try {
                List<HotelBrandListModel> categories = (List<HotelBrandListModel>) SimpleHttpOperator.fetchParsedWithDefaults(httpOperator, null,
                        "/v2/getBrandByCity/" + cityId + ".json", new TypeToken<List<HotelBrandListModel>>() { }.getType(), 1, null);
                if (categories == null) {
                    return null;
                }
                Map<String, List<HotelBrandModel>> brands = new LinkedHashMap<>();
                for (HotelBrandListModel category : categories) {
                    brands.put(category.getBrandCategory(), category.getBrandVOList());
                }
                return brands;
            } catch (Exception e) {
                Logger.error(LogTag.of(this), e.toString());
                return null;
            }
        }
    }
}
