package unnamed;

import android.content.Context;
import android.view.View;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the city search: the cities found for a keyword, or the search history while
 * nothing is typed. A tapped city goes to the listener.
 */
public final class SearchCityViewModel {
    public final CityListController cityList;

    public SearchCityViewModel(Context context, ChinaLanguageHelper chinaLanguageHelper, BaseSideBarSection.Listener listener) {
        this.cityList = new CityListController(context, chinaLanguageHelper, listener);
        cityList.initComparator();
    }

    public void bindView(View view) {
        cityList.initView(view);
    }

    /**
     * The keyword only names what was searched; the cities are shown by their index letters.
     */
    public void showResults(List<CityBean> cities, String keyword) {
        cityList.setCities(toRows(cities));
    }

    public void showHistoryList(List<CityBean> history) {
        cityList.setCities(toRows(history));
    }

    private static ArrayList<CityModel> toRows(List<CityBean> cities) {
        ArrayList<CityModel> rows = new ArrayList<>();
        for (CityBean city : cities) {
            CityModel row = new CityModel(city);
            row.setLetters(city.getLetters());
            // Found and history cities show as plain city rows.
            row.setType("2");
            rows.add(row);
        }
        return rows;
    }
}
