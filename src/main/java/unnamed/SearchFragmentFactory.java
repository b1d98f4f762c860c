/*
 * Shows the location search fragment for a tab: tab 0 gets the city search, tab 1 the POI search.
 * Each is reused from the activity's fragment manager by tag when one of the right type is there,
 * and created otherwise. The text field's hint is switched to match the tab, and the fragment goes
 * into the search container only when nothing is registered under its tag yet.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garnolor.android.common.widget.ClearableAutoCompleteTextView;
import com.garnolor.android.search.searchlocation.BaseSearchFragment;
import com.garnolor.android.search.searchlocation.searchcity.fuzzysearchcity.SearchCityFragment;
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.SearchPoiFragment;
import com.garnolor.cn.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchFragmentFactory {

    public static final Companion Companion = new Companion(null);

    public final BaseSearchFragment showSearchFragment(AppCompatActivity activity, ClearableAutoCompleteTextView textView, int currentTab, boolean poiFlag) {
        String tag;
        BaseSearchFragment baseSearchFragment;
        if (currentTab != 0) {
            if (currentTab != 1) {
                // Any other tab returns null without touching the hint or the fragment manager.
                return null;
            }
            tag = "SearchPoiFragment";
            Fragment existing = activity.getSupportFragmentManager().findFragmentByTag("SearchPoiFragment");
            if (existing instanceof SearchPoiFragment) {
                baseSearchFragment = (SearchPoiFragment) existing;
            } else {
                baseSearchFragment = null;
            }
            if (baseSearchFragment == null) {
                // poiFlag is used only here, so a reused POI fragment keeps the flag it was
                // created with.
                baseSearchFragment = SearchPoiFragment.Companion.newInstance(poiFlag);
            }
            textView.setHint(R.string.Location_Search_HintOfPoiSearch);
        } else {
            tag = "SearchCityFragment";
            Fragment existing = activity.getSupportFragmentManager().findFragmentByTag("SearchCityFragment");
            if (existing instanceof SearchCityFragment) {
                baseSearchFragment = (SearchCityFragment) existing;
            } else {
                baseSearchFragment = null;
            }
            if (baseSearchFragment == null) {
                baseSearchFragment = SearchCityFragment.Companion.newInstance();
            }
            textView.setHint(R.string.Location_Search_HintOfCitySearch);
        }
        // Skipped whenever the manager already holds a fragment under this tag, so a reused
        // fragment is not added again; commit schedules the replace rather than running it at
        // once.
        if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.area_search_container, baseSearchFragment, tag).commit();
        }
        return baseSearchFragment;
    }

    /**
     * Empty holder; the marker argument is ignored and both constructors do the same.
     */
    public static final class Companion {
        public Companion() {
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
