/*
 * Gson type token that captures the generic list-of-MetroLineModel type so JSON can be parsed into
 * that list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.search.searchlocation.searchpoi.metro.MetroLineModel;

import java.util.List;

public final class MetroLineListType extends TypeToken<List<? extends MetroLineModel>> {

}
