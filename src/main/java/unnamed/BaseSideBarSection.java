/*
 * Holds the context and the city-selection listener given at construction; both are final, so a
 * section keeps them for its lifetime and subclasses reach them through the getters.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.model.searchlocation.CityBean;

/**
 * A city list with a letter side bar; its listener hears the city the user picks.
 */
public class BaseSideBarSection {
    private final Context context;
    private final Listener callBack;

    public BaseSideBarSection(Context context, Listener callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public final Context getContext() {
        return context;
    }

    public final Listener getCallBack() {
        return callBack;
    }

    public interface Listener {
        void onCitySelected(CityBean cityBean);
    }
}
