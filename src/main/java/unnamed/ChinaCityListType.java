/*
 * Gson type token that loadChinaHistory uses to parse the saved city list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import com.garnolor.android.common.model.searchlocation.CityBean;

import java.util.Collection;

public final class ChinaCityListType extends TypeToken<Collection<? extends CityBean>> {
}
