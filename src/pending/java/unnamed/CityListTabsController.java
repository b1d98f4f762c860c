package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnolor.android.common.widget.ClearableAutoCompleteTextView;
import com.garnolor.android.search.searchlocation.LocationSearchActivity;
import com.garnolor.android.search.searchlocation.searchcity.ChineseHotCitiesFragment;
import com.garnolor.android.search.searchlocation.searchcity.GlobalHotCitiesFragment;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows two tabs of hot cities, China first and global second, above a search field.
 */
public final class CityListTabsController extends ActivityViewModel {

	public TabLayout tabLayout;

	public ViewPager contentViewPager;

	public List<String> tabIndicators;

	public List<Fragment> tabFragments;

	public ChineseHotCitiesFragment chinaCitiesFragment;

	public GlobalHotCitiesFragment globalCitiesFragment;

	public View inPlaceLoadingView;

	public ClearableAutoCompleteTextView cityEditText;

	public TabPagerAdapter contentAdapter;

	public static final Companion Companion = new Companion(null);

	public final class TabPagerAdapter extends BaseFragmentPagerAdapter {
      public TabPagerAdapter(FragmentManager fm) {
      	super(fm);
      }

		/**
		 * The position indexes tabFragments, so it must stay in step with tabIndicators.
		 */
		@Override
		public Fragment getItem(int position) {
			return tabFragments.get(position);
		}

		/**
		 * The tab count comes from the titles; both lists hold two entries after setUpContent.
		 */
		@Override
		public int getCount() {
			return tabIndicators.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabIndicators.get(position);
		}
	}

	public CityListTabsController(AppCompatActivity activity) {
		super(activity);
	}

	@Override
	public void initViews() {
		// Views are looked up before setup because setUpContent and setUpTabLayout use
		// contentViewPager and tabLayout.
		setTitle(R.string.Location_Search_CityList);
		View inflate = getActivity().findViewById(com.garnolor.cn.android.R.id.result_list_loader);
		inPlaceLoadingView = inflate;
		cityEditText = (ClearableAutoCompleteTextView) getActivity().findViewById(com.garnolor.cn.android.R.id.cityEditText);
		tabLayout = (TabLayout) getActivity().findViewById(com.garnolor.cn.android.R.id.tl_tab);
		contentViewPager = (ViewPager) getActivity().findViewById(com.garnolor.cn.android.R.id.vp_content);
		// The text field only opens the location search, it is not edited here.
		cityEditText.setFocusable(false);
		// A click opens the location search instead of typing into the field.
		cityEditText.setOnClickListener(view -> openLocationSearch(this, view));
		// The adapter must be set before setupWithViewPager so the tabs take their titles from it.
		setUpContent();
		setUpTabLayout();
	}

	public final void setUpContent() {
		this.tabIndicators = new ArrayList<>();
		String var = getActivity().getString(R.string.Location_Search_CityListOfChina);
		// Title order must match the fragment order added below.
		tabIndicators.add(var);
		String var2 = getActivity().getString(R.string.Location_Search_CityListOfGlobal);
		tabIndicators.add(var2);
		tabFragments = new ArrayList<>();
		chinaCitiesFragment = ChineseHotCitiesFragment.Companion.newInstance();
		globalCitiesFragment = GlobalHotCitiesFragment.Companion.newInstance();
		tabFragments.add(chinaCitiesFragment);
		tabFragments.add(globalCitiesFragment);
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		contentAdapter = new TabPagerAdapter(fragmentManager);
		contentViewPager.setAdapter(contentAdapter);
	}

	public final void setUpTabLayout() {
		// Mode 1 is TabLayout.MODE_FIXED, so both tabs share the width.
		this.tabLayout.setTabMode(1);
		ViewAnimatorCompat.setElevation(this.tabLayout, 10.0f);
		this.tabLayout.setupWithViewPager(contentViewPager);
	}

	public final void showLoadDialog() {
		// 0 is View.VISIBLE.
		inPlaceLoadingView.setVisibility(0);
	}

	public final void hideLoadDialog() {
		// 8 is View.GONE, so the loader takes no layout space.
		inPlaceLoadingView.setVisibility(8);
	}

	public static final void openLocationSearch(CityListTabsController this$0, View view) {
		Intent searchIntent = new Intent(this$0.getActivity(), LocationSearchActivity.class);
		// The current search parameters are forwarded unchanged; the result comes back with
		// request code 111.
		searchIntent.putExtra("searchType", 0);
		searchIntent.putExtra("searchParamModel", this$0.getActivity().getIntent().getSerializableExtra("searchParamModel"));
		this$0.getActivity().startActivityForResult(searchIntent, 111);
	}

	public static final class Companion {

		public Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
