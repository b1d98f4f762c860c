/*
 * Wraps a CityAdapter2 that starts with an empty list and is attached in bindView to the
 * RecyclerView with id rv. showResults and showHistoryList both replace the adapter's data and
 * differ only in the keyword they pass. Each item tap goes to the listener given at construction
 * as onCitySelected.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the city search: the cities found for a keyword, the keyword highlighted in their
 * names, or the search history while nothing is typed. A tapped city goes to the listener.
 */
public final class SearchCityViewModel {
    public final CityAdapter2 adapter;

    public SearchCityViewModel(Context context, ChinaLanguageHelper chinaLanguageHelper, BaseSideBarSection.Listener listener) {
        this.adapter = new CityAdapter2(context, chinaLanguageHelper, new ArrayList<CityBean>());
        adapter.setOnItemClickListener((view, city) -> listener.onCitySelected(city));
    }

    public void bindView(View view) {
        RecyclerView list = view.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
    }

    public void showResults(List<CityBean> cities, String keyword) {
        adapter.setData(cities, keyword);
    }

    /**
     * History entries get a null keyword, so there is no keyword to highlight.
     */
    public void showHistoryList(List<CityBean> history) {
        adapter.setData(history, null);
    }
}
