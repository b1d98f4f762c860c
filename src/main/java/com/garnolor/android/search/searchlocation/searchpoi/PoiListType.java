/*
 * Gson type token for a list of RecommendPoiChildModel, used by ExtraPoiActivity to parse its POI
 * JSON.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import com.garnolor.android.common.model.searchlocation.RecommendPoiChildModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class PoiListType extends TypeToken<List<? extends RecommendPoiChildModel>> {
}
