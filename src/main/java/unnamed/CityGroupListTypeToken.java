/*
 * Gson type token that captures the generic type ArrayList of CityGroupModel for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.search.searchlocation.searchcity.presentationmodel.CityGroupModel;

import java.util.ArrayList;

public final class CityGroupListTypeToken extends TypeToken<ArrayList<CityGroupModel>> {
}
