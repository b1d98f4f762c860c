/*
 * Shows cities in a RecyclerView, sorted and with header decorations, and uses a wave side bar to
 * jump to a letter. Taps on a city are passed to the listener given to the constructor. initView
 * must run before setCities, because setCities uses the recyclerView and adapter it creates.
 * initComparator should run before setCities is given a non-empty list, since the sort uses that
 * comparator. setCityName only reaches the adapter if it is called before initView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.android.search.searchlocation.searchcity.wavesidebarrecyclerview.WaveSideBar;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Collections;

public final class CityListController extends BaseSideBarSection {
    public CityAdapter adapter;
    public final ChinaLanguageHelper chinaLanguageHelper;
    public WaveSideBar sideBar;
    public RecyclerView recyclerView;
    public CityHeaderDecoration decoration;
    public CityComparator comparator;
    public LinearLayoutManager layoutManager;
    public String cityName;

    public CityListController(final Context context, final ChinaLanguageHelper chineseLanguageHelper, final BaseSideBarSection.Listener callBack) {
        super(context, callBack);

        chinaLanguageHelper = chineseLanguageHelper;
        // Starts empty; initView copies whatever this holds into the adapter as the selected city.
        cityName = "";
    }

    /**
     * These static accessors let the anonymous listeners created in initView read this instance's
     * adapter, listener and layout manager.
     */
    public static final CityAdapter accessAdapter(final CityListController cityListController) {
        return cityListController.adapter;
    }

    public static final BaseSideBarSection.Listener accessCallBack(final CityListController cityListController) {
        return cityListController.getCallBack();
    }

    public static final LinearLayoutManager accessLayoutManager(final CityListController cityListController) {
        return cityListController.layoutManager;
    }

    public final void initComparator() {
        comparator = new CityComparator();
    }

    public void initView(final View view) {
        WaveSideBar sideBar = (WaveSideBar) view.findViewById(R.id.sideBar);
        this.sideBar = sideBar;
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetterChange(String letter) {
                // The adapter is read when the touch happens, so the listener always uses the
                // adapter that initView installed.
                final CityAdapter adapter = accessAdapter(CityListController.this);
                // scroll so that the first city starting with the touched letter is on top
                final int firstLetterIndex = adapter.findPositionForLetter(letter.charAt(0));
                // -1 means no city starts with the touched letter; the list then stays where it
                // is.
                if (firstLetterIndex != -1) {
                    final LinearLayoutManager layoutManager = accessLayoutManager(CityListController.this);
                    layoutManager.scrollToPositionWithOffset(firstLetterIndex, 0);
                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        // A vertical LinearLayoutManager is kept in a field so the side bar listener can scroll it
        // later.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CityAdapter(getContext(), chinaLanguageHelper, null, 4, null);
        // cityName is read only once, here; a setCityName call after initView does not change the
        // adapter's selection.
        adapter.setSelectedCityName(cityName);
        adapter.setItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(final View view, final CityBean cityBean) {
                // Forwards the tapped city bean to the callback passed to the constructor.
                accessCallBack(CityListController.this).onCitySelected(cityBean);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void setCities(final ArrayList<CityModel> data) {
        if (!data.isEmpty()) {
            // Sorts the caller's list in place, so the caller sees the new order; the decoration
            // and the adapter below both receive this same sorted list.
            Collections.sort(data, comparator);
        }
        // The headers of the list shown before go with it.
        if (decoration != null) {
            this.recyclerView.removeItemDecoration(this.decoration);
        }
        // A new decoration is built from the same sorted list that is passed to the adapter next.
        decoration = new CityHeaderDecoration(getContext(), data);
        recyclerView.addItemDecoration(decoration);
        adapter.updateCities(data);
    }

    /**
     * Only stores the name; it takes effect through initView.
     */
    public final void setCityName(final String cityName) {
        this.cityName = cityName;
    }
}
