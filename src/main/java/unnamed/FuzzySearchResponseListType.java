/*
 * Gson type token for an ArrayList of fuzzy POI responses, used by FuzzySearchPoiRepository when
 * parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.FuzzySearchPoiResponse;

import java.util.ArrayList;

public final class FuzzySearchResponseListType extends TypeToken<ArrayList<FuzzySearchPoiResponse>> {
}
