/*
 * Shows a hotel's detail screen: a tabbed ViewPager of deal, offer, information and location
 * pages, plus availability, deal and booking buttons that live in the host activity's window. A
 * serializable presentation model holds the screen state and the loader request parameters, and it
 * asks for UI work by calling onPropertyChanged on this fragment. Hotel data comes from one
 * loader; onLoadFinished routes each result by error code either to data handling or to one of
 * several SimpleDialogFragment prompts. Those prompts' button callbacks lead to a reload, a new
 * availability dialog, a nearby search or closing the activity. Child pages are told to reload
 * through a local broadcast carrying the current request parameters, and favorite changes run as
 * use cases whose results go back to the presentation model.
 */
package com.garnolor.android.hoteldetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.hoteldetail.deal.DealCalendarDialogFragment;
import com.garnolor.android.hoteldetail.deal.HotelDealFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationFragment;
import com.garnolor.android.hoteldetail.location.HotelLocationFragment;
import com.garnolor.android.hoteldetail.media.HotelPicturesPreloadingHelper;
import com.garnolor.android.hoteldetail.offer.HotelOfferFragment;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.myhrs.favorites.AddToFavoritesNotLoggedInActivity;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.android.shortcut.HotelShortcutDialogFragment;
import com.garnolor.cn.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import unnamed.AddFavoriteAction;
import unnamed.AppPreferences;
import unnamed.BookingPropertyListener;
import unnamed.BookingStateProvider;
import unnamed.ClickListenerFactory;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.DateConverter;
import unnamed.DateUtils2;
import unnamed.FavoriteResult;
import unnamed.FavoriteToastHelper;
import unnamed.FragmentHelper;
import unnamed.HotelDetailsArgs;
import unnamed.HotelDetailsManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LoginLogoutObservable;
import unnamed.MyHrsSessionManager;
import unnamed.ReloginListener;
import unnamed.RemoveFromFavoriteUseCase;
import unnamed.ResultCallback2;
import unnamed.RoomTypeCalculator;
import unnamed.SearchParameterPersister;
import unnamed.SelectionListener;
import unnamed.ShareIntents;
import unnamed.StringUtils;
import unnamed.StringUtils3;
import unnamed.ToastBuilder;
import unnamed.UseCaseExecutor;
import unnamed.ChildAccommodationValidator;

/**
 * The host activity must implement HotelDetailsFragmentListener and
 * HotelInformationLoadedCallback, which onAttach checks. The many listener interfaces let the
 * presentation model, the availability dialog, the simple dialogs, the ViewPager, the loader and
 * the relogin receiver all call back into this one object.
 */
public class HotelDetailsFragment extends BaseDiFragment implements LoaderManager.LoaderCallbacks<HotelDetailsModel>,
        BookingPropertyListener, ViewPager.OnPageChangeListener,
        AvailabilityDialogFragment.AvailabilityDialogListener, HotelDetailsFragmentPresentationModel.LoginStateProvider,
        HotelDetailsFragmentPresentationModel.ScreenCallback, SimpleDialogFragment.DismissListener,
        SimpleDialogFragment.ButtonClickListener, ReloginListener {

    /**
     * Extra key under which notifyFragmentsToReinitLoader puts the current request parameters as a
     * Bundle built by HotelDetailsLoader.toBundle.
     */
    public static final String EXTRA_HOTEL_DETAILS_REINIT_LOADER = "extraHotelDetailsReinitLoader";

    /**
     * Local broadcast action that opens the availability dialog in edit mode; it is only received
     * between onResume and onPause. The reinit action below is the one this fragment sends to its
     * child pages.
     */
    public static final String ACTION_INTENT_FILTER_CHANGE_DATES = "actionIntentFilterChangeDates";
    public static final String ACTION_INTENT_FILTER_REINIT_LOADER = "actionIntentFilterReinitLoader";
    private static final String ARG_DEAL_MODE = "arg_deal_mode";
    public static final String ARG_FULL_HOTEL_DETAIL_MODE = "arg_full_hotel_detail_mode";
    public static final String ARG_DIRECT_SEARCH = "arg_direct_search";

    /**
     * Booking button reveal: after ANIMATION_DELAY ms the layout is moved TRANSLATION_STEP pixels
     * down, then slides back up while its alpha goes 0, 0.2, 1 over ANIMATION_DURATION ms.
     */
    private static final float ALPHA_ANIMATION_MIDDLE_STEP = 0.2f;
    private static final int ANIMATION_DELAY = 100;
    private static final int ANIMATION_DURATION = 450;
    private static final int TRANSLATION_STEP = 45;

    /**
     * The single loader id used for the first load, availability checks and every reload.
     */
    private static final int LOADER_ID_HOTEL_DETAILS = 1;

    private static final String ARG_REQUEST_PARAMETERS = "arg_request_parameters";
    private static final String PROGRESS_DIALOG_AVAIL_TAG = "dlg_avail_progress";
    private static final String KEY_HOTEL_DETAILS_PRESENTATION_MODEL = "key_hotel_details_presentation_model";

    /**
     * Before a dialog is shown, its tag is checked so only one instance is added. The same tags
     * are matched in onDismiss and the button callbacks to decide what a click does.
     */
    private static final String FRAGMENT_TAG_OPEN_NEARBY_AVAIL_SEARCH = "frgmt_search_nerby_alert";
    private static final String FRAGMENT_TAG_CONNECTION_ERROR_DIALOG = "connection_error_dialog_tag";
    private static final String FRAGMENT_TAG_OFFER_NOT_AVAILABLE = "dialog_tag_offer_not_available";
    private static final String FRAGMENT_TAG_UNKNOWN_ERROR_DIALOG = "dialog_tag_unknown_error";
    private static final int FRAGMENT_REQUEST_CODE_OPEN_NEARBY_AVAIL_SEARCH = 100;
    private static final int FRAGMENT_REQUEST_CODE_OPEN_OFFER_NOT_AVAILABLE = 101;
    private static final int FRAGMENT_REQUEST_CODE_OPEN_UNKNOWN_ERROR = 102;

    private static final String FRAGMENT_TAG_INVALID_DATES_DIALOG = "dialog_invalid_dates";
    /**
     * Request codes are set as target request codes on the dialogs; only the nearby-search code is
     * also checked in onActivityResult.
     */
    private static final int FRAGMENT_REQUEST_CODE_INVALID_TRAVEL_DATES = 103;

    private static final String THINR_TAG = "HotelDetailsFragment";
    /**
     * Request code for the MyHrs advantages flow; onActivityResult calls proceedToBooking when
     * such a result is not canceled.
     */
    private static final int MY_HRS_ADVANTAGES_FOR_BOOKING_REQUEST_CODE = 2;
    /**
     * Markers passed to the relogin dialog and looked up again in onRelogin, where each one redoes
     * the failed favorite add, favorite remove or data load.
     */
    private static final String ACTION_FAVORITE_ADD_FAILED = "ACTION_FAVORITE_SAVE_FAILED";
    private static final String ACTION_FAVORITE_REMOVE_FAILED = "ACTION_FAVORITE_REMOVE_FAILED";
    private static final String ACTION_DATA_UNAVAILABLE = "ACTION_DATA_UNAVAILABLE";

    /**
     * Public fields filled by inject() at the start of onAttach, before onCreate or any other step
     * uses them.
     */
    public AddFavoriteAction addToFavorite;
    public RemoveFromFavoriteUseCase removeFromFavorite;
    public HotelPicturesPreloadingHelper hotelPicturesPreloadingHelper;
    public SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory;
    public MyHrsSessionManager myHrsAccountManager;
    public LoginLogoutObservable loginLogoutObservable;
    public HotelDetailsManager hotelDetailsManager;
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
    /**
     * Set in initHotelPager from onCreateView; onLoadFinished and onPageSelected rely on it being
     * set.
     */
    private ViewPager viewPager;
    private HotelDetailsPagerAdapter hotelDetailsPagerAdapter;
    private HotelDetailsFragmentListener hotelDetailsFragmentListener;
    private HotelInformationLoadedCallback hotelInformationLoadedCallback;
    private MenuItem favoriteMenuItem;
    private HotelDetailsFragmentPresentationModel presentationModel;
    private ReloginBroadcastReceiver reloginBroadcastReceiver;
    private SearchParameterPersister searchParameterPersister;
    private UseCaseExecutor useCaseExecutor;

    /**
     * One handler is registered for both favorite use cases, so add and remove results both reach
     * the presentation model.
     */
    private ResultCallback2<FavoriteResult> favoriteChangedResultResultHandler = result -> presentationModel.handleFavoriteResult(result);

    /**
     * These views are found in the activity window rather than in this fragment's layout. They
     * stay null until initButtons runs, and onPropertyChanged checks for null before touching
     * them.
     */
    private View availabilityButton;
    private View bookingButtonLayout;
    private Button dealAvailabilityButton;

    /**
     * Opens the availability dialog in edit mode when the change-dates broadcast arrives.
     */
    private final BroadcastReceiver onChangeDatesClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showAvailabilityDialog(HotelDetailsFragment.this, true);
        }
    };

    /**
     * Static entry point for callers holding a fragment reference; the flag is passed on as the
     * dialog's second argument.
     */
    public static void showAvailabilityDialog(HotelDetailsFragment fragment, boolean isEdit) {
        fragment.showAvailabilityDialogFragment(isEdit);
    }

    /**
     * Puts the three mode flags and the serializable request parameters into the arguments.
     * initPresentationModel reads them only on a fresh start; after re-creation the saved
     * presentation model is used instead.
     */
    public static HotelDetailsFragment newInstance(boolean isFullHotelDetailMode, boolean isDealMode,
            boolean isDirectSearch, HotelDetailsLoader.LoaderArgumentsModel requestParameters) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FULL_HOTEL_DETAIL_MODE, isFullHotelDetailMode);
        args.putBoolean(ARG_DEAL_MODE, isDealMode);
        args.putBoolean(ARG_DIRECT_SEARCH, isDirectSearch);
        args.putSerializable(ARG_REQUEST_PARAMETERS, requestParameters);
        HotelDetailsFragment fragment = new HotelDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag goes to AvailabilityDialogFragment.newInstance. The child fragment manager is used,
     * so after re-creation onAttachFragment can set this fragment as the restored dialog's
     * listener again.
     */
    private void showAvailabilityDialogFragment(boolean secretDeal) {
        FragmentManager dialogFragmentManager = getChildFragmentManager();
        AvailabilityDialogFragment dialogFragment = AvailabilityDialogFragment.newInstance(getContext(), secretDeal);
        dialogFragment.setAvailabilityDialogFragmentListener(this);
        dialogFragment.show(dialogFragmentManager, AvailabilityDialogFragment.TAG);
    }

    @Override
    public void onLoaderReset(Loader<HotelDetailsModel> loader) {
    }

    /**
     * Registers this fragment under a fixed name with FragmentHelper, the relogin receiver and the
     * change-dates receiver. onPause undoes all three, so these events are handled only while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentHelper.registerFragment("HotelDetailsFragment", this);
        reloginBroadcastReceiver.register(this);
        IntentFilter changeDatesFilter = new IntentFilter(ACTION_INTENT_FILTER_CHANGE_DATES);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(onChangeDatesClicked, changeDatesFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentHelper.unregisterFragment("HotelDetailsFragment");
        reloginBroadcastReceiver.unregister();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(onChangeDatesClicked);
    }

    /**
     * The whole presentation model, including the request parameters and the last successful
     * arguments, is saved here and read back by initPresentationModel.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_HOTEL_DETAILS_PRESENTATION_MODEL, presentationModel);
    }

    private void reportErrorToHockeyApp(HotelDetailsModel model) {
        if (model != null) {
            model.getErrorCode();
        }

        if (presentationModel != null) {
            HotelDetailsLoader.LoaderArgumentsModel args = presentationModel.getRequestParameters();
            args.getHotelKey();
            if (args.isHotelDetailsWithAvailabilitiesMode()) {
                String info = "Date: " + DateUtils2.formatIsoDate(args.getFrom()) + " - " + DateUtils2.formatIsoDate(
                        args.getTo());
                info += "\nSingle Rooms: " + args.getSingleRooms();
                info += "\nDouble Rooms: " + args.getDoubleRooms();
                info += "\nChildren: " + ChildAccommodationValidator.parseCriteria(
                        args.getChildrenJson()).size();
            }
        }
        Objects.toString(model != null ? model.getErrorCode() : "?");
        if (model != null) {
            model.getErrorCode();
        }
    }

    /**
     * Order matters: the presentation model must exist with its request parameters before the
     * loader is started from them, and before the pager adapter receives the model. The persister
     * is created once here and reused for every load and save of the SearchParameter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());
        searchParameterPersister = searchParameterPersisterFactory.create(false);

        initPresentationModel(savedInstanceState);

        HotelDetailsLoader.restartOrInitFromModelInActivity(getActivity(), LOADER_ID_HOTEL_DETAILS,
                presentationModel.getRequestParameters(), this);
        presentationModel.ensureSearchFingerprint();
        hotelDetailsPagerAdapter = new HotelDetailsPagerAdapter(getFragmentManager(), getResources(),
                presentationModel);
    }

    /**
     * A saved model is reused; if none was saved, a new one is made. Listeners and the session are
     * set on every call. Arguments are applied only when there is no saved state, so a restored
     * model keeps the parameters the user changed.
     */
    private void initPresentationModel(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            presentationModel = (HotelDetailsFragmentPresentationModel) savedInstanceState.getSerializable(
                    KEY_HOTEL_DETAILS_PRESENTATION_MODEL);
        }
        if (presentationModel == null) {
            presentationModel = new HotelDetailsFragmentPresentationModel();
        }
        presentationModel.setPropertyListener(this);
        presentationModel.setScreenCallback(this);
        presentationModel.setLoginStateProvider(this);
        presentationModel.setSession(AppPreferences.getInstance());
        if (savedInstanceState == null) {
            applyArgumentsToPresentationModel(getArguments());
        }
    }

    /**
     * With null arguments the model keeps its defaults. The full-detail flag goes to
     * updateButtonVisibility, and the request parameters are read back by casting the
     * serializable.
     */
    private void applyArgumentsToPresentationModel(Bundle args) {
        if (args == null) {
            return;
        }
        presentationModel.setDealMode(args.getBoolean(ARG_DEAL_MODE));
        presentationModel.updateButtonVisibility(args.getBoolean(ARG_FULL_HOTEL_DETAIL_MODE));
        presentationModel.setRequestParameters(
                (HotelDetailsLoader.LoaderArgumentsModel) args.getSerializable(ARG_REQUEST_PARAMETERS));
    }

    /**
     * Only LOADER_ID_HOTEL_DETAILS is served; any other id gets null. When an availability check
     * is pending, hotelDetailsFullDetailsRequired is put into the loader args before the loader is
     * created and force-loaded.
     */
    @Override
    public Loader<HotelDetailsModel> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ID_HOTEL_DETAILS) {
            if (presentationModel.isAvailabilityCheckRequired()) {
                args.putBoolean("hotelDetailsFullDetailsRequired", true);
            }
            return HotelDetailsLoader.createAndForceLoad(getContext(), args, loginLogoutObservable,
                    hotelPicturesPreloadingHelper, hotelDetailsManager);
        }
        return null;
    }

    /**
     * The progress dialog from an availability check is always dismissed first. Null data shows
     * the unknown-error dialog and returns before the page refresh. Error code 0 is handled as
     * data, 1 opens the connection dialog, 4 the no-offers flow, 8 the relogin dialog with
     * ACTION_DATA_UNAVAILABLE so that onRelogin reloads, and 9 the invalid-dates dialog. Every
     * other code shows the unknown-error dialog.
     */
    @Override
    public void onLoadFinished(Loader<HotelDetailsModel> loader, HotelDetailsModel data) {
        dismissProgressDialog();
        if (data == null) {
            handleUnknownError();
            reportErrorToHockeyApp(null);
            return;
        } else {
            int errorCode = data.getErrorCode();
            switch (errorCode) {
                case 0:
                    handleDataWithNoError(data);
                    break;
                case 1:
                    openConnectionErrorDialog();
                    reportErrorToHockeyApp(data);
                    break;
                case 4:
                    openNoOffersDialog();
                    reportErrorToHockeyApp(data);
                    break;
                case 8:
                    openReloginDialog(ACTION_DATA_UNAVAILABLE);
                    reportErrorToHockeyApp(data);
                    break;
                case 9:
                    handleInvalidTravelDates();
                    break;
                default:
                    handleUnknownError();
                    reportErrorToHockeyApp(data);
                    break;
            }
        }

        // Runs the selection callback again for the visible page, so it sees the new data and any
        // pending changed-search flag.
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Passes name and dates to the activity, stores the model, then updates the fingerprint, the
     * retry state and the booking buttons. At the end it clears the availability-check flag.
     */
    private void handleDataWithNoError(HotelDetailsModel hotelDetailsModel) {
        hotelInformationLoadedCallback.onHotelInformationLoaded(hotelDetailsModel.getHotelName(),
                hotelDetailsModel.getStartDate(), hotelDetailsModel.getEndDate());
        presentationModel.setHotelDetails(hotelDetailsModel);
        HotelDetailsLoader.LoaderArgumentsModel requestArgs = presentationModel.getRequestParameters();

        // In availability mode, or after a check, a copy of the arguments is saved as the last
        // successful set. Because it is a copy, later in-place edits by
        // onAvailabilityDialogFragmentCheckClicked do not change it, and cancel can roll back to
        // it.
        if (requestArgs.isHotelDetailsWithAvailabilitiesMode() || presentationModel.isAvailabilityCheckRequired()) {
            presentationModel.setLastSuccessfulArgs(new HotelDetailsLoader.LoaderArgumentsModel(requestArgs));

            // update search fingerprint
            int searchFingerprint = RoomTypeCalculator.calculateRoomType(requestArgs.getHotelKey(),
                    requestArgs.getFrom(), requestArgs.getTo(), requestArgs.getSingleRooms(),
                    requestArgs.getDoubleRooms(), requestArgs.getChildrenJson(), requestArgs.hasPrivateSearch(),
                    AppPreferences.getInstance().getMaxRooms());

            // A different fingerprint marks the search as changed, which isChangedTravelData later
            // reports to callers.
            if (presentationModel.getSearchFingerprint() != searchFingerprint) {
                presentationModel.setSearchHasChanged(true);
                presentationModel.setSearchFingerprint(searchFingerprint);
            }
        }

        // For state 3, a pending retry first tells child pages to reload and clears the flag. In
        // availability mode the buttons are shown and enabled. When rates are present and a check
        // was pending, the pages reload with the new parameters, and the booking button is
        // revealed if needed.
        if (hotelDetailsModel.getState() == 3) {
            if (presentationModel.isRetryRequest()) {
                notifyFragmentsToReinitLoader();
                presentationModel.setRetryRequest(false);
            }
            if (requestArgs.isHotelDetailsWithAvailabilitiesMode()) {
                presentationModel.updateButtonVisibility(true);
                presentationModel.setBookingButtonEnabled(true);
                if (hotelDetailsModel.getRoomsRatesModel() != null && !StringUtils3.isEmpty(
                        hotelDetailsModel.getRoomsRatesModel().getRoomsRates())) {
                    if (presentationModel.isAvailabilityCheckRequired()) {
                        notifyFragmentsToReinitLoader();
                    }
                }
                showBookingButton(hotelDetailsModel);
            }
        }
        // Cleared only here, so every check above still sees whether this load came from an
        // availability check.
        presentationModel.setAvailabilityCheckRequired(false);
    }

    /**
     * Writes the selection into the model's current request parameters in place and switches them
     * to availability mode. It then shows the progress dialog that onLoadFinished dismisses and
     * restarts the loader with the edited arguments.
     */
    @Override
    public void onAvailabilityDialogFragmentCheckClicked(AvailabilityDialogFragment.SelectionData selectionData) {
        HotelDetailsLoader.LoaderArgumentsModel args = presentationModel.getRequestParameters();
        args.setFrom(selectionData.getFromDate().getTimeInMillis());
        args.setTo(selectionData.getToDate().getTimeInMillis());
        args.setSingleRooms(selectionData.getSingleRoomCount());
        args.setDoubleRooms(selectionData.getDoubleRoomCount());
        args.setHotelDetailsWithAvailabilitiesMode(true);
        args.setChildrenJson(ChildAccommodationValidator.toJson(selectionData.getChildrenCopy()));
        presentationModel.setAvailabilityCheckRequired(true);

        new SimpleProgressDialogFragment.Builder().setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading))
                .setIndeterminate()
                .build()
                .show(getFragmentManager(), PROGRESS_DIALOG_AVAIL_TAG);

        HotelDetailsLoader.restartOrInitLoaderFromModel(getActivity().getSupportLoaderManager(),
                LOADER_ID_HOTEL_DETAILS, args, this);
        // Makes the next onPageSelected pass true to the page, which then clears the flag.
        presentationModel.setShouldTrackChangedSearchParams(true);
    }

    /**
     * Rolls back to the last successful parameters and writes them into the persisted
     * SearchParameter as well. Single rooms map to the room count and double rooms to the adult
     * count, mirroring restoreInitialSearch.
     */
    @Override
    public void onAvailabilityDialogFragmentCancelClicked() {
        HotelDetailsLoader.LoaderArgumentsModel lastSuccessfulArgs = presentationModel.getLastSuccessfulArgs();
        if (lastSuccessfulArgs != null) {
            presentationModel.setRequestParameters(lastSuccessfulArgs);
            SearchParameter searchParameter = searchParameterPersister.load();
            searchParameter.setRoomCount(lastSuccessfulArgs.getSingleRooms());
            searchParameter.setAdultCount(lastSuccessfulArgs.getDoubleRooms());
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(lastSuccessfulArgs.getTo());
            searchParameter.setCheckOutDate(date);
            date = Calendar.getInstance();
            date.setTimeInMillis(lastSuccessfulArgs.getFrom());
            searchParameter.setCheckInDate(date);
            searchParameter.setChildAccommodationCriteria(
                    ChildAccommodationValidator.parseCriteria(lastSuccessfulArgs.getChildrenJson()));
            searchParameterPersister.save(searchParameter);
        } else {
            // no arguments from a previous search result: restore date and adult/child from the SearchParameter
            SearchParameter searchParameter = searchParameterPersister.load();
            HotelDetailsLoader.LoaderArgumentsModel args = restoreInitialSearch(searchParameter);
            presentationModel.setRequestParameters(args);
        }
        // The screen closes when nothing has loaded yet, or when the fragment is in full-detail
        // mode and the loaded data is not in state 3.
        HotelDetailsModel hotelDetailsModel = presentationModel.getHotelDetails();
        if (hotelDetailsModel == null || (hotelDetailsModel.getState() != 3
                && getArguments().getBoolean(ARG_FULL_HOTEL_DETAIL_MODE, false))) {
            getActivity().finish();
        }
    }

    /**
     * Starts from a copy of the current parameters and overwrites only dates, room counts and
     * children from the SearchParameter. For example, a check-in of the 3rd and a check-out of the
     * 5th become from and to in milliseconds.
     */
    private HotelDetailsLoader.LoaderArgumentsModel restoreInitialSearch(SearchParameter searchParameter) {
        HotelDetailsLoader.LoaderArgumentsModel args = new HotelDetailsLoader.LoaderArgumentsModel(
                presentationModel.getRequestParameters());
        args.setFrom(searchParameter.getCheckInDate().getTimeInMillis());
        args.setTo(searchParameter.getCheckOutDate().getTimeInMillis());
        args.setSingleRooms(searchParameter.getRoomCount());
        args.setDoubleRooms(searchParameter.getAdultCount());
        args.setChildrenJson(ChildAccommodationValidator.toJson(searchParameter.getChildAccommodationCriteria()));
        args.setHotelDetailsWithAvailabilitiesMode(false);
        return args;
    }

    /**
     * An offscreen limit of 2 keeps up to two pages on each side of the current one attached. The
     * activity gets the pager only after the adapter is set, so it can hook tabs to a populated
     * pager.
     */
    private void initHotelPager(View rootView) {
        viewPager = rootView.findViewById(R.id.hotel_details_viewpager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(hotelDetailsPagerAdapter);
        // registers this fragment as page change listener
        viewPager.addOnPageChangeListener(this);
        hotelDetailsFragmentListener.onViewPagerSetupFinished(viewPager);
    }

    /**
     * The buttons live in the activity layout, so they are looked up through the window's decor
     * view. Their clicks go through ClickListenerFactory to the presentation model, which replies
     * through onPropertyChanged.
     */
    private void initButtons() {
        availabilityButton = getActivity().getWindow().getDecorView().findViewById(R.id.hotel_details_availability_button);
        dealAvailabilityButton = getActivity().getWindow()
                .getDecorView()
                .findViewById(R.id.hotel_details_check_availabilities_deals);
        bookingButtonLayout = getActivity().getWindow()
                .getDecorView()
                .findViewById(R.id.hotel_details_booking_button_layout);

        availabilityButton.setOnClickListener(ClickListenerFactory.create(v -> {
            presentationModel.showAvailabilityDialog();
        }));
        dealAvailabilityButton.setOnClickListener(ClickListenerFactory.create(v -> {
            presentationModel.showDealAvailabilityCalendar();
        }));

        // Reveals the booking button again when data was already loaded, for example after
        // re-creation with a restored model.
        showBookingButton(presentationModel.getHotelDetails());
    }

    /**
     * Animates only when rates are present and the layout is still GONE, so later loads do not
     * replay the reveal.
     */
    private void showBookingButton(HotelDetailsModel hotelDetailsModel) {
        if (hotelDetailsModel != null && hotelDetailsModel.getRoomsRatesModel() != null && !StringUtils3.isEmpty(
                hotelDetailsModel.getRoomsRatesModel().getRoomsRates())) {
            if (bookingButtonLayout.getVisibility() == View.GONE) {
                animateBookingButton();
            }
        }
    }

    /**
     * INVISIBLE keeps the layout's space, so after the 100 ms delay getY holds its laid-out
     * position. If that is y=800, the layout jumps to 845 and slides back to 800 while fading in.
     */
    private void animateBookingButton() {
        bookingButtonLayout.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> {
            bookingButtonLayout.setY(bookingButtonLayout.getY() + TRANSLATION_STEP);
            bookingButtonLayout.setVisibility(View.VISIBLE);
            ObjectAnimator fade = ObjectAnimator.ofFloat(bookingButtonLayout, "alpha", 0.0f,
                    ALPHA_ANIMATION_MIDDLE_STEP, 1.0f);
            Animator slide = ObjectAnimator.ofFloat(bookingButtonLayout, "y",
                    bookingButtonLayout.getY() - TRANSLATION_STEP);
            slide.setInterpolator(new DecelerateInterpolator());
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.setDuration(ANIMATION_DURATION);
            animationSet.playTogether(fade, slide);
            animationSet.start();
        }, ANIMATION_DELAY);
    }

    /**
     * Child pages listening for the reinit action receive the current request parameters as a
     * Bundle under EXTRA_HOTEL_DETAILS_REINIT_LOADER.
     */
    private void notifyFragmentsToReinitLoader() {
        Intent intent = new Intent(ACTION_INTENT_FILTER_REINIT_LOADER);
        intent.putExtra(EXTRA_HOTEL_DETAILS_REINIT_LOADER,
                HotelDetailsLoader.toBundle(presentationModel.getRequestParameters()));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * favoriteMenuItem is set only here, so earlier property changes that touch it are skipped by
     * null checks. refreshAllButtons then pushes the current state to the menu and the buttons.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hotel_details_options_menu, menu);
        favoriteMenuItem = menu.findItem(R.id.menu_favourite);
        setFavoriteMenuIcon();
        favoriteMenuItem.setEnabled(presentationModel.isFavoriteButtonEnabled());
        presentationModel.refreshAllButtons();
    }

    /**
     * The item handling runs through ExecutionLimiterKt.runOnceDefaultBoolean. Favorite, share and
     * shortcut each forward to the presentation model, which answers through onPropertyChanged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ExecutionLimiterKt.runOnceDefaultBoolean(() -> {
            int id = item.getItemId();
            if (id == R.id.menu_favourite) {
                presentationModel.onFavoriteClicked();
            } else if (id == R.id.menu_share) {
                presentationModel.shareProperty();
            } else if (id == R.id.menu_shortcut) {
                presentationModel.createShortcut();
            } else {
                return false;
            }
            return true;
        });
        return false;
    }

    /**
     * Reads the myHrsAdvantagesForBooking preference from the AppPreferences singleton.
     */
    public boolean shouldShowMyHrsAdvantagesForBooking() {
        return AppPreferences.getInstance().myHrsAdvantagesForBooking;
    }

    /**
     * The dialog is not cancelable, so the user must choose retry, which reloads, or cancel, which
     * goes back. Both are handled by tag in the button callbacks.
     */
    private void openConnectionErrorDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder().setTitle(getString(R.string.Dialog_Error_Title))
                .setMessage(getString(R.string.Dialog_Error_Network_NoConnection))
                .setPositiveButtonText(getString(R.string.Dialog_retryButton))
                .setNegativeButtonText(getString(R.string.Dialog_cancelButton))
                .build();
        dialog.setCancelable(false);
        dialog.setTargetFragment(this, 0);
        if (getActivity().getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG_CONNECTION_ERROR_DIALOG) == null) {
            dialog.show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG_CONNECTION_ERROR_DIALOG);
        }
    }

    /**
     * The nearby-search dialog is shown when earlier data has rates or a geo position, or when the
     * fragment is not in full-detail mode. Only full-detail mode without such data gets the
     * sold-out dialog.
     */
    private void openNoOffersDialog() {
        HotelDetailsModel hotelDetails = presentationModel.getHotelDetails();
        if (hotelDetails != null && ((hotelDetails.getRoomsRatesModel() != null && !StringUtils3.isEmpty(
                hotelDetails.getRoomsRatesModel().getRoomsRates())) || hotelDetails.getGeoPosition() != null)) {
            openNearbyAvailSearchDialog();
        } else {
            // hotel detail mode does not allow to start a nearby search
            if (!getArguments().getBoolean(ARG_FULL_HOTEL_DETAIL_MODE)) {
                openNearbyAvailSearchDialog();
            } else {
                openOfferNotAvailableDialog();
            }
        }
    }

    /**
     * Positive starts a nearby search or closes the screen; negative reopens the availability
     * dialog. Both cases are decided by tag in the button callbacks.
     */
    private void openNearbyAvailSearchDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder().setTitle(
                getString(R.string.Dialog_Error_Availability_Title))
                .setMessage(getString(R.string.Dialog_Error_Availability_Message))
                .setPositiveButtonText(getString(R.string.Dialog_Error_Availability_Search_Nearby_Button))
                .setNegativeButtonText(getString(R.string.Dialog_Error_Availability_Change_Button))
                .build();
        dialog.setTargetFragment(this, FRAGMENT_REQUEST_CODE_OPEN_NEARBY_AVAIL_SEARCH);
        dialog.setCancelable(false);
        if (getActivity().getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG_OPEN_NEARBY_AVAIL_SEARCH) == null) {
            dialog.show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG_OPEN_NEARBY_AVAIL_SEARCH);
        }
    }

    /**
     * Dismisses itself on OK, and onDismiss then goes back through the activity.
     */
    private void openOfferNotAvailableDialog() {
        SimpleDialogFragment noOffersAlert = new SimpleDialogFragment.Builder().setTitle(
                getString(R.string.Dialog_Error_Availability_Title))
                .setMessage(getString(R.string.Dialog_Error_HotelDetail_SoldOut))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .enableDismissOnButtonPress()
                .build();
        noOffersAlert.setTargetFragment(this, FRAGMENT_REQUEST_CODE_OPEN_OFFER_NOT_AVAILABLE);
        noOffersAlert.setCancelable(false);
        if (getActivity().getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG_OFFER_NOT_AVAILABLE) == null) {
            noOffersAlert.show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG_OFFER_NOT_AVAILABLE);
        }
    }

    /**
     * The action string comes back in onRelogin to decide what to retry.
     */
    private void openReloginDialog(String action) {
        ReloginDialogFragment.showReloginDialog(action, getFragmentManager(), getActivity());
    }

    /**
     * Its OK button finishes the activity through onPositiveButtonClick.
     */
    private void handleUnknownError() {
        SimpleDialogFragment unknownErrorDialog = new SimpleDialogFragment.Builder().setTitle(
                getString(R.string.Dialog_Error_Title))
                .setMessage(getString(R.string.Dialog_Error_UnknownError))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .enableDismissOnButtonPress()
                .build();
        unknownErrorDialog.setTargetFragment(this, FRAGMENT_REQUEST_CODE_OPEN_UNKNOWN_ERROR);
        unknownErrorDialog.setCancelable(false);
        if (getActivity().getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG_UNKNOWN_ERROR_DIALOG) == null) {
            unknownErrorDialog.show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG_UNKNOWN_ERROR_DIALOG);
        }
    }

    /**
     * Unlike the other error dialogs this one is not made non-cancelable. Positive reopens the
     * availability dialog with true; negative and dismissal roll back through
     * onAvailabilityDialogFragmentCancelClicked.
     */
    private void handleInvalidTravelDates() {
        SimpleDialogFragment invalidDates = new SimpleDialogFragment.Builder().setTitle(
                getString(R.string.Dialog_Error_Availability_Title))
                .setMessage(getString(R.string.Invalid_Travel_Dates_Error))
                .setPositiveButtonText(getString(R.string.Hotel_Detail_Check_Availability_Title))
                .setNegativeButtonText(getString(R.string.Dialog_cancelButton))
                .enableDismissOnButtonPress()
                .build();
        invalidDates.setTargetFragment(this, FRAGMENT_REQUEST_CODE_INVALID_TRAVEL_DATES);
        if (getActivity().getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG_INVALID_DATES_DIALOG) == null) {
            invalidDates.show(getActivity().getSupportFragmentManager(), FRAGMENT_TAG_INVALID_DATES_DIALOG);
        }
    }

    /**
     * Stores the position the ViewPager reports while scrolling, which is the leftmost page shown.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        presentationModel.setCurrentPagePosition(position);
    }

    /**
     * Only a page fragment that is still held by the adapter's weak references gets the callback.
     * The changed-search flag is handed over once and then cleared, so a later selection receives
     * false.
     */
    @Override
    public void onPageSelected(int position) {
        // fragment may be null
        SelectionListener selectionListener = (SelectionListener) hotelDetailsPagerAdapter.getCachedFragment(position);
        if (selectionListener != null) {
            boolean newSearchDetected = presentationModel.shouldTrackChangedSearchParams();
            selectionListener.onSelected(newSearchDetected);
            if (newSearchDetected) {
                presentationModel.setShouldTrackChangedSearchParams(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * inject() runs before super.onAttach so the injected fields are set early. The casts fail
     * with a clear message when the host lacks either interface. The use case executor needs the
     * injected use cases, so it is built after injection.
     */
    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
        try {
            hotelDetailsFragmentListener = (HotelDetailsFragmentListener) context;
            hotelInformationLoadedCallback = (HotelInformationLoadedCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement HotelDetailsFragmentListener and HotelInformationLoadedCallback");
        }

        useCaseExecutor = useCaseExecutorBuilder.register(addToFavorite, favoriteChangedResultResultHandler)
                .register(removeFromFavorite, favoriteChangedResultResultHandler)
                .build(this);
    }

    /**
     * An AvailabilityDialogFragment restored by the child fragment manager after re-creation gets
     * this fragment as its listener again.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof AvailabilityDialogFragment) {
            AvailabilityDialogFragment availDialog = (AvailabilityDialogFragment) childFragment;
            availDialog.setAvailabilityDialogFragmentListener(this);
        }
    }

    /**
     * The pager and buttons are set up before refreshAllButtons so the button state has views to
     * apply to.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hotel_details_fragment, container, false);
        initHotelPager(rootView);
        initButtons();
        presentationModel.refreshAllButtons();

        return rootView;
    }

    /**
     * A non-canceled result for request 42 matches the login started in
     * showDealAvailabilityDialogIfNeeded. The deal button text is then refreshed, and the deal
     * calendar opens through FragmentHelper.findMethod with THINR_TAG.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_HRS_ADVANTAGES_FOR_BOOKING_REQUEST_CODE && resultCode != Activity.RESULT_CANCELED) {
            // The result of the login dialog - if the user has now logged in.
            proceedToBooking();
        } else if (requestCode == FRAGMENT_REQUEST_CODE_OPEN_NEARBY_AVAIL_SEARCH && resultCode == 1) {
            refreshHotelDetails();
        } else if (requestCode == 42 && resultCode != Activity.RESULT_CANCELED) {
            // result of the MyHRS login started for a secret deal
            onPropertyChanged("property_deal_availability_button_text");
            FragmentHelper.findMethod(getContext(), "showDealAvailabilityCalendarDialog", HotelDetailsFragment.class,
                    Void.class)
                    .withAction((fragment, context) -> fragment.showDealAvailabilityCalendarDialog())
                    .invoke(null, THINR_TAG);
        }
    }

    /**
     * Scans the fragments of getFragmentManager and returns as soon as one implements
     * BookingStateProvider with an active booking.
     */
    private void proceedToBooking() {
        List<Fragment> fragments = getFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BookingStateProvider && ((BookingStateProvider) fragment).isBookingActive()) {
                return;
            }
        }
    }

    /**
     * A secret deal with no logged-in user starts the login activity through the activity with
     * request code 42, skipped when the activity is gone or finishing. In every other case the
     * calendar opens right away.
     */
    private void showDealAvailabilityDialogIfNeeded() {
        if (!myHrsAccountManager.isLoggedIn() && presentationModel.isSecretDeal()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Intent loginIntent = new Intent(getActivity(), MyHrsLoginActivity.class);
                loginIntent.putExtra("extra.login.myhrs.sync.block.type", false);
                getActivity().startActivityForResult(loginIntent, 42);
            }
            return;
        }

        showDealAvailabilityCalendarDialog();
    }

    /**
     * Does nothing until the loaded details carry a deal. Pending transactions run first so the
     * child manager is up to date before the dialog is added.
     */
    private void showDealAvailabilityCalendarDialog() {
        if (presentationModel.getHotelDetails() == null || presentationModel.getHotelDetails().getDeal() == null) {
            return;
        }
        DialogFragment fragment = DealCalendarDialogFragment.newInstance(getContext(), presentationModel.getHotelDetails());
        fragment.setShowsDialog(true);
        FragmentManager fm = getChildFragmentManager();
        fm.executePendingTransactions();
        fragment.show(fm, DealCalendarDialogFragment.TAG);
    }

    /**
     * Dismissing the sold-out dialog goes back; dismissing the invalid-dates dialog rolls the
     * parameters back as a cancel would.
     */
    @Override
    public void onDismiss(SimpleDialogFragment dialog) {
        if (FRAGMENT_TAG_OFFER_NOT_AVAILABLE.equals(dialog.getTag())) {
            getActivity().onBackPressed();
        } else if (FRAGMENT_TAG_INVALID_DATES_DIALOG.equals(dialog.getTag())) {
            onAvailabilityDialogFragmentCancelClicked();
        }
    }

    /**
     * For the nearby dialog, a direct search or a screen outside full-detail mode starts a nearby
     * search. Otherwise the search is marked changed and the screen closes. Retry reloads before
     * dismissing, and the unknown error closes the screen.
     */
    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialog) {
        if (FRAGMENT_TAG_OPEN_NEARBY_AVAIL_SEARCH.equals(dialog.getTag())) {
            dialog.dismiss();
            if (getArguments().getBoolean(ARG_DIRECT_SEARCH, false)
                    || !getArguments().getBoolean(ARG_FULL_HOTEL_DETAIL_MODE)) {
                startHotelNearbySearch();
            } else {
                presentationModel.setSearchHasChanged(true);
                getActivity().finish();
            }
        } else if (FRAGMENT_TAG_CONNECTION_ERROR_DIALOG.equals(dialog.getTag())) {
            refreshHotelDetails();
            dialog.dismiss();
        } else if (FRAGMENT_TAG_UNKNOWN_ERROR_DIALOG.equalsIgnoreCase(dialog.getTag())) {
            getActivity().finish();
        } else if (FRAGMENT_TAG_INVALID_DATES_DIALOG.equals(dialog.getTag())) {
            showAvailabilityDialogFragment(true);
        }
    }

    /**
     * Negative on the nearby dialog reopens the availability dialog, with true when the
     * availability button is hidden. Cancel on the connection dialog goes back; cancel on invalid
     * dates rolls back.
     */
    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialog) {
        if (FRAGMENT_TAG_OPEN_NEARBY_AVAIL_SEARCH.equals(dialog.getTag())) {
            showAvailabilityDialogFragment(!presentationModel.isAvailabilityButtonShown());
            dialog.dismiss();
        } else if (FRAGMENT_TAG_CONNECTION_ERROR_DIALOG.equals(dialog.getTag())) {
            dialog.dismiss();
            getActivity().onBackPressed();
        } else if (FRAGMENT_TAG_INVALID_DATES_DIALOG.equals(dialog.getTag())) {
            onAvailabilityDialogFragmentCancelClicked();
        }
    }

    /**
     * Centers the persisted search on the hotel's geo position and passes the hotel name both as
     * an extra and as the brand code. It then saves the search, marks it changed, starts
     * SearchResultActivity and finishes this activity.
     */
    private void startHotelNearbySearch() {
        Intent intent = new Intent(getActivity(), SearchResultActivity.class);

        SearchParameter mCurrentSearchParam = searchParameterPersister.load();
        HotelDetailsModel mHotelDetailsModel = presentationModel.getHotelDetails();
        if (mHotelDetailsModel != null) {
            if (mHotelDetailsModel.getGeoPosition() != null) {
                mCurrentSearchParam.setLatitude(mHotelDetailsModel.getGeoPosition().getLat());
                mCurrentSearchParam.setLongitude(mHotelDetailsModel.getGeoPosition().getLon());
            }

            // check if hotel name was set
            if (mHotelDetailsModel.getHotelName() != null) {
                intent.putExtra("extraHotelDetailNotFound", mHotelDetailsModel.getHotelName());
                mCurrentSearchParam.setBrandCode(mHotelDetailsModel.getHotelName());
            }
        }
        searchParameterPersister.save(mCurrentSearchParam);
        presentationModel.setSearchHasChanged(true);
        intent.putExtra("searchParam", mCurrentSearchParam);
        DateUtils2.startFragmentActivityForResult(this, intent, FRAGMENT_REQUEST_CODE_OPEN_NEARBY_AVAIL_SEARCH);
        getActivity().finish();
    }

    /**
     * The add use case receives HotelDetailsArgs built from the loaded details; its result goes to
     * favoriteChangedResultResultHandler.
     */
    private void addToFavorites() {
        useCaseExecutor.execute(addToFavorite, new HotelDetailsArgs(presentationModel.getHotelDetails()));
    }

    /**
     * The retry flag makes the next state-3 result notify the child pages. The manager cache is
     * cleared before the loader restarts with the current parameters.
     */
    private void refreshHotelDetails() {
        if (getContext() != null) {
            new ToastBuilder().makeToast(getContext(), R.string.reload_message, Toast.LENGTH_LONG).show();
        }
        presentationModel.setRetryRequest(true);
        hotelDetailsManager.clearCache();
        HotelDetailsLoader.restartOrInitLoaderFromModel(getActivity().getSupportLoaderManager(), LOADER_ID_HOTEL_DETAILS,
                presentationModel.getRequestParameters(), this);
    }

    @Override
    public void finishScreen() {
        getActivity().finish();
    }

    /**
     * Picks the relogin marker so that onRelogin repeats the right favorite call after a new
     * login.
     */
    @Override
    public void openReloginDialog(boolean isFavoriteAction) {
        openReloginDialog(isFavoriteAction ? ACTION_FAVORITE_ADD_FAILED : ACTION_FAVORITE_REMOVE_FAILED);
    }

    @Override
    public boolean isUserLoggedIn() {
        return myHrsAccountManager.isLoggedIn();
    }

    /**
     * Deal mode shares the hotel's city and key; otherwise key, name and city are shared. Loaded
     * details are needed, because getHotelDetails is dereferenced directly.
     */
    private void showShareActions() {
        Intent shareIntent = presentationModel.isDealMode()
                ? ShareIntents.createDealShareChooser(getContext(), presentationModel.getHotelDetails()
                .getHotelCity(), presentationModel.getHotelDetails()
                .getHotelKey())
                : ShareIntents.createHotelShareChooser(getContext(), presentationModel.getHotelDetails()
                        .getHotelKey(), presentationModel.getHotelDetails()
                        .getHotelName(), presentationModel.getHotelDetails()
                        .getHotelCity());
        ShareIntents.startActivitySafely(getActivity(), shareIntent);
    }

    /**
     * Removal is keyed by hotel key, which needs loaded details.
     */
    private void removeFromFavorites() {
        useCaseExecutor.execute(removeFromFavorite, presentationModel.getHotelDetails().getHotelKey());
    }

    @Override
    public void onFavoriteStateChanged(String hotelName, boolean isFavoriteHotel,
            boolean isRequestSuccessful) {
    }

    /**
     * Needs loaded details and adds the dialog only when no fragment with the class's simple name
     * as tag exists yet.
     */
    private void showCreateShortcutDialog() {
        if (presentationModel.getHotelDetails() == null) {
            return;
        }
        if ((HotelShortcutDialogFragment) getFragmentManager().findFragmentByTag(
                HotelShortcutDialogFragment.class.getSimpleName()) == null) {
            HotelShortcutDialogFragment.newInstance(getContext(), presentationModel.getHotelDetails())
                    .show(getFragmentManager(), HotelShortcutDialogFragment.class.getSimpleName());
        }
    }

    public boolean isFavoriteHotel() {
        return presentationModel.isFavoriteHotel();
    }

    /**
     * Opens the not-logged-in favorites screen with no transition animation, and only while
     * attached to an activity.
     */
    private void showMyHrsAdvantagesDialogForFavorites() {
        if (getActivity() == null) {
            return;
        }
        startActivity(
                new AddToFavoritesNotLoggedInActivity.IntentBuilder().setHotelData(new HotelDetailsArgs(presentationModel.getHotelDetails()))
                .createIntent(getActivity()));
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * The icon follows the model's favorite flag; calls made before the menu exists are skipped.
     */
    private void setFavoriteMenuIcon() {
        if (favoriteMenuItem != null && presentationModel != null) {
            if (presentationModel.isFavoriteHotel()) {
                favoriteMenuItem.setIcon(R.drawable.icon_favorite_active);
            } else {
                favoriteMenuItem.setIcon(R.drawable.icon_favorite_inactive);
            }
        }
    }

    /**
     * Looks in getFragmentManager, the same manager the progress dialog was shown with in
     * onAvailabilityDialogFragmentCheckClicked; when there is no such dialog, nothing happens.
     */
    private void dismissProgressDialog() {
        SimpleProgressDialogFragment progressDialog = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(
                HotelDetailsFragment.PROGRESS_DIALOG_AVAIL_TAG);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each property name sent by the presentation model maps to one UI action, and unknown names
     * are ignored. Cases that touch views or the menu item skip their work when those are not
     * created yet.
     */
    @Override
    public void onPropertyChanged(String property) {
        switch (property) {
            case "property_show_availability_dialog":
                showAvailabilityDialogFragment(false);
                break;
            case "property_share_button":
                showShareActions();
                break;
            case "property_favorite_message":
                FavoriteToastHelper.showFavoriteToast(getContext(), presentationModel.getHotelDetails().getHotelName(),
                        presentationModel.isFavoriteHotel(), true);
                break;
            case "property_add_to_favorites":
                addToFavorites();
                break;
            case "property_create_shortcut_button":
                showCreateShortcutDialog();
                break;
            case "property_remove_from_favorites":
                removeFromFavorites();
                break;
            case "property_favorite_button_enabled":
                if (favoriteMenuItem != null) {
                    favoriteMenuItem.setEnabled(presentationModel.isFavoriteButtonEnabled());
                }
                break;
            case "property_favorite_button_ui_state":
                setFavoriteMenuIcon();
                break;
            case "property_availability_button_visibility":
                if (availabilityButton != null) {
                    if (presentationModel.isAvailabilityButtonShown()) {
                        availabilityButton.setVisibility(View.VISIBLE);
                    } else {
                        availabilityButton.setVisibility(View.GONE);
                    }
                }
                break;
            case "property_deal_availability_button_visibility":
                if (dealAvailabilityButton != null) {
                    if (presentationModel.isDealModeEnabled()) {
                        dealAvailabilityButton.setVisibility(View.VISIBLE);
                    } else {
                        dealAvailabilityButton.setVisibility(View.GONE);
                    }
                }
                break;
            case "property_my_hrs_advantages_for_favorites":
                showMyHrsAdvantagesDialogForFavorites();
                break;
            case "property_show_deal_availability_calendar":
                showDealAvailabilityDialogIfNeeded();
                break;
            // The text changes only in deal mode. A logged-in user or a non-secret deal sees the
            // check-availability text; otherwise the login text is shown.
            case "property_deal_availability_button_text":
                if (dealAvailabilityButton != null) {
                    if (presentationModel.isDealModeEnabled()) {
                        if (myHrsAccountManager.isLoggedIn() || !presentationModel.isSecretDeal()) {
                            dealAvailabilityButton.setText(R.string.Hotel_Detail_Check_Availability_Button);
                        } else {
                            dealAvailabilityButton.setText(R.string.Deal_Login_Button_Text);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * After logout, the data is reloaded so that user-specific content is fetched again.
     */
    @Override
    public void onLogout(ArrayList<String> receiverIntentFilters) {
        refreshHotelDetails();
    }

    /**
     * Each marker in the list triggers its own retry, so more than one action can be repeated
     * after a single relogin.
     */
    @Override
    public void onRelogin(ArrayList<String> receiverIntentFilters) {
        if (receiverIntentFilters.contains(ACTION_FAVORITE_ADD_FAILED)) {
            addToFavorites();
        }
        if (receiverIntentFilters.contains(ACTION_FAVORITE_REMOVE_FAILED)) {
            removeFromFavorites();
        }
        if (receiverIntentFilters.contains(ACTION_DATA_UNAVAILABLE)) {
            refreshHotelDetails();
        }
    }

    public HotelDetailsModel getHotelDetailsData() {
        return presentationModel.getHotelDetails();
    }

    /**
     * True once a load produced a new search fingerprint, or after a nearby search was started.
     */
    public boolean isChangedTravelData() {
        return presentationModel.hasSearchChanged();
    }

    /**
     * Implemented by the host activity and called with name and stay dates each time data loads
     * without error.
     */
    public interface HotelInformationLoadedCallback {
        void onHotelInformationLoaded(String hotelNamme, Calendar fromDate, Calendar toDate);
    }

    /**
     * Implemented by the host activity, which receives the pager once its adapter is set.
     */
    public interface HotelDetailsFragmentListener {

        void onViewPagerSetupFinished(ViewPager viewPager);
    }

    /**
     * Tab count, titles and tab types all come from the shared presentation model, and every page
     * is built from its current request parameters.
     */
    public static class HotelDetailsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public final Resources resources;
        /**
         * Weak references to instantiated pages keyed by position, so that pages can be reached
         * without the adapter keeping them alive.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentReferences = new SparseArray<>();
        public final HotelDetailsFragmentPresentationModel presentationModel;

        public HotelDetailsPagerAdapter(FragmentManager fm, Resources resource,
                HotelDetailsFragmentPresentationModel presentationModel) {
            super(fm);
            resources = resource;
            this.presentationModel = presentationModel;
        }

        // number of tabs
        @Override
        public int getCount() {
            return presentationModel.getTabCount();
        }

        // title of the tab at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            return resources.getString(presentationModel.getTabTitleResId(position));
        }

        // instantiates the page and keeps a weak reference to its fragment
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns either a fragment the fragment manager already holds
            // or a new one from getItem. The reference map therefore also covers pages restored
            // after re-creation.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragmentReferences.put(position, new WeakReference<>(f));

            return f;
        }

        // fragment for the tab at the given position
        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * Tab types 0 to 3 give the deal, offer, information and location pages, each created with
         * the request parameters as a Bundle. Any other type gets a HotelOfferFragment without
         * arguments.
         */
        @SuppressLint("SwitchIntDef")
        public final Fragment createFragment(int position) {
            int tabType = presentationModel.getTabType(position);
            Bundle requestArgs = HotelDetailsLoader.toBundle(presentationModel.getRequestParameters());
            Fragment ret;

            switch (tabType) {
                case 0:
                    ret = HotelDealFragment.newInstance(requestArgs, presentationModel.isDealMode());
                    break;
                case 1:
                    ret = HotelOfferFragment.newInstance(requestArgs, presentationModel.isDealMode());
                    break;
                case 2:
                    ret = HotelInformationFragment.newInstance(requestArgs);
                    break;
                case 3:
                    ret = HotelLocationFragment.newInstance(requestArgs, presentationModel.isDealMode());
                    break;
                default:
                    ret = new HotelOfferFragment();
                    break;
            }

            return ret;
        }

        /**
         * Returns null when the position was never instantiated or its fragment has been
         * collected.
         */
        public Fragment getCachedFragment(int position) {
            WeakReference<Fragment> ref = fragmentReferences.get(position);
            if ((ref != null) && (ref.get() != null)) {
                return ref.get();
            } else {
                return null;
            }
        }
    }

    /**
     * Public helpers.
     */
    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getAllProducts() {
        // Only position 0 is checked; the result is null unless that page is a live
        // HotelOfferFragment.
        Fragment f = hotelDetailsPagerAdapter.getCachedFragment(0);
        if (f instanceof HotelOfferFragment) {
            return ((HotelOfferFragment) f).getAllProducts();
        }
        return null;
    }

    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getSelectedProducts() {
        // Same rule as getAllProducts, but the selected products are returned instead of all
        // products.
        Fragment f = hotelDetailsPagerAdapter.getCachedFragment(0);
        if (f instanceof HotelOfferFragment) {
            return ((HotelOfferFragment) f).getSelectedProducts();
        }
        return null;
    }
}
