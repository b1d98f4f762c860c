/*
 * Builds the activity's toolbar, the two-page city pager and the search entry point in initViews,
 * and shows or hides a loader view for LoadDialogView callers. initViews has to run after the
 * activity's layout is set, because every view is looked up by id on the activity. A
 * FragmentPagerAdapter feeds the ViewPager, and the TabLayout mirrors that pager. The search field
 * only launches LocationSearchActivity for a result, so the activity's own result handling
 * receives it, not this class.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garnolor.android.search.searchlocation.LocationSearchActivity;
import com.garnolor.android.search.searchlocation.searchcity.ChineseHotCitiesFragment;
import com.garnolor.android.search.searchlocation.searchcity.GlobalHotCitiesFragment;
import com.garnolor.cn.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The hot city screen: a tab of Chinese and a tab of global cities, and a search field that opens
 * the city search. A city chosen in either goes back to the screen that opened this one.
 */
public final class CityListTabsController extends ActivityViewModel implements LoadDialogView {

    public CityListTabsController(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void initViews() {
        AppCompatActivity activity = getActivity();
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.hrs_toolbar));
        // Guarded because getSupportActionBar may return null; in that case the title and the up
        // arrow are skipped.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.Location_Search_CityList);
        }
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the
        // other page stays started.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the global list; with a count of 2, that is
                // only position 1.
                return position == 0 ? ChineseHotCitiesFragment.newInstance() : GlobalHotCitiesFragment.newInstance();
            }

            @Override
            public int getCount() {
                // Must match the two branches in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return activity.getString(position == 0 ? R.string.Location_Search_CityListOfChina : R.string.Location_Search_CityListOfGlobal);
            }
        });
        ((TabLayout) activity.findViewById(R.id.tl_tab)).setupWithViewPager(pager);
        View searchField = activity.findViewById(R.id.cityEditText);
        // Not focusable, so a tap runs the click listener and opens the search screen instead of
        // raising a keyboard.
        searchField.setFocusable(false);
        searchField.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, LocationSearchActivity.class)
                .putExtra(LocationSearchActivity.SEARCH_TYPE, LocationSearchActivity.SEARCH_TYPE_CITY), LocationSearchActivity.REQUEST_CODE_SEARCH));
    }

    @Override
    public void showLoadDialog() {
        // The loader is an in-layout view rather than a dialog; hideLoadDialog sets it to GONE so
        // it takes no layout space.
        getActivity().findViewById(R.id.result_list_loader).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadDialog() {
        getActivity().findViewById(R.id.result_list_loader).setVisibility(View.GONE);
    }
}
