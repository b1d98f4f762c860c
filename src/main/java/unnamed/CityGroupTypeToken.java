/*
 * Gson type token capturing the CityGroupModel type for parsing a single JSON object.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.search.searchlocation.searchcity.presentationmodel.CityGroupModel;

public final class CityGroupTypeToken extends TypeToken<CityGroupModel> {
}
