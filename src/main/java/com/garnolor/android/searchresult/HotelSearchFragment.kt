/*
 * Shows hotel search results in a fragment, loads offers through a loader, and reacts to filter,
 * sorting, location, settings and login changes. onCreate takes filter and sorting state from the
 * arguments or from saved state. Each onResume calls findHotels. That call either starts a
 * one-shot location fix or builds a loader argument bundle and starts AvailableHotelsLoader. The
 * loader callback passes a non-null model to handleHotelAvailDataLoaded, which branches into error
 * handling, a location chooser, an empty-result path, or showResults and setHotels. The flags
 * isLoadMore and isLoading, and the args getter (which prefers alteredArgs), are shared by all of
 * these paths.
 */
package com.garnolor.android.searchresult

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.transition.Transition
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment
import com.garnolor.android.common.components.filter.FilterSettings
import com.garnolor.android.common.components.filter.SortingSettings
import com.garnolor.android.common.dependencyinjection.BaseDiFragment
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment
import com.garnolor.android.common.search.SearchParameter
import com.garnolor.android.common.search.SearchParameterLocation
import com.garnolor.android.common.searchresult.HotelAvailModel
import com.garnolor.android.common.searchresult.HotelMapModel
import com.garnolor.android.common.searchresult.SearchResultHotelModel
import com.garnolor.android.common.settings.SettingsChangeObserver
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker
import com.garnolor.android.common.util.runLimitedBlock as limitExecution
import com.garnolor.android.common.widget.BottomBarLayout
import com.garnolor.android.hoteldetail.AvailabilityDialogFragment
import com.garnolor.android.hoteldetail.information.CleanAndSafeInformationDialog
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity
import com.garnolor.android.search.dialog.LocationSelectionDialogFragment
import com.garnolor.android.searchresult.greenstay.GreenStayActivity
import com.garnolor.cn.android.R
import java.util.ArrayList
import unnamed.AndroidUtils
import unnamed.AnimatedAdapterWrapper
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.AvailableHotelsLoader
import unnamed.ChildAccommodationValidator
import unnamed.BppHotelDecoration
import unnamed.ClickThrottle
import unnamed.CommonUtils
import unnamed.CorporateDataProvider
import unnamed.DeferredInvoker
import unnamed.DistanceHelper
import unnamed.FeatureFlagger
import unnamed.FeatureIntroductionHelper
import unnamed.GeoPoint
import unnamed.HotelDetailNavigator
import unnamed.HotelResultAdapter
import unnamed.SearchResultPresenterFactory
import unnamed.HotelSearchViewController
import unnamed.LastUsedFiltersHelper
import unnamed.LoadMoreAdapter
import unnamed.LocationDetectionListener3
import unnamed.LocationProvider3
import unnamed.LocationSource
import unnamed.LoginLogoutObservable
import unnamed.MyHrsAccountManager
import unnamed.PermissionManager
import unnamed.PermissionMonitor
import unnamed.PriceDisplay
import unnamed.PriceFormattingHelper
import unnamed.ReloginListener
import unnamed.SearchHistory
import unnamed.SearchOperator
import unnamed.SearchParameterPersister
import unnamed.SearchRadiusHelper
import unnamed.SearchRequestTimeTracker
import unnamed.SearchResultContextOptionSelectionHelperFactory
import android.transition.TransitionListenerAdapter
import unnamed.SmarthotelWhitelistManager
import unnamed.TariffAvailability
import unnamed.TelephonyHelper
import unnamed.TextFormatter
import unnamed.TitleTransitionHelper
import unnamed.BluetoothHelper
import unnamed.ViewTransitionHelper
import unnamed.ViewVisibilityHelper

/**
 * Acts as the listener for dialog buttons, relogin broadcasts, the availability dialog, location
 * detection, load-more rows, pull to refresh and the view controller. Most of these entry points
 * end in a call to findHotels. The ones that want a fresh first page clear isLoadMore before that
 * call.
 */
class HotelSearchFragment : BaseDiFragment(), SimpleDialogFragment.ButtonClickListener,
    SimpleDialogFragment.DismissListener, ReloginListener, AvailabilityDialogFragment.AvailabilityDialogListener, PermissionMonitor,
    LoadMoreAdapter.LoadMoreListener, LocationDetectionListener3, SwipeRefreshLayout.OnRefreshListener,
    HotelSearchViewController.Listener {
    lateinit var hotelSearchViewController: HotelSearchViewController
    private var filterButton: BottomBarLayout? = null
    /**
     * Set true by showInPlaceLoading and false by dismissInPlaceLoading. loadMore checks it, so a
     * next-page request is not started while another request is still showing its loading state.
     */
    private var isLoading: Boolean = false
    /**
     * Decides two things: whether findHotels resets pagination to page 0, and whether the loading
     * UI keeps the list on screen. Callers that want a fresh search set it false first. The
     * one-argument findHotels overload does that itself. showResults sets it true whenever the
     * view controller's page number is not 1.
     */
    private var isLoadMore: Boolean = false
    /**
     * The settings sent with each request. Its active filter count drives the filter button label
     * and the no-result handling.
     */
    private var currentFilterSettings: FilterSettings? = null
    /**
     * Copy of the incoming filter arguments. onSettingsChanged resets its prices and converts its
     * distance together with the current settings.
     */
    private var trackingFilterSettings: FilterSettings? = null
    /**
     * Holds the filter in force before the last change. The keep-result button of the no-match
     * dialog copies it back into currentFilterSettings. While filterErrorHappened is true it is
     * not overwritten.
     */
    private var previousFilterSettings: FilterSettings? = null
    lateinit var searchResultContextOptionSelectionHelperFactory: SearchResultContextOptionSelectionHelperFactory
    private var searchResultContextOptionSelectionHelper: SearchResultContextOptionSelectionHelper? = null
    private var previousSortingSettings: SortingSettings? = null
    private var currentSortingSettings: SortingSettings? = null
    /**
     * True while the filter dialog was opened from the no-match dialog's change-filter button. If
     * that dialog is then applied with nothing changed, onFilterAndSortUpdated shows the no-match
     * dialog again instead of searching.
     */
    private var filterOpenedAfterChangeFilter: Boolean = false
    private val handler = Handler()
    /**
     * Persisted across recreation. Retries, loading errors and the return from location settings
     * set it true. It is set false only when location detection reports error 1 or 2.
     */
    private var newRequestByOrientationChange: Boolean = true
    lateinit var searchParameterPersisterFactory: SearchParameterPersister.Factory
    private var searchParameterPersister: SearchParameterPersister? = null
    /**
     * NaN marks the coordinate as unknown, as tested by isInvalidLatLon. onLocationReceived
     * replaces both values. Once they are set, loaderArgumentsBundle uses them over any
     * coordinates from the search parameters.
     */
    private var latitude: Float = Float.NaN
    private var longitude: Float = Float.NaN
    /**
     * Cleared by the first error-free result that is not a map search. Persisted so a recreated
     * fragment keeps the value.
     */
    private var isInitialSearch: Boolean = true
    /**
     * Set true after filters from a direct link were reset for lack of results. After showResults
     * it is handed to the adapter's setFilterActive. It is cleared by the availability dialog's
     * check action and by results that arrive with filters still active.
     */
    private var shouldShowFiltersResetHint: Boolean = false
    /**
     * Set when the shared-element enter transition ends. Until then, in redesign mode,
     * showInPlaceLoading leaves the list visible.
     */
    var isInitialTransitionFinished: Boolean = false
    private var bppHotelDecorator: BppHotelDecoration? = null
    lateinit var priceDisplay: PriceDisplay
    lateinit var priceFormattingHelper: PriceFormattingHelper
    /**
     * Set on the first sorting type change and never cleared here. It travels to the loader as
     * arg_sorting_changed and survives recreation.
     */
    private var sortingChanged: Boolean = false
    /**
     * Read once from the arguments in onCreate. When non-empty it wins over every other title
     * source and is passed to the adapter's favorite info.
     */
    private var hotelDetailNotFoundName: String? = null
    /**
     * A single listener instance. onStart can hand it to a filter dialog that the fragment manager
     * recreated, and the dialog's apply action still reaches onFilterSelected.
     */
    private val mFilterApplyListener = FilterDialog.OnFilterSelectedListener { newFilter, newSorting, allTimeReSearch ->
        onFilterSelected(newFilter, newSorting, allTimeReSearch)
    }

    private lateinit var reloginBroadcastReceiver: ReloginBroadcastReceiver
    /**
     * Reused Intent. refreshFilterState puts the current filters under "filters" and sets it as
     * the activity result with RESULT_OK on every call.
     */
    private val returnIntent: Intent = Intent()
    /**
     * True only when onCreate ran without saved state. showResults clears it after the first
     * result is shown.
     */
    private var isFirstVisit: Boolean = false
    /**
     * Sort type taken from the arguments that could not be applied because the user was logged
     * out. A successful login in onActivityResult applies it. It is also the input to
     * needToShowLoginForBusinessSorting.
     */
    private var originalSortType: SortingSettings.SortType? = null

    /**
     * Key of the highlighted hotel. setHotels reapplies it after each list update, and it is
     * cleared when the key is no longer in the list.
     */
    private var selectedHotelKey: String? = null

    /**
     * Set true on every resume and false once onHotelSelected opens a detail screen. Further
     * selections then do not open another detail screen until the next resume.
     */
    private var isHotelSelectionAllowed: Boolean = false
    /**
     * Copy of the arguments with an updated search parameter and location input. When non-null,
     * the args getter returns it instead of arguments. It is saved and restored under
     * STATE_ALTERED_ARGS.
     */
    private var alteredArgs: Bundle? = null
    private var renewCurrentLocationSearch: Boolean = false
    /**
     * The active location provider. It is cancelled in onPause and before any replacement, so at
     * most one provider held here reports to this fragment.
     */
    private var locationOneShot: LocationProvider3? = null
    /**
     * Restored list scroll state. setHotels applies it once, after the first list update following
     * recreation, and then clears it.
     */
    private var layoutManagerSavedState: Parcelable? = null
    private var hasDeepLinkBusinessLoginShown: Boolean = false
    /**
     * True when the fragment starts with active filters from its arguments. Any later filter
     * change clears it. While it is true, a no-result error with active filters resets the filters
     * and searches again instead of showing the no-match dialog.
     */
    private var hasFiltersFromSearchMask: Boolean = false
    /**
     * Set when the no-match dialog is shown and cleared by every loaded model. While true, filter
     * and sorting changes leave the previous settings untouched, so keep-result restores the state
     * from before the failed attempt.
     */
    private var filterErrorHappened: Boolean = false
    /**
     * Set true by handleLoadingError when the error code is 4 or 6.
     */
    var transitionShouldIgnoreError: Boolean = false
    private var rootView: View? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    var resultList: RecyclerView? = null
    var inPlaceLoadingView: View? = null
    var inPlaceErrorView: View? = null
    private var listAdapter: HotelResultAdapter? = null
    /**
     * Read from and written to saved state. It is written only when positive.
     */
    private var lastHotelAvailRequestTicket: Long = 0
    /**
     * The last model that arrived without an error code; onLoaderReset sets it to null.
     * showHotelDetail, the tracking model and the tariff options all read it, and the first two
     * dereference it without a null check.
     */
    private var hotelAvailModel: HotelAvailModel? = null
    /**
     * Checked on each resume. When it reports any change, onSettingsChanged runs and the observer
     * is dropped. Otherwise an ordinary search runs.
     */
    var settingsObserver: SettingsChangeObserver? = null

    lateinit var corporateDataProvider: CorporateDataProvider
    lateinit var distanceHelper: DistanceHelper
    lateinit var featureFlagger: FeatureFlagger
    lateinit var featureIntroductionHelper: FeatureIntroductionHelper
    lateinit var hotelOrderAdapterFactory: SearchResultPresenterFactory
    lateinit var hotelSearchManager: HotelSearchManager
    lateinit var lastUsedFiltersHelper: LastUsedFiltersHelper
    lateinit var locationManager: LocationSource
    lateinit var loginLogoutObservable: LoginLogoutObservable
    lateinit var myHrsAccountManager: MyHrsAccountManager
    lateinit var newRelicTracker: NewRelicTracker
    lateinit var permissionManager: PermissionManager
    lateinit var searchHistory: SearchHistory
    lateinit var searchOperator: SearchOperator
    lateinit var searchRequestTimeTracker: SearchRequestTimeTracker
    lateinit var smarthotelWhitelistManager: SmarthotelWhitelistManager
    lateinit var trackingPreferences: BluetoothHelper

    /**
     * Implemented by the host activity, and reached only through the callback getter.
     * onHotelSelected returning false lets the fragment open the hotel detail itself.
     */
    interface SearchResultListener {
        fun onLoadingResults()
        fun onResultLoaded(hotelAvailModel: HotelAvailModel?)
        fun onHotelSelected(hotelKey: String): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper must exist before restoreSavedInstance, which dereferences it to restore the
        // hotel chosen for favorites.
        searchResultContextOptionSelectionHelper = searchResultContextOptionSelectionHelperFactory.create(requireActivity())
        // The adapter starts empty, once per fragment instance. initViews attaches it to the list,
        // and setHotels fills it.
        listAdapter = hotelOrderAdapterFactory.createPresenter(requireActivity(), ArrayList<SearchResultHotelModel>(),
            searchResultContextOptionSelectionHelper!!, searchOperator)
        reloginBroadcastReceiver = ReloginBroadcastReceiver(activity)
        searchParameterPersister = searchParameterPersisterFactory.create(false)
        // Filters from the arguments are read before the saved-state branch, so a restored value
        // under STATE_CURRENT_FILTER_SETTINGS replaces them.
        if (args!!.containsKey(ARG_FILTER_SETTINGS)) {
            currentFilterSettings = args!!.getParcelable(ARG_FILTER_SETTINGS)
            trackingFilterSettings = FilterSettings(currentFilterSettings)
        }
        // A restored fragment keeps the stored settings and is not counted as a first visit.
        if (savedInstanceState != null) {
            restoreSavedInstance(savedInstanceState)
            isFirstVisit = false
        } else {
            isFirstVisit = true
            // On first creation, every settings field still null gets a default instance. Later
            // code dereferences these fields with !! without further checks.
            if (previousFilterSettings == null) {
                previousFilterSettings = FilterSettings()
            }
            if (currentFilterSettings == null) {
                currentFilterSettings = FilterSettings()
            }
            if (trackingFilterSettings == null) {
                trackingFilterSettings = FilterSettings()
            }
            if (currentSortingSettings == null) {
                currentSortingSettings = SortingSettings()
            }
            if (previousSortingSettings == null) {
                previousSortingSettings = SortingSettings()
            }
            // Sorting from the arguments is applied only on first creation. After recreation the
            // saved sorting state is used instead.
            if (args!!.containsKey(ARG_SORTING_SETTINGS)) {
                handleSortingSettings()
            }
            // Records whether the search began with filters from its arguments. The direct-link
            // retry in handleNoResultsWithActiveFilters depends on this.
            hasFiltersFromSearchMask = currentFilterSettings!!.hasActiveFilters()
            lastUsedFiltersHelper.recordFilterUsage(currentFilterSettings!!, previousFilterSettings!!,
                searchOperator.getSearchType())
        }
        hotelDetailNotFoundName = args!!.getString(ARG_HOTEL_NAME_NOT_FOUND_NAME)
        // Lets onCreateOptionsMenu add the settings, hotline and shortcut entries.
        setHasOptionsMenu(true)
    }

    /**
     * Every read of the arguments in this class goes through this getter. Once alteredArgs is set,
     * the original arguments are no longer seen.
     */
    private val args: Bundle?
        get() {
            return if (alteredArgs != null) alteredArgs else arguments
        }

    /**
     * Each key is read only if present, so field defaults survive older or partial state bundles.
     * It runs inside onCreate, after the selection helper is created.
     */
    private fun restoreSavedInstance(savedInstanceState: Bundle) {
        alteredArgs = savedInstanceState.getBundle(STATE_ALTERED_ARGS)
        if (savedInstanceState.containsKey(STATE_ORIGINAL_SORTING_TYPE)) {
            // The sort type is stored as an enum ordinal. Reordering SortType values would restore
            // a different type from an existing saved state.
            originalSortType = SortingSettings.SortType.values()[savedInstanceState.getInt(STATE_ORIGINAL_SORTING_TYPE)]
        }
        if (savedInstanceState.containsKey(STATE_LAST_AVAIL_REQUEST_TICKET)) {
            lastHotelAvailRequestTicket = savedInstanceState.getLong(STATE_LAST_AVAIL_REQUEST_TICKET, 0L)
        }
        if (savedInstanceState.containsKey(STATE_NEW_REQUEST_BY_ORIENTATION_CHANGE)) {
            newRequestByOrientationChange = savedInstanceState.getBoolean(STATE_NEW_REQUEST_BY_ORIENTATION_CHANGE, true)
        }
        if (savedInstanceState.containsKey(STATE_LATITUDE)) {
            latitude = savedInstanceState.getFloat(STATE_LATITUDE, LONGITUDE_LATITUDE_UNKNOWN_VALUE)
        }
        if (savedInstanceState.containsKey(STATE_LONGITUDE)) {
            longitude = savedInstanceState.getFloat(STATE_LONGITUDE, LONGITUDE_LATITUDE_UNKNOWN_VALUE)
        }
        if (savedInstanceState.containsKey(STATE_FILTER_ERROR)) {
            filterErrorHappened = savedInstanceState.getBoolean(STATE_FILTER_ERROR, false)
        }
        if (savedInstanceState.containsKey(STATE_CURRENT_SORTING_SETTINGS)) {
            currentSortingSettings = savedInstanceState.getParcelable(STATE_CURRENT_SORTING_SETTINGS)
        }
        if (savedInstanceState.containsKey(STATE_PREVIOUS_SORTING_SETTINGS)) {
            previousSortingSettings = savedInstanceState.getParcelable(STATE_PREVIOUS_SORTING_SETTINGS)
        }
        if (savedInstanceState.containsKey(STATE_CURRENT_FILTER_SETTINGS)) {
            currentFilterSettings = savedInstanceState.getParcelable(STATE_CURRENT_FILTER_SETTINGS)
        }
        if (savedInstanceState.containsKey(STATE_TRACKING_FILTER_SETTINGS)) {
            trackingFilterSettings = savedInstanceState.getParcelable(STATE_CURRENT_FILTER_SETTINGS)
        }
        if (savedInstanceState.containsKey(STATE_PREVIOUS_FILTER_SETTINGS)) {
            previousFilterSettings = savedInstanceState.getParcelable(STATE_PREVIOUS_FILTER_SETTINGS)
        }
        if (savedInstanceState.containsKey(STATE_DEEP_LINK_BUSINESS_LOGIN)) {
            hasDeepLinkBusinessLoginShown = savedInstanceState.getBoolean(STATE_DEEP_LINK_BUSINESS_LOGIN)
        }
        if (savedInstanceState.containsKey(KEY_STATE_RENEW_CURRENT_POSITION_SEARCH)) {
            renewCurrentLocationSearch = savedInstanceState.getBoolean(KEY_STATE_RENEW_CURRENT_POSITION_SEARCH, false)
        }
        searchResultContextOptionSelectionHelper!!.setSelectedHotel(
            savedInstanceState.getSerializable(ARGS_HOTEL_TO_ADD_TO_FAVORITES) as SearchResultHotelModel?)
        selectedHotelKey = savedInstanceState.getString(STATE_SELECTED_HOTEL_KEY)
        layoutManagerSavedState = savedInstanceState.getParcelable(SAVED_LAYOUT_MANAGER)
        sortingChanged = savedInstanceState.getBoolean(KEY_SORTING_CHANGED)
        shouldShowFiltersResetHint = savedInstanceState.getBoolean(ARGS_SHOW_FILTERS_RESET_HINT, false)
        isInitialTransitionFinished = savedInstanceState.getBoolean(ARGS_INITIAL_TRANSITION_FINISHED, false)
        isInitialSearch = savedInstanceState.getBoolean(STATE_IS_INITIAL_SEARCH, true)
        hasFiltersFromSearchMask = savedInstanceState.getBoolean(STATE_HAS_FILTERS_FROM_SEARCH_MASK)
        filterOpenedAfterChangeFilter = savedInstanceState.getBoolean(STATE_FILTER_OPENED_AFTER_CHANGE, false)
    }

    /**
     * Builds a new bundle on every read from the persisted search parameter, the arguments and the
     * fragment's fields. Coordinates are written in order of rising priority: location of the
     * search parameter, then its own latitude and longitude, then the detected position. For
     * example, a location latitude of 48.1 is replaced by a detected latitude of 52.5.
     */
    private val loaderArgumentsBundle: Bundle
        get() {
            // The persisted parameter supplies the hotel key, dates, room counts and children. The
            // search parameter in the arguments supplies only location data.
            val parameter = searchParameterPersister!!.restoreFromStorage()
            val searchParamArg: SearchParameter? = args!!.getParcelable(ARG_SEARCH_PARAM)
            val locationInput: String? = args!!.getString(ARG_LOCATION_INPUT)
            val bundle = Bundle()
            // Location name, language, ids and coordinates are added only when the argument
            // parameter carries a location. Each of these is written only when it is non-null.
            if (searchParamArg != null && searchParamArg.getLocation() != null) {
                val location = searchParamArg.getLocation()!!
                bundle.putString("location_name", location.locationName)
                val language = location.language
                if (language != null) {
                    bundle.putString("location_iso3language", language.languageCode)
                    bundle.putString("location_variantiso3country", location.language!!.variantCountryCode)
                }
                val locationId = location.locationId
                if (locationId != null) {
                    bundle.putInt("location_id", locationId.toInt())
                }
                val poiId = location.poiId
                if (poiId != null) {
                    bundle.putInt("location_poi_id", poiId.toInt())
                }
                val locationLatitude = location.latitude
                if (locationLatitude != null) {
                    bundle.putFloat("location_latitude", locationLatitude.toFloat())
                }
                val locationLongitude = location.longitude
                if (locationLongitude != null) {
                    bundle.putFloat("location_longitude", locationLongitude.toFloat())
                }
            }
            // The parameter's own coordinates count only when they are not NaN, and they overwrite
            // the location's coordinates.
            if (searchParamArg != null) {
                if (!isInvalidLatLon(searchParamArg.getLatitude())) {
                    bundle.putFloat("location_latitude", searchParamArg.getLatitude())
                }
                if (!isInvalidLatLon(searchParamArg.getLongitude())) {
                    bundle.putFloat("location_longitude", searchParamArg.getLongitude())
                }
            }
            if (!isInvalidLatLon(latitude)) {
                bundle.putFloat("location_latitude", latitude)
            }
            if (!isInvalidLatLon(longitude)) {
                bundle.putFloat("location_longitude", longitude)
            }
            bundle.putString("target_location", locationInput)
            bundle.putString("hotel_key", parameter.getHotelKey())
            bundle.putLong("from_timestamp", parameter.getCheckInDate().timeInMillis)
            bundle.putLong("to_timestamp", parameter.getCheckOutDate().timeInMillis)
            bundle.putInt("single_rooms", parameter.getSingleRooms())
            bundle.putInt("double_rooms", parameter.getDoubleRooms())
            // Sorting is passed as the ordinal of the resolved sort type, which getSortType
            // computes with the current context.
            bundle.putInt("sorting_ordinal", currentSortingSettings!!.getSortType(context).ordinal)
            bundle.putBoolean("arg_sorting_changed", sortingChanged)
            // The filter object itself is passed as a Parcelable, so the loader sees the current
            // filter at build time.
            bundle.putParcelable("filter_setting", currentFilterSettings)
            bundle.putString("arg_children_json", ChildAccommodationValidator.toJson(parameter.getChildren()))
            bundle.putBoolean("arg_private_search", corporateDataProvider.isPrivateSearch())
            // Telling the request creator, how many pages we already loaded.
            bundle.putInt("arg_page_umber", hotelSearchViewController.getPageNumber())

            return bundle
        }

    /**
     * Entries are added in code rather than inflated. onOptionsItemSelected tells them apart by
     * id.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.action_settings, Menu.NONE, R.string.Menu_Settings)
        menu.add(Menu.NONE, R.id.action_call_hotline, Menu.NONE, R.string.Menu_Call)
        menu.add(Menu.NONE, R.id.action_create_shortcut, Menu.NONE, R.string.Menu_Create_Shortcut)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The selection runs inside limitExecution. The method always returns false, so the item is
     * reported as not consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        limitExecution {
            when (item.itemId) {
                R.id.action_call_hotline -> handleTelephonyDialog()
                R.id.action_create_shortcut -> showCreateShortcutDialog()
                R.id.action_settings -> MenuItemAction(item, this).run()
            }
        }
        return false
    }

    /**
     * In redesign mode the title shows the not-found hotel name if there is one, otherwise the
     * location input. The other mode shows a generic offers title. The two title setters swap
     * title and subtitle depending on the flag.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.hotel_search_fragment, container, false)
        if (featureFlagger.isSearchRedesignEnabled()) {
            setTitleForLocationName(if (!TextUtils.isEmpty(hotelDetailNotFoundName)) hotelDetailNotFoundName else args!!.getString(ARG_LOCATION_INPUT))
        } else {
            setTitleForNumberOfFoundHotels(getString(R.string.Hotel_Search_Offers))
        }
        initViews()
        // The adapter gets the location input and the not-found name before any result arrives,
        // with a third value of 0.
        listAdapter!!.setFavoriteInfo(args!!.getString(ARG_LOCATION_INPUT), hotelDetailNotFoundName, 0)
        return rootView
    }

    /**
     * Finds the views, wires every adapter listener to a fragment method, and attaches the
     * adapter. It then applies the current filter and sorting state and attaches the view
     * controller. It runs on each onCreateView.
     */
    private fun initViews() {
        swipeRefreshLayout = rootView!!.findViewById(R.id.layout_swipe_refresh)
        swipeRefreshLayout?.setColorSchemeResources(R.color.hrs_blue)
        swipeRefreshLayout?.setOnRefreshListener(this)
        // Without pagination, pull to refresh is switched off, although onRefresh stays
        // registered.
        if (!AppConfig.PAGINATION_ENABLED) {
            swipeRefreshLayout?.isEnabled = false
        }
        inPlaceLoadingView = rootView!!.findViewById(R.id.result_list_loader)
        inPlaceErrorView = rootView!!.findViewById(R.id.result_list_inplaceError)
        filterButton = rootView!!.findViewById(R.id.filter_button)
        filterButton?.setFeatureFlagger(featureFlagger)
        listAdapter!!.setHintClickListener { hintClicked() }
        listAdapter!!.setHeaderClickListener { showAvailabilityDialogFragment() }
        listAdapter!!.setSortListener { sortingType -> showSortingInfo(sortingType) }
        listAdapter!!.setItemListener(object : HotelResultAdapter.ResultItemListener {
            override fun onGreenStayClicked(hotelId: Int) {
                if (listAdapter != null && listAdapter!!.getHotel(hotelId) != null) {
                    val intent = Intent(activity, GreenStayActivity::class.java)
                    AndroidUtils.startActivity(activity, intent)
                }
            }

            override fun onInspectionClicked(hotelId: Int) {
                onHotelCleanAndSafeInfoSelected(hotelId)
            }

            // The first tap on a row selects it and calls onHotelSelected. A tap on the row that
            // is already selected opens its detail directly.
            override fun onItemClicked(view: View, position: Int, previousSelection: Int) {
                // we start the detail activity on a second click on already selected hotel.
                if (position != previousSelection) {
                    listAdapter!!.setSelectedPosition(position)
                    onHotelSelected(position, view)
                } else {
                    val hotelKey = listAdapter!!.getSelectedHotelId()
                    if (!TextUtils.isEmpty(hotelKey)) {
                        showHotelDetail(hotelKey, view, false)
                    }
                }
            }
        })
        listAdapter!!.setExtendSearchListener { expandSearchRadiusClicked() }
        listAdapter!!.setLoadMoreListener(this)
        resultList = rootView!!.findViewById(R.id.result_listView)
        resultList?.layoutManager = LinearLayoutManager(context)
        // The click goes through ClickThrottle, and the filter dialog is then opened through
        // DeferredInvoker.
        rootView!!.findViewById<View>(R.id.filter_button)!!.setOnClickListener(ClickThrottle.wrap { onClickChangeSortingOrFiltering() })
        // In redesign mode the default item animator is removed and the adapter is wrapped in
        // AnimatedAdapterWrapper. Otherwise the adapter is set directly.
        if (featureFlagger.isSearchRedesignEnabled()) {
            resultList?.itemAnimator = null
            resultList?.adapter = AnimatedAdapterWrapper(listAdapter)
        } else {
            resultList?.adapter = listAdapter
        }
        initTransitions()
        // The two-argument overload updates only the button label and sort type. It does not set
        // the activity result.
        refreshFilterState(currentFilterSettings, currentSortingSettings)
        resultList?.addOnScrollListener(ScrollListener())
        if (resultList != null) {
            // The view controller receives the list and this fragment as its listener. It supplies
            // page numbers and load-more checks later.
            hotelSearchViewController.attach(resultList!!, this)
        }
    }

    /**
     * Shows the info dialog for a sort type unless one with the same tag already exists, so
     * repeated taps open only one dialog.
     */
    private fun showSortingInfo(sortingType: SortingSettings.SortType) {
        if (fragmentManager!!.findFragmentByTag(FRAGMENT_TAG_SORTING_INFO) == null) {
            SimpleDialogFragment.Builder()
                .setMessage(TextFormatter.format(activity!!.applicationContext, getString(sortingType.additionalInfoStringRes)))
                .setTitle(getString(sortingType.additionalInfoTitleStringRes))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .enableDismissOnButtonPress()
                .build()
                .show(fragmentManager!!, FRAGMENT_TAG_SORTING_INFO)
        }
    }

    /**
     * Only in redesign mode: the postponed enter transition starts after the list's next layout
     * pass. A listener on the shared-element enter transition marks the transition as finished.
     */
    private fun initTransitions() {
        if (featureFlagger.isSearchRedesignEnabled()) {
            resultList!!.post(this::activityStartPostponed)
            val transition: Transition = activity!!.window.sharedElementEnterTransition
            transition.addListener(TransitionEndListener(transition))
        }
    }

    /**
     * inject runs before super.onAttach, so the injected fields are set before onCreate uses them.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    private fun activityStartPostponed() {
        activity!!.startPostponedEnterTransition()
    }

    /**
     * Removes itself from the transition it was built with. It cancels any running list animation,
     * forces full opacity, and sets isInitialTransitionFinished, which changes how
     * showInPlaceLoading treats the list.
     */
    private inner class TransitionEndListener(private val transition: Transition) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            this.transition.removeListener(this)
            if (resultList != null) {
                resultList!!.animate().cancel()
                resultList!!.alpha = 1f
            }
            isInitialTransitionFinished = true
        }
    }

    /**
     * The helper decides about calling. When it hands back a dialog, telephonyDialogReady shows it
     * with this fragment as target, so its buttons report here.
     */
    internal fun handleTelephonyDialog() {
        telephonyHelper.checkCallAvailability(activity, this::telephonyDialogReady)
    }

    private fun telephonyDialogReady(dialog: SimpleDialogFragment) {
        dialog.setTargetFragment(this, REQUEST_CODE_DUMMY_INTENT)
        dialog.show(fragmentManager!!, FRAGMENT_TAG_CALL_NOT_AVAILABLE)
    }

    lateinit var telephonyHelper: TelephonyHelper

    private class ScrollListener : RecyclerView.OnScrollListener()

    /**
     * Copies the current filter with the expanded radius and sends it down the same path as the
     * filter dialog. If the copy compares unequal to the current filter, it becomes current and a
     * new search runs.
     */
    private fun expandSearchRadiusClicked() {
        val expandedFilter = FilterSettings(currentFilterSettings)
        expandedFilter.setDistance(SearchRadiusHelper.getExpandedRadius(distanceHelper))
        onFilterAndSortUpdated(expandedFilter, currentSortingSettings, false, true)
    }

    /**
     * Starts a fresh, non-reload search from page 0. checkDirty is passed to the loader as
     * arg_require_cache.
     */
    private fun findHotels(checkDirty: Boolean) {
        isLoadMore = false
        findHotels(false, checkDirty)
    }

    /**
     * Reads the persisted search parameter. Location name and ids are added only when present. The
     * number of nights comes from the check-in and check-out dates.
     */
    private val argumentsForShortcutDialog: Bundle
        get() {
            // Collect the data we need to pass to the shortcut dialog
            val bundle = Bundle()
            val parameter = searchParameterPersister!!.restoreFromStorage()
            val location = parameter.getLocation()
            if (location != null) {
                if (!TextUtils.isEmpty(location.locationName)) {
                    bundle.putString("arg_location_name", location.locationName)
                }
                val locationId = location.locationId
                if (locationId != null) {
                    bundle.putInt("arg_location_id", locationId.toInt())
                }
                val poiId = location.poiId
                if (poiId != null) {
                    bundle.putInt("arg_location_poi_id", poiId.toInt())
                }
            }
            bundle.putInt("arg_nights", AndroidUtils.getNights(parameter.getCheckInDate(), parameter.getCheckOutDate()))
            bundle.putInt("arg_single_rooms", parameter.getSingleRooms())
            bundle.putInt("arg_double_roomss", parameter.getDoubleRooms())
            bundle.putParcelable("arg_filter_settings", currentFilterSettings)
            bundle.putString("arg_filter_price_currency", AppPreferences.getInstance().getCurrency())
            return bundle
        }

    /**
     * Pending transactions are run first, so a shortcut dialog committed a moment earlier is found
     * by its tag and reused. The merged arguments go into the dialog's existing arguments bundle.
     */
    internal fun showCreateShortcutDialog() {
        val arguments = argumentsForShortcutDialog
        fragmentManager!!.executePendingTransactions()
        var shortcutDialog: CreateShortcutDialogFragment? = fragmentManager!!.findFragmentByTag(CreateShortcutDialogFragment::class.java.simpleName) as CreateShortcutDialogFragment?
        if (shortcutDialog == null) {
            shortcutDialog = CreateShortcutDialogFragment.newInstance(context)
        }
        // show the dialog, if it isn't already shown
        if (!shortcutDialog!!.isAdded) {
            shortcutDialog.arguments!!.putAll(arguments)
            shortcutDialog.show(fragmentManager!!, CreateShortcutDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Returns the host activity only if it implements SearchResultListener and is not finishing.
     * Otherwise it returns null, and callers skip their notification.
     */
    private val callback: SearchResultListener?
        get() {
            return if (activity is SearchResultListener && !activity!!.isFinishing) (activity as SearchResultListener) else null
        }

    /**
     * On the corporate error dialog, corporate data is cleared and the activity closes. On the
     * no-match dialog, keep-result restores the previous filter and runs a non-reload search.
     * Every dialog is dismissed afterwards.
     */
    override fun onNegativeButtonClick(dialog: SimpleDialogFragment) {
        if (FRAGMENT_TAG_CORPORATE_ERROR_DIALOG == dialog.tag) {
            corporateDataProvider.clearCorporateData()
            activity!!.finish()
        } else if (FRAGMENT_TAG_FILTER_ERROR_DIALOG == dialog.tag) {
            currentFilterSettings = previousFilterSettings
            refreshFilterState()
            findHotels(false)
        }
        dialog.dismiss()
    }

    /**
     * Corporate error retries with a reload. No-match dismisses its dialog by tag and opens the
     * filter dialog in re-search mode. Location-not-available opens system location settings, and
     * that result comes back to onActivityResult as RENEW_CURRENT_POSITION_SEARCH.
     */
    override fun onPositiveButtonClick(dialog: SimpleDialogFragment) {
        if (FRAGMENT_TAG_CORPORATE_ERROR_DIALOG == dialog.tag) {
            dialog.dismiss()
            isLoadMore = false
            findHotels(true, false)
        } else if (FRAGMENT_TAG_FILTER_ERROR_DIALOG == dialog.tag) {
            hideNoHotelMatchDialog()
            onClickChangeSortingOrFiltering(true)
        } else if (FRAGMENT_TAG_LOCATION_NOT_AVAILABLE == dialog.tag) {
            dialog.dismiss()
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RENEW_CURRENT_POSITION_SEARCH)
        }
    }

    /**
     * The redesign flag swaps the action bar slots. With the flag, location names go to the title
     * and hotel counts to the subtitle; without it, the other way round. It does nothing if there
     * is no activity or action bar.
     */
    private fun setTitleForLocationName(locationName: String?) {
        if (activity != null) {
            val actionBar = (activity as AppCompatActivity).supportActionBar
            if (actionBar != null) {
                if (featureFlagger.isSearchRedesignEnabled()) {
                    actionBar.setTitle(locationName)
                } else {
                    actionBar.setSubtitle(locationName)
                }
            }
        }
    }

    /**
     * Counterpart of setTitleForLocationName, using the other action bar slot. Both check the same
     * flag.
     */
    private fun setTitleForNumberOfFoundHotels(title: String?) {
        if (activity != null) {
            val actionBar = (activity as AppCompatActivity).supportActionBar
            if (actionBar != null) {
                if (featureFlagger.isSearchRedesignEnabled()) {
                    actionBar.setSubtitle(title)
                } else {
                    actionBar.setTitle(title)
                }
            }
        }
    }

    /**
     * Marks the filter error and ends the loading UI before showing the dialog. The dialog may
     * already exist after recreation, so it is looked up by tag and reused. Target fragment and
     * non-cancelable are applied in both cases, so it can only be left through its buttons, which
     * report here.
     */
    private fun showNoHotelMatchDialog() {
        filterErrorHappened = true
        dismissInPlaceLoading()
        // Show dialog only if not shown yet.
        val noMatchFragmentTag = fragmentManager!!.findFragmentByTag(FRAGMENT_TAG_FILTER_ERROR_DIALOG) as SimpleDialogFragment?
        val dialogBuilder: SimpleDialogFragment
        if (noMatchFragmentTag == null) {
            dialogBuilder = SimpleDialogFragment.Builder()
                .setTitle(getString(R.string.Dialog_Error_Title))
                .setMessage(getString(R.string.Dialog_Error_NoMatch_Choose_Message))
                .setPositiveButtonText(getString(R.string.Dialog_Error_NoMatch_ChangeFilterButton))
                .setNegativeButtonText(getString(R.string.Dialog_Error_NoMatch_KeepResult))
                .build()
            dialogBuilder.show(fragmentManager!!, FRAGMENT_TAG_FILTER_ERROR_DIALOG)
        } else {
            dialogBuilder = noMatchFragmentTag
        }
        dialogBuilder.setTargetFragment(this, REQUEST_CODE_DUMMY_INTENT)
        dialogBuilder.isCancelable = false
    }

    /**
     * Dismisses the no-match dialog found by tag, if any. It serves the positive button, which
     * does not dismiss the dialog itself.
     */
    private fun hideNoHotelMatchDialog() {
        val fragment = fragmentManager!!.findFragmentByTag(FRAGMENT_TAG_FILTER_ERROR_DIALOG) as DialogFragment?
        if (fragment != null) {
            fragment.dismiss()
        }
    }

    /**
     * A primary change resets the price range to 0 on both filter copies. A secondary change
     * converts the stored distance with distanceHelper. Primary, secondary or enabled changes
     * trigger a reload. A tertiary change alone restores default sorting, keeps the old sorting as
     * previous, and reloads.
     */
    private fun onSettingsChanged() {
        val settings = AppPreferences.getInstance()
        if (settingsObserver == null) {
            return
        }
        if (settingsObserver!!.hasPrimaryValueChanged(settings)) {
            currentFilterSettings!!.setPriceMin(0)
            currentFilterSettings!!.setPriceMax(0)
            trackingFilterSettings!!.setPriceMin(0)
            trackingFilterSettings!!.setPriceMax(0)
        }
        if (settingsObserver!!.hasSecondaryValueChanged(settings)) {
            val newDistance = distanceHelper.convertRadius(currentFilterSettings!!.getDistance())
            currentFilterSettings!!.setDistance(newDistance)
            trackingFilterSettings!!.setDistance(newDistance)
        }
        if (settingsObserver!!.hasPrimaryValueChanged(settings) || settingsObserver!!.hasSecondaryValueChanged(settings) || settingsObserver!!.hasEnabledChanged(settings)) {
            isLoadMore = false
            findHotels(true, false)
        } else if (settingsObserver!!.hasTertiaryValueChanged(settings)) {
            previousSortingSettings = currentSortingSettings
            currentSortingSettings = SortingSettings()
            isLoadMore = false
            findHotels(true, false)
        }
    }

    /**
     * After a successful login with a business account, the sort type held back in
     * originalSortType is applied. originalSortType is then set to the recommendation type, so
     * needToShowLoginForBusinessSorting stops asking again. A reload follows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a new login we load the hotel sorting business.
        if (requestCode == REQUEST_CODE_LOGIN && myHrsAccountManager.hasBusinessAccount()) {
            if (resultCode == Activity.RESULT_OK) {
                currentSortingSettings!!.setSortType(originalSortType)
                originalSortType = SortingSettings.SortType.HRS_RECOMMENDATION
                refreshFilterState()
                isLoadMore = false
                findHotels(true, false)
            }
        }
        // After enabling location service check the new hotel search again.
        if (requestCode == RENEW_CURRENT_POSITION_SEARCH) {
            newRequestByOrientationChange = true
            isLoadMore = false
            findHotels(true, false)
        }
    }

    /**
     * Each resume re-registers the deferred invoker and the relogin receiver, and allows hotel
     * selection again. It always starts one search: either through onSettingsChanged or as
     * findHotels(true). With no settings change, that second path may run a search that changes
     * nothing.
     */
    override fun onResume() {
        super.onResume()
        DeferredInvoker.attach(THINR_TAG, this)
        reloginBroadcastReceiver.register(this)
        isHotelSelectionAllowed = true
        if (settingsObserver != null) {
            if (settingsObserver!!.hasAnyChanged(AppPreferences.getInstance())) {
                // check if we need to create a new hotel result based on settings change
                onSettingsChanged()
                settingsObserver = null
            } else {
                findHotels(true)
            }
        } else {
            findHotels(true)
        }
        refreshFilterState()
        refreshLocationDetection()
    }

    /**
     * Only replaces the provider when there is none or only the fallback provider, and only once a
     * location permission is granted. The old provider is cancelled first, so no stale provider
     * keeps reporting.
     */
    private fun refreshLocationDetection() {
        if (locationOneShot == null || locationOneShot is LocationSource.FallbackLocationProvider) {
            if (permissionManager.checkPermissions(LOCATION_PERMISSIONS) == PackageManager.PERMISSION_GRANTED) {
                locationOneShot?.cancel()
                locationManager.updateState()
                locationOneShot = locationManager.getProvider(true)
            }
        }
    }

    /**
     * Undoes what onResume registered and stops any running location provider.
     */
    override fun onPause() {
        super.onPause()
        DeferredInvoker.detach(THINR_TAG)
        reloginBroadcastReceiver.unregister()
        locationOneShot?.cancel()
    }

    /**
     * A check from the availability dialog drops the filter-reset hint and runs a fresh non-reload
     * search.
     */
    override fun onAvailabilityDialogFragmentCheckClicked(dataToCheck: AvailabilityDialogFragment.SelectionData) {
        shouldShowFiltersResetHint = false
        findHotels(false)
    }

    /**
     * Cancelling only redraws row 0, the header that opened the dialog.
     */
    override fun onAvailabilityDialogFragmentCancelClicked() {
        listAdapter!!.notifyItemChanged(0)
    }

    /**
     * The dialog lives in the child fragment manager, so onAttachFragment can set its listener
     * again after recreation.
     */
    private fun showAvailabilityDialogFragment() {
        val childFragmentManager = childFragmentManager
        val availabilityDialogFragment = AvailabilityDialogFragment.newInstance(context, true)
        availabilityDialogFragment.setAvailabilityDialogFragmentListener(this)
        availabilityDialogFragment.show(childFragmentManager, AvailabilityDialogFragment.TAG)
    }

    /**
     * A recreated AvailabilityDialogFragment has lost its listener. Setting it here restores the
     * check and cancel callbacks.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is AvailabilityDialogFragment) {
            childFragment.setAvailabilityDialogFragmentListener(this)
        }
    }

    /**
     * A logout always reloads from page 0, so results reflect the logged-out state.
     */
    override fun onLogout(actions: ArrayList<String>) {
        isLoadMore = false
        findHotels(true, false)
    }

    /**
     * ACTION_DATA_LOAD_REQUEST triggers a reload. The favorite tag retries the add-to-favorites
     * action saved in the selection helper.
     */
    override fun onRelogin(actions: ArrayList<String>) {
        if (actions.contains(ACTION_DATA_LOAD_REQUEST)) {
            isLoadMore = false
            findHotels(true, false)
        }
        if (actions.contains("TAG_ADD_TO_FAVORITE_REQUEST")) {
            searchResultContextOptionSelectionHelper!!.executeAddToFavorites()
        }
    }

    /**
     * Writes every field that restoreSavedInstance reads. The original sort type goes in as an
     * ordinal and the request ticket only when positive. The scroll state comes from the list's
     * layout manager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(STATE_ALTERED_ARGS, alteredArgs)
        outState.putBoolean(STATE_NEW_REQUEST_BY_ORIENTATION_CHANGE, newRequestByOrientationChange)
        outState.putFloat(STATE_LATITUDE, latitude)
        outState.putFloat(STATE_LONGITUDE, longitude)
        outState.putBoolean(KEY_STATE_RENEW_CURRENT_POSITION_SEARCH, renewCurrentLocationSearch)
        outState.putBoolean(STATE_DEEP_LINK_BUSINESS_LOGIN, hasDeepLinkBusinessLoginShown)
        outState.putString(STATE_SELECTED_HOTEL_KEY, selectedHotelKey)
        outState.putParcelable(STATE_CURRENT_SORTING_SETTINGS, currentSortingSettings)
        outState.putParcelable(STATE_PREVIOUS_SORTING_SETTINGS, previousSortingSettings)
        outState.putParcelable(STATE_CURRENT_FILTER_SETTINGS, currentFilterSettings)
        outState.putParcelable(STATE_PREVIOUS_FILTER_SETTINGS, previousFilterSettings)
        val sortType = originalSortType
        if (sortType != null) {
            outState.putInt(STATE_ORIGINAL_SORTING_TYPE, sortType.ordinal)
        }
        if (lastHotelAvailRequestTicket > 0) {
            outState.putLong(STATE_LAST_AVAIL_REQUEST_TICKET, lastHotelAvailRequestTicket)
        }
        outState.putBoolean(STATE_FILTER_ERROR, filterErrorHappened)
        outState.putBoolean(KEY_SORTING_CHANGED, sortingChanged)
        if (settingsObserver != null) {
            outState.putParcelable(STATE_SETTINGS_OBSERVER, settingsObserver)
        }
        outState.putParcelable(SAVED_LAYOUT_MANAGER, resultList!!.layoutManager!!.onSaveInstanceState())
        outState.putBoolean(ARGS_SHOW_FILTERS_RESET_HINT, shouldShowFiltersResetHint)
        outState.putBoolean(ARGS_INITIAL_TRANSITION_FINISHED, isInitialTransitionFinished)
        outState.putSerializable(ARGS_HOTEL_TO_ADD_TO_FAVORITES, searchResultContextOptionSelectionHelper!!.getSelectedHotel())
        outState.putBoolean(STATE_IS_INITIAL_SEARCH, isInitialSearch)
        outState.putBoolean(STATE_HAS_FILTERS_FROM_SEARCH_MASK, hasFiltersFromSearchMask)
        outState.putBoolean(STATE_FILTER_OPENED_AFTER_CHANGE, filterOpenedAfterChangeFilter)
    }

    /**
     * Listeners set as lambdas do not survive recreation. The filter dialog is looked up in the
     * child manager and the location dialog in the parent manager, matching where each is shown.
     */
    override fun onStart() {
        super.onStart()
        val fragmentManager = childFragmentManager
        // Rebind the listener to the filter dialog, if it was open when recreated.
        val filterDialog = fragmentManager.findFragmentByTag(FilterDialog.TAG) as FilterDialog?
        filterDialog?.setOnFilterSelectedListener(mFilterApplyListener)
        val locationDialog = this.fragmentManager?.findFragmentByTag(FRAGMENT_TAG_LOCATION_SELECTION_DIALOG) as LocationSelectionDialogFragment?
        if (locationDialog != null) {
            wireOnLocationSelectedListenerToLocationSelectionDialogFragment(locationDialog)
        }
    }

    /**
     * Hands a copy of the sorting settings to the label update. It then sets the current filters
     * as the activity result on every call, so the caller receives the latest filters whenever the
     * activity finishes.
     */
    private fun refreshFilterState() {
        val sortingSettingsCopy = SortingSettings(currentSortingSettings)
        refreshFilterState(currentFilterSettings, sortingSettingsCopy)
        // return the current filter settings as the activity result
        returnIntent.putExtra("filters", currentFilterSettings)
        activity!!.setResult(Activity.RESULT_OK, returnIntent)
    }

    /**
     * Builds the button label from the active filter count. For example, with 3 active filters the
     * label is the title followed by " (3)". With 0 it is the title alone. The sort type is
     * resolved with the current context.
     */
    private fun refreshFilterState(filterSettings: FilterSettings?, sortingSettings: SortingSettings?) {
        val filterNumber = filterSettings!!.countActiveFilters()
        val filterButtonTitle = context!!.getString(R.string.Filter_Button_Title_Enclose)
        setFilterButtonTitle(if (filterNumber > 0) "$filterButtonTitle ($filterNumber)" else filterButtonTitle)
        // set currently selected sorting
        listAdapter!!.setSortType(sortingSettings!!.getSortType(context))
    }

    private fun setFilterButtonTitle(title: String) {
        (rootView!!.findViewById<View>(R.id.filter_button_title)!! as TextView).text = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resets pagination only for a fresh search, shows loading, and notifies the host. For a
     * current-position search where both coordinates are still NaN, it starts location detection
     * and returns. onLocationReceived calls it again once coordinates exist, and the loader path
     * then runs.
     */
    private fun findHotels(reload: Boolean, doDirtyCheck: Boolean) {
        if (AppConfig.PAGINATION_ENABLED && !isLoadMore) {
            hotelSearchViewController.setLoading(true)
            hotelSearchViewController.setPageNumber(0)
        }
        showInPlaceLoading(isLoadMore)
        val callback = callback
        if (callback != null) {
            callback.onLoadingResults()
        }
        if (args!!.getBoolean(ARG_CURRENT_POSITION_SEARCH, false) && isInvalidLatLon(latitude) && isInvalidLatLon(longitude)) {
            startCurrentPositionSearch()
            return
        }
        rootView!!.findViewById<TextView>(R.id.message)!!.setText(R.string.ModalActivityIndicator_Loading_Hotels)
        initHotelAvailLoader(reload, doDirtyCheck)
    }

    /**
     * doDirtyCheck travels as arg_require_cache. reload is passed to startLoader with the shared
     * loaderCallbacks, so every result arrives in onLoadFinished.
     */
    private fun initHotelAvailLoader(reload: Boolean, doDirtyCheck: Boolean) {
        // Summon the loader and let it work it's magic.
        showInPlaceLoading(isLoadMore)
        val loaderAdditionalArguments = loaderArgumentsBundle
        loaderAdditionalArguments.putBoolean("arg_require_cache", doDirtyCheck)
        AvailableHotelsLoader.Companion.startLoader(loaderManager, LOADER_ID_AVAILABLE_HOTELS, loaderAdditionalArguments, reload, loaderCallbacks)
    }

    /**
     * Loading a further page keeps the list visible with no spinner. A fresh load hides the filter
     * button and shows the spinner. It hides the list unless redesign mode is on and the enter
     * transition is still running. When the disableAnimations property is "true", the spinner is
     * made invisible but keeps its layout space.
     */
    private fun showInPlaceLoading(isLoadingForMore: Boolean) {
        isLoading = true
        setFilterButtonEnable(false)
        inPlaceErrorView!!.visibility = View.GONE
        if (AppConfig.PAGINATION_ENABLED && isLoadingForMore) {
            resultList!!.visibility = View.VISIBLE
            inPlaceLoadingView!!.visibility = View.GONE
        } else {
            hideFilterButton()
            if (!featureFlagger.isSearchRedesignEnabled() || isInitialTransitionFinished) {
                resultList!!.visibility = View.GONE
            }
            inPlaceLoadingView!!.visibility = View.VISIBLE
            // hide the spinner when animations are disabled
            if (java.lang.Boolean.parseBoolean(System.getProperty("disableAnimations", "false"))) {
                inPlaceLoadingView!!.visibility = View.INVISIBLE
            }
        }
    }

    private fun showFilterButton() {
        filterButton!!.show()
    }

    private fun hideFilterButton() {
        filterButton!!.hide()
    }

    /**
     * Reverses showInPlaceLoading: list visible, spinner and error gone, filter button shown and
     * enabled again.
     */
    private fun dismissInPlaceLoading() {
        isLoading = false
        resultList!!.visibility = View.VISIBLE
        inPlaceLoadingView!!.visibility = View.GONE
        inPlaceErrorView!!.visibility = View.GONE
        showFilterButton()
        setFilterButtonEnable(true)
    }

    private fun setFilterButtonEnable(enable: Boolean) {
        filterButton!!.isEnabled = enable
    }

    /**
     * Reuses the error view's single button for each error. The new listener is throttled and
     * replaces the previous one.
     */
    private fun visualizeErrorAction(buttonText: String, buttonOnClickListener: View.OnClickListener) {
        // Attach the on-click listener and text
        val errorAction = rootView!!.findViewById<View>(R.id.result_list_inplaceError)!!
        errorAction.visibility = View.VISIBLE
        val errorActionButton = errorAction.findViewById<Button>(R.id.errorReportButton)!!
        errorActionButton.visibility = View.VISIBLE
        errorActionButton.text = buttonText
        errorActionButton.setOnClickListener(ClickThrottle.wrap(buttonOnClickListener))
    }

    /**
     * The list is set INVISIBLE rather than GONE, so its layout space is kept behind the error
     * view.
     */
    private fun showInPlaceErrorMessage(error: String, buttonText: String, buttonOnClickListener: View.OnClickListener) {
        hideFilterButton()
        val errorMessage = error
        resultList!!.visibility = View.INVISIBLE
        inPlaceLoadingView!!.visibility = View.GONE
        inPlaceErrorView!!.visibility = View.VISIBLE
        // Attach the error message
        inPlaceErrorView!!.findViewById<TextView>(R.id.errorMessage)!!.text = errorMessage
        visualizeErrorAction(buttonText, buttonOnClickListener)
    }

    /**
     * The result returns under REQUEST_CODE_LOGIN. onActivityResult applies the held-back sort
     * type only after a successful business login.
     */
    private fun showLoginActivity() {
        val intent = Intent(context, MyHrsLoginActivity::class.java)
        AndroidUtils.startActivityForResult(this, intent, REQUEST_CODE_LOGIN)
    }

    /**
     * Shown only once, guarded by its tag. In redesign mode it is embedded into the
     * location_dialog container and the location title is cleared. Otherwise it is shown as a
     * dialog. Both forms report the chosen location to onMatchmakerSelection.
     */
    private fun showLocationSelectionDialog(location: List<HRSLocation>) {
        if (fragmentManager!!.findFragmentByTag(FRAGMENT_TAG_LOCATION_SELECTION_DIALOG) == null) {
            val fragment = LocationSelectionDialogFragment.createInstance(requireContext(), true, location)
            wireOnLocationSelectedListenerToLocationSelectionDialogFragment(fragment)
            if (featureFlagger.isSearchRedesignEnabled()) {
                setTitleForLocationName("")
                fragmentManager!!.beginTransaction()
                    .replace(R.id.location_dialog, fragment, FRAGMENT_TAG_LOCATION_SELECTION_DIALOG)
                    .commit()
            } else {
                fragment.show(fragmentManager!!, FRAGMENT_TAG_LOCATION_SELECTION_DIALOG)
            }
        }
    }

    private fun wireOnLocationSelectedListenerToLocationSelectionDialogFragment(fragment: LocationSelectionDialogFragment) {
        fragment.setOnLocationSelectedListener { location, ctaHeading, ctaSubtitle ->
            onMatchmakerSelection(location, ctaHeading, ctaSubtitle)
        }
    }

    /**
     * Drives the pull-to-refresh spinner. onLoadFinished turns it off for every result, including
     * a null one.
     */
    private fun shouldPlaceRefreshBar(value: Boolean) {
        swipeRefreshLayout!!.isRefreshing = value
    }

    override fun showShortcutIntroductionIfNeeded(anchorView: View) {
        featureIntroductionHelper.showShortcutIntroduction(activity!!, anchorView)
    }

    /**
     * Copies the current arguments, including an earlier alteredArgs, so other keys are kept. Only
     * the search parameter and the location input are replaced with the persisted parameter.
     */
    private fun refreshSearchParam() {
        val parameter = searchParameterPersister!!.restoreFromStorage()
        // update the bundle with the new search parameters
        alteredArgs = Bundle(args)
        alteredArgs!!.putParcelable(ARG_SEARCH_PARAM, parameter)
        alteredArgs!!.putString(ARG_LOCATION_INPUT, parameter.getLocation()?.locationName)
    }

    /**
     * Requires a cached model and a selected adapter row. The current page is -1 when the model
     * has no page number. The map model carries all offers, the target position and the maximum
     * distance. Tracking uses the hotel at the adapter's selected position, not a lookup by
     * hotelKey.
     */
    fun showHotelDetail(hotelKey: String?, view: View?, setDefaultTimes: Boolean) {
        val searchParameter = searchParameterPersister!!.restoreFromStorage()
        val currentPage = if (hotelAvailModel!!.getPageNumber() != null) hotelAvailModel!!.getPageNumber()!! else -1
        val hotelMapModel = HotelMapModel()
        hotelMapModel.setHotels(hotelAvailModel!!.getOfferViews())
        hotelMapModel.setSearchTargetGeoPosition(hotelAvailModel!!.getTargetLocationGeoPosition())
        hotelMapModel.setMaxLocationDistance(hotelAvailModel!!.getMaxHotelLocationDistance())
        hotelMapModel.setCurrentPage(currentPage)
        var hotelTitle: View? = null
        var categoryView: View? = null
        if (view != null) {
            hotelTitle = view.findViewById(R.id.result_row_hotel_name)
            categoryView = view.findViewById(R.id.resutl_row_category_view)
        }
        HotelDetailNavigator.openHotelDetail(activity, 0, null, hotelKey, searchParameter,
            args!!.getBoolean(ARG_CURRENT_POSITION_SEARCH, false), hotelMapModel, false, null, hotelTitle, categoryView,
            featureFlagger, distanceHelper, Float.NaN, Float.NaN)
        val clickedHotel = listAdapter!!.getHotel(listAdapter!!.getSelectedPosition())
        val newRelicSearchParamModel = getNewRelicSearchParamModel(currentPage)
        newRelicTracker.trackHotelDetailClick(clickedHotel!!.getHotelName(), hotelKey, clickedHotel.getRecommendationIndex(), newRelicSearchParamModel)
    }

    /**
     * Clears the highlight, redraws the row that was selected, and drops the remembered key.
     */
    fun removeSelection() {
        if (listAdapter != null) {
            val position = listAdapter!!.getSelectedPosition()
            listAdapter!!.setSelectedPosition(RecyclerView.NO_POSITION)
            listAdapter!!.notifyItemChanged(position)
        }
        selectedHotelKey = null
    }

    /**
     * A null key clears the selection key and leaves the adapter untouched. Otherwise it finds the
     * first row with that key. For example, a match at row 4 while row 2 was selected redraws both
     * rows. With doScroll, it scrolls to row 4 after 600 ms. A key not found in the list is
     * cleared.
     */
    fun setSelectedHotelByHotelKey(key: String?, doScroll: Boolean) {
        selectedHotelKey = key
        if (selectedHotelKey == null) {
            return
        }
        val total = listAdapter!!.itemCount
        var isSelected = false
        val previousSelectedHotel = listAdapter!!.getSelectedPosition()
        for (i in 0 until total) {
            val hotelModel = listAdapter!!.getHotel(i)
            if (hotelModel != null && key == hotelModel.getHotelKey()) {
                if (previousSelectedHotel != i) {
                    listAdapter!!.setSelectedPosition(i)
                    listAdapter!!.notifyItemChanged(i)
                    listAdapter!!.notifyItemChanged(previousSelectedHotel)
                    if (doScroll) {
                        val position = i
                        handler.postDelayed({ setSelectedHotelByHotelKeyScroll(position) }, SCROLL_DELAY_IN_MILLIS.toLong())
                    }
                }
                isSelected = true
                break
            }
        }
        if (!isSelected) {
            selectedHotelKey = null
        }
    }

    private fun setSelectedHotelByHotelKeyScroll(position: Int) {
        resultList!!.scrollToPosition(position)
    }

    fun getCurrentFilterSettings(): FilterSettings? {
        return currentFilterSettings
    }

    /**
     * Filters are compared by equality, sorting only by resolved type. For example, the same
     * filter with a new sort type calls only onSortingChanged and then searches. allTimeReSearch
     * forces a search and first reloads the search parameter from storage. If nothing changed and
     * the dialog came from the no-match dialog, that dialog is shown again.
     */
    private fun onFilterAndSortUpdated(filterSettings: FilterSettings, sortingSettings: SortingSettings?, allTimeReSearch: Boolean, searchRadiusExpanded: Boolean) {
        val filterChanged = currentFilterSettings != filterSettings
        val sortingTypeChanged = currentSortingSettings!!.getSortType(context) != sortingSettings!!.getSortType(context)
        if (filterChanged) {
            onFilterChanged(filterSettings)
        }
        if (sortingTypeChanged) {
            onSortingChanged(sortingSettings)
        }
        if (filterChanged || sortingTypeChanged || allTimeReSearch) {
            filterOpenedAfterChangeFilter = false
            if (allTimeReSearch) {
                refreshSearchParam()
            }
            findHotels(false)
        } else if (filterOpenedAfterChangeFilter) {
            showNoHotelMatchDialog()
            filterOpenedAfterChangeFilter = false
        }
    }

    /**
     * Any explicit filter change ends the direct-link state. The previous filter is replaced only
     * when no filter error is pending. The change is recorded as filter usage.
     */
    private fun onFilterChanged(newFilter: FilterSettings) {
        hasFiltersFromSearchMask = false
        if (!filterErrorHappened) {
            previousFilterSettings = currentFilterSettings
        }
        currentFilterSettings = newFilter
        refreshFilterState()
        lastUsedFiltersHelper.recordFilterUsage(currentFilterSettings!!, previousFilterSettings!!, searchOperator.getSearchType())
    }

    /**
     * The parameter shadows the field of the same name, so this. marks the field. Previous sorting
     * is kept during a filter error, as with filters.
     */
    private fun onSortingChanged(currentSortingSettings: SortingSettings) {
        this.sortingChanged = true
        if (!filterErrorHappened) {
            previousSortingSettings = this.currentSortingSettings
        }
        this.currentSortingSettings = currentSortingSettings
    }

    /**
     * Adapter between the FilterDialog listener signature and onFilterAndSortUpdated, which it
     * calls with no radius expansion.
     */
    private fun onFilterSelected(newFilter: FilterSettings, newSorting: SortingSettings, allTimeResearch: Boolean) {
        onFilterAndSortUpdated(newFilter, newSorting, allTimeResearch, false)
    }

    /**
     * Does not open the dialog directly. DeferredInvoker is given the method name, class and
     * boolean parameter type of showFilterDialog, plus a lambda that calls it, under THINR_TAG.
     * The string and types must stay in step with showFilterDialog if it changes.
     */
    private fun onClickChangeSortingOrFiltering(allTimeResearch: Boolean = false) {
        DeferredInvoker.forMethod(context!!, "showFilterDialog", HotelSearchFragment::class.java, java.lang.Boolean.TYPE)
            .withAction { fragment, value -> fragment.showFilterDialog(value) }
            .call(allTimeResearch, THINR_TAG)
    }

    /**
     * Records whether this is a re-search from the no-match dialog. It opens a filter dialog only
     * if none exists under FilterDialog.TAG, with tariff toggles set from the current result and
     * sorting included.
     */
    private fun showFilterDialog(allTimeReSearch: Boolean) {
        filterOpenedAfterChangeFilter = allTimeReSearch
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentByTag(FilterDialog.TAG) == null) {
            val filterDialog = FilterDialog.newInstance(context, currentFilterSettings, currentSortingSettings, true)
            enableTariffSortingOptions(filterDialog)
            filterDialog.setIncludeSortOption(true)
            filterDialog.setOnFilterSelectedListener(mFilterApplyListener)
            filterDialog.show(fragmentManager, FilterDialog.TAG)
        }
    }

    /**
     * Runs only when a cached model exists; otherwise the dialog keeps its own defaults. Each
     * toggle follows the availability of one numeric tariff code. The company-rate toggle is on
     * when any of the codes 1, 2 or 3 is available.
     */
    private fun enableTariffSortingOptions(filterDialog: FilterDialog) {
        if (hotelAvailModel != null) {
            val isGoodPriceEnabled = TariffAvailability.isAvailable(6, hotelAvailModel)
            val isHotTariffEnabled = TariffAvailability.isAvailable(9, hotelAvailModel)
            val isBusinessTariffEnabled = TariffAvailability.isAvailable(8, hotelAvailModel)
            val isBusinessGoldTariffEnabled = TariffAvailability.isAvailable(7, hotelAvailModel)
            val isCompanyRateTariffEnabled = TariffAvailability.isAvailable(1, hotelAvailModel)
                    || TariffAvailability.isAvailable(2, hotelAvailModel)
                    || TariffAvailability.isAvailable(3, hotelAvailModel)
            filterDialog.enableHotTarif(isHotTariffEnabled)
            filterDialog.enableMobileSpecial(isGoodPriceEnabled)
            filterDialog.enableBusinessTariff(isBusinessTariffEnabled)
            filterDialog.enableBusinessGoldTariff(isBusinessGoldTariffEnabled)
            filterDialog.enableCompanyRate(isCompanyRateTariffEnabled)
        }
    }

    /**
     * The host activity decides first. Only when it returns false does the fragment open the
     * detail, at most once per resume, and then clear the selection. Without a host callback
     * nothing more happens.
     */
    private fun onHotelSelected(itemOffset: Int, selectedHotelView: View) {
        if (listAdapter != null && listAdapter!!.getHotel(itemOffset) != null) {
            val selectedHotel = listAdapter!!.getHotel(itemOffset)?.getHotelKey()
            val callback = callback
            if (selectedHotel != null && callback != null && !callback.onHotelSelected(selectedHotel)) {
                if (isHotelSelectionAllowed) {
                    isHotelSelectionAllowed = false
                    showHotelDetail(selectedHotel, selectedHotelView, false)
                }
                removeSelection()
            }
        }
    }

    /**
     * Opens the information dialog only for hotels that have a clean-and-safe status, passing its
     * program name and link.
     */
    private fun onHotelCleanAndSafeInfoSelected(itemOffset: Int) {
        if (listAdapter != null && listAdapter!!.getHotel(itemOffset) != null) {
            val cleanAndSafeStatus = listAdapter!!.getHotel(itemOffset)!!.getCleanAndSafeStatus()
            if (cleanAndSafeStatus != null) {
                val dialog = CleanAndSafeInformationDialog.Companion.createWithArgs(context!!, cleanAndSafeStatus.getProgramName(), cleanAndSafeStatus.getLink())
                dialog.show(childFragmentManager.beginTransaction(), CleanAndSafeInformationDialog::class.java.simpleName)
            }
        }
    }

    /**
     * In redesign mode the title animation runs only when the host is a SearchResultActivity.
     * Otherwise the location name becomes the title. In both cases the location is persisted and a
     * fresh search starts.
     */
    private fun onMatchmakerSelection(location: HRSLocation, ctaHeading: View, ctaSubtitle: View) {
        if (featureFlagger.isSearchRedesignEnabled()) {
            if (activity is SearchResultActivity) {
                TitleTransitionHelper.animateLocationTitle(activity!!.window.decorView as ViewGroup,
                    (activity as SearchResultActivity).toolbar, ctaHeading as TextView,
                    ctaSubtitle.findViewById<ViewGroup>(R.id.location_title_layout))
            }
        } else {
            setTitleForLocationName(location.locationName)
        }
        addToSearchHistoryAndSearchParam(location)
        findHotels(false)
    }

    /**
     * Takes location name, id, perimeter and dates from the cached model. Latitude and longitude
     * are set only when a target position exists.
     */
    private fun getNewRelicSearchParamModel(currentPage: Int): NewRelicTracker.NewRelicSearchParamModel {
        val newRelicSearchParamModel = NewRelicTracker.NewRelicSearchParamModel()
        newRelicSearchParamModel.locationName = hotelAvailModel!!.getTargetLocationName()
        newRelicSearchParamModel.locationId = hotelAvailModel!!.getTargetLocationId()
        newRelicSearchParamModel.pageNumber = currentPage
        val position = hotelAvailModel!!.getTargetLocationGeoPosition()
        if (position != null) {
            newRelicSearchParamModel.lat = position.getLat()
            newRelicSearchParamModel.lng = position.getLon()
        }
        newRelicSearchParamModel.perimeter = hotelAvailModel!!.getPerimeter2().toFloat()
        newRelicSearchParamModel.availFrom = hotelAvailModel!!.getFromDate()
        newRelicSearchParamModel.availTo = hotelAvailModel!!.getToDate()
        return newRelicSearchParamModel
    }

    private fun getRetryRequestClickListener(): View.OnClickListener {
        return View.OnClickListener { v -> retryRequest(v) }
    }

    /**
     * The view argument is not used. Retrying always reloads from page 0.
     */
    private fun retryRequest(v: View) {
        newRequestByOrientationChange = true
        isLoadMore = false
        findHotels(true, false)
    }

    /**
     * A single instance serves every start and restart of the available-hotels loader.
     */
    private val loaderCallbacks: LoaderManager.LoaderCallbacks<HotelAvailModel> = object : LoaderManager.LoaderCallbacks<HotelAvailModel> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<HotelAvailModel> {
            return when (id) {
                // Only LOADER_ID_AVAILABLE_HOTELS is known; any other id throws.
                LOADER_ID_AVAILABLE_HOTELS -> AvailableHotelsLoader.Companion.create(context!!, args!!, loginLogoutObservable, hotelSearchManager)
                else -> throw IllegalArgumentException("Unknown loader ID: $id")
            }
        }

        // A null result never reaches handleHotelAvailDataLoaded; it goes to the view controller
        // with the last cached model, if there is one, and the loading state is ended.
        override fun onLoadFinished(loader: Loader<HotelAvailModel>, data: HotelAvailModel?) {
            // The pull-to-refresh spinner stops for every result before either branch runs.
            shouldPlaceRefreshBar(false)
            if (data == null) {
                // Note: the view controller is told only when a cached model exists.
                val cachedModel = getHotelAvailModel()
                if (cachedModel != null) {
                    hotelSearchViewController.onLoadFailed(cachedModel)
                }
                hotelSearchViewController.setLoading(false)
                dismissInPlaceLoading()
            } else {
                // Tracking uses a bundle rebuilt from the current fragment state rather than the
                // bundle the finished request was started with.
                val args = loaderArgumentsBundle
                handleTimeTrackerEvent(args, data)
                handleHotelAvailDataLoaded(data)
            }
        }

        // The cached model is dropped, so code that reads hotelAvailModel sees null until the next
        // error-free result.
        override fun onLoaderReset(loader: Loader<HotelAvailModel>) {
            hotelAvailModel = null
        }
    }

    /**
     * A first-page response stops first-page timing and sends an event only for non-map searches
     * that have offer views. A next-page response stops and resets timing and always sends an
     * event.
     */
    private fun handleTimeTrackerEvent(arguments: Bundle, hotelAvailModel: HotelAvailModel) {
        if (hotelAvailModel.isFirstPageResponse()) {
            searchRequestTimeTracker.stopFirstPageTracking()
            if (!hotelAvailModel.isMapSearch() && hotelAvailModel.getOfferViews() != null) {
                sendTimeTrackerEvent(arguments, hotelAvailModel)
            }
        } else if (hotelAvailModel.isNextPageResponse()) {
            searchRequestTimeTracker.stopNextPageTracking()
            searchRequestTimeTracker.resetTracking()
            sendTimeTrackerEvent(arguments, hotelAvailModel)
        }
    }

    /**
     * The hotel count is the offer list size. Keys missing from the bundle read as 0 or 0.0
     * through the Bundle getters.
     */
    private fun sendTimeTrackerEvent(arguments: Bundle, hotelAvailModel: HotelAvailModel) {
        searchRequestTimeTracker.sendSearchEvent(hotelAvailModel.getOfferViews()!!.size, arguments.getString("location_name"),
            arguments.getInt("location_id"), arguments.getInt("location_poi_id"), arguments.getFloat("location_latitude"),
            arguments.getFloat("location_longitude"), arguments.getLong("from_timestamp"), arguments.getLong("to_timestamp"))
    }

    /**
     * Returns early when the fragment is detached. Every result clears the filter error and
     * notifies the host. Results with an error code go to handleLoadingError without being cached.
     * Otherwise the model is cached and one of three paths follows: two or more locations open the
     * chooser; no offers go to handleEmptyOfferViews; anything else shows the list. The filter
     * state is refreshed at the end.
     */
    private fun handleHotelAvailDataLoaded(hotelAvailModel: HotelAvailModel) {
        if (!isAdded || context == null) {
            return
        }
        this.filterErrorHappened = false
        val callback = callback
        callback?.onResultLoaded(hotelAvailModel)
        // Handle error states here
        if (hotelAvailModel.getErrorCode() != 0) {
            dismissInPlaceLoading()
            handleLoadingError(hotelAvailModel)
            return
        }
        // The view controller only ever sees error-free models here. Failed loads reach it through
        // onLoadFailed.
        hotelSearchViewController.onResultLoaded(hotelAvailModel)
        // cache response if no errors occurred.
        this.hotelAvailModel = hotelAvailModel
        // Decide what to do depending on the number of known locations in the server response.
        if (hotelAvailModel.getLocations() != null && hotelAvailModel.getLocations()!!.size > 1) {
            // Display HRSLocation selection dialog, if there are 2 or more locations.
            dismissInPlaceLoading()
            // The chooser replaces the result list, and the chosen location later triggers a new
            // search.
            showLocationSelectionDialog(hotelAvailModel.getLocations()!!)
        } else if (CommonUtils.isEmpty(hotelAvailModel.getOfferViews())) {
            if (!hotelAvailModel.isMapSearch()) {
                // Display no hotels message, when result is ok, but there are no hotels.
                handleEmptyOfferViews()
            }
        } else {
            // Just show the hotels list.
            dismissInPlaceLoading()
            // Results that arrive with filters still active end the direct-link reset hint.
            if (currentFilterSettings!!.countActiveFilters() > 0) {
                shouldShowFiltersResetHint = false
            }
            // The first location of the result may fill in a stored search that had no location
            // id.
            if (!CommonUtils.isEmpty(hotelAvailModel.getLocations())) {
                handleLocationFromResult(hotelAvailModel.getLocations()!![0])
            }
            // The first non-map result clears isInitialSearch. Map results never clear it.
            if (isInitialSearch && !hotelAvailModel.isMapSearch()) {
                isInitialSearch = false
            } else if (!isInitialSearch) {
                hotelAvailModel.isNewSearch()
            }
            showResults(hotelAvailModel)
            listAdapter!!.setFilterActive(shouldShowFiltersResetHint)
        }
        refreshFilterState()
    }

    /**
     * Codes 4 and 6 are visualized errors. With active filters, outside a load-more, they go to
     * the no-result filter path and the method returns. Code 5 opens relogin and code 3 flags
     * relogin as required. Code 4 with an expandable radius shows the list with an expand row.
     * Otherwise an in-place error appears, with an availability button for visualized errors and a
     * retry button for the rest. Visualized errors finally empty and show the list and reset both
     * titles.
     */
    private fun handleLoadingError(hotelAvailModel: HotelAvailModel) {
        newRequestByOrientationChange = true
        val statusCode = hotelAvailModel.getErrorCode()
        val visualizeError = statusCode == 4 || statusCode == 6
        corporateDataProvider.isPrivateSearch()
        if (visualizeError && currentFilterSettings!!.countActiveFilters() > 0 && !isLoadMore) {
            handleNoResultsWithActiveFilters()
            return
        }
        if (statusCode == 5) {
            openReLoginDialog()
        }
        if (statusCode == 3) {
            myHrsAccountManager.setReloginRequired(true)
        }
        if (statusCode == 4 && SearchRadiusHelper.canExpandRadius(hotelAvailModel, currentFilterSettings, distanceHelper)) {
            listAdapter!!.setShowExpandSearch(true)
            setHotels(hotelAvailModel)
        } else {
            // Predefine some texts
            val errorMessage = getErrorMessageForErrorCode(statusCode)
            val errorActionButtonText = getString(if (visualizeError) R.string.Hotel_Detail_Check_Availability_Title else R.string.ModalActivityIndicator_Error_Retry_Button)
            val errorActionButtonClickListener = if (visualizeError) View.OnClickListener { showAvailabilityDialogFragment() } else getRetryRequestClickListener()
            showInPlaceErrorMessage(errorMessage, errorActionButtonText, errorActionButtonClickListener)
        }
        if (visualizeError) {
            transitionShouldIgnoreError = true
            resultList!!.animate().alpha(1f).start()
            resultList!!.visibility = View.VISIBLE
            listAdapter!!.clearHotels()
            handleNoResults()
        }
    }

    /**
     * Maps code 1 to the no-connection text, 4 to the no-content text and 6 to the invalid-dates
     * text. Every other code gets the unknown-error text.
     */
    private fun getErrorMessageForErrorCode(statusCode: Int): String {
        return when (statusCode) {
            1 -> getString(R.string.Dialog_Error_Network_NoConnection)
            4 -> getString(R.string.Dialog_Error_HotelSearch_NoContent)
            6 -> getString(R.string.Invalid_Travel_Dates_Error)
            else -> getString(R.string.Dialog_Error_UnknownError)
        }
    }

    private fun openReLoginDialog() {
        ReloginDialogFragment.showReloginDialog(ACTION_DATA_LOAD_REQUEST, fragmentManager!!, activity!!)
    }

    /**
     * Acts only when the stored search has neither a location id nor a POI id, and the result
     * location has a name and at least one non-zero id. The location is then persisted, the
     * manager updated, the page reset to 0, and the loader restarted with a freshly built argument
     * bundle.
     */
    private fun handleLocationFromResult(location: HRSLocation) {
        val searchParam = searchParameterPersister!!.restoreFromStorage()
        if (isLastSearchParamEmpty(searchParam.getLocation()) && isHRSLocationValid(location)) {
            addToSearchHistoryAndSearchParam(location)
            hotelSearchManager.updateLocationParameter(location)
            hotelSearchViewController.setPageNumber(0)
            loaderArgumentsBundle.putBoolean("arg_require_cache", false)
            AvailableHotelsLoader.Companion.restartLoader(loaderManager, LOADER_ID_AVAILABLE_HOTELS, loaderArgumentsBundle)
        }
    }

    /**
     * Puts the generic offers text back in the count slot and clears the location slot.
     */
    private fun handleNoResults() {
        setTitleForNumberOfFoundHotels(getString(R.string.Hotel_Search_Offers))
        setTitleForLocationName(null)
    }

    /**
     * A search that began with filters from its arguments resets them and searches again.
     * Otherwise the no-match dialog appears, unless it is the reason the filter dialog is open.
     */
    private fun handleNoResultsWithActiveFilters() {
        if (hasFiltersFromSearchMask) {
            handleNoOffersFromDirectLink()
        } else if (!filterOpenedAfterChangeFilter) {
            showNoHotelMatchDialog()
        }
    }

    /**
     * Clears every filter and the query, then reloads without the cache check. The reset hint is
     * set, so the adapter shows it once the unfiltered results arrive.
     */
    private fun handleNoOffersFromDirectLink() {
        currentFilterSettings!!.reset()
        searchOperator.setQuery("")
        initHotelAvailLoader(true, false)
        shouldShowFiltersResetHint = true
    }

    /**
     * With no active filters, the empty result shows an in-place retry error. With filters, the
     * no-result filter path runs.
     */
    private fun handleEmptyOfferViews() {
        if (currentFilterSettings!!.countActiveFilters() == 0) {
            // if there are no filters activated, offer to search again.
            val errorMessage = getString(R.string.Dialog_Error_HotelSearch_Result_Failed)
            val errorActionButtonText = getString(R.string.ModalActivityIndicator_Error_Retry_Button)
            showInPlaceErrorMessage(errorMessage, errorActionButtonText, getRetryRequestClickListener())
        } else if (currentFilterSettings!!.countActiveFilters() > 0) {
            handleNoResultsWithActiveFilters()
        }
    }

    /**
     * The view controller may be replaced to suit the model. The title starts from the target
     * location name, is replaced by the current-location text for position searches, and by the
     * not-found name when that is set. The hotel count is skipped only for map searches with
     * active filters. The list is then filled, the intro shown, and the list possibly scrolled to
     * the top.
     */
    private fun showResults(hotelAvailModel: HotelAvailModel) {
        hotelSearchViewController = searchOperator.resolveViewController(hotelSearchViewController, hotelAvailModel)
        if (hotelSearchViewController.getPageNumber() != 1) {
            this.isLoadMore = true
        }
        // set title stuff
        var title: String? = hotelAvailModel.getTargetLocationName()
        val args = args
        if (args!!.getBoolean(ARG_CURRENT_POSITION_SEARCH, false)) {
            // use the "Current Location" title for a current position search
            title = getString(R.string.Hotel_Search_Current_Location)
        }
        if (!TextUtils.isEmpty(hotelDetailNotFoundName)) {
            title = hotelDetailNotFoundName
        }
        if (!currentFilterSettings!!.hasActiveFilters() || !hotelAvailModel.isMapSearch()) {
            // For example, a total of 42 offers gives "42 " followed by the hotels-available text.
            setTitleForNumberOfFoundHotels(hotelAvailModel.getTotalOfferCount().toString() + " " + getString(R.string.Hotel_Search_HotelsAvailable))
        }
        setTitleForLocationName(title)
        refreshFilterState()
        // set the data of the hotels list
        if (AppConfig.PAGINATION_ENABLED) {
            listAdapter!!.setShowExpandSearch(false)
        } else {
            listAdapter!!.setShowExpandSearch(SearchRadiusHelper.canExpandRadius(hotelAvailModel, currentFilterSettings, distanceHelper))
        }
        setHotels(hotelAvailModel)
        // show feature/filter introduction
        if (featureFlagger.isQuickFilterIntroductionEnabled()) {
            featureIntroductionHelper.showQuickFilterIntroduction(activity!!, rootView!!.findViewById(R.id.filter_icon))
        } else {
            featureIntroductionHelper.showFilterIntroduction(activity!!, rootView!!.findViewById(R.id.filter_icon))
        }
        var scrolledToTop = false
        // With pagination, a new search that is not a page append scrolls to the top. Without
        // pagination, a new search that is not a load-more result does, and records that it
        // scrolled.
        if (AppConfig.PAGINATION_ENABLED) {
            if (!isLoadMore && hotelAvailModel.isNewSearch()) {
                scrollToTop()
            }
        } else if (hotelAvailModel.isNewSearch() && !hotelAvailModel.isLoadMoreResult()) {
            scrollToTop()
            scrolledToTop = true
        }
        // The model's new-search flag is consumed here, so a later showResults with the same model
        // does not scroll again.
        hotelAvailModel.setNewSearch(false)
        if (scrolledToTop || isFirstVisit) {
            isFirstVisit = false
        }
        // The login screen opens at most once per fragment state, and only for a held-back
        // business tariff sort when the user is neither a business user nor corporate logged in.
        if (needToShowLoginForBusinessSorting()) {
            hasDeepLinkBusinessLoginShown = true
            showLoginActivity()
        }
    }

    private fun scrollToTop() {
        if (resultList != null) {
            resultList!!.scrollToPosition(0)
        }
    }

    /**
     * Requires all four conditions. hasDeepLinkBusinessLoginShown is persisted, so recreation does
     * not repeat the login prompt.
     */
    private fun needToShowLoginForBusinessSorting(): Boolean {
        return originalSortType == SortingSettings.SortType.BUSINESS_TARIFF && !hasDeepLinkBusinessLoginShown
                && !AppPreferences.getInstance().isBusinessUser() && !corporateDataProvider.isCorporateLoggedIn()
    }

    /**
     * Each flagged hotel index is shifted by 2. For example, a flagged hotel at index 0 is
     * decorated at position 2. The old decoration is removed before the new one is added, so
     * decorations never stack.
     */
    private fun setBPPHotelDecorator(hotelList: ArrayList<SearchResultHotelModel>) {
        val topHotelsPositions = ArrayList<Int>()
        for ((i, mHotel) in hotelList.withIndex()) {
            if (mHotel.getBusinessPackagePrime()) {
                topHotelsPositions.add(i + 2)
            }
        }
        if (bppHotelDecorator != null) {
            resultList!!.removeItemDecoration(bppHotelDecorator!!)
        }
        bppHotelDecorator = BppHotelDecoration(context, topHotelsPositions, 2)
        resultList!!.addItemDecoration(bppHotelDecorator!!)
    }

    /**
     * The dialog targets this fragment, so its dismissal reaches onDismiss, which handles the
     * FRAGMENT_TAG_HINT tag.
     */
    private fun hintClicked() {
        val dialog = SimpleDialogFragment.Builder()
            .setTitle(getString(R.string.Dialog_Hint_Title))
            .setMessage(getString(R.string.Hotel_List_Timezone_Shift_Hint_Long))
            .setPositiveButtonText(getString(R.string.Dialog_okButton))
            .enableDismissOnButtonPress()
            .build()
        dialog.setTargetFragment(this, REQUEST_CODE_DUMMY_INTENT)
        dialog.show(fragmentManager!!, FRAGMENT_TAG_HINT)
    }

    /**
     * Dismissing the timezone hint writes a fixed counter value to the preferences and saves them
     * immediately.
     */
    override fun onDismiss(dialog: SimpleDialogFragment) {
        if (FRAGMENT_TAG_HINT == dialog.tag) {
            AppPreferences.getInstance().timezoneHintCounter = 6
            AppPreferences.getInstance().save()
        }
    }

    /**
     * A business-tariff sort from the arguments is applied only for logged-in users. Otherwise it
     * is held in originalSortType, and both settings get a null sort type. Any other sort is
     * applied directly. If the result is null, a default instance is used.
     */
    private fun handleSortingSettings() {
        val sortingSettings = args!!.getParcelable<SortingSettings>(ARG_SORTING_SETTINGS)
        if (sortingSettings != null && sortingSettings.getSortType(context) == SortingSettings.SortType.BUSINESS_TARIFF) {
            if (myHrsAccountManager.isLoggedIn()) {
                currentSortingSettings = args!!.getParcelable(ARG_SORTING_SETTINGS)
                previousSortingSettings = args!!.getParcelable(ARG_SORTING_SETTINGS)
            } else {
                originalSortType = sortingSettings.getSortType(context)
                currentSortingSettings!!.setSortType(null)
                previousSortingSettings!!.setSortType(null)
            }
        } else {
            currentSortingSettings = args!!.getParcelable(ARG_SORTING_SETTINGS)
            previousSortingSettings = args!!.getParcelable(ARG_SORTING_SETTINGS)
        }
        if (currentSortingSettings == null) {
            currentSortingSettings = SortingSettings()
            // Both fields then refer to the same default instance.
            previousSortingSettings = currentSortingSettings
        }
    }

    /**
     * Does nothing for a null model. furtherInStand stays -1 unless there are fewer regular hotels
     * than offers; then it holds the regular count. For example, 1 regular of 3 offers selects the
     * one-result message, and 12 of 15 selects the "more" message with "12". The price-limit text
     * depends on whether any hotel is under the limit and on breakfast.
     */
    fun setHotels(hotelAvailModel: HotelAvailModel?) {
        if (hotelAvailModel == null) return
        val priceLimitHotelCount = hotelAvailModel.getPriceLimitHotelCount()
        val includedBreakfast: String
        var furtherInStand = -1
        var result = ArrayList<SearchResultHotelModel>()
        val messageMoreStandorte: String
        if (hotelAvailModel.getOfferViews() != null) {
            result = hotelAvailModel.getOfferViews()!!
            if (isRegularSearchExtended(hotelAvailModel)) {
                furtherInStand = hotelAvailModel.getRegularHotelCount()
            }
            val priceThreshold = priceFormattingHelper.formatPrice(hotelAvailModel.getPriceLimit(), hotelAvailModel.getPriceLimitCurrency(), false)
            includedBreakfast = if (priceLimitHotelCount == 0) {
                context!!.getString(R.string.Hotel_Result_Ci_Price_Limit_No_Hotels_Message, priceThreshold)
            } else if (hotelAvailModel.isBreakfastIncluded()) {
                context!!.getString(R.string.Hotel_Result_Ci_Price_Limit_Message_Including_Breakfast, priceThreshold)
            } else {
                context!!.getString(R.string.Hotel_Result_Ci_Price_Limit_Message_Excluding_Breakfast, priceThreshold)
            }
            messageMoreStandorte = when (furtherInStand) {
                0 -> context!!.getString(R.string.Result_Hotel_List_Further_Results_Message_None)
                1 -> context!!.getString(R.string.Result_Hotel_List_Further_Results_Message_One)
                else -> context!!.getString(R.string.Result_Hotel_List_Further_Results_Message_More, furtherInStand.toString())
            }
        } else {
            includedBreakfast = ""
            furtherInStand = -1
            messageMoreStandorte = ""
        }
        // The decorator and the view controller get the list without the footer. Only the adapter
        // sees the footer row.
        setBPPHotelDecorator(result)
        hotelSearchViewController.setHotels(result)
        // When more results exist the list ends with the footer entry, its load-more row.
        if (hotelAvailModel.getHasMore()) {
            // A new list is built, so the model's own offer list does not gain the footer.
            result = ArrayList(result).apply { add(SearchResultHotelModel.createFooter()) }
        }
        listAdapter?.updateResults(result, furtherInStand, messageMoreStandorte, priceLimitHotelCount, includedBreakfast, hotelAvailModel.getUtcTimeZoneOffsetMinutes())
        // The saved scroll position is applied after the adapter has its rows. It is then cleared,
        // so later updates keep the user's scroll.
        if (layoutManagerSavedState != null) {
            resultList!!.layoutManager!!.onRestoreInstanceState(layoutManagerSavedState)
            layoutManagerSavedState = null
        }
        // update selection on hotel list/map
        setSelectedHotelByHotelKey(selectedHotelKey, false)
    }

    /**
     * A missing location, or one whose location id and POI id are both null or 0, counts as empty.
     */
    private fun isLastSearchParamEmpty(searchParam: SearchParameterLocation?): Boolean {
        return searchParam == null || (CommonUtils.valueOrDefault(searchParam.locationId, 0) == 0
                && CommonUtils.valueOrDefault(searchParam.poiId, 0) == 0)
    }

    /**
     * Needs a non-blank name and at least one non-zero id. For example, a name with locationId 0
     * and poiId 7 is valid.
     */
    private fun isHRSLocationValid(location: HRSLocation): Boolean {
        return !CommonUtils.isBlank(location.locationName) && (CommonUtils.valueOrDefault(location.locationId, 0) != 0
                || CommonUtils.valueOrDefault(location.poiId, 0) != 0)
    }

    /**
     * Persists the chosen location and its name, adds it to the search history, and rewrites
     * alteredArgs. Later loader bundles and titles then use the new location.
     */
    private fun addToSearchHistoryAndSearchParam(location: HRSLocation) {
        val searchParam = searchParameterPersister!!.restoreFromStorage()
        // store the selected location in the search parameters and the search history
        searchParam.setSearchLocation(SearchParameterLocation(location))
        searchParam.setLocationName(location.locationName)
        searchParameterPersister!!.saveToStorage(searchParam)
        searchHistory.add(location)
        // update the bundle with the new entry
        alteredArgs = Bundle(args)
        alteredArgs!!.putParcelable(ARG_SEARCH_PARAM, searchParam)
        alteredArgs!!.putString(ARG_LOCATION_INPUT, location.locationName)
    }

    /**
     * The list fades from 0 to 1 over 700 ms. A one-shot listener on the reenter transition forces
     * full opacity at its end, in case the fade was cut short.
     */
    fun fadeItemsForReenterTransition() {
        if (resultList != null) {
            resultList!!.alpha = 0f
            resultList!!.animate().alpha(1f).setDuration(TRANSITION_FADE_LIST_DURATION.toLong()).start()
            activity!!.window.sharedElementReenterTransition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    transition.removeListener(this)
                    if (resultList != null) {
                        resultList!!.animate().cancel()
                        resultList!!.alpha = 1f
                    }
                }
            })
        }
    }

    /**
     * If the small header is not on screen and the enter transition has finished, transition names
     * are cleared and plain fade animations are used. Otherwise the shared-element return stays,
     * and the guest count in the summary is hidden.
     */
    fun prepareForBackwardsTransition() {
        val smallHeader: View? = if (view == null) null else view!!.findViewById(R.id.result_header_date_search_merged)
        val headerVisible = resultList!!.visibility == View.VISIBLE && smallHeader != null
                && ViewVisibilityHelper.isVisibleOnScreen(smallHeader)
        if (!headerVisible && isInitialTransitionFinished) {
            ViewTransitionHelper.setTransitionName(resultList!!, "")
            if (smallHeader != null) {
                ViewTransitionHelper.setTransitionName(smallHeader, "")
            }
            activity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            listAdapter!!.hideGuestCountInSummary()
        }
    }

    fun getHotelAvailModel(): HotelAvailModel? {
        return hotelAvailModel
    }

    /**
     * Only NaN counts as invalid. A coordinate of 0.0 is treated as a real position.
     */
    private fun isInvalidLatLon(lon: Float): Boolean {
        return java.lang.Float.isNaN(lon)
    }

    /**
     * Shows the full loading state, cancels any earlier provider, and starts a new one from
     * getProvider(false) with this fragment as listener. The position arrives in
     * onLocationReceived or a failure in onLocationDetectionNotPossible.
     */
    private fun startCurrentPositionSearch() {
        showInPlaceLoading(false)
        locationOneShot?.cancel()
        locationOneShot = locationManager.getProvider(false)
        locationOneShot?.setListener(this)
        locationOneShot?.start()
    }

    private fun isRegularSearchExtended(hotelAvailModel: HotelAvailModel): Boolean =
        hotelAvailModel.getRegularHotelCount() < hotelAvailModel.getOfferViews()!!.size

    /**
     * Storing both coordinates before searching makes the NaN check in findHotels fail, so this
     * time the loader is started.
     */
    override fun onLocationReceived(geoLocation: GeoPoint) {
        renewCurrentLocationSearch = false
        latitude = geoLocation.getLatitude()
        longitude = geoLocation.getLongitude()
        findHotels(false)
    }

    /**
     * Asks the current provider to load again. It relies on locationOneShot being set, as it is
     * while detection runs.
     */
    override fun onLocationNeedsRefresh(oldGeoLocation: GeoPoint) {
        locationOneShot!!.load()
    }

    /**
     * Ignored once detached. Errors 1 and 2 mark the search for renewal and offer location
     * settings. Error 3 asks the provider to load again. Other codes have no effect.
     */
    override fun onLocationDetectionNotPossible(errorCode: Int) {
        if (!isAdded) {
            return
        }
        when (errorCode) {
            1, 2 -> {
                renewCurrentLocationSearch = true
                newRequestByOrientationChange = false
                showLocationNotAvailableDialog()
            }
            3 -> locationOneShot!!.load()
        }
    }

    /**
     * Ends the loading UI first. The dialog targets this fragment, so its settings button is
     * handled in onPositiveButtonClick.
     */
    private fun showLocationNotAvailableDialog() {
        dismissInPlaceLoading()
        val fragment = SimpleDialogFragment.Builder()
            .setTitle(getString(R.string.Dialog_Error_LocationDetectionError))
            .setMessage(getString(R.string.Dialog_Error_LocationDetectionErrorMessage))
            .setPositiveButtonText(getString(R.string.Dialog_Error_LocationDetectionErrorSettings))
            .setNegativeButtonText(getString(R.string.Dialog_cancelButton))
            .build()
        fragment.setTargetFragment(this, REQUEST_CODE_DUMMY_INTENT)
        fragment.show(fragmentManager!!, FRAGMENT_TAG_LOCATION_NOT_AVAILABLE)
    }

    /**
     * Appends the next page only when the view controller allows more and nothing is loading. The
     * request is a reload with no cache check.
     */
    override fun loadMore() {
        if (hotelSearchViewController.canLoadMore() && !isLoading) {
            isLoadMore = true
            findHotels(true, false)
        }
    }

    /**
     * Pull to refresh always reloads from page 0.
     */
    override fun onRefresh() {
        isLoadMore = false
        findHotels(true, false)
    }

    companion object {
        private val THINR_TAG: String = HotelSearchFragment::class.java.simpleName
        /**
         * NaN as the default means a saved state without coordinates restores them as unknown.
         */
        private const val LONGITUDE_LATITUDE_UNKNOWN_VALUE = Float.NaN
        private const val ARGS_HOTEL_TO_ADD_TO_FAVORITES = "hotelToAddToFavorites"
        private const val STATE_SELECTED_HOTEL_KEY = "extraSelectedHotelkey"
        private const val STATE_NEW_REQUEST_BY_ORIENTATION_CHANGE = "newRequestByOrientationChange"
        private const val STATE_ALTERED_ARGS = "stateAlteredArgs"
        private const val STATE_ORIGINAL_SORTING_TYPE = "stateOriginalSortingSettings"
        private const val STATE_LAST_AVAIL_REQUEST_TICKET = "stateLastAvailRequestTicket"
        private const val STATE_DEEP_LINK_BUSINESS_LOGIN = "state.deeplink.business.login"
        private const val STATE_CURRENT_SORTING_SETTINGS = "stateCurrentSortingSettings"
        private const val STATE_PREVIOUS_SORTING_SETTINGS = "statePreviousSortingSettings"
        private const val STATE_CURRENT_FILTER_SETTINGS = "stateCurrentFilterSettings"
        private const val STATE_TRACKING_FILTER_SETTINGS = "stateTackingFilterSettings"
        private const val STATE_PREVIOUS_FILTER_SETTINGS = "statePreviousFilterSettings"
        private const val STATE_FILTER_ERROR = "filterErrorState"
        private const val STATE_LATITUDE = "latitude"
        private const val STATE_LONGITUDE = "longitude"
        private const val STATE_SETTINGS_OBSERVER = "stateSettingsObserver"
        private const val STATE_FILTER_OPENED_AFTER_CHANGE = "filterOpenedAfterChange"
        private const val STATE_IS_INITIAL_SEARCH = "isInitialSearch"
        private const val SAVED_LAYOUT_MANAGER = "save_state_layout_manager"
        private const val STATE_HAS_FILTERS_FROM_SEARCH_MASK = "hasFiltersFromSearchMask"
        /**
         * Request codes used with startActivityForResult and as dialog targets. onActivityResult
         * tells them apart by these values.
         */
        private const val REQUEST_CODE_DUMMY_INTENT = 0
        private const val REQUEST_CODE_LOGIN = 1
        private const val RENEW_CURRENT_POSITION_SEARCH = 101
        private const val KEY_STATE_RENEW_CURRENT_POSITION_SEARCH = "renew.current.position.search"
        private const val FRAGMENT_TAG_CALL_NOT_AVAILABLE = "frgmt_call_not_available_dlg"
        private const val FRAGMENT_TAG_HINT = "frgmt_hint"
        private const val FRAGMENT_TAG_SORTING_INFO = "frgmt_tag_sorting_info"
        private const val FRAGMENT_TAG_CORPORATE_ERROR_DIALOG = "corporateErrorDialogTag"
        private const val FRAGMENT_TAG_FILTER_ERROR_DIALOG = "filterErrorDialogTag"
        private const val FRAGMENT_TAG_LOCATION_NOT_AVAILABLE = "frgmt_location_not_available_alert"
        private const val FRAGMENT_TAG_LOCATION_SELECTION_DIALOG = "locationSelectionDialog"
        private const val LOADER_ID_AVAILABLE_HOTELS = 1
        private const val KEY_SORTING_CHANGED = "key_sorting_changed"
        private const val ARG_SEARCH_PARAM = "searchParam"
        private const val ARG_LOCATION_INPUT = "locationInput"
        private const val ARG_HOTEL_NAME_NOT_FOUND_NAME = "arg_hotel_name_not_found_name"
        private const val ARG_CHANGE_SEARCH_BUTTON_VISIBLE = "arg_change_search_button_visible"
        private const val ARG_FILTER_SETTINGS = "arg_filter_settings"
        private const val ARG_SORTING_SETTINGS = "arg_sorting_settings"
        private const val ACTION_DATA_LOAD_REQUEST = "TAG_DATA_LOAD_REQUEST"
        private const val ARG_CURRENT_POSITION_SEARCH = "currentPositionSearch"
        private const val ARGS_INITIAL_TRANSITION_FINISHED = "isInitialTransitionFinished"
        private const val ARGS_SHOW_FILTERS_RESET_HINT = "args_show_filter_reset_dialog"
        /**
         * Delay in milliseconds before setSelectedHotelByHotelKey scrolls to the selected row.
         */
        private const val SCROLL_DELAY_IN_MILLIS = 600
        private const val RECOMMENDATION_HINT_LIMIT = 5
        private const val TRANSITION_FADE_LIST_DURATION = 700
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)

        /**
         * Stores every value in the arguments, including nulls. containsKey is therefore true for
         * the filter and sorting keys, and onCreate runs handleSortingSettings on every first
         * creation. It falls back to a default when the sorting value is null.
         */
        @JvmStatic
        fun newInstance(shouldShowSearchButton: Boolean,
                        noResultsInfoTextWithHotelName: String?,
                        currentFilterSettings: FilterSettings?,
                        currentSortingSettings: SortingSettings?,
                        searchParam: SearchParameter?,
                        locationInput: String?,
                        currentPositionSearch: Boolean): HotelSearchFragment {
            val fragment = HotelSearchFragment()
            val args = Bundle()
            args.putBoolean(ARG_CHANGE_SEARCH_BUTTON_VISIBLE, shouldShowSearchButton)
            args.putString(ARG_HOTEL_NAME_NOT_FOUND_NAME, noResultsInfoTextWithHotelName)
            args.putParcelable(ARG_FILTER_SETTINGS, currentFilterSettings)
            args.putParcelable(ARG_SORTING_SETTINGS, currentSortingSettings)
            args.putParcelable(ARG_SEARCH_PARAM, searchParam)
            args.putString(ARG_LOCATION_INPUT, locationInput)
            args.putBoolean(ARG_CURRENT_POSITION_SEARCH, currentPositionSearch)
            fragment.arguments = args

            return fragment
        }
    }
}
