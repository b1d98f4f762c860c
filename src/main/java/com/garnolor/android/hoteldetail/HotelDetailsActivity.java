/*
 * Runs the hotel details screen, which comes in two modes: a search with dates, rooms and
 * children, or a bare hotel key with optional deal mode. The two static builders pack these inputs
 * into intent extras. onCreate reads them back into fields, builds the loader arguments from them
 * and adds a single HotelDetailsFragment under the tag "hotel.detail.fragment.tag". That fragment
 * calls back when its pager is ready and when hotel information has loaded. The activity looks the
 * fragment up by the same tag to answer queries and to fill the result. On exit, finish and
 * finishAfterTransition return RESULT_OK with the changed-travel-data flag and the favourite
 * state, and a shared-element return first refreshes the transition names in the child fragments.
 */
package com.garnolor.android.hoteldetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.hoteldetail.information.HotelInformationFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationTitleFragment;
import com.garnolor.android.hoteldetail.location.HotelLocationFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferFragment;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ChildAccommodationValidator;
import unnamed.ComponentProvider;
import unnamed.CorporateDataProvider;
import unnamed.DateUtils2;
import unnamed.FeatureFlagger;
import unnamed.HotelDetailsManager;
import unnamed.SharedElementCallbackImpl;
import unnamed.ViewHighlighter;

public class HotelDetailsActivity extends HrsBaseFragmentActivity implements
        HotelDetailsFragment.HotelDetailsFragmentListener,
        HotelDetailsFragment.HotelInformationLoadedCallback,
        ViewPager.OnPageChangeListener {
    /**
     * Written as true or false by the two builders and read back in buildLoaderArguments, which
     * copies it into withAvailabilities.
     */
    public static final String EXTRA_HOTEL_DETAILS_WITH_AVAILABILITIES_MODE_KEY = "extra_with_availabilities_mode_key";
    public static final String EXTRA_HRS_DEALS_MODE = "extraHrsDealsMode";
    public static final String EXTRA_IS_SHARED_TRANSITION_ENABLED = "sharedtransitionEnabled";
    /**
     * Result extra that carries hasChangedTravelData() back to the caller.
     */
    public static final String EXTRA_DONT_GO_BACK_TO_MAP = "extraDontGoToMap";
    public static final String EXTRA_CHILDREN_JSON = "extraChildrenJson";
    public static final String EXTRA_HRS_SECRET_DEAL = "extraHrsSecretDeal";
    public static final String EXTRA_HRS_SECRET_DEAL_PRIME = "extraHrsSecretDealPrime";
    /**
     * Result extra that is added only when the details fragment can be found, so callers may
     * receive no favourite state at all.
     */
    public static final String FAVORITE_STATUS = "favoriteStatus";
    public static final int RESULT_REFRESH_OFFERS = 1;

    public HotelDetailsManager presenter;

    public ViewHighlighter highlighter;

    public CorporateDataProvider settings;
    public FeatureFlagger tracker;
    public ActionBar actionBar;
    public TabLayout tabLayout;
    public String distanceToTarget;
    /**
     * Assigned only when the extra key exists, so it stays 0 for intents from the builder without
     * availabilities; when the key exists but holds no int it falls back to -1.
     */
    public int targetLocationPoi;
    public boolean currentLocation;
    public boolean directSearch;
    public boolean dealMode;
    public boolean withAvailabilities;
    /**
     * When true, the Up button goes through finishAfterTransition instead of onBackPressed.
     */
    public boolean exitOnBack;
    /**
     * Set just before a shared-element return so that the later finish() call also marks the
     * result as a shared transition.
     */
    public boolean sharedTransitionReturn;

    /**
     * The dates are stored as epoch milliseconds, so dateFrom and dateTo must not be null. The
     * children list travels as a JSON string.
     */
    public static Intent buildStartActivityIntentWithAvailabilities(Context context,
                                                                    SearchParameterLocation searchParameters,
                                                                    String locationInput,
                                                                    String hotelKey,
                                                                    HotelDetailsModel model,
                                                                    Calendar dateFrom,
                                                                    Calendar dateTo,
                                                                    int singleRooms,
                                                                    int doubleRooms,
                                                                    List<HRSHotelChildAccommodationCriterion> children,
                                                                    boolean isCurrentLocation,
                                                                    Integer targetLocationPoi,
                                                                    String distanceToTarget,
                                                                    boolean isDirectSearch,
                                                                    boolean exitOnBack) {
        // A location input starting with '#' carries the hotel key
        if (locationInput != null && locationInput.startsWith("#")) {
            // For example, "#4711" gives the key "4711", which replaces the hotelKey argument even
            // when that argument was not null.
            hotelKey = locationInput.substring(1);
        }

        Intent activityIntent = new Intent(context, HotelDetailsActivity.class);
        activityIntent.putExtra(EXTRA_HOTEL_DETAILS_WITH_AVAILABILITIES_MODE_KEY, true);
        activityIntent.putExtra("extra_hotel_key", hotelKey);
        activityIntent.putExtra("extra_hotel_details_model_preliminary", model);
        activityIntent.putExtra("extra_from_timestamp", dateFrom.getTimeInMillis());
        activityIntent.putExtra("extra_to_timestamp", dateTo.getTimeInMillis());
        activityIntent.putExtra("extra_single_rooms", singleRooms);
        activityIntent.putExtra("extra_double_rooms", doubleRooms);
        activityIntent.putExtra("extra_is_current_location_key", isCurrentLocation);
        activityIntent.putExtra(EXTRA_CHILDREN_JSON, ChildAccommodationValidator.toJson(children));
        // The boxed Integer may be null and is stored as such; readIntentExtras then falls back to
        // -1.
        activityIntent.putExtra("extra_target_location_poi_key", targetLocationPoi);
        activityIntent.putExtra("extra_distance_to_target_string_key", distanceToTarget);

        activityIntent.putExtra("extra_search_parameter_location", searchParameters);
        activityIntent.putExtra("extra_location_input_text", locationInput);
        activityIntent.putExtra("extra_exit_on_back", exitOnBack);
        activityIntent.putExtra("extra_direct_search", isDirectSearch);

        return activityIntent;
    }

    /**
     * Stores no dates or room counts, so buildLoaderArguments falls back to 0 timestamps and -1
     * rooms for this mode. Direct search is always set to true.
     */
    public static Intent buildStartActivityIntentWithoutAvailabilities(Context context, String hotelKey,
                                                                       HotelDetailsModel model,
                                                                       boolean isHrsDealMode,
                                                                       boolean exitOnBack) {
        Intent activityIntent = new Intent(context, HotelDetailsActivity.class);
        activityIntent.putExtra(EXTRA_HOTEL_DETAILS_WITH_AVAILABILITIES_MODE_KEY, false);
        activityIntent.putExtra("extra_hotel_key", hotelKey);
        activityIntent.putExtra("extra_hotel_details_model_preliminary", model);
        activityIntent.putExtra("extra_hrs_deal_mode", isHrsDealMode);
        activityIntent.putExtra("extra_exit_on_back", exitOnBack);
        activityIntent.putExtra("extra_direct_search", true);
        return activityIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. readIntentExtras later calls presenter, so presenter must be
        // non-null by then.
        setComponent(((ComponentProvider.Holder) getApplication()).getComponent());
        super.onCreate(savedInstanceState);

        DateUtils2.applyFadeTransition(this, tracker);
        // The scale animation plays only on a fresh start and not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            DateUtils2.applyScaleTransition(this);
        }
        this.setContentView(R.layout.new_hotel_details_activity);

        setupToolbarAndTabs();

        // These calls must stay in this order. The loader arguments use currentLocation,
        // targetLocationPoi and distanceToTarget set here, and buildLoaderArguments sets
        // withAvailabilities, which showDetailsFragment then reads.
        readIntentExtras();
        HotelDetailsLoader.LoaderArgumentsModel args = buildLoaderArguments();

        showDetailsFragment(args);

        // The keyboard is hidden one second later, and only on a fresh start that uses a
        // shared-element entry.
        if (savedInstanceState == null && hasSharedElementTransition()) {
            new Handler().postDelayed(this::dismissKeyboard, 1000L);
        }

        // Unlike the keyboard step, this enter transition is installed again on every recreation.
        if (hasSharedElementTransition()) {
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.shared_hotel_detail_transition);
            getWindow().setSharedElementEnterTransition(transition);
            setEnterSharedElementCallback(new SharedElementCallbackImpl(getIntent()));
        }
    }

    private void dismissKeyboard() {
        hideKeyboard();
    }

    public final void setupToolbarAndTabs() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.Hotel_Detail_Title);
        }

        // May be null if the layout has no tab view; onViewPagerSetupFinished checks for that.
        tabLayout = (TabLayout) findViewById(R.id.hotel_details_tab_layout);
    }

    /**
     * Assumes the intent has extras. distanceToTarget defaults to "0". The preliminary model,
     * possibly null, is passed to presenter.cacheDetails.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        currentLocation = extras.getBoolean("extra_is_current_location_key", false);
        distanceToTarget = extras.getString("extra_distance_to_target_string_key", "0");
        if (extras.containsKey("extra_target_location_poi_key")) {
            targetLocationPoi = extras.getInt("extra_target_location_poi_key", -1);
        }
        exitOnBack = extras.getBoolean("extra_exit_on_back", false);
        directSearch = extras.getBoolean("extra_direct_search", false);
        dealMode = extras.getBoolean("extra_hrs_deal_mode", false);
        HotelDetailsModel preliminaryData = (HotelDetailsModel) extras.getSerializable("extra_hotel_details_model_preliminary");
        presenter.cacheDetails(preliminaryData);
    }

    /**
     * The fragment is created only when none exists under the tag. After recreation the restored
     * fragment is kept, so it is not duplicated and new args are not applied to it.
     */
    public final void showDetailsFragment(HotelDetailsLoader.LoaderArgumentsModel args) {
        FragmentManager manager = getSupportFragmentManager();
        HotelDetailsFragment fragment = (HotelDetailsFragment) manager.findFragmentByTag("hotel.detail.fragment.tag");

        if (fragment == null) {
            fragment = HotelDetailsFragment.newInstance(withAvailabilities, dealMode, directSearch, args);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, "hotel.detail.fragment.tag");
            transaction.commit();
        }
    }

    @Override
    public void onViewPagerSetupFinished(ViewPager viewPager) {
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(R.layout.view_tab_title_layout);
                }
            }
        }
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        this.highlightToolbarLater();
        return created;
    }

    /**
     * Posting to the toolbar defers the lookup until queued layout work has run, so the action
     * menu children can exist by then.
     */
    public final void highlightToolbarLater() {
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.hrs_toolbar);
        toolbar.post(() -> this.highlightMenuView(toolbar));
    }

    /**
     * Returns the last child of the first ActionMenuView in the toolbar. It returns null when the
     * toolbar has no ActionMenuView, and also when that view is empty, because getChildAt(-1)
     * yields null.
     */
    public final View findActionMenuView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View view = toolbar.getChildAt(i);
            if (view instanceof ActionMenuView) {
                View actionButtons = ((ActionMenuView) view);
                ViewGroup vg = (ViewGroup) actionButtons;
                return vg.getChildAt(vg.getChildCount() - 1);
            }
        }
        return null;
    }

    private void highlightMenuView(Toolbar toolbar) {
        View menuView = findActionMenuView(toolbar);
        if (menuView != null) {
            highlighter.showShortcutIntroduction(this, menuView);
        }
    }

    public final boolean hasSharedElementTransition() {
        return getIntent().getBooleanExtra("extra_has_shared_element_transition", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled here and always consumed. With exitOnBack it can take the shared-element
        // exit path, otherwise it behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            if (exitOnBack) {
                finishAfterTransition();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false while the details fragment is absent.
     */
    public final boolean hasChangedTravelData() {
        HotelDetailsFragment hotelDetailFragment =
                (HotelDetailsFragment) getSupportFragmentManager().findFragmentByTag("hotel.detail.fragment.tag");
        return hotelDetailFragment != null && hotelDetailFragment.isChangedTravelData();
    }

    /**
     * Also sets the withAvailabilities field as a side effect, and passes that value in two
     * argument positions. Missing extras fall back to key "-1", timestamps 0, room counts -1 and
     * children "". Private search comes from settings, not from the intent.
     */
    public final HotelDetailsLoader.LoaderArgumentsModel buildLoaderArguments() {
        Bundle extras = getIntent().getExtras();
        withAvailabilities = extras.getBoolean(EXTRA_HOTEL_DETAILS_WITH_AVAILABILITIES_MODE_KEY, false);
        String hotelKey = extras.getString("extra_hotel_key", "-1");
        long dateFrom = extras.getLong("extra_from_timestamp", 0);
        long dateTo = extras.getLong("extra_to_timestamp", 0);
        int singleRooms = extras.getInt("extra_single_rooms", -1);
        int doubleRooms = extras.getInt("extra_double_rooms", -1);
        String childrenJson = extras.getString(EXTRA_CHILDREN_JSON, "");
        boolean noAbsentClearInformation = settings.isPrivateSearch();
        boolean isDealModeEnabled = extras.getBoolean("extra_hrs_deal_mode", false);
        return new HotelDetailsLoader.LoaderArgumentsModel(withAvailabilities, hotelKey, dateFrom, dateTo, singleRooms, doubleRooms,
                currentLocation, targetLocationPoi, distanceToTarget, withAvailabilities,
                childrenJson, noAbsentClearInformation, isDealModeEnabled);
    }

    /**
     * Every finish reports RESULT_OK together with whether the travel data changed and the
     * favourite state, and after a shared-element return (whose end the platform finishes through
     * this method) EXTRA_IS_SHARED_TRANSITION_ENABLED. The fade is applied after super.finish so it
     * affects the exit animation.
     */
    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra(EXTRA_DONT_GO_BACK_TO_MAP, hasChangedTravelData());
        putFavoriteStatus(result);
        if (sharedTransitionReturn) {
            result.putExtra(EXTRA_IS_SHARED_TRANSITION_ENABLED, true);
        }
        setResult(RESULT_OK, result);
        super.finish();
        DateUtils2.applyFadeTransition(this, tracker);
    }

    @Override
    public void finishAfterTransition() {
        // Read once, then used both for the refresh and for the result extra.
        boolean hasChangedTravelData = hasChangedTravelData();
        boolean enterTransitionNameHasChanged = false;
        // Transition names are refreshed only when the screen was entered with a shared element.
        // Otherwise the plain finish path is used.
        if (hasSharedElementTransition()) {
            enterTransitionNameHasChanged = refreshFragments(hasChangedTravelData);
        }

        if (enterTransitionNameHasChanged) {
            Intent result = new Intent();
            result.putExtra(EXTRA_DONT_GO_BACK_TO_MAP, hasChangedTravelData);
            putFavoriteStatus(result);
            result.putExtra(EXTRA_IS_SHARED_TRANSITION_ENABLED, true);
            setResult(RESULT_OK, result);

            // Must be set before super.finishAfterTransition, because the finish() that ends that
            // transition rebuilds the result and would otherwise drop the shared-transition flag.
            sharedTransitionReturn = true;
            super.finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * The location fragment refreshes its own names. Offer and information fragments delegate to
     * their nested title fragment, and other fragments are skipped. The |= keeps refreshing every
     * fragment after the first success: for example, location false and offer true returns true.
     */
    public final boolean refreshFragments(boolean hasChangedTravelData) {
        boolean enterTransitionNameHasChanged = false;
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                boolean fragmentRefreshed;
                if (fragment instanceof HotelLocationFragment) {
                    fragmentRefreshed = ((HotelLocationFragment) fragment).refreshTransitionNames(hasChangedTravelData);
                } else if (fragment instanceof HotelOfferFragment) {
                    fragmentRefreshed = refreshTitleFragment(fragment, R.id.hotel_offer_title_fragment, hasChangedTravelData);
                } else if (fragment instanceof HotelInformationFragment) {
                    fragmentRefreshed = refreshTitleFragment(fragment, R.id.hotel_information_title_fragment, hasChangedTravelData);
                } else {
                    continue;
                }
                enterTransitionNameHasChanged |= fragmentRefreshed;
            }
        }
        return enterTransitionNameHasChanged;
    }

    /**
     * Both callers pass hasChangedTravelData as the third argument. The child found by id is cast
     * to HotelInformationTitleFragment for both the offer and the information title ids. Returns
     * false when that child is absent.
     */
    public final boolean refreshTitleFragment(Fragment fragment, int id, boolean enterTransitionNameHasChanged) {
        HotelInformationTitleFragment titleFragment = (HotelInformationTitleFragment) fragment.getChildFragmentManager().findFragmentById(id);
        return titleFragment != null && titleFragment.refreshTransitionNames(enterTransitionNameHasChanged);
    }

    public final void putFavoriteStatus(Intent result) {
        HotelDetailsFragment hotelDetailsFragment = (HotelDetailsFragment) getSupportFragmentManager().findFragmentByTag("hotel.detail.fragment.tag");
        if (hotelDetailsFragment != null) {
            result.putExtra(FAVORITE_STATUS, hotelDetailsFragment.isFavoriteHotel());
        }
    }

    /**
     * Returns null, not an empty list, while the details fragment is absent; the next two getters
     * do the same.
     */
    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getAllProducts() {
        HotelDetailsFragment hotelDetailsFragment = (HotelDetailsFragment) getSupportFragmentManager().findFragmentByTag("hotel.detail.fragment.tag");
        return hotelDetailsFragment != null ? hotelDetailsFragment.getAllProducts() : null;
    }

    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getSelectedProducts() {
        HotelDetailsFragment hotelDetailsFragment = (HotelDetailsFragment) getSupportFragmentManager().findFragmentByTag("hotel.detail.fragment.tag");
        return hotelDetailsFragment != null ? hotelDetailsFragment.getSelectedProducts() : null;
    }

    public HotelDetailsModel getHotelData() {
        HotelDetailsFragment hotelDetailsFragment = (HotelDetailsFragment) getSupportFragmentManager().findFragmentByTag("hotel.detail.fragment.tag");
        return hotelDetailsFragment != null ? hotelDetailsFragment.getHotelDetailsData() : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each result is also passed to every attached fragment after super has handled it, and
        // null entries in the list are skipped.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onHotelInformationLoaded(String title, Calendar selectedDateFrom, Calendar selectedDateTo) {
        // Runs before the action bar check, so the keyboard is hidden even when there is no action
        // bar.
        hideKeyboard();

        if (actionBar == null) return;

        actionBar.setTitle(title);
        // The subtitle shows the period only when both dates are set; otherwise any earlier
        // subtitle stays as it is.
        if (selectedDateFrom != null && selectedDateTo != null) {
            String fromDateString = DateUtils2.formatCalendarWeekDay(this, selectedDateFrom);
            String toDateString = DateUtils2.formatCalendarWeekDay(this, selectedDateTo);
            String periodString = getString(R.string.hotel_offer_period, fromDateString, toDateString);
            actionBar.setSubtitle(periodString);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Clears the content description of every tab on each scroll callback. It uses tabLayout
        // without a null check.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setContentDescription((CharSequence) null);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
