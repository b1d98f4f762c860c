/*
 * Shows one reservation and offers the follow-up actions on it: favorites, sharing, cancellation,
 * adding it to the user's bookings, email and phone contact, calendar, map, train connection and
 * SMS confirmation. The reservation item comes from the arguments, is replaced by a saved JSON
 * copy after recreation, and updateViewControllers pushes it into the view controllers and
 * containers built in onCreateView and onViewCreated. Background work runs through a
 * UseCaseExecutor built in onAttach, whose registered handlers update views and dialogs, while the
 * SMS confirmation goes through remoteRequestHandler and reports back in onReceiveResult. Dialogs
 * are looked up again by fragment tag, so button clicks, progress dialogs and the extra services
 * dialog are routed by tag. A favorites cursor loader keyed by the hotel key drives the favorite
 * menu icon, and an optional shared-element transition keeps the content behind a colored overlay
 * until it fades in.
 */
package com.garnolor.android.reservationinfo;

import com.garnolor.android.smarthotel.SmarthotelInformationActivity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garnolor.android.appinfo.HRSPriceGuaranteeDialog;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.myhrs.DetailModel;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.offerdetails.OfferDetailsDialog;
import com.garnolor.android.common.remoteaccess.HRSResultReceiver;
import com.garnolor.android.common.reservations.reservationinfo.AddBookingToMyHrs;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelCustomerNotification;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCancellationStatus;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationConfirmationRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationCancellationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.common.userfeedback.UserFeedbackFragment;
import com.garnolor.android.common.usersurvey.PollActivity;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.myhrs.favorites.AddToFavoritesNotLoggedInActivity;
import com.garnolor.android.reservationinfo.reviews.HotelReviewActivity;
import com.garnolor.android.reservationinfo.widget.EmailConfirmationView;
import com.garnolor.android.reservationinfo.widget.ReservationBillingAddressViewContainer;
import com.garnolor.android.reservationinfo.widget.ReservationCreditCardViewContainer;
import com.garnolor.android.reservationinfo.widget.ReservationHrsServiceTeamView;
import com.garnolor.android.reservationinfo.widget.ReservationHrsServiceTeamViewContainer;
import com.garnolor.android.reservationinfo.widget.ReservationStatusView;
import com.garnolor.android.reservationinfo.widget.UserSurveyView;
import com.garnolor.cn.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AddFavoriteAction;
import unnamed.AppPreferences;
import android.graphics.BitmapFactory;
import unnamed.BluetoothHelper;
import unnamed.BonusCardViewController;
import unnamed.BundleUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.CalendarEventHelper;
import unnamed.CancellationResultListener;
import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.ContentQueryBuilder;
import unnamed.CorporateDataProvider2;
import unnamed.CountryDetector;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.DateUtils2;
import unnamed.EmailIntentBuilder;
import unnamed.ExtraServicesCallbacks;
import unnamed.FavoriteHotel;
import unnamed.ReservationFavoriteHotel;
import unnamed.FavoriteResult;
import unnamed.FavoriteToastHelper;
import unnamed.FeatureFlagger;
import unnamed.HotelInformationController;
import unnamed.CallHotlineHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.IsoDateFormats;
import com.google.gson.Gson;
import unnamed.Logger;
import unnamed.FeatureToggles;
import unnamed.MyHrsSessionManager;
import unnamed.OfferDetailsButtonCallback;
import unnamed.Optional;
import unnamed.ProcessKeyCheck;
import unnamed.ReloginListener;
import unnamed.RemoteSyncClient;
import unnamed.RemoveFromFavoriteUseCase;
import unnamed.ReservationCallback;
import unnamed.ResultCallback2;
import unnamed.RoomInformationViewController;
import unnamed.ShareIntents;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.SmartPayBundleMapper;
import unnamed.SmartPayState;
import unnamed.SmartPayTextHelper;
import unnamed.SmarthotelWhitelistManager;
import unnamed.StringUtils3;
import unnamed.SuccessOrFailure;
import unnamed.TelephonyHelper;
import unnamed.UseCaseExecutor;

/**
 * Acts as its own listener for remote request results, the favorites cursor loader, simple dialog
 * buttons and relogin events; the host activity must also implement CancellationResultListener,
 * which onAttach enforces.
 */
public class JoloReservationInformationFragment extends BaseDiFragment
        implements HRSResultReceiver.OnReceiveResultListener, LoaderManager.LoaderCallbacks<Cursor>, SimpleDialogFragment.ButtonClickListener, ReloginListener {

    /**
     * Only BOOKING_CONFIRMATION is ever compared against in this class: it adds the search menu
     * item, shows the email confirmation, user survey and feedback sheet, and hides the top bar,
     * while the other three modes all take the default path.
     */
    public static enum ViewMode {
        NOTIFICATION,
        HISTORY,
        MANUAL_INPUT,
        BOOKING_CONFIRMATION;
    }

    private static final String TAG = JoloReservationInformationFragment.class.getSimpleName();

    private static final String ARG_HRS_DEAL = "arg_hrs_deal";
    private static final String ARG_CONCUR_BOOKING = "arg_concur_booking";

    /**
     * Saved so a recreated fragment does not replay the overlay fade once the transition has run
     * or been skipped.
     */
    private static final String KEY_MEANINGFUL_TRANSITION_COMPLETED = "key_meaningful_transition_completed";
    private static final String ARG_MEANINGFUL_TRANSITION_ENABLED = "arg_meaningful_transition_enabled";
    /**
     * Saved with the open state of the email popup so onViewCreated can reopen it on the recreated
     * view.
     */
    private static final String KEY_IS_EMAIL_POPUP_MENU_SHOWN = "emailPopupMenuShown";
    /**
     * Saved so the add-to-bookings row stays hidden after a success or already-added result, even
     * when the display check runs again after recreation.
     */
    private static final String KEY_HIDE_ADD_BOOKING_TO_RESERVATION = "hideAddBookingToReservation";

    /**
     * Request codes for startActivityForResult; onActivityResult refreshes the extra services when
     * this one or ADD_TO_FAVORITES_REQUEST_CODE returns RESULT_OK.
     */
    private static final int MY_HRS_LOGIN_REQUEST_CODE = 100;
    /**
     * Multiplies the hotel latitude and longitude before they are cast to int in
     * openTrainConnection; for example 48.5 becomes 48500000.
     */
    private static final int DB_MAGIC_FACTOR = 1000000;

    private ViewMode viewMode;


    private static final String RESERVATION_ITEM_ARG = "reservation.item.arg.key";
    private static final String ARG_VIEW_MODE = "arg_view_mode";

    /**
     * Holds the reservation item as Gson JSON with ISO dates; on restore it takes precedence over
     * the copy in the arguments, so local changes such as a cancellation status are kept.
     */
    private static final String RESERVATION_ITEM_SAVED_INSTANCE = "reservation.item.saved.instance.key";

    /**
     * The only loader id handled in onCreateLoader and onLoadFinished; the hotel key travels to it
     * under LOADER_ARG_HOTEL_KEY.
     */
    private static final int LOADER_ID_IS_FAVORITE = 1;
    private static final String LOADER_ARG_HOTEL_KEY = "loaderArg_hotelKey";

    /**
     * Action names passed to the relogin dialog and handed back in onRelogin, telling it which
     * favorite change to retry after logging in again.
     */
    private static final String ACTION_FAVORITE_ADD_FAILED = "ACTION_FAVORITE_SAVE_FAILED";
    private static final String ACTION_FAVORITE_REMOVE_FAILED = "ACTION_FAVORITE_REMOVE_FAILED";

    /**
     * Tags let button clicks be routed to the right SimpleDialogFragment and let progress dialogs
     * be found again, so they are not shown twice and can be dismissed later.
     */
    private static final String TAG_CANCELLATION_CONFIRMATION_DIALOG = "cancellationConfirmationDialog";
    private static final String TAG_CANCELLATION_SUCCESS_DIALOG = "cancellationSuccessDialog";
    private static final String TAG_CALL_NOT_SUPPORTED_DIALOG = "callNotSupportedDialog";
    private static final String TAG_ADD_TO_MY_BOOKINGS_PROGRESS_DIALOG = "addToMyBookingsProgressDialog";
    private static final String TAG_CANCEL_BOOKING_PROGRESS_DIALOG = "cancelBookingProgressDialog";
    private static final String TAG_EXTRA_SERVICES_DIALOG = "extraServicesDialog";

    /**
     * Passed as target request codes when the dialogs are shown; routing the clicks still relies
     * on the tags.
     */
    private static final int REQUEST_CODE_CANCELLATION_DIALOG = 122;
    private static final int REQUEST_CODE_CANCELLATION_SUCCESS_DIALOG = 123;
    private static final int REQUEST_CODE_CALL_NOT_SUPPORTED_DIALOG = 124;


    private static final String FRAGMENT_TAG_OFFER_DIALOG = "frgmt_offer_dialogs";
    private static final String FRAGMENT_TAG_PRICE_GUARANTEE = "frgmt_price_guarantee";

    private static final int ADD_TO_FAVORITES_REQUEST_CODE = 101;

    /**
     * Whether the hotel is in favorites; the loader sets it, toggleFavorite flips it before the
     * add or remove call, and onPrepareOptionsMenu picks the menu icon from it.
     */
    private boolean isFavourite;
    private boolean isEmailPopupMenuShown;
    private ReservationItem reservationItem;
    private BonusCardViewController reservationInformationBonusCardViewController;
    private ReservationCreditCardViewContainer reservationCreditCardViewContainer;
    private ReservationBillingAddressViewContainer reservationBillingAddressViewContainer;
    private HotelInformationController reservationViewController;
    private ReservationDetailController reservationDetailViewController;
    private ExtraServicesController reservationInformationExtraServicesViewController;

    private MenuItem homeMenuItem, mShareItem;
    private MenuItem favoriteMenuItem;

    /**
     * Set once adding to bookings succeeded or the booking was already added;
     * handleDisplayAddToBookings then keeps the row hidden.
     */
    private boolean hideAddBookingToReservation;

    /**
     * Host activity cast in onAttach; told about each cancellation outcome after this fragment has
     * updated its own views.
     */
    private CancellationResultListener cancellationCallback;

    /**
     * Injected fields filled by inject() at the start of onAttach; they are read only after that
     * point.
     */
    public CallHotlineHelper hotlineProvider;
    public RemoteSyncClient remoteRequestHandler;
    public MyHrsSessionManager myHrsAccountManager;
    public FeatureToggles mapHelper;
    public EmailIntentBuilder emailHelper;
    public SmartPayBundleMapper checkSmartPay;
    public AddFavoriteAction addToFavorite;
    public RemoveFromFavoriteUseCase removeFromFavorite;
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
    public TelephonyHelper telephonyHelper;
    public AddBookingToMyHrs addBookingToMyHrsStatus;
    public FeatureFlagger featureFlagger;
    public ProcessKeyCheck displayAddToMyBookings;
    public BluetoothHelper trackingPreferences;
    public CorporateDataProvider2 corporateDataProvider;
    public HRSExceptionVisualizer exceptionVisualizer;
    public ReservationCallback reservationManager;
    public CancelReservationUseCase cancelReservation;
    public com.garnolor.android.common.domainutil.RateDisplayHelper rateUtil;
    public SmarthotelWhitelistManager smarthotelWhitelistManager;
    public CountryDetector languageRecognizer;

    /**
     * Built in onAttach with one result handler per use case; each execute call below delivers its
     * result to the handler registered for that use case.
     */
    private UseCaseExecutor useCaseExecutor;
    private View addToMyBookingsButton;
    private View addToMyBookingsLayout;

    /**
     * Overlay fade settings loaded in onCreate; startReservationInformationContentFadeIn animates
     * the overlay background from overlayStartColor to overlayEndColor over fadeInDuration.
     */
    private long fadeInDuration;
    private int overlayStartColor;
    private int overlayEndColor;
    private View reservationInformationContentOverlay;
    private LinearLayout reservationInformationContent;
    private boolean meaningfulTransitionEnabled;
    private boolean meaningfulTransitionCompleted;

    /**
     * Receives the SMS confirmation request result on a Handler made in onCreate and calls
     * onReceiveResult on this fragment.
     */
    private HRSResultReceiver hrsResultReceiver;
    private OfferDetailsButtonCallback onOfferDetailsButtonClickedCallback;
    private ReloginBroadcastReceiver reloginBroadcastReceiver;
    private PopupMenu emailPopupMenu;
    private EmailConfirmationView emailConfirmationView;
    private View smartPayNewLabel;
    private UserSurveyView userSurveyView;
    private RoomInformationViewController reservationInformationRoomInformationViewController;
    /**
     * Last extra services dialog built or reused; onDestroy clears its item listener.
     */
    private ExtraServicesDialogFragment extraServicesDialogFragment;
    private boolean isHrsDeal;

    /**
     * Shows the new SmartPay label only when the result bundle flags communication as enabled; the
     * label is looked up just before the check runs, and a missing label is skipped.
     */
    private ResultCallback2<Bundle> checkSmartPayResultHandler = bundle -> {
        boolean isCommunicationEnabled = bundle.getBoolean("isSmartPayCommunicationEnabled");
        if (smartPayNewLabel != null) {
            smartPayNewLabel.setVisibility(isCommunicationEnabled ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * The item is stored with BundleUtils under RESERVATION_ITEM_ARG and read back in onCreate;
     * the concur flag is read again only in onViewCreated.
     */
    public static JoloReservationInformationFragment newInstance(ViewMode viewMode, ReservationItem reservationItem, boolean meaningfulTransitionEnabled, boolean isHrsDeal, final boolean isConcurBooking) {
        JoloReservationInformationFragment fragment = new JoloReservationInformationFragment();
        Bundle arguments = new Bundle();
        BundleUtils.putObject(arguments, reservationItem, RESERVATION_ITEM_ARG);
        arguments.putSerializable(ARG_VIEW_MODE, viewMode);
        arguments.putBoolean(ARG_MEANINGFUL_TRANSITION_ENABLED, meaningfulTransitionEnabled);
        arguments.putBoolean(ARG_HRS_DEAL, isHrsDeal);
        arguments.putBoolean(ARG_CONCUR_BOOKING, isConcurBooking);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs before super.onAttach so the injected use cases and builder exist when the
        // executor is assembled below; both favorite use cases share favoriteResultHandler.
        inject();
        super.onAttach(context);

        useCaseExecutor = useCaseExecutorBuilder
                .register(addBookingToMyHrsStatus, this::handleAddBookingsToMyHrsResult)
                .register(displayAddToMyBookings, this::handleDisplayAddToBookings)
                .register(checkSmartPay, checkSmartPayResultHandler)
                .register(cancelReservation, this::handleCancellationResponse)
                .register(addToFavorite, favoriteResultHandler)
                .register(removeFromFavorite, favoriteResultHandler)
                .build(this);

        // The host activity must implement CancellationResultListener; any other host fails fast here
        // rather than on the first cancellation.
        try {
            this.cancellationCallback = (CancellationResultListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement CancellationResultListener", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The relogin receiver is created once here but registered only between onResume and
        // onPause.
        reloginBroadcastReceiver = new ReloginBroadcastReceiver(getActivity());
        hrsResultReceiver = new HRSResultReceiver(new Handler());
        hrsResultReceiver.setListener(this);
        // Read without a null check, so the fragment expects arguments set through newInstance.
        viewMode = (ViewMode) getArguments().getSerializable(ARG_VIEW_MODE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            reservationItem = BundleUtils.getObject(arguments, ReservationItem.class, RESERVATION_ITEM_ARG);
            meaningfulTransitionEnabled = arguments.getBoolean(ARG_MEANINGFUL_TRANSITION_ENABLED, false);
            isHrsDeal = arguments.getBoolean(ARG_HRS_DEAL, false);
        }

        // Runs after the argument read so a saved item, when present, replaces the argument item.
        readReservationItemFromSavedInstance(savedInstanceState);

        // On first creation no views exist yet, so every show step inside updateViewControllers
        // skips on its null check; the call still starts the favorites loader, and the views are
        // bound again in onViewCreated.
        setReservationItem(reservationItem);

        if (savedInstanceState != null) {
            meaningfulTransitionCompleted = savedInstanceState.getBoolean(KEY_MEANINGFUL_TRANSITION_COMPLETED, false);
        }

        // Uses the platform medium animation time as the overlay fade duration.
        fadeInDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        overlayStartColor = ContextCompat.getColor(getContext(), R.color.reservation_information_content_overlay_start_color);
        overlayEndColor = ContextCompat.getColor(getContext(), R.color.reservation_information_content_overlay_end_color);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null for any id other than LOADER_ID_IS_FAVORITE; that id queries the favorites
        // content provider for rows whose hotel_key equals the key from the loader arguments.
        Loader<Cursor> cursorLoader = null;

        switch (id) {
            case LOADER_ID_IS_FAVORITE:
                String hotelKeyArg = args.getString(LOADER_ARG_HOTEL_KEY);
                cursorLoader = ContentQueryBuilder.newBuilder().select("hotel_key").where("hotel_key").equalTo(hotelKeyArg).orderBy("hotel_key").build().createLoader(getActivity(), MyHrsContentProvider.FAVORITES_URI);
                break;

            default:
                break;
        }

        return cursorLoader;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search shortcut exists only in booking confirmation mode; in other modes
        // homeMenuItem stays null and never matches a selected item. Tablets also show its text.
        if (ViewMode.BOOKING_CONFIRMATION == viewMode) {
            homeMenuItem = menu.add(R.string.Menu_HotelSearch);
            homeMenuItem.setIcon(R.drawable.icon_search_bright);
            if (DateUtils2.isTablet(getActivity())) {
                homeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            } else {
                homeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        // No icon is set here; onPrepareOptionsMenu sets the active or inactive favorite icon from
        // isFavourite.
        favoriteMenuItem = menu.add(R.string.MyHRS_Favorite_Button_Description);
        favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        mShareItem = menu.add(R.string.Sharing_Share);
        mShareItem.setIcon(R.drawable.button_icon_share);
        mShareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        View content = inflater.inflate(R.layout.jolo_frame_reservation_information, parent, false);
        userSurveyView = (UserSurveyView) content.findViewById(R.id.user_survey_container);
        reservationCreditCardViewContainer = (ReservationCreditCardViewContainer) content.findViewById(R.id.reservation_cc_view_container);
        reservationBillingAddressViewContainer = (ReservationBillingAddressViewContainer) content.findViewById(R.id.reservation_billing_address_view_container);
        ReservationHrsServiceTeamViewContainer reservationHrsServiceTeamViewContainer = (ReservationHrsServiceTeamViewContainer) content.findViewById(R.id.reservation_hrs_service_view);
        reservationHrsServiceTeamViewContainer.setHrsServiceTeamCallback(new HrsServiceTeamCallback());
        // The service team view gets its click callback and the hotline number before the layout
        // is returned.
        reservationHrsServiceTeamViewContainer.setHotlineNumber(hotlineProvider.getHotlineNumber());
        content.findViewById(R.id.price_gurantee_info_box).setOnClickListener(ClickListenerFactory.create(v -> {
            HRSPriceGuaranteeDialog.newInstance().show(getFragmentManager(), FRAGMENT_TAG_PRICE_GUARANTEE);
        }));
        // In booking confirmation mode, when the feedback fragment should show, the content is
        // wrapped in a bottom sheet; onViewCreated then adds the feedback fragment using the same
        // check.
        return shouldWeShowUserFeedbackFragment() ? UserFeedbackFragment.wrapWithBottomSheet(getContext(), content, null) : content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the extra services controller from a dialog that may still sit in the fragment
        // manager, so the dialog stops calling into it.
        if (extraServicesDialogFragment != null) {
            extraServicesDialogFragment.setOnExtraServiceDialogItemClickListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open email popup so it is not left anchored to a view that is being destroyed.
        dismissPopupMenu();
    }

    @Override
    public void onNegativeButtonClick(SimpleDialogFragment dialog) {
        // Only the cancellation confirmation dialog has a negative button to handle; it simply
        // closes and no cancellation starts.
        final String dialogTag = dialog.getTag();
        if (TAG_CANCELLATION_CONFIRMATION_DIALOG.equals(dialogTag)) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Dispatches by comparing the clicked item with the stored menu items: share opens the
        // hotel share chooser, favorite toggles, home opens the side menu activity.
        ExecutionLimiterKt.runOnceDefaultBoolean(() -> {
            FavoriteAndNavigationActions actionHelper = new FavoriteAndNavigationActions();
            if (item.equals(mShareItem)) {
                actionHelper.openDirections();
            } else if (item.equals(favoriteMenuItem)) {
                actionHelper.toggleFavorite();
            } else if (item.equals(homeMenuItem)) {
                Intent i = new Intent(getActivity(), SideMenuActivity.class);
                // CLEAR_TOP brings back an existing side menu activity in the task and closes the
                // activities above it instead of stacking another one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                return super.onOptionsItemSelected(item);
            }
            return true;
        });

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the register call in onResume, so relogin broadcasts reach this fragment only
        // while it is resumed.
        reloginBroadcastReceiver.unregister();
    }

    @Override
    public void onPositiveButtonClick(SimpleDialogFragment dialog) {
        // Confirming cancellation closes the dialog and then starts the cancellation; the success
        // and call-not-supported dialogs are simply closed.
        final String dialogTag = dialog.getTag();
        switch (dialogTag) {
            case TAG_CANCELLATION_CONFIRMATION_DIALOG:
                dialog.dismiss();
                cancelBookingSelected();
                break;
            case TAG_CANCELLATION_SUCCESS_DIALOG:
            case TAG_CALL_NOT_SUPPORTED_DIALOG:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after onLoadFinished invalidates the menu, so the icon follows the loader
        // result.
        if (isFavourite) {
            favoriteMenuItem.setIcon(R.drawable.icon_favorite_active);
        } else {
            favoriteMenuItem.setIcon(R.drawable.icon_favorite_inactive);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            // Request failed
            case 2:
                // Without an activity no error can be shown, so the failure is dropped.
                if (getActivity() == null) {
                    break;
                }

                // The result carries only a request ticket; the exception is fetched from
                // remoteRequestHandler with that ticket and passed to the error visualizer.
                long requestTicket = resultData.getLong("com.garnolor.REQUEST_TICKET");
                HRSException hrsException = remoteRequestHandler.getResult(requestTicket).getException();
                exceptionVisualizer.showError(getActivity(), HRSExceptionVisualizer.RequestArea.DEFAULT, hrsException);
                break;
            // Request finished
            case 1:
                // The SMS confirmation toast appears only while the fragment is resumed.
                if (isResumed()) {
                    Toast toast = Toast.makeText(getActivity(), R.string.reservation_information_extra_services_sms_confirmation_toast, Toast.LENGTH_LONG);
                    if (toast != null) {
                        toast.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRelogin(ArrayList<String> actions) {
        // Each action name was handed to the relogin dialog by favoriteResultHandler; after a
        // successful relogin the matching add or remove runs again.
        if (actions.contains(ACTION_FAVORITE_ADD_FAILED)) {
            addToFavorites();
        }

        if (actions.contains(ACTION_FAVORITE_REMOVE_FAILED)) {
            removeFromFavorites();
        }
    }

    /**
     * No action is taken on logout.
     */
    @Override
    public void onLogout(ArrayList<String> actions) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so relogin results are handled only while
        // visible.
        reloginBroadcastReceiver.register(this);
        // Rebinds the detail controller on each resume so the cancellation button reflects the
        // current item.
        updateCancellationButton(reservationItem);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The same ISO-date Gson setup is used in readReservationItemFromSavedInstance, so the
        // JSON written here parses back into a ReservationItem.
        Gson isoDate = IsoDateFormats.getIsoDateFormat();
        savedInstanceState.putString(RESERVATION_ITEM_SAVED_INSTANCE, isoDate.toJson(reservationItem));
        savedInstanceState.putBoolean(KEY_MEANINGFUL_TRANSITION_COMPLETED, meaningfulTransitionCompleted);
        savedInstanceState.putBoolean(KEY_IS_EMAIL_POPUP_MENU_SHOWN, isEmailPopupMenuShown);
        savedInstanceState.putBoolean(KEY_HIDE_ADD_BOOKING_TO_RESERVATION, hideAddBookingToReservation);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        emailConfirmationView = (EmailConfirmationView) contentView.findViewById(R.id.email_confirmation);
        // The controllers are created against the new view; the extra services controller also
        // serves as the dialog item listener in getExtraServicesDialogFragment.
        reservationInformationExtraServicesViewController = new ExtraServicesController(contentView, getActivity(), new ExtraServicesListener(), mapHelper, myHrsAccountManager);
        reservationInformationBonusCardViewController = new BonusCardViewController(contentView, languageRecognizer);
        // Must run before the room information controller is created, because that constructor
        // receives onOfferDetailsButtonClickedCallback, which would otherwise still be null.
        initCallbacks();
        reservationInformationRoomInformationViewController = new RoomInformationViewController(contentView, onOfferDetailsButtonClickedCallback, getActivity());
        reservationDetailViewController = new ReservationDetailController(contentView);
        reservationDetailViewController.setOnCancellationListener(new ReservationDetailListener());
        reservationViewController = new HotelInformationController(contentView);

        // Reopens the offer details dialog only when the flag is set, the page id is zero or more,
        // and the title is not empty; otherwise the saved values are ignored.
        if (savedInstanceState != null) {
            boolean showOfferDescription = savedInstanceState.getBoolean("showOfferDescriptionDialog", false);
            int descriptionDialogPageId = savedInstanceState.getInt("offerDescriptionDialogId", -1);
            String titleText = savedInstanceState.getString("offerDescriptionDialogTitleText");
            String offerKey = savedInstanceState.getString("offerDescriptionDialogOfferKey");

            if (showOfferDescription && descriptionDialogPageId > -1 && !TextUtils.isEmpty(titleText)) {
                showOfferDetailsDialog(titleText, descriptionDialogPageId, reservationItem, offerKey);
            }

            // The popup flag is restored first because restoreEmailPopupIfNecessary reads it.
            isEmailPopupMenuShown = savedInstanceState.getBoolean(KEY_IS_EMAIL_POPUP_MENU_SHOWN);
            restoreEmailPopupIfNecessary(contentView);
            // Restored before the add-to-bookings check below, whose result handler reads this
            // flag.
            hideAddBookingToReservation = savedInstanceState.getBoolean(KEY_HIDE_ADD_BOOKING_TO_RESERVATION);
        }

        initClickableConichiView(contentView);

        // Binds the item now that the view controllers exist.
        updateViewControllers(reservationItem);
        // Prepare hides the content behind the overlay; the following call then decides whether
        // the shared-element transition or an immediate reveal removes the overlay.
        prepareReservationInformationContentForMeaningfulTransition(contentView);
        addReservationInformationContentFadeInAnimation();
        // Shows the SmartPay section only for SmartPay bookings and starts the check for its new
        // label.
        setupSmartPayLayout(contentView);

        if (shouldWeShowUserFeedbackFragment()) {
            UserFeedbackFragment.addUserFeedbackFragment(getActivity().getSupportFragmentManager());
        }

        final View reviewHotelContainer = contentView.findViewById(R.id.reviewHotel);
        // The review entry is shown and made clickable only when the feature flag allows it.
        if (featureFlagger.isReviewHotelEnabled()) {
            reviewHotelContainer.setOnClickListener(ClickListenerFactory.create(v -> reviewHotel()));
            reviewHotelContainer.setVisibility(View.VISIBLE);
        } else {
            reviewHotelContainer.setVisibility(View.GONE);
        }

        addToMyBookingsLayout = contentView.findViewById(R.id.add_to_my_bookings_layout);
        addToMyBookingsButton = contentView.findViewById(R.id.add_to_my_bookings_button);
        // Asks whether the booking, identified by its process key, may be added to the user's
        // bookings; handleDisplayAddToBookings shows or hides the row with the answer.
        if (reservationItem != null) {
            useCaseExecutor.execute(displayAddToMyBookings, reservationItem.getReservationModel().getReservationProcessKey());
        }

        // The concur section is only ever made visible here; when the flag is false its layout
        // visibility is left as is.
        if (getArguments() != null && getArguments().getBoolean(ARG_CONCUR_BOOKING)) {
            View concurBooking = contentView.findViewById(R.id.reservation_confirmation_concur_layout);
            concurBooking.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_ID_IS_FAVORITE:
                // A null cursor counts as not a favorite; any row with the hotel key counts as
                // one.
                isFavourite = data != null && data.getCount() > 0;

                // Forces onPrepareOptionsMenu to be called again, so that the favorite item is updated.
                getActivity().invalidateOptionsMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void addReservationInformationContentFadeInAnimation() {
        // Runs only when a transition was requested and has not finished or been skipped yet, and
        // only while attached.
        if (meaningfulTransitionEnabled && !meaningfulTransitionCompleted && getActivity() != null) {
            Transition enterTransition = getActivity().getWindow().getSharedElementEnterTransition();
            // Without a shared-element enter transition there is nothing to wait for, so the
            // content is revealed at once.
            if (enterTransition == null) {
                hideOverlayAndReservationInformationContent();
            } else {
                // Marked completed before the transition ends, so recreation during the transition
                // does not set up the overlay again.
                meaningfulTransitionCompleted = true;

                enterTransition.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        startReservationInformationContentFadeIn();
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                        // A cancelled transition reveals the content directly instead of fading.
                        hideOverlayAndReservationInformationContent();
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
            }
        }
    }

    /**
     * Starts the add use case with a favorite built from the hotel model; favoriteResultHandler
     * shows the outcome or asks for relogin.
     */
    private void addToFavorites() {
        FavoriteHotel favoriteHotel = new ReservationFavoriteHotel(reservationItem.getHotelModel());
        useCaseExecutor.execute(addToFavorite, favoriteHotel);
    }

    private void cancelBookingSelected() {
        // The progress dialog opens first and is closed by handleCancellationResponse whatever the
        // outcome.
        showCancelBookingProgressDialog();
        useCaseExecutor.execute(cancelReservation, reservationItem);
    }

    private void dismissPopupMenu() {
        if (emailPopupMenu != null) {
            // Setting the field to null afterwards means a later dismissPopupMenu call does
            // nothing.
            emailPopupMenu.dismiss();
            emailPopupMenu = null;
        }
    }

    private void dismissProgressDialog() {
        SimpleProgressDialogFragment fragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_CANCEL_BOOKING_PROGRESS_DIALOG);
        // Dismisses only a visible progress dialog; an unshown one found by tag is left alone.
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
        }
    }

    private ExtraServicesDialogFragment getExtraServicesDialogFragment(String title, List<ExtraServiceModel> list) {
        // An existing dialog with the tag is reused, so after recreation the restored dialog gets
        // the controller as listener again; only a new dialog receives the title and list given
        // here.
        if (getFragmentManager().findFragmentByTag(TAG_EXTRA_SERVICES_DIALOG) != null) {
            // Fragment already exists, reuse it.
            extraServicesDialogFragment = (ExtraServicesDialogFragment) getFragmentManager().findFragmentByTag(TAG_EXTRA_SERVICES_DIALOG);
            extraServicesDialogFragment.setOnExtraServiceDialogItemClickListener(reservationInformationExtraServicesViewController);
        } else {
            // Create the Fragment.
            extraServicesDialogFragment = new ExtraServicesDialogFragment.Builder()
                    .setExtraServices(list)
                    .setTitle(title)
                    .withDefaults()
                    .build();
        }
        extraServicesDialogFragment.setOnExtraServiceDialogItemClickListener(reservationInformationExtraServicesViewController);
        return extraServicesDialogFragment;
    }

    // Returns 0 when the reservation is not a SmartPay booking.
    private int getSmartPayBookingVersion() {
        final int payVersion;
        if (reservationItem != null && reservationItem.getReservationInformation() != null) {
            ReservationInformation reservationInfo = reservationItem.getReservationInformation();
            // Only payment mode "onCreditCard" reads the variant; for example a variant that
            // parseVariant maps to 2 gives 2, while any other payment mode gives 0.
            if ("onCreditCard".equals(reservationInfo.getPaymentMode())) {
                payVersion = SmartPayState.parseVariant(reservationInfo.getPaymentVariant());
            } else {
                payVersion = 0;
            }
        } else {
            payVersion = 0;
        }
        return payVersion;
    }

    private void handleAddBookingsToMyHrsResult(AddBookingToMyHrs.Status status) {
        // The progress dialog closes for every status before the result is shown.
        hideAddToMyBookingsProgressDialog();
        switch (status) {
            case SUCCESS:
                // Both success and already-added hide the row and set the flag, which is saved
                // with the state, so the button is not offered again.
                addToMyBookingsLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.AddBookingToMyHRS_Success_Toast, Toast.LENGTH_SHORT).show();
                hideAddBookingToReservation = true;
                trackingPreferences.markBookingAdded();
                break;
            case ERROR_ALREADY_ADDED:
                new SimpleDialogFragment.Builder()
                        .setTitle(getString(R.string.AddBookingToMyHRS_Fail_AlreadyAdded_Title))
                        .setMessage(getString(R.string.AddBookingToMyHRS_Fail_AlreadyAdded_Message))
                        .setPositiveButtonText(getString(R.string.ok))
                        .setNegativeButtonText(null)
                        .build()
                        .show(getFragmentManager(), "alreadyAdded");
                addToMyBookingsLayout.setVisibility(View.GONE);
                hideAddBookingToReservation = true;
                break;
            // Known errors show the exception carried by the status; unknown errors show a new
            // empty exception. The row stays visible so the user can try again.
            case ERROR_KNOWN:
                exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.DEFAULT, status.getException(), this, "errorTag");
                break;
            case ERROR_UNKNOWN:
                exceptionVisualizer.showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.DEFAULT, new HRSException(), this, "errorTag");
                break;
        }
    }

    private void handleCancellationResponse(SuccessOrFailure<HRSResponse, HRSException> response) {
        dismissProgressDialog();
        // Only a cancellation response counts as success; any other success type is ignored and
        // neither handler nor host callback runs. A failure shows the cancel dialog and informs
        // the host.
        response.handle(
                it -> {
                    if (it instanceof HRSHotelReservationCancellationResponse) {
                        onCancellationSuccess((HRSHotelReservationCancellationResponse) it);
                    }
                },
                it -> onCancellationFailed()
        );
    }

    private void handleCancellationSuccess(HRSHotelReservationCancellationResponse hrsHotelReservationCancellationResponse) {
        if (hrsHotelReservationCancellationResponse != null &&
                !StringUtils3.isEmpty(hrsHotelReservationCancellationResponse.getCancellationStatus())) {
            // Only the first status entry is read, and only a non-null cancellation key marks the
            // reservation as canceled.
            final HRSHotelReservationCancellationStatus hrsHotelReservationCancellationStatus = hrsHotelReservationCancellationResponse.getCancellationStatus().get(0);
            if (hrsHotelReservationCancellationStatus.getCancellationKey() != null) {
                // The status is changed locally, so the details view, the top bar's status and the
                // saved state show the cancellation without a reload.
                reservationItem.getReservationModel().setStatus("canceled");

                if (reservationDetailViewController != null) {
                    reservationDetailViewController.bindReservationItem(reservationItem, isHrsDeal);
                }
                // Refreshes the top bar's status view from the changed item.
                updateReservationInformationTopBar(reservationItem);

                if (getActivity() != null) {
                    // Reports the process key with the status "canceled" to the reservation
                    // manager, only while attached.
                    reservationManager.onLinkOpened(reservationItem.getReservationModel().getReservationProcessKey(), "canceled");
                }

                showCancellationSuccessDialog();
            }
        }
    }

    private void handleDisplayAddToBookings(boolean isServiceReservation) {
        // The row appears only for a service reservation that was not already added in this
        // screen; the click shows progress and sends the item to the add use case.
        if (isServiceReservation && !hideAddBookingToReservation) {
            addToMyBookingsLayout.setVisibility(View.VISIBLE);
            addToMyBookingsButton.setOnClickListener(ClickListenerFactory.create(v -> {
                showAddToMyBookingsProgressDialog();
                useCaseExecutor.execute(addBookingToMyHrsStatus, reservationItem);
            }));
        } else {
            addToMyBookingsLayout.setVisibility(View.GONE);
        }
    }

    private void handleSmartPayNewLabelVisibility(final View reservationInformationContent) {
        // The label is looked up before the check starts, so checkSmartPayResultHandler finds it
        // when the result arrives.
        smartPayNewLabel = reservationInformationContent.findViewById(R.id.smart_pay_new_label);
        useCaseExecutor.execute(checkSmartPay);
    }

    private void hideAddToMyBookingsProgressDialog() {
        // Unlike dismissProgressDialog, this dismisses the dialog whenever it is found, visible or
        // not.
        final SimpleDialogFragment fragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_ADD_TO_MY_BOOKINGS_PROGRESS_DIALOG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    private void hideOverlayAndReservationInformationContent() {
        // Reveals the content without animation and marks the transition done, so later calls to
        // the fade setup do nothing.
        reservationInformationContentOverlay.setVisibility(View.GONE);
        reservationInformationContent.setVisibility(View.VISIBLE);
        meaningfulTransitionCompleted = true;
    }

    private void initCallbacks() {
        // The callback reads the reservationItem field when clicked, so it always uses the current
        // item, including one restored from state.
        onOfferDetailsButtonClickedCallback = (title, pageId, offerKey) -> showOfferDetailsDialog(title, pageId, reservationItem, offerKey);
    }

    private void initClickableConichiView(final View contentView) {
        final View smartHotelHintContainer = contentView.findViewById(R.id.smarthotel_hint);
        // The smart hotel hint appears only when the hotel has a non-empty venue id; its
        // learn-more link opens the smart hotel information screen.
        if (!TextUtils.isEmpty(reservationItem.getHotelModel().getConichiVenueId())) {
            smartHotelHintContainer.setVisibility(View.VISIBLE);
            smartHotelHintContainer.findViewById(R.id.learn_more).setOnClickListener(ClickListenerFactory.create(v -> DateUtils2.startActivityWithDefaultAnimation(getActivity(),
                    new SmarthotelInformationActivity.SmarthotelInformationArgs(true).createIntent(requireActivity()))));
        } else {
            smartHotelHintContainer.setVisibility(View.GONE);
        }
    }

    private boolean isSmartPayBooking() {
        // Any version other than 0 counts as a SmartPay booking.
        return getSmartPayBookingVersion() != 0;
    }

    private void onCancellationFailed() {
        // The failure dialog needs an activity's fragment manager; the host callback is still
        // informed without one.
        if (getActivity() != null) {
            ReservationCancelDialogFragment dialog = ReservationCancelDialogFragment.newInstance(getContext());
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }

        if (this.cancellationCallback != null) {
            this.cancellationCallback.onCancellationFailed();
        }
    }

    private void onCancellationSuccess(HRSHotelReservationCancellationResponse response) {
        // Local views are updated first, then the host is told; the host is told even when the
        // response holds no cancellation key.
        handleCancellationSuccess(response);

        if (this.cancellationCallback != null) {
            this.cancellationCallback.onCancellationSuccess(response);
        }
    }

    private void openReloginDialog(String errorAction) {
        // The action name comes back in onRelogin so the failed favorite change can be retried.
        ReloginDialogFragment.showReloginDialog(errorAction, getFragmentManager(), getActivity());
    }

    private void performWebserviceRequest(HRSRequest request) {
        // The result comes back to onReceiveResult through hrsResultReceiver.
        remoteRequestHandler.sendRequest(request, hrsResultReceiver);
    }

    private void prepareReservationInformationContentForMeaningfulTransition(View contentView) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (meaningfulTransitionEnabled && !meaningfulTransitionCompleted) {
                // The window's normal enter transition is cleared so only the shared-element
                // transition and the overlay fade play.
                getActivity().getWindow().setEnterTransition(null);
                reservationInformationContent = (LinearLayout) contentView.findViewById(R.id.reservation_information_content);
                reservationInformationContentOverlay = contentView.findViewById(R.id.reservation_information_content_overlay);
                if (reservationInformationContent != null && reservationInformationContentOverlay != null) {
                    reservationInformationContent.setVisibility(View.GONE);
                    reservationInformationContentOverlay.setVisibility(View.VISIBLE);
                    ImageView checkIcon = (ImageView) contentView.findViewById(R.id.email_confirmation_check_icon);
                    // The check icon gets the shared transition name only when both content and
                    // overlay exist, linking it to the matching view of the previous screen.
                    checkIcon.setTransitionName(getString(R.string.transition_name_check_icon));
                }
            }
        }
    }

    private void readReservationItemFromSavedInstance(Bundle savedInstanceState) {
        // Nothing is restored on first creation.
        if (savedInstanceState == null) {
            return;
        }

        Gson isoDate = IsoDateFormats.getIsoDateFormat();
        ReservationItem savedReservationItem = isoDate.fromJson(savedInstanceState.getString(RESERVATION_ITEM_SAVED_INSTANCE), ReservationItem.class);
        // A missing or unparsable saved entry leaves the argument item in place.
        if (savedReservationItem != null) {
            reservationItem = savedReservationItem;
        }
    }

    private void removeFromFavorites() {
        // Removal is keyed by the hotel key alone, unlike adding, which passes the whole hotel.
        String hotelKey = reservationItem.getHotelModel().getHotelKey();
        useCaseExecutor.execute(removeFromFavorite, hotelKey);
    }

    private ResultCallback2<FavoriteResult> favoriteResultHandler = result -> {
        // Status 0 and 1 both show the favorite toast for the hotel and differ only in the last
        // flag passed; status 2 opens the relogin dialog with the add or remove action, picked
        // from result.isFavorite().
        switch (result.getStatus()) {
            case 0:
                FavoriteToastHelper.showFavoriteToast(getActivity(), reservationItem.getHotelModel().getHotelName(), result.isFavorite(), true);
                break;
            case 1:
                FavoriteToastHelper.showFavoriteToast(getActivity(), reservationItem.getHotelModel().getHotelName(), result.isFavorite(), false);
                break;
            case 2:
                openReloginDialog(result.isFavorite() ? ACTION_FAVORITE_ADD_FAILED : ACTION_FAVORITE_REMOVE_FAILED);
                break;
        }
    };

    private void restoreEmailPopupIfNecessary(View contentView) {
        // Posted to the anchor view so the popup is shown once the new view hierarchy is attached
        // and laid out.
        if (isEmailPopupMenuShown) {
            final View emailContainer = contentView.findViewById(R.id.reservation_hrs_service_email);
            if (emailContainer != null) {
                emailContainer.post(() -> showEmailPopup(emailContainer));
            }
        }
    }

    private void reviewHotel() {
        // Both keys come from the reservation information and travel to the review screen as
        // extras.
        String reservationKey = reservationItem.getReservationInformation().getReservationKey();
        String hotelKey = reservationItem.getReservationInformation().getHotelKey();

        Intent intent = new Intent(getActivity(), HotelReviewActivity.class);
        intent.putExtra("hotel_key", hotelKey);
        intent.putExtra("reservation_key", reservationKey);
        startActivity(intent);
    }


    private void setReservationItem(ReservationItem reservationItem) {
        // Requires a non-null item, because the hotel key is read from it for the favorites
        // loader.
        this.reservationItem = reservationItem;
        updateViewControllers(reservationItem);

        Bundle loaderArgs = new Bundle();
        String hotelKey = reservationItem.getHotelModel().getHotelKey();
        loaderArgs.putString(LOADER_ARG_HOTEL_KEY, hotelKey);
        // initLoader reuses an existing loader with the same id, so repeated calls do not start a
        // second query.
        getLoaderManager().initLoader(LOADER_ID_IS_FAVORITE, loaderArgs, this);
    }

    private void setupSmartPayLayout(View rootView) {
        View smartPayLayout = rootView.findViewById(R.id.reservation_information_smartpay_layout);

        if (isSmartPayBooking()) {
            smartPayLayout.setVisibility(View.VISIBLE);
            int stringId;
            int payVersion = getSmartPayBookingVersion();
            // Version 1 and 2 each pick their own second-step text; any other version passes 0 to
            // SmartPayTextHelper.
            if (payVersion == 1) {
                stringId = R.string.Smartpay_v1_ReservationInformation_How_It_Works_Second;
            } else if (payVersion == 2) {
                stringId = R.string.Smartpay_v2_ReservationInformation_How_It_Works_Second;
            } else {
                stringId = 0;
            }

            TextView stepTwo = rootView.findViewById(R.id.smartpay_reservation_information_second_step);
            stepTwo.setText(SmartPayTextHelper.buildText(getActivity(), stringId));
            handleSmartPayNewLabelVisibility(rootView);
        } else {
            smartPayLayout.setVisibility(View.GONE);
        }
    }

    private boolean shouldWeShowUserFeedbackFragment() {
        // Used by both onCreateView and onViewCreated, so the bottom sheet wrapping and the
        // feedback fragment go together.
        return ViewMode.BOOKING_CONFIRMATION == viewMode && UserFeedbackFragment.shouldShowUserFeedbackFragment(getContext());
    }

    private void showAddToMyBookingsProgressDialog() {
        // An existing progress dialog with the tag is left as it is, so repeated clicks do not
        // stack dialogs.
        SimpleDialogFragment fragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_ADD_TO_MY_BOOKINGS_PROGRESS_DIALOG);
        if (fragment == null) {
            fragment = new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading))
                    .setIndeterminate()
                    .build();
            fragment.show(getFragmentManager(), TAG_ADD_TO_MY_BOOKINGS_PROGRESS_DIALOG);
        }
    }

    private void showBonusCard(ReservationItem reservationItem) {
        if (reservationInformationBonusCardViewController != null) {
            // Skipped until onViewCreated has built the controller.
            reservationInformationBonusCardViewController.bind(reservationItem.getReservationInformation());
        }
    }

    private void showCallNotSupportedDialog(SimpleDialogFragment dialog) {
        // Both hotline and hotel calls route their fallback dialog here; its OK button only closes
        // it.
        dialog.setTargetFragment(this, REQUEST_CODE_CALL_NOT_SUPPORTED_DIALOG);
        dialog.show(getFragmentManager(), TAG_CALL_NOT_SUPPORTED_DIALOG);
    }

    private void showCancelBookingProgressDialog() {
        // Reuses an existing dialog by tag, so a restored progress dialog is not shown twice.
        SimpleDialogFragment fragment = (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_CANCEL_BOOKING_PROGRESS_DIALOG);
        if (fragment == null) {
            fragment = new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(getString(R.string.Cancel_Booking_Progress_Dialog_Text))
                    .setTitle(getString(R.string.Cancel_Booking_Progress_Dialog_Title))
                    .setIndeterminate()
                    .build();
            fragment.show(getFragmentManager(), TAG_CANCEL_BOOKING_PROGRESS_DIALOG);
        }
    }

    private void showCancellationConfirmationDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder()
                .setTitle(getString(R.string.Cancel_Reservation_Dialog_Title))
                .setMessage(getString(R.string.Cancel_Reservation_Dialog_Text))
                .setNegativeButtonText(getString(R.string.Dialog_cancelButton))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .build();

        // The confirmation dialog reports its buttons back through onPositiveButtonClick and
        // onNegativeButtonClick.
        dialog.setTargetFragment(this, REQUEST_CODE_CANCELLATION_DIALOG);
        dialog.show(getFragmentManager(), TAG_CANCELLATION_CONFIRMATION_DIALOG);
    }

    private void showCancellationSuccessDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder()
                .setTitle(getString(R.string.Reservation_Cancel_Cancellation))
                .setMessage(getString(R.string.Reservation_Cancel_Cancellation_Success_Message))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .build();

        // Shown only after the item has been marked canceled; its OK button just closes it.
        dialog.setTargetFragment(this, REQUEST_CODE_CANCELLATION_SUCCESS_DIALOG);
        dialog.show(getFragmentManager(), TAG_CANCELLATION_SUCCESS_DIALOG);
    }

    private void showEmailConfirmation() {
        if (emailConfirmationView != null) {
            // The email confirmation appears only in booking confirmation mode; every other mode
            // hides it.
            if (ViewMode.BOOKING_CONFIRMATION == viewMode) {
                emailConfirmationView.setReservationItem(reservationItem);
            } else {
                emailConfirmationView.setVisibility(View.GONE);
            }
        }
    }

    private void showEmailPopup(final View v) {
        // A popup cannot be shown for a missing or finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Any earlier popup is closed first, so at most one is open and tracked in emailPopupMenu.
        dismissPopupMenu();
        emailPopupMenu = new PopupMenu(getActivity(), v);
        emailPopupMenu.inflate(R.menu.email_reservation_overflow_menu);
        // Each menu entry builds its email intent through emailHelper, keyed by the reservation
        // process key except the general question; unknown item ids start nothing.
        emailPopupMenu.setOnMenuItemClickListener(item -> {
            final String reservationKey = reservationItem.getReservationModel().getReservationProcessKey();
            Intent emailIntent = null;
            switch (item.getItemId()) {
                case R.id.cancellation_or_change:
                    emailIntent = emailHelper.cancelBookingIntent(getActivity(), reservationKey);
                    break;
                case R.id.question_about_booking:
                    emailIntent = emailHelper.thisBookingQuestionIntent(getActivity(), reservationKey);
                    break;
                case R.id.general_question:
                    emailIntent = emailHelper.generalQuestionIntent(getActivity());
                    break;
            }

            if (emailIntent != null) {
                startActivity(Intent.createChooser(emailIntent, getString(R.string.Intent_SendEmail)));
            }

            // Returning false reports the click as not consumed after the chooser has been
            // started.
            return false;
        });

        // Closing the popup by any means clears the flag, so a recreated view does not reopen it.
        emailPopupMenu.setOnDismissListener(menu -> isEmailPopupMenuShown = false);

        emailPopupMenu.show();

        // Set after show, and written to the saved state in onSaveInstanceState.
        isEmailPopupMenuShown = true;
    }

    private void showExtraServices(ReservationItem reservationItem) {
        if (reservationInformationExtraServicesViewController != null) {
            reservationInformationExtraServicesViewController.setReservationItem(reservationItem);
            // The controller's list is copied before being handed to the dialog builder.
            List<ExtraServiceModel> extraServices = new ArrayList<>(reservationInformationExtraServicesViewController.getExtraServices());
            String title = getString(R.string.Reservation_Information_ExtraServices_FurtherServices);
            // Prepares or reuses the dialog without showing it;
            // ExtraServicesListener.showExtraServicesDialog does the showing.
            extraServicesDialogFragment = getExtraServicesDialogFragment(title, extraServices);
        }
    }

    private void showHotelInformation(ReservationItem reservationItem) {
        if (reservationViewController != null) {
            reservationViewController.bind(reservationItem);
        }
    }

    private void showOfferDetailsDialog(String title, int currentPageId, ReservationItem item, String offerKey) {
        // Without an item no offer dialog is shown.
        if (item != null) {
            OfferDetailsDialog
                    .newInstance(getActivity(), item, title, offerKey, currentPageId, OfferDetailsDialog.ViewMode.RESERVATION_INFORMATION, isHrsDeal)
                    .show(getFragmentManager(), FRAGMENT_TAG_OFFER_DIALOG);
        }
    }

    private void showReservationBillingAddress(ReservationItem reservationItem) {
        if (reservationBillingAddressViewContainer != null) {
            reservationBillingAddressViewContainer.setReservationItem(reservationItem);
        }
    }

    private void showReservationCreditCard(ReservationItem item) {
        if (reservationCreditCardViewContainer != null) {
            reservationCreditCardViewContainer.setReservationItem(item);
        }
    }

    private void showReservationDetail(ReservationItem reservationItem) {
        // Null items are skipped here as well as in updateViewControllers.
        if (reservationItem != null) {
            if (reservationDetailViewController != null) {
                reservationDetailViewController.bindReservationItem(reservationItem, isHrsDeal);
            }
        }
    }

    private void showRoomInformation(ReservationItem reservationItem) {
        if (reservationInformationRoomInformationViewController != null) {
            reservationInformationRoomInformationViewController.bind(reservationItem, isHrsDeal);
        }
    }

    private void showUserSurvey() {
        if (ViewMode.BOOKING_CONFIRMATION == viewMode) {
            // The survey is offered only in booking confirmation mode and only until it has been
            // started once.
            if (!AppPreferences.getInstance().isUserSurveyDone()) {
                if (userSurveyView != null) {
                    userSurveyView.setSurveyVisible(featureFlagger.isSurveyEnabled());
                    userSurveyView.setOnStartSurvey(() -> {
                        final Intent intent = new Intent(getActivity(), PollActivity.class);
                        DateUtils2.startActivityWithDefaultAnimation(getActivity(), intent);
                        // Stored and applied right away, so the survey is not offered again on
                        // later confirmations.
                        AppPreferences.getInstance().setUserSurveyDone(true);
                        AppPreferences.getInstance().apply();
                    });
                }
            }
        }
    }

    private void startReservationInformationContentFadeIn() {
        // Animates the overlay's backgroundColor property with ArgbEvaluator, blending the two
        // colors channel by channel.
        ObjectAnimator colorFadeAnimation = ObjectAnimator.ofObject(reservationInformationContentOverlay,
                "backgroundColor",
                new ArgbEvaluator(),
                overlayStartColor,
                overlayEndColor);
        colorFadeAnimation.setDuration(fadeInDuration);
        // The content becomes visible as the animation starts, and the overlay is removed when it
        // ends, so the content is revealed beneath the fading color.
        colorFadeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reservationInformationContentOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                reservationInformationContent.setVisibility(View.VISIBLE);
            }
        });
        colorFadeAnimation.start();
    }

    private void tryToCallTheHotline() {
        // When the device cannot place calls, the helper hands back a dialog that is shown with
        // the call-not-supported tag.
        telephonyHelper.callHotline(getActivity(), dialog -> showCallNotSupportedDialog(dialog));
    }

    private void updateCancellationButton(ReservationItem reservationItem) {
        // Sets the item on the detail controller without a full rebind; called from onResume.
        if (reservationItem != null) {
            if (reservationDetailViewController != null) {
                reservationDetailViewController.setReservationItem((reservationItem));
            }
        }
    }


    private void updateReservationInformationTopBar(ReservationItem reservationItem) {
        // Does nothing before the view exists, as during onCreate.
        if (getView() != null) {
            View topBarLayout = getView().findViewById(R.id.reservation_information_top_bar_layout);
            // Confirmation mode hides the whole top bar; other modes fill its title and history
            // status and hide the separate confirmation status view.
            final boolean confirmationMode = viewMode == ViewMode.BOOKING_CONFIRMATION;
            if (confirmationMode) {
                topBarLayout.setVisibility(View.GONE);
            } else {
                topBarLayout.setVisibility(View.VISIBLE);
                final TextView titleTextView = (TextView) topBarLayout.findViewById(R.id.reservation_information_top_bar_title);
                titleTextView.setText(getString(R.string.reservation_information_top_bar_title, reservationItem.getHotelModel().getHotelName()));

                final ReservationStatusView historyStatusView = (ReservationStatusView) topBarLayout.findViewById(R.id.reservation__history_status_view);
                historyStatusView.setReservationItem(reservationItem);

                final ReservationStatusView confirmationReservationStatusView = (ReservationStatusView) getView().findViewById(R.id.reservation_status_view);
                confirmationReservationStatusView.setVisibility(View.GONE);
            }
        }
    }

    private void updateViewControllers(ReservationItem reservationItem) {
        // All show steps below depend on the item, so a null item binds nothing.
        if (reservationItem == null) {
            return;
        }

        // The order only matters for the top bar, which reads getView and is last.
        showExtraServices(reservationItem);
        showUserSurvey();
        showEmailConfirmation();
        showReservationDetail(reservationItem);
        showRoomInformation(reservationItem);
        showReservationCreditCard(reservationItem);
        showReservationBillingAddress(reservationItem);
        showHotelInformation(reservationItem);
        showBonusCard(reservationItem);
        updateReservationInformationTopBar(reservationItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login or adding a favorite while logged out may change which extra services are offered,
        // so the list is refreshed on RESULT_OK.
        if ((MY_HRS_LOGIN_REQUEST_CODE == requestCode || ADD_TO_FAVORITES_REQUEST_CODE == requestCode) && Activity.RESULT_OK == resultCode) {
            // Refresh extra services after returning successfully from the login or favorites screen.
            reservationInformationExtraServicesViewController.refresh();
        }
    }

    // region Inner Classes

    public class ExtraServicesListener implements ExtraServicesCallbacks {

        @Override
        public void showExtraServicesDialog(List<ExtraServiceModel> extraServiceModelList) {
            final String title = getString(R.string.Reservation_Information_ExtraServices_FurtherServices);
            extraServicesDialogFragment = getExtraServicesDialogFragment(title, extraServiceModelList);
            extraServicesDialogFragment.setOnExtraServiceDialogItemClickListener(reservationInformationExtraServicesViewController);
            extraServicesDialogFragment.show(getFragmentManager(), TAG_EXTRA_SERVICES_DIALOG);
        }

        @Override
        public void shareReservation(final ReservationItem item) {
            // Each action closes the extra services dialog before running.
            dismissExtraServicesDialog();
            // The display media picked from the hotel's media list is loaded as a 500 by 500
            // bitmap, and the contact is created when the bitmap is ready.
            final HotelModel.MediaModel displayMedia = DateUtils2.findDisplayMedia(item.getHotelModel().getMediaList(), true);
            if (displayMedia != null) {
                final RequestBuilder<Bitmap> requestBuilder = Glide.with(getActivity()).asBitmap().load(displayMedia.getMediaURL());
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(new SimpleTarget<Bitmap>(500, 500) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        showContact(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        final Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_image);
                        showContact(placeholder);
                    }

                    // The address is joined as street, postal code and city with single spaces;
                    // phone and email come from the reservation's detail model.
                    private void showContact(Bitmap bitmap) {
                        DateUtils2.addContact(getActivity(),
                                item.getHotelModel().getHotelName(),
                                item.getHotelModel().getStreet() + " " + item.getHotelModel().getPostalCode() + " " + item.getHotelModel().getCity(),
                                item.getReservationInformation().getDetailModel().getPhone(),
                                item.getReservationInformation().getDetailModel().getEmail(),
                                bitmap);
                    }
                });
            } else {
                // Without any display media the placeholder is used directly and nothing is
                // loaded.
                final Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_image);
                DateUtils2.addContact(getActivity(),
                        item.getHotelModel().getHotelName(),
                        item.getHotelModel().getStreet() + " " + item.getHotelModel().getPostalCode() + " " + item.getHotelModel().getCity(),
                        item.getReservationInformation().getDetailModel().getPhone(),
                        item.getReservationInformation().getDetailModel().getEmail(),
                        placeholder);
            }
        }

        @Override
        public void openTrainConnection(ReservationItem reservationItem) {
            final HotelModel hotel = reservationItem.getHotelModel();
            final DetailModel detail = reservationItem.getReservationInformation().getDetailModel();
            final String checkInTime = detail.getCheckInEarliest();
            final Date date = reservationItem.getReservationInformation().getDates().getStartDate();
            // Formats the stay's start date as day.month.two-digit-year with the German locale.
            final String formattedDate = new SimpleDateFormat("dd.MM.yy", Locale.GERMANY).format(date);
            // Keeps the first five characters of the earliest check-in time, so "15:00:00" becomes
            // "15:00"; the value must be at least five characters long.
            final String time = checkInTime.substring(0, 5);

            // Each step may be null; a missing position anywhere in the chain ends as null.
            final GeoPositionWithCountry iosPosition = Optional.ofNullable(reservationItem)
                    .map(ReservationItem::getReservationInformation)
                    .map(ReservationInformation::getDetailModel)
                    .map(DetailModel::getGeoPosition)
                    .orElse(null);
            // A missing position gives 0f and so "0"; the cast truncates toward zero, so 48.5
            // gives "48500000". Longitude goes into ZX and latitude into ZY.
            final String latInt = Integer.toString((int) (Optional.ofNullable(iosPosition).map(GeoPosition::getLat).orElse(0f) * DB_MAGIC_FACTOR));
            final String lonInt = Integer.toString((int) (Optional.ofNullable(iosPosition).map(GeoPosition::getLon).orElse(0f) * DB_MAGIC_FACTOR));

            final String name = hotel.getHotelName();
            // The date, check-in time as arrival time, target coordinates and hotel name go into a
            // query URI that is opened with ACTION_VIEW.
            Uri navigatorUri = new Uri.Builder()
                    .scheme("dbnavigator")
                    .authority("query")
                    .appendQueryParameter("date", formattedDate)
                    .appendQueryParameter("time", time)
                    .appendQueryParameter("timeSel", "arrive")
                    .appendQueryParameter("ZX", lonInt)
                    .appendQueryParameter("ZY", latInt)
                    .appendQueryParameter("ZNAME", name)
                    .appendQueryParameter("ZKOORD", "0")
                    .build();
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(navigatorUri);
            getActivity().startActivity(intent);
        }

        @Override
        public void sendEmailToHotel(String emailAddress, String subject) {
            dismissExtraServicesDialog();

            // No chooser is started for a missing or finishing activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The mailto URI carries the hotel address and the subject travels as EXTRA_SUBJECT.
            intent.setData(Uri.fromParts("mailto", emailAddress, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            startActivity(Intent.createChooser(intent, getString(R.string.Intent_SendEmailToHotel)));
        }

        @Override
        public void openMyHrsLogin() {
            dismissExtraServicesDialog();

            Intent intent = new Intent(getActivity(), MyHrsLoginActivity.class);
            // Returns through onActivityResult, which refreshes the extra services on success.
            startActivityForResult(intent, MY_HRS_LOGIN_REQUEST_CODE);
        }

        @Override
        public void callHotel(final String phoneNumber) {
            dismissExtraServicesDialog();

            Activity activity = getActivity();
            // Dialing needs a live activity; a finishing one is skipped.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            telephonyHelper.callNumber(activity, phoneNumber, dialog -> showCallNotSupportedDialog(dialog));
        }

        @Override
        public void addToCalendar(final ReservationItem reservationItem) {
            dismissExtraServicesDialog();
            try {
                // A missing hotel UTC offset is treated as 0.
                int utcOffset = reservationItem.getHotelModel().getUtcOffset() != null ?
                        reservationItem.getHotelModel().getUtcOffset() : 0;

                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Only the first ten characters, the yyyy-MM-dd part of the from and to values,
                // are parsed in Locale.US.
                Date arrivalDate = isoFormat.parse(reservationItem.getReservationModel().getFrom().substring(0, 10));
                Date departureDate = isoFormat.parse(reservationItem.getReservationModel().getTo().substring(0, 10));

                String location = buildCalendarLocation();
                final Intent calendarIntent = CalendarEventHelper.createCalendarIntent(
                        getString(R.string.Calendar_Event_Name_Prefix) + " " + reservationItem.getHotelModel().getHotelName(),
                        arrivalDate, departureDate, location, utcOffset);
                getActivity().startActivity(calendarIntent);
            } catch (Exception e) {
                // Any failure, from parsing, a missing value or no app able to handle the calendar
                // intent, is logged and shown as a toast.
                Logger.logError(TAG, "Failed to add reservation to calendar", e);
                Toast.makeText(getActivity(), R.string.Calendar_Event_No_Matching_App_Message,
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void openMap(final double hotelLongitude, final double hotelLatitude, final HotelModel hotel) {
            dismissExtraServicesDialog();
            // Coordinates are narrowed to float and passed longitude first, matching this
            // callback's parameter order.
            DateUtils2.openMap(getActivity().getApplicationContext(), (float) hotelLongitude, (float) hotelLatitude, hotel);
        }

        @Override
        public void sendConfirmationSms(String phoneNumber, String reservationKey, String password) {
            dismissExtraServicesDialog();
            // Builds a confirmation request for the reservation with a single SMS notification to
            // the given number; onReceiveResult shows the outcome.
            HRSHotelReservationConfirmationRequest request = new HRSHotelReservationConfirmationRequest();
            request.setReservationProcessKey(reservationKey);
            request.setReservationProcessPassword(password);
            HRSHotelCustomerNotification notification = new HRSHotelCustomerNotification();
            notification.setType("sms");
            notification.setAddress(phoneNumber);
            request.setCustomerNotifications(Collections.singletonList(notification));
            performWebserviceRequest(request);
        }

        public final void dismissExtraServicesDialog() {
            // Looks the dialog up by tag, so it is found even after recreation; nothing happens
            // when none is shown.
            final Fragment extraServicesDialog = getFragmentManager().findFragmentByTag(TAG_EXTRA_SERVICES_DIALOG);
            if (extraServicesDialog != null) {
                ((DialogFragment) extraServicesDialog).dismiss();
            }
        }

        public final String buildCalendarLocation() {
            // Produces "street, postal city - district"; the postal code and district parts are
            // left out when null, and a missing hotel model gives an empty string.
            StringBuilder location = new StringBuilder();
            if (reservationItem.getHotelModel() != null) {
                location.append(reservationItem.getHotelModel().getStreet());
                location.append(", ");
                if (reservationItem.getHotelModel().getPostalCode() != null) {
                    location.append(reservationItem.getHotelModel().getPostalCode());
                    location.append(" ");
                }
                location.append(reservationItem.getHotelModel().getCity());
                if (reservationItem.getReservationInformation().getDetailModel().getDistrict() != null) {
                    location.append(" - ");
                    location.append(reservationItem.getReservationInformation().getDetailModel().getDistrict());
                }
            }
            return location.toString();
        }
    }

    /**
     * Created anew for each menu click in onOptionsItemSelected and works on the fragment's
     * current item and favorite state.
     */
    public class FavoriteAndNavigationActions {

        public final void toggleFavorite() {
            // A logged-in user toggles directly: the flag flips first and decides whether to add
            // or remove.
            boolean userLoggedIn = myHrsAccountManager.isLoggedIn();
            if (userLoggedIn) {
                isFavourite = !isFavourite;

                if (isFavourite) {
                    addToFavorites();
                } else {
                    removeFromFavorites();
                }
            } else {
                // A logged-out user is sent to the not-logged-in favorites screen, which returns
                // through ADD_TO_FAVORITES_REQUEST_CODE.
                Intent intent = new AddToFavoritesNotLoggedInActivity.IntentBuilder()
                        .setHotelData(new ReservationFavoriteHotel(reservationItem.getHotelModel()))
                        .createIntent(getActivity());
                startActivityForResult(intent, ADD_TO_FAVORITES_REQUEST_CODE);
                // Passing 0 for both animations starts that screen without a transition animation.
                getActivity().overridePendingTransition(0, 0);
            }
        }

        public final void openDirections() {
            final String hotelTitle = reservationItem.getHotelModel().getHotelName();
            // Builds a share chooser from the hotel key, name and city; a null intent starts
            // nothing.
            Intent intent = ShareIntents.createHotelShareChooser(getActivity(), reservationItem.getHotelModel().getHotelKey(), hotelTitle, reservationItem.getHotelModel().getCity());
            if (intent != null) {
                ShareIntents.startActivitySafely(getActivity(), intent);
            }
        }
    }

    public class ReservationDetailListener implements ReservationCancellationController.CancellationListener {

        @Override
        public void onCancel() {
            // The detail controller's cancel action only opens the confirmation dialog; the
            // cancellation itself starts on its positive button.
            showCancellationConfirmationDialog();
        }
    }

    public class HrsServiceTeamCallback implements ReservationHrsServiceTeamView.Callback2 {

        @Override
        public void onEmailClick(View anchorView) {
            // The email popup is anchored to the clicked view and its open state is saved across
            // recreation.
            showEmailPopup(anchorView);
        }

        @Override
        public void onCallClick() {
            // Calls go to the hotline number set on the service team view in onCreateView.
            tryToCallTheHotline();
        }
    }
}
