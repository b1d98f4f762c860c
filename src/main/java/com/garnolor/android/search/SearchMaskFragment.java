/*
 * Drives the hotel search form. It holds the shared search parameter, filter and sorting settings,
 * keeps them in step with the location, calendar and room widgets, and then opens either a result
 * list or a hotel detail screen. A search runs from the start button or a deep link through
 * validation and startSearch into performSearch, which picks performHotelSearch or
 * performHotelDetailSearch. sharedSearchMaskParameters is the state every widget callback edits in
 * place, and saveSearchParameter persists it on stop, before searches and after filter changes.
 * onResume registers the fragment and replays any unhandled deep link, and onPause undoes those
 * registrations.
 */
package com.garnolor.android.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.common.components.bottomsheet.SimpleBottomSheetDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.model.autocompletion.AutoCompletionHotel;
import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.model.autocompletion.DestinationItem;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.android.common.settings.SettingsChangeObserver;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResponse;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.deeplink.DeepLink;
import com.garnolor.android.grouptravel.GroupTravelBottomSheet;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.hrsdeals.DealTeasingFragment;
import com.garnolor.android.search.filter.SearchMaskFilterBottomSheetDialogFragment;
import com.garnolor.android.searchresult.FilterDialog;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppPreferences;
import unnamed.BluetoothHelper;
import unnamed.CalendarPickerController;
import unnamed.ChildAccommodationValidator;
import unnamed.ChildrenCounterController;
import unnamed.ClickListenerFactory;
import unnamed.CorporateDataProvider2;
import unnamed.CorporateFeatureMapperFactory;
import unnamed.CorporateHotelSearchConfig;
import unnamed.PrivateToggleBinder;
import unnamed.DateUtils2;
import unnamed.DeepLinkSearchHelper;
import unnamed.DeepLinkUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DistanceHelper;
import unnamed.FeatureFlagger;
import unnamed.FeatureFlags2;
import unnamed.FilterParams;
import unnamed.FragmentHelper;
import unnamed.HomeOperator;
import unnamed.HotelDetailNavigator;
import unnamed.IdGenerator;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocationProvider;
import unnamed.LocationSource;
import unnamed.MyHrsSessionManager;
import androidx.core.util.Pair;
import unnamed.PermissionManager;
import unnamed.PermissionUtils;
import unnamed.ProvidedService;
import unnamed.RoomsViewController;
import androidx.core.app.ActivityOptionsCompat;
import unnamed.SearchMaskManager;
import unnamed.StringUtils2;
import unnamed.StringUtils3;
import unnamed.TelephonyHelper;
import unnamed.ViewHighlighter;

/**
 * Implements the listener interfaces of its child controllers and dialogs, so each widget reports
 * straight back here. Dialog callbacks are told apart by fragment tag, not by listener instance.
 */
public final class SearchMaskFragment extends BaseSideMenuFragment implements View.OnClickListener, SearchMaskPresenter.LocationInputListener, SearchMaskPresenter.LocationSearchChecker, CalendarPickerController.DateSelectedListener, RoomsViewController.RoomCountListener, SimpleDialogFragment.ButtonClickListener, SimpleBottomSheetDialogFragment.ButtonClickListener {
    /**
     * Same key that onActivityResult reads the returned filter settings from.
     */
    public static final String ARGS_EXTRA_FILTERS = "filters";
    private static final String DIALOG_TAG_LOCATION_DETECTION_ERROR_MESSAGE = "dialog_location_detection_error";
    private static final String DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED = "dialog_request_location_permission_denied";
    private static final String DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT = "dialog_request_location_permission_hint";
    private static final String DIALOG_TAG_SEARCH_MASK_WARNING_TOO_MANY_NIGHTS = "dialog_too_many_nights";
    private static final String DIALOG_TAG_TELEPHONY_NOT_POSSIBLE = "dialog_request_telephony_not_possible";
    /**
     * Request code passed to requestPermissions from the hint dialog; onRequestPermissionsResult
     * only starts a current-position search for this code.
     */
    private static final int PERMISSION_REQUEST_LOCATION_START_SEARCH = 101;
    /**
     * Key under which onResume registers this fragment with FragmentHelper and onPause removes it;
     * the filter-container click passes the same key when invoking showFilterDialog.
     */
    private static final String SEARCHMASK_TAG = "THINR_searchmask_tag";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_CURRENT_SORTING_SETTINGS = "stateCurrentSortingSettings";
    private static final String STATE_LAST_SELECTED_DESTINATION = "lastSelectedDestination";
    private static final String TAG_FRAGMENT_ADDITIONAL_SEARCH_CRITERIA = "additional_search_criteria";
    private static final String TAG_FRAGMENT_ALERT = "alert_dialog";
    public static final Companion Companion = new Companion(null);
    /**
     * Set in the static block to the class's simple name.
     */
    public static final String COMPONENT_ID;
    /**
     * One array is used for checking, requesting and matching grant results, so all three always
     * agree on the permission set.
     */
    private static final String[] LOCATION_PERMISSIONS;
    private Context appCtx;
    private CalendarPickerController calendarViewController;
    public CorporateBookingClientConfigWrapper corporateBookingClientConfigWrapper;
    public CorporateHotelSearchConfig corporateClientHotelSearchConfigurationWrapper;
    public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
    public CorporateDataProvider2 corporateDataProvider;
    public CorporateFeatureMapperFactory corporateFeatureMapperFactory;
    /**
     * Created in initCorporateViews during phone view setup. updateViewController and
     * onViewStateRestored dereference it without a null check, so they rely on that setup having
     * run, while refreshView checks for null.
     */
    private PrivateToggleBinder corporatePrivateBookingToggleViewController;
    /**
     * Working filter taken from sharedSearchMaskParameters in onCreate and replaced by the filter
     * dialog or an activity result; saveSearchParameter copies it back into the shared parameters.
     */
    private FilterSettings currentFilterSettings;
    /**
     * Created lazily by getFreshSortingSettings. It is kept only in memory and in the
     * saved-instance bundle, never written into sharedSearchMaskParameters, and it is replaced by
     * a new object after any result for request 100 that carries an intent.
     */
    private SortingSettings currentSortingSettings;
    public DistanceHelper distanceHelper;
    public FeatureFlagger featureFlagger;
    public ViewHighlighter featureIntroductionHelper;
    public HomeOperator homeOperator;
    public SearchMaskManager hotelSearchMaskManager;
    /**
     * Last autocompletion choice. saveToSearchHistory adds it and clears it, and
     * performHotelSearch drops it when the typed text no longer matches the selected location
     * name.
     */
    private DestinationItem lastSelectedDestinationItem;
    private SearchMaskPresenter locationInputViewController;
    public LocationSource locationManager;
    /**
     * Package-private so that OptionsItemSelectedTask can compare the tapped item against it. It
     * is set in onCreateOptionsMenu and stays null until the menu exists.
     */
    MenuItem mCallHotlineMenuItem;
    public MyHrsSessionManager myHrsAccountManager;
    public NewRelicTracker newRelicTracker;
    public PermissionManager permissionManager;
    private AppPreferences prefs;
    private RoomsViewController roomsViewController;
    public ProvidedService searchHistory;
    private SearchInputChangeManager searchInputChangeManager;
    /**
     * Holds the SearchParameter that every widget callback edits in place. Almost every method
     * asserts it is non-null, and onCreate already reads it, so it has to be set by the time
     * onCreate runs.
     */
    public FilterParams sharedSearchMaskParameters;
    public LocationProvider soapInteractionsCache;
    public TelephonyHelper telephonyHelper;
    public BluetoothHelper trackingPreferences;
    /**
     * A single listener instance, so that onStart can reattach it to a FilterDialog that survived
     * recreation; it hands the chosen filter and sorting to onFilterSelected.
     */
    private final FilterDialog.OnFilterSelectedListener mFilterApplyListener = (newFilter, newSorting, applied) -> onFilterSelected(newFilter, newSorting, applied);

    public static final class Companion {

        public Companion() {
        }

        /**
         * Takes a DefaultConstructorMarker that is ignored; the Companion field passes null and
         * the call only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fragment with no arguments set.
         */
        public final SearchMaskFragment newInstance() {
            return new SearchMaskFragment();
        }
    }

    static {
        // COMPONENT_ID becomes "SearchMaskFragment". The permission array lists fine location
        // first, then coarse location.
        String simpleName = SearchMaskFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "SearchMaskFragment::class.java.simpleName");
        COMPONENT_ID = simpleName;
        LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }

    /**
     * Shows the children row and binds a ChildrenCounterController to the shared SearchParameter.
     * Children are therefore edited in the same object whose child accommodation criteria onClick
     * passes to the validator. The controller itself is not kept in a field.
     */
    private final void addChildrenLayout(View view) {
        view.findViewById(R.id.childrenLayout).setVisibility(View.VISIBLE);
        Context context = getContext();
        FragmentManager fragmentManager = getFragmentManager();
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        new ChildrenCounterController(context, fragmentManager, filterParams.getSearchParameter(), view).updateViews();
    }

    /**
     * Copies the exit-on-back flag into the given intent only when three things hold: the activity
     * intent carries a deep link, hasDeepLinkBeenHandled does not report it as handled, and the
     * link asks to exit on back.
     */
    private final void applyDeepLinkExtras(Intent intent) {
        DeepLink deepLink = null;
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("extra_deeplink") && !hasDeepLinkBeenHandled()) {
            deepLink = (DeepLink) getActivity().getIntent().getParcelableExtra("extra_deeplink");
            Intrinsics.checkNotNull(deepLink);
            if (deepLink.isExitOnBack()) {
                intent.putExtra("extraExitOnBack", deepLink.isExitOnBack());
            }
        }
    }

    /**
     * For an unhandled deep link that converts to filter settings, overwrites the given filter's
     * hotel name, minimum rating and minimum stars. A missing hotel name becomes an empty string
     * rather than null.
     */
    private final void applyDeepLinkFilter(FilterSettings filterSettings) {
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("extra_deeplink") && !hasDeepLinkBeenHandled()) {
            DeepLink deepLink = (DeepLink) getActivity().getIntent().getParcelableExtra("extra_deeplink");
            Intrinsics.checkNotNull(deepLink);
            if (deepLink.toFilterSettings() != null) {
                Intrinsics.checkNotNull(filterSettings);
                String hotelName;
                if (deepLink.getHotelNameOrChain() == null) {
                    hotelName = "";
                } else {
                    hotelName = deepLink.getHotelNameOrChain();
                }
                filterSettings.setHotelName(hotelName);
                filterSettings.setCustomerRating(deepLink.getFilterMinRating());
                filterSettings.setCategory(deepLink.getFilterMinStars());
                AppPreferences appPreferences = this.prefs;
                Intrinsics.checkNotNull(appPreferences);
                // The deep link's min and max prices are written to the matching bounds.
                if (Intrinsics.areEqual(appPreferences.getCurrency(), deepLink.getFilterCurrency())) {
                    filterSettings.setPriceMin((int) deepLink.getFilterMinPrice());
                    filterSettings.setPriceMax((int) deepLink.getFilterMaxPrice());
                    return;
                }
                // When the currencies differ the deep link's prices are not used; both bounds are
                // set to 0 on currentFilterSettings, which is the object startSearch passes in as
                // the argument.
                FilterSettings filterSettings2 = this.currentFilterSettings;
                Intrinsics.checkNotNull(filterSettings2);
                filterSettings2.setPriceMin(0);
                FilterSettings filterSettings3 = this.currentFilterSettings;
                Intrinsics.checkNotNull(filterSettings3);
                filterSettings3.setPriceMax(0);
            }
        }
    }

    /**
     * A mapped sorting type is applied first, and an order-by keyword then overrides it. For
     * example, a link with a sorting type and order-by "hotdeal" ends with HOT_TARIFF, while an
     * unrecognised order-by leaves the mapped type in place.
     */
    private final void applyDeepLinkSorting(SortingSettings sortingSettings) {
        if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("extra_deeplink") && !hasDeepLinkBeenHandled()) {
            DeepLink deepLink = (DeepLink) getActivity().getIntent().getParcelableExtra("extra_deeplink");
            Intrinsics.checkNotNull(deepLink);
            if (deepLink.getSortingType() != null) {
                sortingSettings.setSortType(DeepLinkUtils.toSortType(deepLink.getSortingType()));
            }
            if (deepLink.getOrderBy() != null) {
                if (Intrinsics.areEqual("mobilespecial", deepLink.getOrderBy())) {
                    sortingSettings.setSortType(SortingSettings.SortType.MOBILE_SPECIAL);
                } else if (Intrinsics.areEqual("hotdeal", deepLink.getOrderBy())) {
                    sortingSettings.setSortType(SortingSettings.SortType.HOT_TARIFF);
                } else if (Intrinsics.areEqual("businesstariff", deepLink.getOrderBy())) {
                    sortingSettings.setSortType(SortingSettings.SortType.BUSINESS_TARIFF);
                }
            }
        }
    }

    /**
     * Called from the options task and from the too-many-nights dialog. The helper receives a
     * callback that shows the dialog it builds, targeted at this fragment and tagged
     * DIALOG_TAG_TELEPHONY_NOT_POSSIBLE. No branch in the button handlers matches that tag, so its
     * clicks only reach homeOperator.
     */
    final void callHotline() {
        TelephonyHelper helper = this.telephonyHelper;
        Intrinsics.checkNotNull(helper);
        helper.callHotline(getActivity(), dialog -> {
            dialog.setTargetFragment(this, 0);
            FragmentManager fragmentManager = getFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            dialog.show(fragmentManager, DIALOG_TAG_TELEPHONY_NOT_POSSIBLE);
        });
    }

    private final SortingSettings createSortingSettings() {
        SortingSettings sortingSettings = new SortingSettings();
        refreshSortingSettings(sortingSettings);
        return sortingSettings;
    }

    /**
     * Returns the one shared currentSortingSettings object, created on first use, after
     * refreshSortingSettings has adjusted it. Callers mutate this same instance, so the deep-link
     * sorting that startSearch applies stays in currentSortingSettings afterwards.
     */
    private final SortingSettings getFreshSortingSettings() {
        if (this.currentSortingSettings == null) {
            this.currentSortingSettings = new SortingSettings();
        }
        SortingSettings sortingSettings = this.currentSortingSettings;
        Intrinsics.checkNotNull(sortingSettings);
        refreshSortingSettings(sortingSettings);
        SortingSettings sortingSettings2 = this.currentSortingSettings;
        Intrinsics.checkNotNull(sortingSettings2);
        return sortingSettings2;
    }

    /**
     * Builds the tracking model from the shared parameter. Location name, locationId and poiId are
     * filled only when a location is set; radius and maximum radius are filled always. This lets
     * startSearch tell resolved locations apart from searches without one.
     */
    private final NewRelicTracker.NewRelicSearchParamModel getNewRelicSearchParamModel() {
        NewRelicTracker.NewRelicSearchParamModel newRelicSearchParamModel = new NewRelicTracker.NewRelicSearchParamModel();
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        if (filterParams.getSearchParameter().getLocation() != null) {
            FilterParams filterParams2 = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams2);
            newRelicSearchParamModel.setLocationName(filterParams2.getSearchParameter().getLocation().locationName);
            FilterParams filterParams3 = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams3);
            newRelicSearchParamModel.setLocationId(filterParams3.getSearchParameter().getLocation().locationId);
            FilterParams filterParams4 = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams4);
            newRelicSearchParamModel.setPoiId(filterParams4.getSearchParameter().getLocation().poiId);
        }
        FilterParams filterParams5 = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams5);
        newRelicSearchParamModel.setSearchRadius(filterParams5.getSearchParameter().getSearchRadius());
        FilterParams filterParams6 = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams6);
        newRelicSearchParamModel.setSearchRadiusMax(filterParams6.getSearchParameter().getSearchRadiusMax());
        return newRelicSearchParamModel;
    }

    /**
     * Maps the validator's non-negative codes to dialogs: 0 the too-few-rooms dialog, 1 too many
     * nights, 2 the group travel sheet, 3 invalid date, and 11 to 15 a children message built from
     * the code. Any other value shows nothing. For example, validate returning 12 ends in
     * showDialogChildrenProblem(12).
     */
    private final void handleSearchStartErrorResult(int errorCode) {
        if (errorCode != 0) {
            if (errorCode == 1) {
                showDialogTooManyNights();
                return;
            } else if (errorCode != 2) {
                if (errorCode != 3) {
                    if (errorCode != 11 && errorCode != 12 && errorCode != 13 && errorCode != 14 && errorCode != 15) {
                        return;
                    }
                    showDialogChildrenProblem(errorCode);
                    return;
                }
                showDialogInvalidDate();
                return;
            } else {
                showDialogTooManyRooms();
                return;
            }
        }
        showDialogTooFewRooms();
    }

    /**
     * Outside SideMenuActivity this reports true. Every deep-link path in this class therefore
     * only acts when SideMenuActivity hosts the fragment and still holds the flag as not handled.
     */
    private final boolean hasDeepLinkBeenHandled() {
        SideMenuActivity sideMenuActivity;
        return !(getActivity() instanceof SideMenuActivity) || (sideMenuActivity = (SideMenuActivity) getActivity()).hasDeepLinkBeenHandled();
    }

    /**
     * Loads externally supplied search values into the shared SearchParameter and the filter, then
     * pushes them to the widgets through updateViewController. Any previous location is cleared
     * first, and the hotel key and name replace the rate and brand codes. The location text is
     * picked by priority: hotel name first, then a destination or positive location id, then "#"
     * plus the hotel key.
     */
    private final void importVarsFromExtern(String hotelKey, String hotelName, String destinationName, Integer singleRooms, Integer doubleRooms, Calendar startDate, Calendar endDate, Integer poiId, Integer locationId, FilterSettings filterSettings, String currency) {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        SearchParameter searchParameter = filterParams.getSearchParameter();
        searchParameter.setLocation(null);
        searchParameter.setRateCode(hotelKey);
        searchParameter.setBrandCode(hotelName);
        if (!StringUtils3.isNullOrEmpty(hotelName)) {
            setLocationText(hotelName);
        } else if (destinationName != null || (locationId != null && locationId.intValue() > 0)) {
            // A missing or empty destination with location id 42 is shown as "*42"; without a
            // positive location id, the null or empty text is kept as it is.
            if (TextUtils.isEmpty(destinationName)) {
                if (locationId != null && locationId.intValue() > 0) {
                    destinationName = "*" + locationId;
                }
            }
            setLocationText(destinationName);
            // A SearchParameterLocation is only built when poiId or locationId is positive. A
            // plain destination name therefore stays without a location, and performHotelSearch
            // later treats it as typed text.
            if ((poiId != null && poiId.intValue() > 0) || (locationId != null && locationId.intValue() > 0)) {
                SearchParameterLocation searchParameterLocation = new SearchParameterLocation();
                searchParameterLocation.locationName = destinationName;
                // Each id is stored only when it is present and positive.
                if (poiId != null && poiId.intValue() > 0) {
                    searchParameterLocation.poiId = poiId;
                }
                if (locationId != null && locationId.intValue() > 0) {
                    searchParameterLocation.locationId = locationId;
                }
                searchParameter.setLocation(searchParameterLocation);
            }
        } else if (hotelKey != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            sb.append(hotelKey);
            setLocationText(sb.toString());
        }
        // Counts outside 0 to 99 are ignored and the current value is kept. The single-room value
        // feeds the room count, and the double-room value feeds the adult count.
        if (singleRooms != null) {
            singleRooms.intValue();
            if (singleRooms.intValue() >= 0 && singleRooms.intValue() <= 99) {
                searchParameter.setRoomCount(singleRooms.intValue());
            }
        }
        if (doubleRooms != null) {
            doubleRooms.intValue();
            if (doubleRooms.intValue() >= 0 && doubleRooms.intValue() <= 99) {
                searchParameter.setAdultCount(doubleRooms.intValue());
            }
        }
        // If both counts end up 0, for example from a link carrying 0 and 0, the parameter falls
        // back to one room and 0 adults.
        if (searchParameter.getRoomCount() == 0 && searchParameter.getAdultCount() == 0) {
            searchParameter.setRoomCount(1);
            searchParameter.setAdultCount(0);
        }
        // Children are always reset to an empty list, because the parameters carry no children
        // data.
        searchParameter.setChildAccommodationCriteria(new ArrayList<>());
        // A start date without an end date gets an end date one day later. Calendar field 5 is
        // DATE, so a check-in on the 3rd gives a check-out on the 4th. Without a start date, the
        // stored dates are left unchanged.
        if (startDate != null) {
            if (endDate == null) {
                endDate = (Calendar) startDate.clone();
                Intrinsics.checkNotNull(endDate);
                endDate.add(5, 1);
            }
            searchParameter.setCheckInDate(startDate);
            searchParameter.setCheckOutDate(endDate);
        }
        // Category and rating are always copied, and the hotel name only when it is non-null. The
        // price bounds are copied only when the currency matches the app's current currency;
        // otherwise they are reset to 0, so a bound of 150 in another currency is not reused as
        // is.
        if (filterSettings != null) {
            if (filterSettings.getHotelName() != null) {
                FilterSettings filterSettings2 = this.currentFilterSettings;
                Intrinsics.checkNotNull(filterSettings2);
                filterSettings2.setHotelName(filterSettings.getHotelName());
            }
            FilterSettings filterSettings3 = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings3);
            filterSettings3.setCategory(filterSettings.getCategory());
            FilterSettings filterSettings4 = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings4);
            filterSettings4.setCustomerRating(filterSettings.getCustomerRating());
            FilterSettings filterSettings5 = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings5);
            AppPreferences appPreferences = this.prefs;
            Intrinsics.checkNotNull(appPreferences);
            filterSettings5.setPriceMin(Intrinsics.areEqual(appPreferences.getCurrency(), currency) ? filterSettings.getPriceMin() : 0);
            FilterSettings filterSettings6 = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings6);
            AppPreferences appPreferences2 = this.prefs;
            Intrinsics.checkNotNull(appPreferences2);
            filterSettings6.setPriceMax(Intrinsics.areEqual(appPreferences2.getCurrency(), currency) ? filterSettings.getPriceMax() : 0);
        }
        updateViewController();
    }

    /**
     * Binds the private booking toggle to the corporate provider and client config within the
     * given view.
     */
    private final void initCorporateViews(View view) {
        this.corporatePrivateBookingToggleViewController = new PrivateToggleBinder(this.corporateDataProvider, this.corporateBookingClientConfigWrapper, view);
    }

    /**
     * True only for a corporate user who has the business tariff turned off in AppPreferences.
     * Both refreshSortingSettings and resetPreferencesSortingToDefault use it to drop
     * business-tariff sorting.
     */
    private final boolean isBusinessRateSortingHidden() {
        CorporateDataProvider2 corporateDataProvider2 = this.corporateDataProvider;
        Intrinsics.checkNotNull(corporateDataProvider2);
        return corporateDataProvider2.isCorporateUser() && !AppPreferences.getInstance().isBusinessTariffEnabled();
    }

    /**
     * Empty input and the localized current-location label both mean a search around the device
     * position. startSearch and the presenter's checker both rely on this one test.
     */
    private final boolean isEmptyOrCurrentLocationString(String text) {
        return TextUtils.isEmpty(text) || Intrinsics.areEqual(text, getString(R.string.Hotel_Search_Current_Location));
    }

    /**
     * Text starting with "#" followed by something, e.g. "#12345", asks for a hotel detail
     * directly, while a bare "#" does not. Otherwise it is a detail request only when a rate code
     * is set and the input still equals the brand code. That happens after a hotel is picked from
     * autocompletion and its name is left untouched.
     */
    private final boolean isHotelDetailRequest(SearchParameter searchParameter, String locationInput) {
        if (StringUtils2.startsWith(locationInput, "#", false, 2, null)) {
            String substring = locationInput.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            return !StringUtils3.isNullOrEmpty(substring);
        } else if (StringUtils3.isNullOrEmpty(searchParameter.getRateCode()) || !Intrinsics.areEqual(locationInput, searchParameter.getBrandCode())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Adopts both objects from the dialog as the working settings, updates the active-filter
     * marker and persists the filter; sorting is held only in memory.
     */
    private final void onFilterSelected(FilterSettings filterSettings, SortingSettings sortingSettings, boolean applied) {
        this.currentFilterSettings = filterSettings;
        this.currentSortingSettings = sortingSettings;
        refreshAdditionalSearchFiltersState();
        saveSearchParameter();
    }

    /**
     * Opens hotel detail for the rate code with request code 100, the same code onActivityResult
     * handles. The current deep link is passed only if it is still unhandled, and the selected
     * destination is then recorded in history.
     */
    private final void performHotelDetailSearch(String locationInput, SearchParameter searchParameter) {
        DeepLink deepLink;
        if (getActivity().getIntent() == null || !getActivity().getIntent().hasExtra("extra_deeplink") || hasDeepLinkBeenHandled()) {
            deepLink = null;
        } else {
            deepLink = (DeepLink) getActivity().getIntent().getParcelableExtra("extra_deeplink");
        }
        HotelDetailNavigator.openHotelDetail(getActivity(), 100, locationInput, searchParameter.getRateCode(), searchParameter, false, null, true, deepLink, null, null, this.featureFlagger, this.distanceHelper, searchParameter.getSearchRadius(), searchParameter.getSearchRadiusMax());
        saveToSearchHistory();
    }

    /**
     * When no location is set, or the input no longer matches the selected location name, the
     * location is dropped and persisted and the pending history item is discarded; for typed
     * searches, location selection type 4 is saved. Only a search that keeps the selected location
     * is added to history. The results screen then receives filter, sorting, parameter and input
     * text under fixed extra keys.
     */
    private final void performHotelSearch(boolean currentPositionSearch, SearchParameter searchParameter, String locationInput, FilterSettings filterSettings, SortingSettings sortingSettings) {
        if (searchParameter.getLocation() == null || !Intrinsics.areEqual(locationInput, searchParameter.getLocation().locationName)) {
            searchParameter.setLocation(null);
            FilterParams filterParams = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams);
            filterParams.persist();
            this.lastSelectedDestinationItem = null;
            if (!currentPositionSearch) {
                AppPreferences appPreferences = this.prefs;
                Intrinsics.checkNotNull(appPreferences);
                appPreferences.locationSelectionType = 4;
                AppPreferences appPreferences2 = this.prefs;
                Intrinsics.checkNotNull(appPreferences2);
                appPreferences2.save();
            }
        } else {
            saveToSearchHistory();
        }
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra("currentPositionSearch", currentPositionSearch);
        intent.putExtra("extrafilter", filterSettings);
        intent.putExtra("extrasorting", sortingSettings);
        intent.putExtra("searchParam", searchParameter);
        intent.putExtra("locationInput", locationInput);
        if (!(searchParameter.getLocation() == null || searchParameter.getLocation().locationType == null)) {
            intent.putExtra("extraSearchLocationType", searchParameter.getLocation().locationType);
        }
        applyDeepLinkExtras(intent);
        // The cached availability response is removed before the results screen starts, so the new
        // search begins without it.
        this.soapInteractionsCache.removeResponse(HRSHotelAvailResponse.class);
        // The shared-element transition runs only when the flag is on, the view exists and the
        // calendar button is fully visible. The date text and the calendar button get transition
        // names from resources so the two screens can pair them. Every other case uses the plain
        // animated start with the same request code 100.
        if (this.featureFlagger.isSharedElementTransitionEnabled() && getView() != null) {
            View view = getView();
            Intrinsics.checkNotNull(view);
            View calendarButton = view.findViewById(R.id.searchCalendarButton);
            if (IdGenerator.isFullyVisible(calendarButton)) {
                View view2 = getView();
                Intrinsics.checkNotNull(view2);
                View travelDate = view2.findViewById(R.id.chosenDate);
                String transitionNameTravelDate = getString(R.string.transition_name_travel_date);
                Intrinsics.checkNotNullExpressionValue(transitionNameTravelDate, "getString(R.string.transition_name_travel_date)");
                travelDate.setTransitionName(transitionNameTravelDate);
                Pair<View, String> travelDatePair = Pair.create(travelDate, transitionNameTravelDate);
                Intrinsics.checkNotNullExpressionValue(travelDatePair, "create(travelDate, transitionNameTravelDate)");
                String transitionNameTravelDateBackground = getString(R.string.transition_name_travel_date_background);
                Intrinsics.checkNotNullExpressionValue(transitionNameTravelDateBackground, "getString(R.string.trans\u2026e_travel_date_background)");
                if (calendarButton != null) {
                    calendarButton.setTransitionName(transitionNameTravelDateBackground);
                }
                Intrinsics.checkNotNull(calendarButton);
                Pair<View, String> backgroundPair = Pair.create(calendarButton, transitionNameTravelDateBackground);
                Intrinsics.checkNotNullExpressionValue(backgroundPair, "create(searchCalendarVie\u2026NameTravelDateBackground)");
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), travelDatePair, backgroundPair);
                Intrinsics.checkNotNullExpressionValue(options, "makeSceneTransitionAnima\u2026nsitionPair\n            )");
                DateUtils2.startActivityForResultNullable(getActivity(), intent, 100, options);
                return;
            }
        }
        DateUtils2.startActivityForResultWithAnimation(getActivity(), intent, 100);
    }

    private final void performSearch(boolean currentPositionSearch, SearchParameter searchParameter, String locationInput, FilterSettings filterSettings, SortingSettings sortingSettings) {
        if (currentPositionSearch) {
            LocationSource locationSource = this.locationManager;
            Intrinsics.checkNotNull(locationSource);
            FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            if (!locationSource.isLocationEnabled(activity)) {
                // The error dialog is posted to a Handler on the calling thread's looper rather
                // than shown inline, so it appears after the current call returns. The search
                // stops here, and the dialog's positive button opens the location settings.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Error_LocationDetectionErrorSettings)).setMessage(getString(R.string.Dialog_Error_LocationDetectionErrorMessage)).setPositiveButtonText(getString(R.string.Dialog_Error_LocationDetectionErrorSettings)).build();
                        Intrinsics.checkNotNullExpressionValue(dialog, "Builder()\n              \u2026                 .build()");
                        dialog.setTargetFragment(SearchMaskFragment.this, 0);
                        FragmentManager fragmentManager = getFragmentManager();
                        Intrinsics.checkNotNull(fragmentManager);
                        dialog.show(fragmentManager, DIALOG_TAG_LOCATION_DETECTION_ERROR_MESSAGE);
                    }
                });
                return;
            }
        }
        // An empty input clears a leftover hotel rate code and brand code, so the parameter no
        // longer points at the previously chosen hotel.
        if (TextUtils.isEmpty(locationInput) && searchParameter.getRateCode() != null) {
            searchParameter.setRateCode(null);
            searchParameter.setBrandCode("");
        }
        boolean hotelSearch = true;
        // A current-position search records selection type 2 and always goes to the result list;
        // otherwise isHotelDetailRequest decides between the list and hotel detail.
        if (currentPositionSearch) {
            AppPreferences appPreferences = this.prefs;
            Intrinsics.checkNotNull(appPreferences);
            appPreferences.locationSelectionType = 2;
            AppPreferences appPreferences2 = this.prefs;
            Intrinsics.checkNotNull(appPreferences2);
            appPreferences2.save();
        } else {
            hotelSearch = !isHotelDetailRequest(searchParameter, locationInput);
        }
        // The deep link is marked handled before navigating, so the forwardDeepLink call in the
        // next onResume does not start the same search again.
        setDeepLinkBeenHandled(true);
        if (hotelSearch) {
            performHotelSearch(currentPositionSearch, searchParameter, locationInput, filterSettings, sortingSettings);
        } else {
            performHotelDetailSearch(locationInput, searchParameter);
        }
    }

    /**
     * Shows the active-filter marker when currentFilterSettings counts at least one active filter,
     * and hides it otherwise; nothing happens before the view exists.
     */
    private final void refreshAdditionalSearchFiltersState() {
        View view = getView();
        if (view != null) {
            View activeIndicator = view.findViewById(R.id.advanced_filter_active);
            FilterSettings filterSettings = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings);
            boolean hasActiveFilters = filterSettings.countActiveFilters() > 0;
            FilterParams filterParams = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams);
            filterParams.getSearchParameter().getChildAccommodationCriteria().size();
            if (!hasActiveFilters) {
                activeIndicator.setVisibility(View.GONE);
            } else {
                activeIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With corporate search enabled, a sort type the user never set explicitly defaults to
     * CORPORATE_HOTELS. With it disabled, a CORPORATE_HOTELS type is set to null, and so is a
     * BUSINESS_TARIFF type when business rate sorting is hidden. The stored preference is then
     * checked by resetPreferencesSortingToDefault.
     */
    private final void refreshSortingSettings(SortingSettings sortingSettings) {
        SortingSettings.SortType sortType = sortingSettings.getSortType(getContext());
        CorporateHotelSearchConfig corporateHotelSearchConfig = this.corporateClientHotelSearchConfigurationWrapper;
        Intrinsics.checkNotNull(corporateHotelSearchConfig);
        if (corporateHotelSearchConfig.isCorporateSearchEnabled()) {
            if (!sortingSettings.hasExplicitSortType()) {
                sortingSettings.setSortType(SortingSettings.SortType.CORPORATE_HOTELS);
            }
        } else if (SortingSettings.SortType.CORPORATE_HOTELS == sortType) {
            sortingSettings.setSortType(null);
        } else if (SortingSettings.SortType.BUSINESS_TARIFF == sortType && isBusinessRateSortingHidden()) {
            sortingSettings.setSortType(null);
        }
        resetPreferencesSortingToDefault();
    }

    /**
     * A permanent denial can only be undone in the app settings, so the denied dialog offers a
     * settings button; otherwise a hint dialog comes before the system request. Both dialogs are
     * tagged, which lets onPositiveButtonClick and onNegativeButtonClick route them.
     */
    private final void requestLocationPermissions() {
        PermissionManager manager = this.permissionManager;
        Intrinsics.checkNotNull(manager);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        if (manager.wasDeniedPermanently(activity, LOCATION_PERMISSIONS)) {
            SimpleDialogFragment deniedDialog = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Hint_Title)).setMessage(getString(R.string.Dialog_Search_Request_Location_Permission_Denied_Text)).setNegativeButtonText(getString(R.string.Menu_Cancel)).setPositiveButtonText(getString(R.string.Dialog_Error_LocationDetectionErrorSettings)).build();
            Intrinsics.checkNotNullExpressionValue(deniedDialog, "Builder()\n              \u2026\n                .build()");
            deniedDialog.setTargetFragment(this, 0);
            FragmentManager fragmentManager = getFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            deniedDialog.show(fragmentManager, DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED);
            return;
        }
        SimpleDialogFragment hintDialog = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Hint_Title)).setMessage(getString(R.string.Dialog_Search_Request_Location_Permission_Hint_Text)).setPositiveButtonText(getString(R.string.Dialog_okButton)).setNegativeButtonText(getString(R.string.Dialog_cancelButton)).build();
        Intrinsics.checkNotNullExpressionValue(hintDialog, "Builder()\n              \u2026\n                .build()");
        hintDialog.setTargetFragment(this, 0);
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        hintDialog.show(fragmentManager, DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT);
    }

    /**
     * Clears the stored sorting preference to an empty string in two cases: it names business
     * tariff while that sorting is hidden, or it names company rates for a corporate user. Any
     * other stored value is kept.
     */
    private final void resetPreferencesSortingToDefault() {
        String sorting = AppPreferences.getInstance().getSortingPreference();
        if (Intrinsics.areEqual("hrsBusinessTariff", sorting) && isBusinessRateSortingHidden()) {
            AppPreferences.getInstance().setSortingPreference("");
        } else if (Intrinsics.areEqual("hrsCompanyRates", sorting)) {
            CorporateDataProvider2 corporateDataProvider2 = this.corporateDataProvider;
            Intrinsics.checkNotNull(corporateDataProvider2);
            if (corporateDataProvider2.isCorporateUser()) {
                AppPreferences.getInstance().setSortingPreference("");
            }
        }
    }

    /**
     * Persists the form first, then starts the search from the presenter's current text.
     */
    private final void saveParamsAndPerformSearch(boolean currentPositionSearch) {
        saveSearchParameter();
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        String locationText = searchMaskPresenter.getLocationText();
        Intrinsics.checkNotNullExpressionValue(locationText, "locationInputViewController!!.locationInputText");
        startSearch(locationText);
    }

    /**
     * Copies currentFilterSettings into the shared parameters before persisting, so filter and
     * search fields are stored together. It runs on stop, on state save, before each search from
     * the form and after filter changes.
     */
    private final void saveSearchParameter() {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        FilterSettings filterSettings = this.currentFilterSettings;
        Intrinsics.checkNotNull(filterSettings);
        filterParams.setFilterSettings(filterSettings);
        FilterParams filterParams2 = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams2);
        filterParams2.persist();
    }

    /**
     * Clears the pending destination after adding it, so a later search does not add the same
     * selection again.
     */
    private final void saveToSearchHistory() {
        ProvidedService providedService = this.searchHistory;
        Intrinsics.checkNotNull(providedService);
        providedService.add(this.lastSelectedDestinationItem);
        this.lastSelectedDestinationItem = null;
    }

    /**
     * Only SideMenuActivity stores the flag; in any other host the call does nothing.
     */
    private final void setDeepLinkBeenHandled(boolean handled) {
        if (getActivity() instanceof SideMenuActivity) {
            SideMenuActivity sideMenuActivity = (SideMenuActivity) getActivity();
            Intrinsics.checkNotNull(sideMenuActivity);
            sideMenuActivity.setDeepLinkBeenHandled(handled);
        }
    }

    /**
     * Keeps the stored search term and the presenter's text in step. Searches read the presenter's
     * text, while updateViewController restores the widget from the stored term.
     */
    private final void setLocationText(String text) {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        filterParams.getSearchParameter().setSearchTerm(text);
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        searchMaskPresenter.setLocationText(text, false);
    }

    /**
     * Builds a bottom sheet that cannot be dragged away, tagged
     * TAG_FRAGMENT_ADDITIONAL_SEARCH_CRITERIA. Its OK button goes to the bottom-sheet
     * onPositiveButtonClick, which refreshes the filter marker before dismissing.
     */
    private final void showBottomSheetDialog() {
        SimpleBottomSheetDialogFragment build = new SearchMaskFilterBottomSheetDialogFragment.Builder().withTitle(getString(R.string.Hotel_Search_Additional_Search_Filter)).withPositiveButtonText(getString(R.string.Dialog_okButton)).withNegativeButtonText(getString(R.string.Dialog_cancelButton)).withDisableHidingByDragging().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n              \u2026\n                .build()");
        build.setTargetFragment(this, 0);
        build.show(requireFragmentManager(), TAG_FRAGMENT_ADDITIONAL_SEARCH_CRITERIA);
    }

    /**
     * The message comes from ChildAccommodationValidator for the given code, so the text depends
     * on which of the codes 11 to 15 the validator returned.
     */
    private final void showDialogChildrenProblem(int errorCode) {
        SimpleDialogFragment.AbstractBuilder<SimpleDialogFragment, SimpleDialogFragment.Builder> builder = new SimpleDialogFragment.Builder();
        Context activity = getActivity();
        Intrinsics.checkNotNull(activity);
        DialogFragment dialog = builder.setTitle(activity.getString(R.string.Dialog_Hint_Title)).setMessage(ChildAccommodationValidator.getErrorMessage(getActivity(), errorCode)).setPositiveButtonText(getString(R.string.Dialog_okButton)).cancelable().build();
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        dialog.show(fragmentManager, TAG_FRAGMENT_ALERT);
    }

    /**
     * The invalid-date and too-few-rooms dialogs share TAG_FRAGMENT_ALERT with the children dialog
     * and set no target fragment; none of the button handlers matches that tag.
     */
    private final void showDialogInvalidDate() {
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        DialogFragment dialog = builder.setTitle(getString(R.string.Dialog_Error_Title)).setMessage(getString(R.string.Dialog_Error_HotelSearch_InvalidDate)).setPositiveButtonText(getString(R.string.Dialog_okButton)).cancelable().build();
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        dialog.show(fragmentManager, TAG_FRAGMENT_ALERT);
    }

    private final void showDialogTooFewRooms() {
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        DialogFragment dialog = builder.setTitle(getString(R.string.Dialog_Error_AtLeastOneRoom_Title)).setMessage(getString(R.string.Dialog_Error_AtLeastOneRoom_Message)).setPositiveButtonText(getString(R.string.Dialog_okButton)).cancelable().build();
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        dialog.show(fragmentManager, TAG_FRAGMENT_ALERT);
    }

    /**
     * Offers two ways on: the positive button calls the hotline, and the negative one dismisses
     * and searches anyway. Both are routed by DIALOG_TAG_SEARCH_MASK_WARNING_TOO_MANY_NIGHTS in
     * the button handlers.
     */
    private final void showDialogTooManyNights() {
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Error_HotelSearch_TooManyNights_Title)).setMessage(getString(R.string.Dialog_Error_HotelSearch_TooManyNights)).setPositiveButtonText(getString(R.string.Reservation_CallHotline)).setNegativeButtonText(getString(R.string.Dialog_Error_HotelSearch_TooManyNights_SearchButton)).build();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder()\n            .t\u2026on))\n            .build()");
        dialog.setTargetFragment(this, 0);
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNull(fragmentManager);
        dialog.show(fragmentManager, DIALOG_TAG_SEARCH_MASK_WARNING_TOO_MANY_NIGHTS);
    }

    /**
     * Too many rooms opens the group travel bottom sheet in the child fragment manager instead of
     * an error dialog.
     */
    private final void showDialogTooManyRooms() {
        GroupTravelBottomSheet newInstance = GroupTravelBottomSheet.newInstance(getActivity());
        newInstance.show(getChildFragmentManager(), newInstance.getTag());
    }

    /**
     * Skips if a FilterDialog is already attached under its tag, so repeated clicks do not stack
     * dialogs. The dialog gets the working filter, the refreshed sorting, the sort option and the
     * list-specific filters, and it reports back through mFilterApplyListener.
     */
    private final void showFilterDialog() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        String tag = FilterDialog.TAG;
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            FilterDialog newInstance = FilterDialog.newInstance(getContext(), this.currentFilterSettings, getFreshSortingSettings(), false);
            newInstance.setIncludeSortOption(true);
            newInstance.enableHotelListSpecificFilters();
            newInstance.setOnFilterSelectedListener(this.mFilterApplyListener);
            newInstance.show(childFragmentManager, tag);
        }
    }

    /**
     * Marks the deep link handled, then clears its dates before building the model, so the
     * non-available detail screen opens without a stay period. Request code 100 routes its result
     * to onActivityResult.
     */
    private final void startNonAvailableHotelDetail(DeepLink deepLink) {
        HotelDetailsModel hotelDetailsModel;
        setDeepLinkBeenHandled(true);
        Intrinsics.checkNotNull(deepLink);
        deepLink.setStartDate(null);
        deepLink.setEndDate(null);
        hotelDetailsModel = DeepLinkUtils.toHotelDetailsModel(deepLink);
        HotelDetailNavigator.openNonAvailableHotelDetail(getActivity(), 100, deepLink.getHotelKey(), hotelDetailsModel, null, deepLink.isExitOnBack());
    }

    /**
     * Pushes the stored search term, dates, room count and adult count into the widgets, rebinds
     * the corporate toggle and refreshes the filter marker. It runs in onStart and after
     * importVarsFromExtern, and it needs every controller built in onInitPhoneView.
     */
    private final void updateViewController() {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        SearchParameter searchParameter = filterParams.getSearchParameter();
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        searchMaskPresenter.setLocationText(searchParameter.getSearchTerm(), true);
        SearchMaskPresenter searchMaskPresenter2 = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter2);
        searchMaskPresenter2.reattachContent();
        CalendarPickerController calendarPickerController = this.calendarViewController;
        Intrinsics.checkNotNull(calendarPickerController);
        calendarPickerController.setDates(searchParameter.getCheckInDate(), searchParameter.getCheckOutDate());
        RoomsViewController roomsController = this.roomsViewController;
        Intrinsics.checkNotNull(roomsController);
        roomsController.setSingleRoomCount(searchParameter.getRoomCount());
        RoomsViewController roomsController2 = this.roomsViewController;
        Intrinsics.checkNotNull(roomsController2);
        roomsController2.setDoubleRoomCount(searchParameter.getAdultCount());
        PrivateToggleBinder toggleController = this.corporatePrivateBookingToggleViewController;
        Intrinsics.checkNotNull(toggleController);
        toggleController.bind();
        refreshAdditionalSearchFiltersState();
    }

    /**
     * Replays an unhandled deep link once the host's banner step is done. While a SideMenuActivity
     * still has its banner pending, it returns without touching homeOperator, and the next
     * onResume tries again. The link is imported into the form, may switch to a current-location
     * search, and then either runs a search or opens the non-available detail; the activity
     * finishes when the link asks to exit on back.
     */
    public final void forwardDeepLink() {
        if (getActivity() instanceof SideMenuActivity) {
            SideMenuActivity sideMenuActivity = (SideMenuActivity) getActivity();
            Intrinsics.checkNotNull(sideMenuActivity);
            if (!sideMenuActivity.isOneTrustBannerHandled()) {
                return;
            }
        }
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("extra_deeplink") && !hasDeepLinkBeenHandled()) {
            DeepLink deepLink = (DeepLink) getActivity().getIntent().getParcelableExtra("extra_deeplink");
            Intrinsics.checkNotNull(deepLink);
            importVarsFromExtern(deepLink.getHotelKey(), deepLink.getHotelName(), deepLink.getDestinationName(), deepLink.getSingleRooms(), deepLink.getDoubleRooms(), deepLink.getStartDate(), deepLink.getEndDate(), deepLink.getPoiId(), deepLink.getLocationId(), deepLink.toFilterSettings(), deepLink.getFilterCurrency());
            // A current-location link drops any imported location and shows the current-location
            // label, which startSearch treats as a position search.
            if (deepLink.isCurrentLocationSearch()) {
                FilterParams filterParams = this.sharedSearchMaskParameters;
                Intrinsics.checkNotNull(filterParams);
                filterParams.getSearchParameter().setLocation(null);
                setLocationText(getString(R.string.Hotel_Search_Current_Location));
            }
            if (deepLink.isStartSearch()) {
                saveParamsAndPerformSearch(DeepLinkSearchHelper.usesCurrentPosition(deepLink));
                if (deepLink.isExitOnBack()) {
                    getActivity().finish();
                }
            } else if (deepLink.isStartNonAvailabilitySearch()) {
                startNonAvailableHotelDetail(deepLink);
                if (deepLink.isExitOnBack()) {
                    getActivity().finish();
                }
            }
        }
        // homeOperator is told the form is ready whether or not a deep link was present.
        HomeOperator operator = this.homeOperator;
        Intrinsics.checkNotNull(operator);
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        operator.onSearchReady(searchMaskPresenter);
    }

    /**
     * Corporate mode gets the corporate logo; any other mode gets the standard one.
     */
    @Override
    public int getActionBarLogo(CorporateDataProvider2 corporateDataProvider) {
        Intrinsics.checkNotNullParameter(corporateDataProvider, "corporateDataProvider");
        if (corporateDataProvider.isCorporateMode()) {
            return R.drawable.ic_hrs_logo_corporate_white;
        }
        return R.drawable.ic_hrs_brand_logo_white;
    }

    @Override
    public int getActionBarTitle() {
        // Phones get 0 and so show no title; tablets get the hotel search title.
        return DateUtils2.isTablet(getActivity()) ? R.string.Menu_HotelSearch : 0;
    }

    /**
     * Does nothing before the presenter is created or while the autocompletion list is not
     * showing.
     */
    public final void hideAutoCompletionMode() {
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        if (searchMaskPresenter != null) {
            Intrinsics.checkNotNull(searchMaskPresenter);
            if (searchMaskPresenter.isAutoCompletionVisible()) {
                SearchMaskPresenter searchMaskPresenter2 = this.locationInputViewController;
                Intrinsics.checkNotNull(searchMaskPresenter2);
                searchMaskPresenter2.hideSearchMask();
            }
        }
    }

    /**
     * Lets the presenter ask whether its text means a search around the device position, using the
     * same test as startSearch.
     */
    @Override
    public boolean isCurrentLocationSearch(String currentLocationText) {
        Intrinsics.checkNotNullParameter(currentLocationText, "currentLocationText");
        return isEmptyOrCurrentLocationString(currentLocationText);
    }

    /**
     * Request code 100 covers the result list and hotel detail screens started here. A returned
     * "filters" extra replaces the working filter, sorting is reset to a new object, and both are
     * saved and shown; a null intent changes nothing. Other request codes go to homeOperator if it
     * is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (intent != null) {
                if (intent.getParcelableExtra("filters") != null) {
                    this.currentFilterSettings = (FilterSettings) intent.getParcelableExtra("filters");
                }
                this.currentSortingSettings = new SortingSettings();
                saveSearchParameter();
                refreshAdditionalSearchFiltersState();
                return;
            }
            return;
        }
        HomeOperator operator = this.homeOperator;
        if (operator != null) {
            operator.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        // inject() is called before super.onAttach; homeOperator is given this fragment only if it
        // is non-null afterwards.
        Intrinsics.checkNotNullParameter(context, "context");
        inject();
        super.onAttach(context);
        HomeOperator operator = this.homeOperator;
        if (operator != null) {
            operator.setFragment(this);
        }
    }

    /**
     * Only the start button is handled. validate returns a negative number when rooms, adults,
     * dates and children pass; a result of 1, for example, opens the too-many-nights dialog
     * through handleSearchStartErrorResult.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (view.getId() == R.id.searchMaskStartButton) {
            FilterParams filterParams = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams);
            SearchParameter searchParameter = filterParams.getSearchParameter();
            SearchMaskManager searchMaskManager = this.hotelSearchMaskManager;
            Intrinsics.checkNotNull(searchMaskManager);
            int validationResult = searchMaskManager.validate(searchParameter.getRoomCount(), searchParameter.getAdultCount(), searchParameter.getCheckInDate(), searchParameter.getCheckOutDate(), searchParameter.getChildAccommodationCriteria());
            if (validationResult < 0) {
                saveParamsAndPerformSearch(false);
            } else {
                handleSearchStartErrorResult(validationResult);
            }
        }
    }

    @Override
    public void onClearAddedFragments() {
    }

    /**
     * Restores the change manager, the pending destination, the shared parameters and any saved
     * sorting from the bundle, then takes the working filter from the shared parameters. After
     * recreation the form therefore reflects what onSaveInstanceState stored.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appCtx = getActivity().getApplicationContext();
        this.prefs = AppPreferences.with(getActivity());
        this.searchInputChangeManager = new SearchInputChangeManager();
        if (bundle != null) {
            SearchInputChangeManager changeManager = this.searchInputChangeManager;
            Intrinsics.checkNotNull(changeManager);
            changeManager.restoreState(bundle);
            this.lastSelectedDestinationItem = (DestinationItem) bundle.getSerializable(STATE_LAST_SELECTED_DESTINATION);
            FilterParams filterParams = this.sharedSearchMaskParameters;
            Intrinsics.checkNotNull(filterParams);
            filterParams.restoreState(bundle);
            if (bundle.containsKey(STATE_CURRENT_SORTING_SETTINGS)) {
                this.currentSortingSettings = (SortingSettings) bundle.getParcelable(STATE_CURRENT_SORTING_SETTINGS);
            }
        }
        FilterParams filterParams2 = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams2);
        this.currentFilterSettings = filterParams2.getFilterSettings();
        HomeOperator operator = this.homeOperator;
        if (operator != null) {
            operator.onFragmentResumed(this);
        }
    }

    /**
     * Adds a call item with id 0 and order 1, always shown as an action; the stored item is what
     * OptionsItemSelectedTask compares against.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        if (getActivity() != null) {
            this.mCallHotlineMenuItem = menu.add(0, 0, 1, getString(R.string.Menu_Call));
            MenuItem menuItem = this.mCallHotlineMenuItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_phone_white);
            }
            MenuItem menuItem2 = this.mCallHotlineMenuItem;
            if (menuItem2 != null) {
                menuItem2.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.frame_search_mask, viewGroup, false);
    }

    /**
     * Dates, like the room counts below, go straight into the shared parameter and are only
     * persisted by the next saveSearchParameter call.
     */
    @Override
    public void onDateSelected(Calendar startDate, Calendar endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        SearchParameter searchParameter = filterParams.getSearchParameter();
        searchParameter.setCheckInDate(startDate);
        searchParameter.setCheckOutDate(endDate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The double-room count is stored as the adult count, matching how importVarsFromExtern and
     * updateViewController map it.
     */
    @Override
    public void onDoubleRoomCountChanged(int count) {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        filterParams.getSearchParameter().setAdultCount(count);
    }

    /**
     * Back first closes an open autocompletion list, then pops the child back stack while it holds
     * more than one entry. Returning false means this fragment did not consume the press.
     */
    @Override
    public boolean onHandleBackPressed() {
        if (getActivity() != null) {
            SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
            if (searchMaskPresenter != null) {
                Intrinsics.checkNotNull(searchMaskPresenter);
                if (searchMaskPresenter.isAutoCompletionVisible()) {
                    SearchMaskPresenter searchMaskPresenter2 = this.locationInputViewController;
                    Intrinsics.checkNotNull(searchMaskPresenter2);
                    searchMaskPresenter2.hideSearchMask();
                    return true;
                }
            }
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                getChildFragmentManager().popBackStackImmediate();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the location presenter, the calendar and the room controllers on the given view and
     * registers this fragment as their listener. updateViewController and the lifecycle callbacks
     * dereference these controllers without null checks, so they depend on this having run.
     */
    @Override
    public void onInitPhoneView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onInitPhoneView(view, bundle);
        this.locationInputViewController = new SearchMaskPresenter(getActivity(), getChildFragmentManager(), view, this.myHrsAccountManager, this.corporateDataProvider, this.corporateFeatureMapperFactory, this.corporateConfigurationProcessManager, this.corporateBookingClientConfigWrapper, this.featureIntroductionHelper);
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        searchMaskPresenter.setLocationListener(this);
        SearchMaskPresenter searchMaskPresenter2 = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter2);
        searchMaskPresenter2.setLocationSearchChecker(this);
        CalendarPickerController calendarPickerController = new CalendarPickerController(getActivity(), getFragmentManager(), view);
        this.calendarViewController = calendarPickerController;
        Intrinsics.checkNotNull(calendarPickerController);
        calendarPickerController.setListener(this);
        RoomsViewController roomsController = new RoomsViewController(view);
        this.roomsViewController = roomsController;
        Intrinsics.checkNotNull(roomsController);
        roomsController.setRoomCountListener(this);
        ((Button) view.findViewById(R.id.searchMaskStartButton)).setOnClickListener(ClickListenerFactory.wrap(this));
        View filterContainer = view.findViewById(R.id.advanced_filter_container);
        // Before the filter dialog opens, the form is saved. The dialog is opened through
        // FragmentHelper with SEARCHMASK_TAG, the key this fragment registers under in onResume.
        filterContainer.setOnClickListener(ClickListenerFactory.wrap(clickedView -> {
            saveSearchParameter();
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            FragmentHelper.findMethod(context, "showFilterDialog", SearchMaskFragment.class, Void.class)
                    .withAction((target, result) -> target.showFilterDialog())
                    .invoke(null, SEARCHMASK_TAG);
        }));
        refreshAdditionalSearchFiltersState();
        initCorporateViews(view);
        HomeOperator operator = this.homeOperator;
        Intrinsics.checkNotNull(operator);
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        FilterSettings filterSettings = this.currentFilterSettings;
        Intrinsics.checkNotNull(filterSettings);
        // homeOperator receives the view, the shared parameters and the filter; when it supplies a
        // lifecycle observer, that observer is attached to this fragment's lifecycle.
        operator.onViewCreated(this, view, filterParams, filterSettings);
        HomeOperator operator2 = this.homeOperator;
        Intrinsics.checkNotNull(operator2);
        if (operator2.getLifecycle() != null) {
            Lifecycle lifecycle = getLifecycle();
            HomeOperator operator3 = this.homeOperator;
            Intrinsics.checkNotNull(operator3);
            LifecycleObserver observer = operator3.getLifecycle();
            Intrinsics.checkNotNull(observer);
            lifecycle.addObserver(observer);
        }
        HomeOperator operator4 = this.homeOperator;
        Intrinsics.checkNotNull(operator4);
        // The host activity has to be a SideMenuActivity; any other host throws ClassCastException
        // at this cast.
        operator4.showPrivacyUpgrade((SideMenuActivity) requireActivity());
        addChildrenLayout(view);
    }

    @Override
    public void onInitTabletView(View view, FrameLayout subFragmentWrapper, Bundle savedInstanceState) {
        FragmentTransaction transaction;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(subFragmentWrapper, "subFragmentWrapper");
        if (DateUtils2.isTablet(getActivity())) {
            super.onInitTabletView(view, subFragmentWrapper, savedInstanceState);
            transaction = getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.sub_fragment_wrapper, new DealTeasingFragment(), DealTeasingFragment.TAG);
            transaction.commit();
        }
    }

    /**
     * Clears previous hotel codes, remembers the item for search history and takes the presenter's
     * text as the search term. A location item becomes the search location. A hotel item sets rate
     * and brand codes and clears the location, which makes isHotelDetailRequest true while the
     * text stays the hotel name. The selection type and category are then saved to preferences,
     * and the form is persisted.
     */
    @Override
    public void onInputLocationSelected(DestinationItem destinationItem) {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        SearchParameter searchParameter = filterParams.getSearchParameter();
        searchParameter.setRateCode((String) null);
        searchParameter.setBrandCode((String) null);
        this.lastSelectedDestinationItem = destinationItem;
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        searchParameter.setSearchTerm(searchMaskPresenter.getLocationText());
        if (destinationItem instanceof AutoCompletionLocation) {
            searchParameter.setLocation(new SearchParameterLocation((AutoCompletionLocation) destinationItem));
        } else if (destinationItem instanceof HRSLocation) {
            searchParameter.setLocation(new SearchParameterLocation((HRSLocation) destinationItem));
        } else if (destinationItem instanceof AutoCompletionHotel) {
            AutoCompletionHotel autoCompletionHotel = (AutoCompletionHotel) destinationItem;
            searchParameter.setRateCode(autoCompletionHotel.getHotelId());
            searchParameter.setBrandCode(autoCompletionHotel.getHotelName());
            if (!Double.isNaN(autoCompletionHotel.getLatitude()) && !Double.isNaN(autoCompletionHotel.getLongitude())) {
                searchParameter.setSearchRadius((float) autoCompletionHotel.getLatitude());
                searchParameter.setSearchRadiusMax((float) autoCompletionHotel.getLongitude());
            }
            searchParameter.setLocation((SearchParameterLocation) null);
        }
        DestinationItem.Companion companion = DestinationItem.Companion;
        int locationSelectionType2 = companion.getLocationSelectionType2(destinationItem);
        String locationSelectionCategory2 = companion.getLocationSelectionCategory2(destinationItem);
        AppPreferences preferences = AppPreferences.with(getActivity());
        preferences.locationSelectionType = locationSelectionType2;
        preferences.locationSelectionCategory = locationSelectionCategory2;
        preferences.save();
        saveSearchParameter();
    }

    /**
     * Only the term follows typing; a selected location stays until performHotelSearch finds that
     * the text no longer matches its name.
     */
    @Override
    public void onInputLocationTextChanged(String inputLocationText) {
        Intrinsics.checkNotNullParameter(inputLocationText, "inputLocationText");
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        filterParams.getSearchParameter().setSearchTerm(inputLocationText);
    }

    /**
     * The permission dialogs just close. The too-many-nights dialog closes and runs the search
     * anyway with the current form. Every dialog, matched or not, is then passed to homeOperator.
     */
    @Override
    public void onNegativeButtonClick(SimpleDialogFragment simpleDialogFragment) {
        Intrinsics.checkNotNullParameter(simpleDialogFragment, "fragment");
        if (Intrinsics.areEqual(DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED, simpleDialogFragment.getTag()) || Intrinsics.areEqual(DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT, simpleDialogFragment.getTag())) {
            simpleDialogFragment.dismiss();
        } else if (Intrinsics.areEqual(DIALOG_TAG_SEARCH_MASK_WARNING_TOO_MANY_NIGHTS, simpleDialogFragment.getTag())) {
            simpleDialogFragment.dismiss();
            saveParamsAndPerformSearch(false);
        }
        HomeOperator operator = this.homeOperator;
        Intrinsics.checkNotNull(operator);
        operator.onNegativeButtonClick(simpleDialogFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Run through the execution limiter to suppress rapid repeated taps.
        return ExecutionLimiterKt.runOnceDefaultBoolean(new OptionsItemSelectedTask(menuItem, this));
    }

    /**
     * Exposes the superclass handler to OptionsItemSelectedTask, because a super call cannot be
     * made from another class.
     */
    final boolean superOnOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reverses onResume: unregisters the fragment, the calendar and the presenter, closes the
     * search mask and saves preferences.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentHelper.unregisterFragment(SEARCHMASK_TAG);
        CalendarPickerController calendarPickerController = this.calendarViewController;
        Intrinsics.checkNotNull(calendarPickerController);
        calendarPickerController.unregisterSelf();
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        searchMaskPresenter.unregisterComponent();
        SearchMaskPresenter searchMaskPresenter2 = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter2);
        searchMaskPresenter2.hideSearchMask();
        AppPreferences appPreferences = this.prefs;
        Intrinsics.checkNotNull(appPreferences);
        appPreferences.save();
    }

    /**
     * Routes by tag. The hint dialog starts the system permission request with code 101, the
     * denied dialog opens the application details settings screen, the too-many-nights dialog
     * calls the hotline, and the location error opens the location settings. homeOperator sees
     * every click afterwards.
     */
    @Override
    public void onPositiveButtonClick(SimpleDialogFragment simpleDialogFragment) {
        Intrinsics.checkNotNullParameter(simpleDialogFragment, "fragment");
        if (Intrinsics.areEqual(DIALOG_TAG_REQUEST_LOCATION_PERMISSION_HINT, simpleDialogFragment.getTag())) {
            simpleDialogFragment.dismiss();
            requestPermissions(LOCATION_PERMISSIONS, PERMISSION_REQUEST_LOCATION_START_SEARCH);
        } else if (Intrinsics.areEqual(DIALOG_TAG_REQUEST_LOCATION_PERMISSION_DENIED, simpleDialogFragment.getTag())) {
            simpleDialogFragment.dismiss();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:com.garnolor.cn.android"));
            startActivity(intent);
        } else if (Intrinsics.areEqual(DIALOG_TAG_SEARCH_MASK_WARNING_TOO_MANY_NIGHTS, simpleDialogFragment.getTag())) {
            simpleDialogFragment.dismiss();
            callHotline();
        } else if (Intrinsics.areEqual(DIALOG_TAG_LOCATION_DETECTION_ERROR_MESSAGE, simpleDialogFragment.getTag())) {
            simpleDialogFragment.dismiss();
            getActivity().startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 0);
        }
        HomeOperator operator = this.homeOperator;
        Intrinsics.checkNotNull(operator);
        operator.onPositiveButtonClick(simpleDialogFragment);
    }

    /**
     * The permission manager always hears the result first. For code 101, a full grant refreshes
     * the location source and starts a current-position search with the presenter's text, while
     * any denial ends without a message. Other codes go to homeOperator.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        PermissionManager manager = this.permissionManager;
        Intrinsics.checkNotNull(manager);
        manager.onPermissionsResult(permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_LOCATION_START_SEARCH) {
            if (PermissionUtils.allGranted(LOCATION_PERMISSIONS, permissions, grantResults)) {
                LocationSource locationSource = this.locationManager;
                Intrinsics.checkNotNull(locationSource);
                locationSource.updateState();
                FilterParams filterParams = this.sharedSearchMaskParameters;
                Intrinsics.checkNotNull(filterParams);
                SearchParameter searchParameter = filterParams.getSearchParameter();
                SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
                Intrinsics.checkNotNull(searchMaskPresenter);
                String locationText = searchMaskPresenter.getLocationText();
                Intrinsics.checkNotNullExpressionValue(locationText, "locationInputViewController!!.locationInputText");
                performSearch(true, searchParameter, locationText, this.currentFilterSettings, getFreshSortingSettings());
                return;
            }
            return;
        }
        HomeOperator operator = this.homeOperator;
        Intrinsics.checkNotNull(operator);
        operator.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Registers the fragment, closes autocompletion and replays any deep link before the location
     * text is rebuilt, from the brand code or else from "#" plus the rate code. For example, rate
     * code 123 with no brand shows "#123", which isHotelDetailRequest later reads as a detail
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentHelper.registerFragment(SEARCHMASK_TAG, this);
        hideAutoCompletionMode();
        forwardDeepLink();
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        SearchParameter searchParameter = filterParams.getSearchParameter();
        if (!TextUtils.isEmpty(searchParameter.getBrandCode())) {
            setLocationText(searchParameter.getBrandCode());
        } else if (!TextUtils.isEmpty(searchParameter.getRateCode())) {
            setLocationText("#" + searchParameter.getRateCode());
        }
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        searchMaskPresenter.registerComponent();
        CalendarPickerController calendarPickerController = this.calendarViewController;
        Intrinsics.checkNotNull(calendarPickerController);
        calendarPickerController.registerSelf();
    }

    /**
     * Persists and stores the shared parameters, the change manager, the pending destination and
     * the sorting; onCreate reads the same keys back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        saveSearchParameter();
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        filterParams.saveState(bundle);
        if (this.searchInputChangeManager != null) {
            SearchInputChangeManager changeManager = this.searchInputChangeManager;
            Intrinsics.checkNotNull(changeManager);
            changeManager.saveState(bundle);
        }
        bundle.putSerializable(STATE_LAST_SELECTED_DESTINATION, this.lastSelectedDestinationItem);
        bundle.putParcelable(STATE_CURRENT_SORTING_SETTINGS, this.currentSortingSettings);
    }

    /**
     * When the preferences report a changed secondary value, the filter distance is passed through
     * distanceHelper.roundDistance and stored again.
     */
    @Override
    public void onSettingsChanged(SettingsChangeObserver settingsChangeObserver) {
        Intrinsics.checkNotNullParameter(settingsChangeObserver, "settingsChange");
        super.onSettingsChanged(settingsChangeObserver);
        if (settingsChangeObserver.hasSecondaryValueChanged(this.prefs)) {
            FilterSettings filterSettings = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings);
            DistanceHelper distanceHelper2 = this.distanceHelper;
            Intrinsics.checkNotNull(distanceHelper2);
            FilterSettings filterSettings2 = this.currentFilterSettings;
            Intrinsics.checkNotNull(filterSettings2);
            filterSettings.setDistance(distanceHelper2.roundDistance(filterSettings2.getDistance()));
        }
    }

    /**
     * The single-room count is stored as the room count.
     */
    @Override
    public void onSingleRoomCountChanged(int count) {
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        filterParams.getSearchParameter().setRoomCount(count);
    }

    /**
     * Refreshes the widgets from the stored parameter, then reattaches the listener to any
     * FilterDialog the child fragment manager restored, so that dialog reports to this instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateViewController();
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FilterDialog filterDialog = (FilterDialog) childFragmentManager.findFragmentByTag(FilterDialog.TAG);
        if (filterDialog != null) {
            filterDialog.setOnFilterSelectedListener(this.mFilterApplyListener);
        }
    }

    @Override
    public void onStop() {
        // Persists the form each time the fragment stops.
        super.onStop();
        saveSearchParameter();
    }

    /**
     * Rebinds the corporate toggle once view state has been restored.
     */
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        PrivateToggleBinder toggleController = this.corporatePrivateBookingToggleViewController;
        Intrinsics.checkNotNull(toggleController);
        toggleController.bind();
    }

    /**
     * The null checks let this run before the phone view is built; otherwise it re-attaches the
     * presenter content and rebinds the toggle.
     */
    @Override
    public void refreshView() {
        if (this.locationInputViewController != null) {
            SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
            Intrinsics.checkNotNull(searchMaskPresenter);
            searchMaskPresenter.reattachContent();
        }
        if (this.corporatePrivateBookingToggleViewController != null) {
            PrivateToggleBinder toggleController = this.corporatePrivateBookingToggleViewController;
            Intrinsics.checkNotNull(toggleController);
            toggleController.bind();
        }
    }

    /**
     * Reports the search start, commits pending input changes, and prepares sorting plus the
     * deep-link filter and sorting before deciding the kind of search. When the presenter text is
     * empty or the current-location label, the location permission is checked first: a nonzero
     * check result opens the permission dialogs, and otherwise homeOperator.validateSearch decides
     * whether it is a position search. Any other text runs a typed search directly and saves
     * preferences.
     */
    public final void startSearch(String locationInputText) {
        String searchText;
        Intrinsics.checkNotNullParameter(locationInputText, "locationInputText");
        FilterParams filterParams = this.sharedSearchMaskParameters;
        Intrinsics.checkNotNull(filterParams);
        SearchParameter searchParameter = filterParams.getSearchParameter();
        SearchMaskManager searchMaskManager = this.hotelSearchMaskManager;
        Intrinsics.checkNotNull(searchMaskManager);
        searchMaskManager.onSearchStarted(this.searchInputChangeManager, searchParameter.getLocation(), locationInputText, searchParameter.getCheckInDate(), searchParameter.getCheckOutDate(), searchParameter.getRoomCount(), searchParameter.getAdultCount(), searchParameter.getChildAccommodationCriteria().size(), this.currentFilterSettings);
        SearchInputChangeManager changeManager = this.searchInputChangeManager;
        Intrinsics.checkNotNull(changeManager);
        changeManager.commitChanges();
        SortingSettings freshSortingSettings = getFreshSortingSettings();
        applyDeepLinkFilter(this.currentFilterSettings);
        applyDeepLinkSorting(freshSortingSettings);
        SearchMaskPresenter searchMaskPresenter = this.locationInputViewController;
        Intrinsics.checkNotNull(searchMaskPresenter);
        String locationText = searchMaskPresenter.getLocationText();
        Intrinsics.checkNotNullExpressionValue(locationText, "locationInputViewController!!.locationInputText");
        if (isEmptyOrCurrentLocationString(locationText)) {
            PermissionManager manager = this.permissionManager;
            Intrinsics.checkNotNull(manager);
            if (manager.checkPermissions(LOCATION_PERMISSIONS) != 0) {
                requestLocationPermissions();
            } else {
                // The argument, not the presenter text, supplies the search text, and an empty
                // argument or the label becomes "".
                if (!isEmptyOrCurrentLocationString(locationInputText)) {
                    searchText = locationInputText;
                } else {
                    searchText = "";
                }
                HomeOperator operator = this.homeOperator;
                Intrinsics.checkNotNull(operator);
                performSearch(operator.validateSearch(searchParameter), searchParameter, searchText, this.currentFilterSettings, freshSortingSettings);
            }
        } else {
            performSearch(false, searchParameter, locationInputText, this.currentFilterSettings, freshSortingSettings);
            AppPreferences appPreferences = this.prefs;
            Intrinsics.checkNotNull(appPreferences);
            appPreferences.save();
        }
        NewRelicTracker.NewRelicSearchParamModel newRelicSearchParamModel = getNewRelicSearchParamModel();
        // Free-text searches without a resolved location or coordinates are tracked by their input text
        if (!FeatureFlags2.trackingDisabled && newRelicSearchParamModel.getLocationId() == null) {
            // Example: with no location id and a radius of 2.5 and a maximum of 10.0, it returns
            // without tracking. A missing or NaN value in either field falls through, and the
            // search is tracked with its input text as the name.
            if (newRelicSearchParamModel.getSearchRadius() != null) {
                Float searchRadius = newRelicSearchParamModel.getSearchRadius();
                Intrinsics.checkNotNull(searchRadius);
                if (!Float.isNaN(searchRadius.floatValue()) && newRelicSearchParamModel.getSearchRadiusMax() != null) {
                    Float searchRadiusMax = newRelicSearchParamModel.getSearchRadiusMax();
                    Intrinsics.checkNotNull(searchRadiusMax);
                    if (!Float.isNaN(searchRadiusMax.floatValue())) {
                        return;
                    }
                }
            }
            newRelicSearchParamModel.setLocationName(locationInputText);
            NewRelicTracker newRelicTracker2 = this.newRelicTracker;
            Intrinsics.checkNotNull(newRelicTracker2);
            newRelicTracker2.trackSearch(locationInputText, null, newRelicSearchParamModel);
        }
    }

    /**
     * Any bottom sheet's negative button just dismisses it.
     */
    @Override
    public void onNegativeButtonClick(SimpleBottomSheetDialogFragment simpleBottomSheetDialogFragment) {
        Intrinsics.checkNotNullParameter(simpleBottomSheetDialogFragment, "fragment");
        simpleBottomSheetDialogFragment.dismiss();
    }

    /**
     * Only the additional-criteria sheet is handled: the marker is refreshed before dismissal, and
     * other sheets stay open.
     */
    @Override
    public void onPositiveButtonClick(SimpleBottomSheetDialogFragment simpleBottomSheetDialogFragment) {
        Intrinsics.checkNotNullParameter(simpleBottomSheetDialogFragment, "fragment");
        if (Intrinsics.areEqual(TAG_FRAGMENT_ADDITIONAL_SEARCH_CRITERIA, simpleBottomSheetDialogFragment.getTag())) {
            refreshAdditionalSearchFiltersState();
            simpleBottomSheetDialogFragment.dismiss();
        }
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    /**
     * Static shortcut to Companion.newInstance.
     */
    public static final SearchMaskFragment newInstance() {
        return Companion.newInstance();
    }
}
