/*
 * Gson type token for the single POI that CityHistoryStore saves.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;

public final class PoiModelType extends TypeToken<PoiModel> {
}
