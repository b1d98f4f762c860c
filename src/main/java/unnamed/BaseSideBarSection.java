package unnamed;

import com.garnolor.android.common.model.searchlocation.CityBean;

/**
 * A city list with a letter side bar; its listener hears the city the user picks.
 */
public final class BaseSideBarSection {

    private BaseSideBarSection() {
    }

    public interface Listener {
        void onCitySelected(CityBean cityBean);
    }
}
