/*
 * Captures the generic type List<? extends HotelBrandListModel> at runtime so Gson can parse brand
 * lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.search.searchlocation.searchpoi.hotelbrands.HotelBrandListModel;

import java.util.List;

public final class HotelBrandListTypeToken extends TypeToken<List<? extends HotelBrandListModel>> {
}
