package com.garnolor.android.reservationmask;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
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
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;
import com.garnolor.android.common.app.BaseFragment;
import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.corporate.model.CustomBookingAttributeValueModel;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.offerdetails.OfferDetailsDialog;
import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCard;
import com.garnolor.android.common.soapcore.baseclasses.HRSCreditCardOrganisationType;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPaymentOptionsRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.common.tracking.TrackingConstants;
import com.garnolor.android.common.tracking.criteo.CriteoMetaData;
import com.garnolor.android.common.tracking.gtm.customwarning.Subsystem;
import com.garnolor.android.common.util.ExecutionLimiterKt;
import com.garnolor.android.common.util.TransformationKt;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressBaseFragment;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressMandatoryFragment;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressOptionalFragment;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressSmartPayFragment;
import com.garnolor.android.reservationmask.billingaddress.presentationmodels.BillingAddressBasePresentationModel;
import com.garnolor.android.reservationmask.corporate.CiCustomBookingAttributeHolder;
import com.garnolor.android.reservationmask.corporate.bookingoverratecap.BookingOverRateCapFragment;
import com.garnolor.android.reservationmask.corporate.bookingoverratecap.BookingOverRateCapPresentationModel;
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment;
import com.garnolor.android.reservationmask.fragments.BookingMaskBookingTemplatesFragment;
import com.garnolor.android.reservationmask.fragments.BookingMaskSmartPayFragment;
import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskAllLoyaltyProgramFragment;
import com.garnolor.android.reservationmask.presentationmodel.BookingMaskBookingTemplatesPresentationModel;
import com.garnolor.android.reservationmask.triplink.BookingMaskConcurFragment;
import com.garnolor.android.reservationmask.triplink.BookingMaskConcurPresentationModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.FragmentHelper;
import unnamed.BonusCardUtils;
import unnamed.LoyaltyProgramHost;
import unnamed.BookingSession;
import unnamed.ChainLoyaltyTrackingHelper;
import unnamed.StringUtils3;
import com.garnolor.android.reservationmask.corporate.CostCenterFieldController;
import com.garnolor.android.reservationmask.corporate.CustomBookingAttributesController;
import unnamed.CiBookingMaskPaymentOptionsViewController;
import unnamed.CiReservationRequestEnricher;
import unnamed.ClickListenerFactory;
import unnamed.ClientConfigurationLoader;
import unnamed.CorporateCreditCardPresentationModel;
import unnamed.CorporateDataProvider;
import unnamed.CorporateFeatureMapper;
import unnamed.CorporateFeatureMapperFactory;
import unnamed.CorporatePaymentOptionsMapper;
import unnamed.CorporatePaymentOptionsRequestBuilder;
import unnamed.BookingMaskHost;
import unnamed.CustomAttributeListener;
import unnamed.CustomWarningTracker;
import unnamed.DefaultCreditCardPresentationModel;
import unnamed.DeviceUtils;
import unnamed.FirebaseTraceManager;
import unnamed.HotelCardViewController;
import unnamed.HotelDetailsManager;
import unnamed.LoadReservationProfileUseCase;
import unnamed.LoadedReservationProfile;
import unnamed.Logger;
import unnamed.LoyaltyProgramRepository;
import unnamed.MyHrsSessionManager;
import unnamed.MyHrsProfilesManager;
import unnamed.NetworkUtils;
import unnamed.ExceptionHolder;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.BookingPropertyListener;
import unnamed.QueryBuilder;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import unnamed.RemoteConfigManager;
import unnamed.ReservationInformationNavigator;
import unnamed.ReservationCallback;
import unnamed.ReservationRequestHelper;
import unnamed.ReservationTrackingHelper;
import unnamed.ReservationUtils;
import unnamed.RoomPriceItem;
import unnamed.RoomPricesSection;
import unnamed.SearchParameterPersister;
import unnamed.SearchUtils;
import com.garnolor.android.reservationmask.presentationmodel.BookingMaskSmartPayPresentationModel;
import unnamed.SmartPayState;
import unnamed.SmarthotelWhitelistManager;
import unnamed.LocationProvider;
import unnamed.TermsPriceViewController;
import unnamed.TrackingContext;
import unnamed.TrackingService;
import unnamed.TrackingUtil;
import unnamed.TriplinkLocalInputValidation;
import unnamed.UseCaseExecutor;
import unnamed.WebserviceRequestBuildHelper;
import unnamed.WishesViewController;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Hosts the booking form and is the single listener for its buttons, loaders, dialogs, SmartPay,
 * Concur, credit-card permission and custom attribute callbacks. Worker results reach it through
 * bindToWorkerFragment and the public on...Received methods. Most fields are filled in onCreate,
 * onCreateView and onInitViewsFinished, so callbacks that dereference them assume those lifecycle
 * steps have run.
 */
public class JoloBookingMaskFragment extends BaseFragment implements View.OnClickListener,
    LoaderManager.LoaderCallbacks<Cursor>, BookingPropertyListener, SimpleDialogFragment.ButtonClickListener,
    BookingMaskCreditCardController.CreditCardPermissionListener, SimpleDialogFragment.DismissListener,
    BookingMaskSmartPayFragment.SmartPayListener, BookingMaskConcurFragment.ConcurAccountCallback,
    CustomAttributeListener {

  /**
   * Key under which onResume registers this instance with FragmentHelper and onPause removes it.
   * The CRS charset task delivers its result to whatever instance is registered under this key, so
   * a recreated fragment receives the result of a task started by the previous one.
   */
  public static final String COMPONENT_ID = "JoloBookingMaskFragment";
  /**
   * onPropertyChanged compares incoming property names with this value and, on a match, offers to
   * update the stored booking profile.
   */
  public static final String PROPERTY_BOOKING_PROFILE_FIELD_CHANGED = "bookingProfileFieldChanged";
  public static final String PROPERTY_BOOKING_ATTRIBUTES_FIELD_CHANGED = "bookingProfileFieldChanged";
  /**
   * Saved-state key for the pending reservation ticket. It is written only when the ticket is
   * above zero, so a restore without it reads 0, which every check here treats as "no pending
   * reservation".
   */
  public static final String SAVE_STATE_LAST_RESERVATION_REQUEST_TICKET =
      "stateLastReservationRequestTicket";
  /**
   * Saved-state key for the pending corporate payment-options ticket, written under the same
   * above-zero rule as the reservation ticket.
   */
  public static final String SAVE_STATE_LAST_CI_PAYMENT_OPTIONS_REQUEST_TICKET =
      "stateLastCiPaymentOptionsRequestTicket";
  /**
   * Saved-state key for transactionId, so a recreated form keeps the same id instead of generating
   * a new UUID.
   */
  public static final String SAVE_STATE_BOOKING_TRANSACTION_ID = "stateBookingTransactionId";
  public static final String TAG = JoloBookingMaskFragment.class.getSimpleName();
  /**
   * Saved-state key for the book button's enabled state. initButtons restores it with a default of
   * true.
   */
  public static final String EXTRA_BOOK_BUTTON_ENABLED = "extra_book_button_enabled_state";
  /**
   * Loader argument key holding the profile id whose custom booking attribute values
   * onCreateLoader should query.
   */
  public static final String KEY_RESERVATION_PROFILE_ID = "reservationProfileId";
  /**
   * Dialog tag whose dismissal in onDismiss calls finishAndRefreshOffers.
   */
  public static final String FRAGMENT_TAG_ALERT_OFFER_INVALID = "frgmt_offer_invalid";
  /**
   * Dialog tag whose dismissal in onDismiss tells the card controller the card was rejected and
   * clears the reservation ticket.
   */
  public static final String FRAGMENT_TAG_ALERT_CREDIT_CARD_INVALID = "frgmt_credit_card_error";
  /**
   * Dialog tag for all other reservation errors; onDismiss clears the reservation ticket for it.
   */
  public static final String FRAGMENT_TAG_ALERT_OTHER_ERROR = "frgmt_other_error";
  /**
   * Tag of the non-cancelable dialog shown when a custom booking attribute cannot be loaded; its
   * dismissal finishes the activity.
   */
  public static final String INVALID_BOOKING_ATTRIBUTE_DIALOG_TAG =
      "invalid_booking_attribute_dialog_tag";
  /**
   * Tag used to look up the progress dialog, so showProgressDialog reuses a visible one and
   * dismissProgressDialog can find it after recreation.
   */
  public static final String PROGRESS_DIALOG_FRAGMENT_TAG = "frgmt_dlg_progress";
  public static final String FRAGMENT_TAG_OFFER_FRAGMENT = "frgmt_offer_dialog";
  /**
   * Tag of the password dialog that must be confirmed before stored card data is applied.
   */
  public static final String CREDIT_CARD_PERMISSION_DIALOG_FRAGMENT_TAG =
      "credit.card.permission.dialog.fragment.tag";

  /**
   * Loader id for the full list of reservation profiles, started in onCreate and restarted after
   * login.
   */
  public static final int LOADER_ID_RESERVATION_PROFILES = 1;
  /**
   * Loader id for one profile's custom attribute values. onLoadFinished destroys it after the
   * first delivery so the next profile starts a fresh query.
   */
  public static final int LOADER_ID_CUSTOM_BOOKING_ATTRIBUTE_VALUES = 2;
  /**
   * Saved-state keys for the currently loaded booking profile, written in onSaveInstanceState and
   * read back in onRestoreInstanceState.
   */
  public static final String EXTRA_BOOKING_PROFILE_NAME = "bookingProfileName";
  public static final String EXTRA_BOOKING_PROFILE_ID = "bookingProfileId";
  public static final String EXTRA_BOOKING_PROFILE_LOADED = "bookingProfileLoaded";
  public static final String EXTRA_BOOKING_COST_CENTER_ID = "bookingProfileCostCenterId";

  /**
   * Injected fields are filled by super.inject() in onAttach and must not be read before that
   * call.
   */
  @Inject
  public MyHrsSessionManager myHrsAccountManager;
  /**
   * View controllers are created in initViewControllers from the inflated root view, so they are
   * null until onInitViewsFinished has run.
   */
  public OrdererMask ordererViewController;
  public BookingMaskBookingTypeController reservationTypeViewController;
  public BookingMaskRoomsController roomsViewController;
  public HotelCardViewController hotelCardViewController;
  public TermsPriceViewController termsPriceViewController;
  public RoomPricesSection roomPricesCardViewController;
  public WishesViewController wishesViewController;
  @Inject
  public MyHrsProfilesManager myHrsProfilesManager;
  @Inject
  public CorporateFeatureMapperFactory corporateFeatureMapperFactory;
  @Inject
  public CorporateDataProvider corporateDataProvider;
  @Inject
  public PriceDisplay priceDisplay;
  @Inject
  public WebserviceRequestBuildHelper webserviceRequestBuildHelper;
  @Inject
  public SmartPayState smartPayWrapper;
  @Inject
  public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
  @Inject
  public HRSExceptionVisualizer exceptionVisualizer;
  @Inject
  public SmarthotelWhitelistManager smarthotelWhitelistManager;
  /**
   * Rate data taken from the hosting JoloBookingMaskActivity in fillInitialReservationData.
   * Tracking, Criteo data and payment-options code dereference it, and
   * showOfferDescriptionDialogFragment checks it for null first.
   */
  public HotelDetailRateManager rateManager;
  @Inject
  public HotelDetailsManager hotelDetailsManager;
  @Inject
  public CorporateBookingClientConfigWrapper corporateBookingClientConfigWrapper;
  @Inject
  public PriceFormatter priceFormattingHelper;
  @Inject
  public LoyaltyProgramRepository loyaltyProgramsManager;
  @Inject
  public RateDisplayHelper rateUtil;
  @Inject
  public LoadReservationProfileUseCase loadReservationProfile;
  @Inject
  public ReservationCallback reservationManager;
  @Inject
  public ReservationRequestHelper requestHelper;
  @Inject
  public ReservationUtils reservationUtils;
  @Inject
  public ChainLoyaltyTrackingHelper chainLoyaltyTrackingHelper;
  @Inject
  public ReservationTrackingHelper reservationTrackingHelper;
  @Inject
  public FirebaseTraceManager firebaseTraceManager;
  @Inject
  public SearchParameterPersister.Factory searchParameterPersisterFactory;
  @Inject
  public TriplinkLocalInputValidation triplinkLocalInputValidation;
  @Inject
  public TrackingService trackingManager;
  @Inject
  public TrackingUtil trackingUtil;
  @Inject
  public CustomWarningTracker customWarningTracker;
  @Inject
  public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
  @Inject
  public LocationProvider soapInteractionsCache;

  /**
   * These three corporate controllers stay null when their corporate feature is disabled, which is
   * why every use checks them for null.
   */
  public CiBookingMaskPaymentOptionsViewController ciBookingMaskPaymentOptionsViewController;
  public CustomBookingAttributesController ciBookingMaskCustomBookingAttributesViewController;
  public CostCenterFieldController ciBookingMaskCostCenterViewController;
  /**
   * Created only when the user is logged out while the menu is built. onResume hides it once the
   * user has logged in, and onOptionsItemSelected compares against it to start the login screen.
   */
  public MenuItem myHRSActionItem;
  /**
   * Owns the card fields and stored-card handling. It works with creditCardPresentationModel and
   * holds the card data read when saving a profile or rebuilding the card after a booking.
   */
  public BookingMaskCreditCardController creditCardViewController;
  public Context appCtx;
  public Button bookButton;
  /**
   * Worker ticket of the reservation in flight, or 0 when none is pending. It is reset to 0 after
   * success is shown and when an error dialog is dismissed, so onStart does not replay the same
   * outcome twice.
   */
  public long lastReservationRequestTicket;
  /**
   * Worker ticket of the last corporate payment-options request. onStart uses it to restore the
   * loading, error or result state of the payment options view.
   */
  public long lastCorporatePaymentOptionsRequestTicket;
  /**
   * Identifier of this booking attempt. It is generated once per fresh fragment, survives
   * recreation through saved state and is passed into every reservation request built here.
   */
  public String transactionId;
  // Offer data
  public HRSHotelDetailAvailResponse hotelDetailAvailResponse;
  /**
   * Both deal flags come from intent extras in onCreate and default to false. isHrsDeal also
   * selects the corporate feature mapper and the search parameter persister.
   */
  public boolean isHrsDeal;
  public boolean isSecretDeal;
  /**
   * Model of whichever billing address fragment is currently shown. SmartPay switching swaps it
   * between the SmartPay and non-SmartPay fragments after copying values across, and the
   * reservation request and profile saving read from it.
   */
  public BillingAddressBasePresentationModel activeBillingAddressPresentationModel;
  /**
   * Holds a CorporateCreditCardPresentationModel when corporate payment is enabled and a
   * DefaultCreditCardPresentationModel otherwise. Callers check the concrete type with instanceof
   * before calling variant-specific methods.
   */
  public BookingMaskHost creditCardPresentationModel;
  public BookingMaskSmartPayPresentationModel smartPayPresentationModel;
  public LoyaltyProgramHost bookingMaskLoyaltyPresentationModel;
  public BookingMaskBookingTemplatesPresentationModel bookingMaskBookingTemplatesPresentationModel;
  public BookingMaskConcurPresentationModel concurPresentationModel;
  public BookingOverRateCapPresentationModel bookingOverRateCapPresentationModel;
  public View crsCharsetWarningView;
  /**
   * Flags computed in doReservationRequest and trackConcurError and read later by
   * handleAfterReservationTasks for reservation tracking.
   */
  public boolean isNewBonusCard;
  public boolean isNewChainBonusCard;
  /**
   * Built in onAttach with the reservation-profile use case registered, so
   * execute(loadReservationProfile, id) calls back into onProfileChanged.
   */
  public UseCaseExecutor useCaseExecutor;
  public SearchParameterPersister searchParameterPersister;
  /**
   * Name, id and cost center of the last profile loaded by onProfileChanged. An empty name makes
   * saveMyHrsBookingProfile create a new profile instead of updating this id.
   */
  public String currentBookingProfileName;
  public int currentBookingProfileId;
  public String currentBookingProfileCostCenterId;
  /**
   * Card data held between showCreditCardPermissionDialog and a correct password in
   * onPositiveButtonClick, where it is applied to the card controller.
   */
  public CreditCardModel creditCardModel;
  public CorporateFeatureMapper corporateFeatureMapper;
  // create post runnable
  public final Handler creditCardPermissionDialogHandler = new Handler();

  @Override
  public void _nr_setTrace(Trace trace) {
  }

  public static JoloBookingMaskFragment newInstance() {
    return new JoloBookingMaskFragment();
  }

  /**
   * Injection has to come first because the executor builder used right below is itself an
   * injected field.
   */
  @Override
  public void onAttach(Context context) {
    super.inject();

    super.onAttach(context);

    UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder = this.useCaseExecutorBuilder;
    // Results of the profile use case are sent to onProfileChanged. Registering before build()
    // makes the built executor know this use case.
    useCaseExecutorBuilder.register(loadReservationProfile,
        profile -> JoloBookingMaskFragment.this.onProfileChanged(profile));

    useCaseExecutor = useCaseExecutorBuilder.build(this);
  }

  /**
   * Reads the deal flags, creates the deal-dependent helpers, restores tickets and the transaction
   * id, and starts the reservation profile loader.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appCtx = getActivity().getApplicationContext();
    isHrsDeal = false;

    if (getActivity() != null && getActivity().getIntent() != null) {
      Intent intent = getActivity().getIntent();
      isHrsDeal = intent.getBooleanExtra("extraHrsDealsMode", false);
      isSecretDeal = intent.getBooleanExtra("extraHrsSecretDeal", false);
    }
    // Both factories take isHrsDeal, so they must run after the intent extras have been read.
    corporateFeatureMapper = corporateFeatureMapperFactory.create(isHrsDeal);
    searchParameterPersister = searchParameterPersisterFactory.create(isHrsDeal);

    // getLong returns 0 for a missing key, so a saved state without tickets leaves both tickets at
    // "nothing pending".
    if (savedInstanceState != null) {
      lastReservationRequestTicket =
          savedInstanceState.getLong(SAVE_STATE_LAST_RESERVATION_REQUEST_TICKET);
      lastCorporatePaymentOptionsRequestTicket =
          savedInstanceState.getLong(SAVE_STATE_LAST_CI_PAYMENT_OPTIONS_REQUEST_TICKET);
      transactionId =
          savedInstanceState.getString(SAVE_STATE_BOOKING_TRANSACTION_ID);
    } else {
      // no saved state, so this is a new booking transaction
      transactionId = UUID.randomUUID().toString();
    }
    // Start the loader to load the reservation profiles from the DB
    LoaderManager.getInstance(this).initLoader(LOADER_ID_RESERVATION_PROFILES, null, this);
  }

  /**
   * On a fresh view it fires the booking-start tracking. After recreation it instead reopens the
   * offer description dialog when it was open before.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Forces full room prices and the non-compact room layout regardless of the saved state.
    applyLayoutSpecificStates();

    if (savedInstanceState != null) {
      // Restore the offer description dialog
      boolean showOfferDescriptionDialog =
          savedInstanceState.getBoolean("showOfferDescriptionDialog", false);
      int showOfferDescriptionDialogId =
          savedInstanceState.getInt("offerDescriptionDialogId", -1);
      String showOfferDescriptionDialogTitle =
          savedInstanceState.getString("offerDescriptionDialogTitleText");

      // The dialog is reopened only when the flag is set, the offer index is not negative and a
      // title exists, because showOfferDescriptionDialogFragment needs all three.
      if (showOfferDescriptionDialog && showOfferDescriptionDialogId > -1
          && !TextUtils.isEmpty(showOfferDescriptionDialogTitle)) {
        showOfferDescriptionDialogFragment(showOfferDescriptionDialogTitle,
            savedInstanceState.getInt("offerDescriptionDialogId", -1));
      }
    } else {
      // Tracking runs only on first creation, so a rotation does not send BOOKING_STARTED and the
      // page view again.
      trackThis(rateManager, hotelDetailAvailResponse);
    }
  }

  /**
   * Layout defaults applied in onViewCreated: the room prices section is always visible and the
   * rooms controller is never compact.
   */
  private void applyLayoutSpecificStates() {
      roomPricesCardViewController.setVisible(true);
      roomsViewController.setCompactMode(false);
  }

  /**
   * Child fragments are added only on first creation. After recreation the child fragment manager
   * brings them back itself, so only the presentation model references are looked up again.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View infoContainer =
        inflater.inflate(R.layout.jolo_frame_booking_mask, container, false);

    if (savedInstanceState == null) {
      addBillingAddressFragment(infoContainer);
      addBookingTemplatesFragment(infoContainer);
      addLoyaltyProgramFragment(infoContainer);
      addSmartPayFragment(infoContainer);
      addConcurFragment(infoContainer);
      addBookingOverRateCapFragment(infoContainer);
    } else {
      restoreBookingTemplatesPresentationModel();
      restoreLoyaltyProgramPresentationModel();
      restoreSmartPayPresentationModel();
      restoreConcurPresentationModel();
      restoreBookingOverRateCapPresentationModel();
    }

    return infoContainer;
  }

  /**
   * The item is added with id 0 only for logged-out users. onOptionsItemSelected matches it by
   * identity, not by id.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    final boolean loggedIn = myHrsAccountManager.isLoggedIn();

    if (!loggedIn) {
      myHRSActionItem = menu.add(0, 0, 1, R.string.MyHRS);
      myHRSActionItem.setIcon(R.drawable.ico_myhrs);
      myHRSActionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onInitActionBar(ActionBar actionBar) {
    super.onInitActionBar(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
  }

  /**
   * On tablets the hotel info card is inflated into the side container's scroll view. The copy
   * inside the main form is hidden so the card appears only once.
   */
  @Override
  public void onInitTabletView(View rootView, FrameLayout subContainer, Bundle savedInstanceState) {
    super.onInitTabletView(rootView, subContainer, savedInstanceState);

    final ScrollView scrollView = (ScrollView) subContainer.findViewById(R.id.sub_fragment_scroll_view);

    final LayoutInflater inflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.jolo_view_hotel_info_card, scrollView);

    final View hotelCard = rootView.findViewById(R.id.booking_mask_hotel_card);

    if (hotelCard != null) {
      hotelCard.setVisibility(View.GONE);
    }
  }

  /**
   * Order matters here: fillInitialReservationData binds data into the controllers created by
   * initViewControllers, and the billing model restore reads child fragments that already exist by
   * this point.
   */
  @Override
  public void onInitViewsFinished(View rootView, Bundle savedInstanceState) {
    super.onInitViewsFinished(rootView, savedInstanceState);
    initViewControllers(rootView, savedInstanceState);
    initButtons(rootView, savedInstanceState);
    initAnimations(rootView);
    fillInitialReservationData(savedInstanceState);

    if (savedInstanceState != null) {
      restoreBillingAddressPresentationModel();
    }
  }

  /**
   * Picks the mandatory billing fragment only when billing address configuration is enabled and
   * the client configuration asks for "provideEmptyAddressFields"; every other case gets the
   * optional fragment. getActiveBillingFragment repeats this decision to find the fragment again
   * by id.
   */
  private void addBillingAddressFragment(View rootView) {

    final BillingAddressBaseFragment billingAddressFragment;

    if (corporateFeatureMapper.isBillingAddressConfigurationEnabled()) {
      final CorporateClientBookingConfiguration corporateClientBookingConfiguration =
          ClientConfigurationLoader.load(corporateDataProvider);

      if (corporateClientBookingConfiguration != null && "provideEmptyAddressFields".equals(
          corporateClientBookingConfiguration.getInvoiceAddressHandling())) {

        billingAddressFragment = new BillingAddressMandatoryFragment();
      } else {

        billingAddressFragment = new BillingAddressOptionalFragment();
      }
    } else {

      billingAddressFragment = new BillingAddressOptionalFragment();
    }

    // The model is read from the fragment object right away, so it is available before the
    // asynchronous transaction has attached the fragment.
    activeBillingAddressPresentationModel = billingAddressFragment.getPresentationModel();
    billingAddressFragment.setBookingMaskProfileChangedListener(this);

    // The container id comes from the fragment itself, so the mandatory and optional variants can
    // live in different holder layouts.
    createAndAddFragment(rootView, billingAddressFragment.getHolderLayoutId(), billingAddressFragment);
  }

  private void addBookingTemplatesFragment(final View rootView) {
    final BookingMaskBaseFragment bookingMaskBookingTemplatesFragment =
        BookingMaskBookingTemplatesFragment.newInstance();

    createAndAddFragment(rootView, R.id.booking_mask_save_new_myhrs_profile_container,
        bookingMaskBookingTemplatesFragment);

    bookingMaskBookingTemplatesPresentationModel =
        (BookingMaskBookingTemplatesPresentationModel) bookingMaskBookingTemplatesFragment.getPresentationModel();
    // The templates model needs the login state to decide what to offer;
    // notifyThatLogInActivityHasFinished updates it again after a login.
    bookingMaskBookingTemplatesPresentationModel.setUserLoggedIn(myHrsAccountManager.isLoggedIn());
  }

  private void addLoyaltyProgramFragment(final View rootView) {
    final BookingMaskBaseFragment loyaltyProgramFragment = new BookingMaskAllLoyaltyProgramFragment();

    createAndAddFragment(rootView, R.id.booking_mask_loyalty_program_layout, loyaltyProgramFragment);

    // The cast assumes the loyalty fragment's presentation model implements LoyaltyProgramHost;
    // validation, bonus card tracking and the reservation request all go through this reference.
    bookingMaskLoyaltyPresentationModel =  (LoyaltyProgramHost) loyaltyProgramFragment.getPresentationModel();
  }

  /**
   * Adds the SmartPay section configured for deals or regular offers. This fragment becomes its
   * listener so SmartPay toggles and payment-options requests come back here.
   */
  private void addSmartPayFragment(View rootView) {

    final BookingMaskSmartPayFragment smartPayFragment =
        BookingMaskSmartPayFragment.newInstance(isHrsDeal);

    // The listener is set on the fragment object, so restoreSmartPayPresentationModel sets it
    // again on the recreated fragment.
    smartPayFragment.setSmartPayListener(this);

    createAndAddFragment(rootView, R.id.booking_mask_smartpay_layout_container, smartPayFragment);

    smartPayPresentationModel = smartPayFragment.getPresentationModel();
  }

  private void addConcurFragment(View rootView) {
    final BookingMaskBaseFragment concurFragment = new BookingMaskConcurFragment();

    createAndAddFragment(rootView, R.id.booking_mask_concur_container, concurFragment);
    // The Concur model drives the optional account lookup before booking, its extra validation,
    // and the charset warning decision.
    concurPresentationModel = (BookingMaskConcurPresentationModel) concurFragment.getPresentationModel();
  }

  private void addBookingOverRateCapFragment(View rootView) {
    final BookingMaskBaseFragment overRateCapFragment = new BookingOverRateCapFragment();
    createAndAddFragment(rootView, R.id.booking_mask_book_over_rate_cap_container, overRateCapFragment);
    // The over-rate-cap model takes part in validation and is passed into the reservation request.
    bookingOverRateCapPresentationModel = (BookingOverRateCapPresentationModel) overRateCapFragment.getPresentationModel();
  }

  /**
   * Adds nothing when the layout has no view with the given id. Callers still read the
   * presentation model from the fragment object either way. replace removes any fragment already
   * in that container, and the tag is the container id as text.
   */
  private void createAndAddFragment(View rootView, int containerId, Fragment fragment) {

    if(rootView.findViewById(containerId) != null){
      final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.replace(containerId, fragment, String.valueOf(containerId));
      transaction.commit();
    }
  }

  /**
   * Creates all view controllers on the inflated root view and wires the corporate ones according
   * to the corporate feature mapper.
   */
  private void initViewControllers(View rootView, Bundle savedInstanceState) {
    hotelCardViewController = new HotelCardViewController(rootView, getActivity(), priceFormattingHelper,
        priceDisplay, rateUtil, smarthotelWhitelistManager);

    roomsViewController = new BookingMaskRoomsController(getActivity(), rootView, this);

    // The last argument is the callback the orderer section uses to load a chosen profile by id.
    // It runs the use case through the executor, whose result reaches onProfileChanged.
    ordererViewController = new OrdererMask(getActivity(), rootView,
        corporateFeatureMapper.getOrdererConfiguration(),
        this,
        corporateConfigurationProcessManager,
        corporateFeatureMapper,
        myHrsAccountManager,
        (int id) -> useCaseExecutor.execute(loadReservationProfile, id));

    // The final false is passed straight to BookingMaskBookingTypeController; its effect is
    // decided there.
    reservationTypeViewController = new BookingMaskBookingTypeController((AppCompatActivity) getActivity(), rootView, corporateBookingClientConfigWrapper, priceFormattingHelper, false);

    termsPriceViewController = new TermsPriceViewController(getActivity(), rootView);

    // init wishes
    wishesViewController = new WishesViewController(getActivity(), rootView, savedInstanceState, this);

    // show price related details
    roomPricesCardViewController = new RoomPricesSection(rootView, getActivity(), rateUtil);

    crsCharsetWarningView = rootView.findViewById(R.id.booking_non_latin_characters_warning);

    // When the selected cost center's key differs from the cost center of the loaded profile, the
    // templates section offers to update the profile. For example, a profile loaded with "A" and a
    // user choosing "B" gives true, while choosing "A" or a center without a key gives false. The
    // listener does nothing while no payment options controller exists; it checks this when it
    // runs, because that controller is created further down.
    if (corporateFeatureMapper.isCostCenterEnabled()) {
      ciBookingMaskCostCenterViewController = new CostCenterFieldController(getActivity(), rootView, corporateDataProvider, corporateFeatureMapper);
      ciBookingMaskCostCenterViewController.setSelectionListener(corporateCostCenters -> {
        final boolean costCenterChangedPostProfile;
        if (ciBookingMaskPaymentOptionsViewController != null) {
          boolean shouldTriggerPaymentOptionsAddMessage = false;
          if (corporateCostCenters != null && corporateCostCenters.getCustomerKey() != null) {
            if (!corporateCostCenters.getCustomerKey().equals(currentBookingProfileCostCenterId)) {
              shouldTriggerPaymentOptionsAddMessage = true;
            }
            costCenterChangedPostProfile = shouldTriggerPaymentOptionsAddMessage;
          } else {
            costCenterChangedPostProfile = false;
          }
          ciBookingMaskPaymentOptionsViewController.onCostCenterChanged(corporateCostCenters);
          bookingMaskBookingTemplatesPresentationModel
              .setShowUpdateCostCenterProfile(costCenterChangedPostProfile);
        }
      });
    }

    // Loading the attribute definitions can throw InvalidBookingAttributeException. In that case a
    // blocking dialog is shown, which finishes the activity when dismissed, and a warning is
    // reported with the customer key, company name and offending attribute name whenever setup
    // data is available.
    if (corporateFeatureMapper.isCustomBookingAttributesEnabled()) {
      try {
        ciBookingMaskCustomBookingAttributesViewController = new CustomBookingAttributesController(getActivity(), rootView,
                ClientConfigurationLoader.load(corporateDataProvider), this);
        ciBookingMaskCustomBookingAttributesViewController
                .loadAttributes(corporateDataProvider.getBookingAttributes());
      } catch (CiCustomBookingAttributeHolder.InvalidBookingAttributeException invalidBookingAttributeException) {
        showInvalidBookingAttributeDialog();
        final CorporateSetupData corporateSetupData = corporateDataProvider.getCorporateSetupData();
        if (corporateSetupData != null) {
          final String customerKey = corporateSetupData.getMainCustomerKey();
          final String companyName = corporateSetupData.getCorporateName();
          final String invalidBookingAttribute = invalidBookingAttributeException.getAttributeName();
          final StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("Invalid booking attribute");
          stringBuilder.append("\nCustomer key is: ");
          stringBuilder.append(customerKey);
          stringBuilder.append("\nCompany name: ");
          stringBuilder.append(companyName);
          stringBuilder.append("\nInvalid booking attribute is: ");
          stringBuilder.append(invalidBookingAttribute);
          final String errorMessage = stringBuilder.toString();
          customWarningTracker
                  .trackWarning("Corporate Booking Mask Error", errorMessage, companyName, Subsystem.Corporate);
        }
      }
    }

    // With corporate payment the card model is the corporate variant. The payment options
    // controller asks for fresh options with the preferred and excluded methods whenever the
    // user's choice calls for it, and never includes SmartPay.
    if (corporateFeatureMapper.isCorporatePaymentEnabled()) {
      creditCardPresentationModel = new CorporateCreditCardPresentationModel();
      ciBookingMaskPaymentOptionsViewController = new CiBookingMaskPaymentOptionsViewController(getActivity(), rootView, (sortedPaymentMethod, excludedPaymentMethods) -> {
        makeAndStartCorporatePaymentOptionsRequest(sortedPaymentMethod, excludedPaymentMethods, false);
      });
      // Restores the chosen payment option from saved state; this runs only when the controller
      // exists, matching the null check in onSaveInstanceState.
      ciBookingMaskPaymentOptionsViewController.restoreInstanceState(savedInstanceState);
    } else {
      creditCardPresentationModel = new DefaultCreditCardPresentationModel();
    }

    // Init the credit card view.
    creditCardViewController = new BookingMaskCreditCardController((AppCompatActivity) getActivity(),
        rootView, creditCardPresentationModel, this, this, myHrsAccountManager);
  }

  /**
   * The click listener is wrapped by ClickListenerFactory.wrap before reaching onClick. After
   * recreation the button keeps its saved enabled state, so a booking that was in flight leaves it
   * disabled.
   */
  private void initButtons(View rootView, Bundle savedInstanceState) {
    // Init the book button.
    bookButton = rootView.findViewById(R.id.booking_mask_book_button);

    bookButton.setOnClickListener(ClickListenerFactory.wrap(this));

    if (savedInstanceState != null) {
      bookButton.setEnabled(savedInstanceState.getBoolean(EXTRA_BOOK_BUTTON_ENABLED, true));
    }
  }

  /**
   * Reuses the container's own transition when the layout declares one and otherwise creates a new
   * one. Enabling CHANGING also animates size changes of children, not only views appearing or
   * disappearing.
   */
  private void initAnimations(View rootView) {
    // Animate layout changes inside the scroll wrapper.
    final ViewGroup layoutContainer = rootView.findViewById(R.id.booking_mask_scroll_wrapper);
    LayoutTransition layoutTransition = layoutContainer.getLayoutTransition();
    if (layoutTransition == null) {
      layoutTransition = new LayoutTransition();
    }
    layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    layoutContainer.setLayoutTransition(layoutTransition);
  }

  /**
   * Any profile change in the orderer section is forwarded to the card holder field and the guest
   * names. The booking type listener variant follows the corporate payment setting, matching the
   * card model chosen in initViewControllers.
   */
  private void initViewControllerCallbacks() {
    // Pass a creditcard validator provider instance to the orderer viewcontroller

    ordererViewController.addProfileListener(creditCardViewController.getCardHolderListener());

    // Pass rooms model to the orderer viewcontroller
    ordererViewController.addProfileListener(roomsViewController.getGuestNameListener());

    if (corporateFeatureMapper.isCorporatePaymentEnabled()) {
      reservationTypeViewController.setListener(new CorporateReservationTypeListener());
    } else {
      reservationTypeViewController.setListener(new StandardReservationTypeListener());
    }

  }

  /**
   * Everything here runs only when the activity provides hotel detail, rate manager and
   * availability response together. Without them the controllers stay unbound and
   * initViewControllerCallbacks is never called.
   */
  private void fillInitialReservationData(Bundle savedInstanceState) {
    final HRSHotelDetail hotelDetail = ((JoloBookingMaskActivity) getActivity()).getReservationHotelDetail();
    rateManager = ((JoloBookingMaskActivity) getActivity()).getRateManager();
    hotelDetailAvailResponse = ((JoloBookingMaskActivity) getActivity()).getReservationHotelDetailAvailResponse();

    if (hotelDetail != null && rateManager != null && hotelDetailAvailResponse != null) {

      SearchParameter searchParameter = searchParameterPersister.load();

      int searchSingleRoomCount = searchParameter.getSingleRooms();
      int searchDoubleRoomCount = searchParameter.getDoubleRooms();

      List<HRSHotelChildAccommodationCriterion> searchChildAccommodations = searchParameter.getChildAccommodationCriteria();

      // The number of child accommodation criteria is passed as the children count, next to the
      // single and double room counts from the stored search.
      hotelCardViewController.bind(hotelDetail, rateManager,
              hotelDetailAvailResponse.getFrom(), hotelDetailAvailResponse.getTo(),
              searchSingleRoomCount, searchDoubleRoomCount,
              searchChildAccommodations.size(), isHrsDeal, isSecretDeal);

      // The booking type is configured for the rate first, so getMode() already reflects the rate
      // when it is copied into the card model's payment type.
      reservationTypeViewController.configureForRate(rateManager);

      if(creditCardPresentationModel instanceof DefaultCreditCardPresentationModel){
        ((DefaultCreditCardPresentationModel) creditCardPresentationModel).setPaymentType(reservationTypeViewController.getMode());
      } else if(creditCardPresentationModel instanceof  CorporateCreditCardPresentationModel ){
        ((CorporateCreditCardPresentationModel) creditCardPresentationModel).setPaymentType(reservationTypeViewController.getMode());
      }

      creditCardViewController.restoreState(savedInstanceState);

      // The CVC becomes mandatory as soon as any offer asks for it, with a null flag counting as
      // false. The set collects each distinct non-null CRS type across all offers.
      final Set<String> crsTypes = new HashSet<>();
      boolean creditCardSecurityCodeRequired = false;
      for (HRSHotelOfferDetail offer : rateManager.getOfferDetails()) {
        if (StringUtils3
            .orDefault(offer.getCreditCardSecurityCodeRequired(), Boolean.valueOf(false))) {
          creditCardSecurityCodeRequired = true;
        }
        if (offer.getCrsType() != null) {
          crsTypes.add(offer.getCrsType());
        }
      }

      creditCardViewController.setCvcRequired(creditCardSecurityCodeRequired);
      creditCardViewController.setAcceptedCardTypes(getAcceptedCreditCardForHotel(hotelDetail));

      roomsViewController.restoreRoomCards(savedInstanceState, rateManager, hotelDetail, this, isHrsDeal);
      termsPriceViewController.bind(rateManager, hotelDetailAvailResponse.getFrom(),
          hotelDetailAvailResponse.getTo(), isHrsDeal, hotelDetail.getIso3Country());
      roomPricesCardViewController.updateRoomPrices(rateManager, isHrsDeal);

      // Runs the restricted-charset check in the background through FragmentHelper and delivers
      // the Boolean to the instance registered under COMPONENT_ID.
      final FragmentHelper.Task<JoloBookingMaskFragment, Set> restrictedCRSTask =
          FragmentHelper.prepare(getActivity(), "getCrsTypesWithRestrictedCharsetTask",
              JoloBookingMaskFragment.class, Set.class);

      restrictedCRSTask.mapResult((FragmentHelper.Background<Set, Boolean>) (context, hotelCrsTypes, task) -> {
        List<String> restrictedCRSTypes =
            RemoteConfigManager.getStringList("crs_channels_charset_restricted_csv");
        Logger.log(TAG, "restrictedCrsTypes" + Arrays.toString(restrictedCRSTypes.toArray()));

        boolean containsRestrictedCrsType = true;
        // The check is a set intersection. Hotel types {"X","Y"} against a remote list ["Z"] are
        // disjoint, giving false; against ["Y","Z"] they share "Y", giving true.
        if (Collections.disjoint(hotelCrsTypes, restrictedCRSTypes)) {
          containsRestrictedCrsType = false;
        }

        return containsRestrictedCrsType;
      })

      // The warning about non-Latin characters is shown only when a restricted channel is present
      // and Concur sync is not allowed. The result is delivered through FragmentHelper to the
      // instance registered under COMPONENT_ID, which survives recreation.
      .onDelivered((container, success) -> {
        if (success) {
          boolean isConcurSyncAllowed = container.concurPresentationModel.isConcurSyncAllowed();
          if (!isConcurSyncAllowed) {
            container.crsCharsetWarningView.setVisibility(View.VISIBLE);
          }
        }
      }).start(crsTypes, COMPONENT_ID);

      // setup view controller callbacks
      initViewControllerCallbacks();

      // Restored after the callbacks are wired, so restored orderer values also reach the card
      // holder and guest name listeners.
      ordererViewController.restoreState(savedInstanceState);

      if (ciBookingMaskCustomBookingAttributesViewController != null) {
        ciBookingMaskCustomBookingAttributesViewController
            .restoreState(savedInstanceState);
      }
    }
  }

  /**
   * Converts each organisation the hotel accepts into a CreditCardType through getByType, keeping
   * the hotel's order, for the card type selector.
   */
  private ArrayList<CreditCardManager.CreditCardType> getAcceptedCreditCardForHotel(HRSHotelDetail hotelDetail) {
    // Initialize an array list with the accepted credit cards to the credit card selection box.
    final ArrayList<CreditCardManager.CreditCardType> acceptedCreditCardTypes = new ArrayList<>();

    for (int i = 0; i < hotelDetail.getAcceptedCreditCards().size(); i++) {
      final HRSCreditCardOrganisationType creditCardOrganisation = hotelDetail.getAcceptedCreditCards().get(i);
      final CreditCardManager.CreditCardType type = CreditCardManager.CreditCardType.getByType(creditCardOrganisation.getValue());
      acceptedCreditCardTypes.add(type);
    }

    return acceptedCreditCardTypes;
  }

  /**
   * Registration with FragmentHelper is open only between onResume and onPause. The MyHRS item is
   * hidden here because a login done in another screen finishes while this fragment is paused.
   */
  @Override
  public void onResume() {
    super.onResume();
    FragmentHelper.register(COMPONENT_ID, this);

    if (myHrsAccountManager.isLoggedIn() && myHRSActionItem != null) {
      myHRSActionItem.setVisible(false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    FragmentHelper.unregister(COMPONENT_ID);
  }

  /**
   * Each controller writes its own fields into the bundle. Tickets are saved only when a request
   * is pending, while the profile fields, button state and transaction id are always saved.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    wishesViewController.saveInstanceState(savedInstanceState);

    creditCardViewController.saveState(savedInstanceState);

    roomsViewController.saveState(savedInstanceState);

    ordererViewController.saveState(savedInstanceState);

    if (ciBookingMaskCustomBookingAttributesViewController != null) {
      ciBookingMaskCustomBookingAttributesViewController
          .saveState(savedInstanceState);
    }

    if (lastReservationRequestTicket > 0L) {
      savedInstanceState
          .putLong(SAVE_STATE_LAST_RESERVATION_REQUEST_TICKET, lastReservationRequestTicket);
    }

    if (lastCorporatePaymentOptionsRequestTicket > 0L) {
      savedInstanceState
          .putLong(SAVE_STATE_LAST_CI_PAYMENT_OPTIONS_REQUEST_TICKET,
              lastCorporatePaymentOptionsRequestTicket);
    }

    if(ciBookingMaskPaymentOptionsViewController != null){
      ciBookingMaskPaymentOptionsViewController.saveInstanceState(savedInstanceState);
    }

    savedInstanceState.putString(EXTRA_BOOKING_PROFILE_NAME, currentBookingProfileName);
    savedInstanceState.putInt(EXTRA_BOOKING_PROFILE_ID, currentBookingProfileId);
    savedInstanceState.putString(EXTRA_BOOKING_COST_CENTER_ID, currentBookingProfileCostCenterId);
    savedInstanceState.putBoolean(EXTRA_BOOK_BUTTON_ENABLED, bookButton.isEnabled());

    savedInstanceState.putString(SAVE_STATE_BOOKING_TRANSACTION_ID, transactionId);
  }

  /**
   * Reattaches to work that may have finished while the fragment was stopped: first the
   * reservation ticket, then the corporate payment options ticket.
   */
  @Override
  public void onStart() {
    super.onStart();

    bindToWorkerFragment();

    onStartBookingMaskPaymentOptionsViewController();

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.booking_mask_book_button:
        validateAndStartReservation();
        break;
    }
  }

  /**
   * Does nothing while offline. When validation passes, the book button is disabled and a loading
   * indicator shown before any request, so a second tap cannot start another booking. With Concur
   * sync the account is fetched first, and the booking continues in onConcurAccountFetched or
   * stops in onConcurAccountError.
   */
  private void validateAndStartReservation() {
    if (!NetworkUtils.isOnline(getContext())) {
      return;
    }
    if (isUserInputValid()) {
      bookButton.setEnabled(false);
      showBookingInProcessIndicator();

      // starting trace for Firebase
      firebaseTraceManager.startTrace("bookingConfirmationLoaded");

      if (concurPresentationModel.isSyncReservationEnabled()) {
        String emailAddress = ordererViewController.getEmail();
        concurPresentationModel.fetchConcurAccount(emailAddress);
      } else {
        doReservationRequest();
      }
    }
  }

  /**
   * Reads back the profile fields written in onSaveInstanceState; the bundle is expected to be
   * non-null.
   */
  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    currentBookingProfileName = savedInstanceState.getString(EXTRA_BOOKING_PROFILE_NAME);
    currentBookingProfileId = savedInstanceState.getInt(EXTRA_BOOKING_PROFILE_ID);
    currentBookingProfileCostCenterId = savedInstanceState.getString(EXTRA_BOOKING_COST_CENTER_ID);
  }

  /**
   * The handling runs inside ExecutionLimiterKt.runOnceDefaultBoolean. Tapping the MyHRS item
   * starts the login screen, and other items go to the superclass; the method's own return value
   * is false in every case.
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {

    ExecutionLimiterKt.runOnceDefaultBoolean(() -> {
      if (menuItem.equals(myHRSActionItem)) {
        startLoginActivity();
        return true;
      }

      return super.onOptionsItemSelected(menuItem);
    });

    return false;
  }

  /**
   * A matching profile-field change makes the templates section offer "update profile". Empty or
   * other property names are ignored.
   */
  @Override
  public void onPropertyChanged(String propertyName) {
    if (!StringUtils3.isEmptyText(propertyName)
        && PROPERTY_BOOKING_PROFILE_FIELD_CHANGED.equals(propertyName)) {
      bookingMaskBookingTemplatesPresentationModel.showUpdateProfile();
    }
  }

  /**
   * Shows or hides the option to update the corporate profile depending on whether custom
   * attributes were changed.
   */
  @Override
  public void onCustomAttributeModify(boolean modified) {
    bookingMaskBookingTemplatesPresentationModel.setShowUpdateCorporateProfile(modified);
  }

  /**
   * Writes the profile off the main thread; a failure code is reported by a toast in
   * SaveReservationProfileTask.
   */
  private void doSaveMyHrsReservationProfile(MyHrsReservationProfile reservationProfile) {
    new SaveReservationProfileTask(getContext(), myHrsProfilesManager)
        .execute(reservationProfile);
  }

  /**
   * Copies the current form into a MyHrsReservationProfile. When no profile is loaded (empty
   * name), it gets a default name and id -1, which SaveReservationProfileTask treats as an insert;
   * otherwise it updates currentBookingProfileId under the loaded name.
   */
  private void saveMyHrsBookingProfile() {
    final MyHrsReservationProfile reservationProfile = new MyHrsReservationProfile();

    // Check if a new reservation profile has to be saved.
    if (StringUtils3.isEmptyText(currentBookingProfileName)) {
      // A new profile has to be saved.
      reservationProfile.setProfileName(getString(R.string.Save_MyHrs_Booking_Profile_My_Profile));
      reservationProfile.setId(-1);
    } else {
      // An existing profile was selected, update the existing entry
      reservationProfile.setProfileName(currentBookingProfileName);
      reservationProfile.setId(currentBookingProfileId);
    }

    reservationProfile.setIsCompanyProfile(corporateDataProvider.isCorporateUser());

    if (activeBillingAddressPresentationModel != null) {
      reservationProfile.setBillingCompany(activeBillingAddressPresentationModel.getCompany());
      reservationProfile.setBillingCountry(activeBillingAddressPresentationModel.getCountry());
      reservationProfile.setBillingFirstName(activeBillingAddressPresentationModel.getFirstName());
      reservationProfile.setBillingLastName(activeBillingAddressPresentationModel.getLastName());
      reservationProfile.setBillingStreet(activeBillingAddressPresentationModel.getStreet());
      reservationProfile.setBillingCity(activeBillingAddressPresentationModel.getCity());
      reservationProfile.setBillingZip(activeBillingAddressPresentationModel.getPostalCode());
    }

    // Card data is stored only when the card controller has a number to save; otherwise the card
    // fields stay unset.
    if (!StringUtils3.isEmptyText(creditCardViewController.getMyHrsNumber())) {
      reservationProfile.setCcHolder(creditCardViewController.getCardHolder());
      reservationProfile.setCcNumber(creditCardViewController.getMyHrsNumber());
      reservationProfile.setCcType(creditCardViewController.getSelectedCardTypeCode());
      reservationProfile.setCcValidUntil(creditCardViewController.getValidUntil());
    }

    reservationProfile.setConfirmationEmailAddress(ordererViewController.getEmail());
    reservationProfile.setConfirmationSmsNumber(ordererViewController.getPhone());

    // Search for the first guest that has a first name and a last name
    for (BookingMaskRoomsController.GuestContact guest : roomsViewController.getGuests()) {

      final String firstName = guest.getFirstName();
      final String lastName = guest.getLastName();

      // Guests missing either name are skipped, and the break below stops at the first complete
      // one, so at most one guest is stored.
      if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
        continue;
      }

      final MyHrsReservationProfile.Guest saveGuest = new MyHrsReservationProfile.Guest();
      saveGuest.setFirstName(firstName);
      saveGuest.setLastName(lastName);
      // The guest list is created only when needed, because a new profile starts without one.
      if (reservationProfile.getGuests() == null) {
        reservationProfile.setGuests(new ArrayList<MyHrsReservationProfile.Guest>());
      }
      reservationProfile.getGuests().add(saveGuest);
      break;

    }

    reservationProfile.setOrdererFirstName(ordererViewController.getFirstName());
    reservationProfile.setOrdererLastName(ordererViewController.getLastName());
    reservationProfile.setOrdererEmail(ordererViewController.getEmail());
    reservationProfile.setOrdererPhone(ordererViewController.getPhone());

    reservationProfile.setReservationWishes(wishesViewController.getWishes());
    reservationProfile.setChanged(true);

    // Custom attributes and cost center are stored only when their corporate controllers exist,
    // and the main customer key only when setup data has one.
    if (ciBookingMaskCustomBookingAttributesViewController != null) {
      final ArrayList<CustomBookingAttributeValueModel> customBookingAttributeValueModels =
          ciBookingMaskCustomBookingAttributesViewController.buildAttributeValues();
      reservationProfile.setCustomBookingAttributeValueModels(customBookingAttributeValueModels);
    }


    if(ciBookingMaskCostCenterViewController != null){
      final CorporateCostCenters corporateCostCenters = ciBookingMaskCostCenterViewController.getSelectedCostCenter();
      if (corporateCostCenters != null) {
        reservationProfile.setCostCenterId(corporateCostCenters.getCustomerKey());
      }
    }

    if (corporateDataProvider.getCorporateSetupData() != null && corporateDataProvider.getCorporateSetupData().getMainCustomerKey() != null){
      reservationProfile.setMainCustomerKey(corporateDataProvider.getCorporateSetupData().getMainCustomerKey());
    }
    doSaveMyHrsReservationProfile(reservationProfile);
  }

  /**
   * Validates all inputs of the booking mask, including the credit card.
   */
  private boolean isUserInputValid() {
    return isUserInputValid(true);
  }

  /**
   * Runs every section even after one fails, so all invalid fields get marked, but only the first
   * failing section is allowed to take focus. Each validator returns true when it found an error.
   * For example, with an invalid orderer and invalid rooms, the orderer gets focus, the rooms get
   * canReceiveFocus false, and the result is false.
   */
  private boolean isUserInputValid(boolean validateCreditCard) {

    // Focus is cleared first so the first invalid field can take it.
    if (getView() != null) {
      getView().clearFocus();
    }

    // only the first invalid field receives the focus
    boolean canReceiveFocus = true;
    boolean hasError = false;

    if (ciBookingMaskCostCenterViewController != null) {
      if (ciBookingMaskCostCenterViewController.validate(canReceiveFocus)) {
        hasError = true;
        canReceiveFocus = false;
      }
    }

    if (ordererViewController.validateAll(canReceiveFocus)) {
      hasError = true;
      canReceiveFocus = false;
    }

    // The only caller passes true, so the card is validated on every booking attempt.
    if (validateCreditCard && creditCardViewController.validateAndFocus(canReceiveFocus)) {
      hasError = true;
      canReceiveFocus = false;
    }

    if (roomsViewController.validateAndFocus(canReceiveFocus)) {
      hasError = true;
      canReceiveFocus = false;
    }

    if (bookingMaskLoyaltyPresentationModel.validateUserInput(canReceiveFocus)) {
      hasError = true;
      canReceiveFocus = false;
    }

    // Validates whichever billing fragment getActiveBillingFragment picks for the current
    // configuration and SmartPay toggle.
    BillingAddressBaseFragment billingAddressBaseFragment = getActiveBillingFragment();
    if (billingAddressBaseFragment.validateUserInput(canReceiveFocus)) {
      hasError = true;
      canReceiveFocus = false;
    }

    if (ciBookingMaskCustomBookingAttributesViewController != null) {
      if (ciBookingMaskCustomBookingAttributesViewController
          .requestFocusOnFirst(canReceiveFocus)) {
        hasError = true;
        canReceiveFocus = false;
      }
    }

    // With Concur sync the trip data is checked locally against the stored search, the orderer
    // email and the guests, and the Concur model turns that result into its own error display.
    if (concurPresentationModel.isSyncReservationEnabled()) {
      boolean isValid = triplinkLocalInputValidation
          .isValid(searchParameterPersister.load(), ordererViewController.getEmail(),
              roomsViewController.getGuests());

      if (concurPresentationModel.validate(isValid, canReceiveFocus)) {
        hasError = true;
        canReceiveFocus = false;
      }

    }

    if (bookingOverRateCapPresentationModel.validateUserInput(canReceiveFocus)) {
      hasError = true;
      canReceiveFocus = false;
    }

    return !hasError;
  }

  /**
   * Reuses a dialog already registered under the tag, otherwise builds one. The target fragment is
   * set on either one so button clicks come back to this fragment, and the dialog is shown only
   * when not already added, which avoids a duplicate after recreation.
   */
  private void triggerCreditCardPermissionDialog(Activity activity, FragmentManager fragmentManager) {
    // Show the feature info dialog.
    CreditCardPermissionDialogFragment dialogFragment =
            (CreditCardPermissionDialogFragment) fragmentManager
                    .findFragmentByTag(CREDIT_CARD_PERMISSION_DIALOG_FRAGMENT_TAG);

    if (dialogFragment == null) {

      dialogFragment = new CreditCardPermissionDialogFragment.Builder()
          .setTitle(activity.getApplicationContext()
              .getString(R.string.Settings_Security_Change_Title))
          .setMessage(activity.getApplicationContext()
              .getString(R.string.Reservation_CreditCard_Password))
          .setPositiveButtonText(activity.getResources().getString(R.string.Dialog_okButton))
          .setNegativeButtonText(activity.getResources().getString(R.string.Menu_Cancel)).setFullScreen(false)
          .build();
    }

    dialogFragment.setTargetFragment(this, 0);

    // Check if it has already been attached, in this case it does not have to be attached again.
    if (!dialogFragment.isAdded()) {
      dialogFragment.show(getFragmentManager(), CREDIT_CARD_PERMISSION_DIALOG_FRAGMENT_TAG);
    }
  }

  /**
   * The permission dialog passes only when the entered password equals the account password. Then
   * the held card data is applied and the dialog closes; a wrong password shows an error and keeps
   * it open. Any other dialog is simply dismissed.
   */
  @Override
  public void onPositiveButtonClick(SimpleDialogFragment fragment) {

    if(fragment instanceof CreditCardPermissionDialogFragment){
      CreditCardPermissionDialogFragment dialogFragment = (CreditCardPermissionDialogFragment) fragment;
      final String enteredPassword = dialogFragment.getPwdInput();
      if(!TextUtils.isEmpty(enteredPassword) && enteredPassword.equals(myHrsAccountManager.getPassword())){
        creditCardViewController.setSecurityGranted(false);
        if(creditCardModel != null) {
          creditCardViewController.applyCardData(creditCardModel.cardNumber, creditCardModel.organisation,
                  creditCardModel.validUntil, creditCardModel.key, creditCardModel.cardHolder, creditCardModel.token);
        }
        fragment.dismiss();
      } else {
        dialogFragment.setInputError(R.string.Reservation_MyHRS_Password_Invalid);
      }
    }
    else {
      fragment.dismiss();
    }
  }

  /**
   * A negative click on any dialog targeting this fragment discards the card permission and clears
   * the card fields.
   */
  @Override
  public void onNegativeButtonClick(SimpleDialogFragment fragment) {
    resetCreditCardPermission();
    fragment.dismiss();
  }

  /**
   * Restores the controller's security flag and empties the card fields, so stored card data is
   * not shown without the password.
   */
  private void resetCreditCardPermission() {
    creditCardViewController.setSecurityGranted(true);
    creditCardViewController.clearCardData();
  }

  /**
   * Routes each error dialog's dismissal by its tag; dialogs without a tag are ignored.
   */
  @Override
  public void onDismiss(SimpleDialogFragment fragment) {
    if (fragment.getTag() == null) {
      return;
    }

    switch (fragment.getTag()) {

      case FRAGMENT_TAG_ALERT_OFFER_INVALID:
        finishAndRefreshOffers();
        break;
      case FRAGMENT_TAG_ALERT_CREDIT_CARD_INVALID:
        // Clearing the ticket stops bindToWorkerFragment from replaying the same failed
        // reservation when the fragment starts again.
        creditCardViewController.onCreditCardRejected();
        lastReservationRequestTicket = 0L;
        break;
      case INVALID_BOOKING_ATTRIBUTE_DIALOG_TAG:
        getActivity().finish();
        break;
      case FRAGMENT_TAG_ALERT_OTHER_ERROR:
      default:
        lastReservationRequestTicket = 0L;
        break;
    }

  }

  /**
   * Both the invalid-offer path and the post-booking path end here, setting result code 1 before
   * finishing the activity.
   */
  private void finishAndRefreshOffers() {
    getActivity().setResult(1);
    getActivity().finish();
  }

  /**
   * Builds the same tracking inputs as a successful booking, then reports the Concur error.
   * SmartPay flags stay false unless the SmartPay section is enabled.
   */
  public void trackConcurError(Bundle bundle) {
    boolean standardReservation = reservationTypeViewController.getMode() == 0;

    String chainLoyaltyTrackingValue = chainLoyaltyTrackingHelper
        .getTrackingValue(bookingMaskLoyaltyPresentationModel.getActiveChainBonusCard());
    SearchParameter searchParameter = searchParameterPersister.load();
    isNewChainBonusCard = chainLoyaltyTrackingHelper
        .isNewChainBonusCard(bookingMaskLoyaltyPresentationModel.getActiveChainBonusCard());
    isNewBonusCard = isNewBonusCard();

    addBookingMaskConfigurationToTrackingContext();
    boolean isSmartPayEnabled = false;
    boolean isSmartPayDigitalInvoiceToggled = false;

    if(smartPayPresentationModel.isSmartPayEnabled()) {
      isSmartPayEnabled = smartPayPresentationModel.isSmartPayToggledOn();
      isSmartPayDigitalInvoiceToggled = smartPayPresentationModel.isSmartPayDigitalInvoiceToggledOn();
    }

    reservationTrackingHelper.trackConcurError(bundle, standardReservation, rateManager, isSmartPayEnabled,
        isSmartPayDigitalInvoiceToggled, isNewChainBonusCard,
        chainLoyaltyTrackingValue,
        isHrsDeal, isNewBonusCard, loyaltyProgramsManager.isLoggedIn() && !loyaltyProgramsManager.getLoyaltyPrograms().isEmpty(),
        bookingMaskLoyaltyPresentationModel.getActiveHRSBonusCard(),
        creditCardViewController.getSelectedCardTypeCode(),
        searchParameter);
  }

  /**
   * The Concur account is ready, so the booking that validateAndStartReservation paused goes
   * ahead.
   */
  @Override
  public void onConcurAccountFetched() {
    doReservationRequest();
  }

  /**
   * Ends the attempt: the progress is dismissed, an inline error shown if there is a target
   * fragment, and the book button enabled again.
   */
  @Override
  public void onConcurAccountError() {
    dismissProgressForError();
  }

  /**
   * Records the bonus card flags used later by reservation tracking and derives a code from the
   * three SmartPay flags. The code is passed on as the cost center id, and
   * addSmartPayParametersToReservationRequest uses it only when it is non-null and SmartPay is
   * toggled on.
   */
  private void doReservationRequest() {

    // for tracking, if loyalty program bonus card has to be saved
    isNewBonusCard = isNewBonusCard();
    isNewChainBonusCard = chainLoyaltyTrackingHelper
            .isNewChainBonusCard(bookingMaskLoyaltyPresentationModel.getActiveChainBonusCard());
    boolean isSmartPayViewEnabled = false;
    boolean isSmartPayToggled = false;
    boolean isSmartPayDigitalInvoiceToggled = false;

    // Unlike the tracking code, the toggles are read whether or not the SmartPay section is
    // enabled, and the enabled state is passed to variantCode separately.
    isSmartPayToggled = smartPayPresentationModel.isSmartPayToggledOn();
    isSmartPayDigitalInvoiceToggled = smartPayPresentationModel.isSmartPayDigitalInvoiceToggledOn();
    isSmartPayViewEnabled = smartPayPresentationModel.isSmartPayEnabled();

    String costCenterIdForBookingTracking = smartPayWrapper.variantCode(isSmartPayViewEnabled, isSmartPayToggled, isSmartPayDigitalInvoiceToggled);
    startReservation(costCenterIdForBookingTracking);
  }

  /**
   * For the profile list, the count goes to the templates section. A non-empty cursor lets the
   * orderer section offer profiles, while a null or empty one autofills from the account profile
   * when logged in, or from null otherwise.
   */
  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // Check if the Loader returned the list of reservation profiles from the DB.
    if (loader.getId() == LOADER_ID_RESERVATION_PROFILES) {

      if (bookingMaskBookingTemplatesPresentationModel != null && data != null) {
        bookingMaskBookingTemplatesPresentationModel.setMyHrsProfileCount(data.getCount());
      }

      if (data != null && data.getCount() != 0) {
        ordererViewController.onProfileCursorLoaded(data);
      } else {
        MyHrsProfile myHrsProfile = null;
        if (myHrsAccountManager.isLoggedIn()) {
          myHrsProfile = myHrsAccountManager.getProfile();
        }
        // no stored booking profile found, init the contact data from the MyHRS profile if there is one
        ordererViewController.autofill(myHrsProfile);

      }

    } else if (loader.getId() == LOADER_ID_CUSTOM_BOOKING_ATTRIBUTE_VALUES) {
      if (ciBookingMaskCustomBookingAttributesViewController != null) {
        ciBookingMaskCustomBookingAttributesViewController.loadValues(data);
      }
      // Destroying the loader matters because initLoader reuses an existing loader with the same
      // id and ignores new arguments, so the next profile would otherwise get the old profile's
      // values.
      LoaderManager.getInstance(this).destroyLoader(LOADER_ID_CUSTOM_BOOKING_ATTRIBUTE_VALUES);
    }
  }

  /**
   * Nothing keeps the cursor after onLoadFinished hands it to the controllers, so there is nothing
   * to release.
   */
  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // This is called when the last Cursor provided to onLoadFinished()
    // above is about to be closed. We need to make sure we are no
    // longer using it.
  }

  /**
   * Profiles are queried ordered by _id. Attribute values are filtered on
   * fk_reservation_profile_id equal to the id in the arguments, so that loader needs a non-null
   * bundle. Unknown ids give null.
   */
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    if (id == LOADER_ID_RESERVATION_PROFILES) {
      return new CursorLoader(getActivity(),
          MyHrsContentProvider.RESERVATION_PROFILES_URI, null, null, null,
          "_id");
    } else if (id == LOADER_ID_CUSTOM_BOOKING_ATTRIBUTE_VALUES) {
      final String reservationProfileId = args.getString(KEY_RESERVATION_PROFILE_ID);
      final QueryBuilder.Clause builder = QueryBuilder.newBuilder();
      builder.select("*");
      return builder.raw("fk_reservation_profile_id").equalTo(reservationProfileId).orderBy("_id")
          .build().createLoader(getActivity(), MyHrsContentProvider.RESERVATION_PROFILE_CI_CUSTOM_BOOKING_ATTRIBUTE_VALUES_URI);
    }
    return null;
  }

  /**
   * A null result is ignored. The "update profile" hint is hidden only when switching from one
   * loaded profile to another. Orderer data is filled before the guest names because
   * updateProfileGuestNames falls back to the orderer's names. Attribute values follow
   * asynchronously through the second loader.
   */
  private void onProfileChanged(LoadedReservationProfile loadResponse) {
    if (loadResponse == null) {
      return;
    }

    if (!StringUtils3.isEmptyText(currentBookingProfileName)) {
      bookingMaskBookingTemplatesPresentationModel.hideUpdateProfile();
    }

    // memorize the id and the name of the loaded profile
    currentBookingProfileName = loadResponse.getProfileName();
    currentBookingProfileCostCenterId = loadResponse.getCostCenterId();
    try {
      // A numeric id such as "12" becomes 12; a non-numeric one leaves the previous id, so a later
      // save updates that profile.
      currentBookingProfileId = Integer.parseInt(loadResponse.getProfileId());
    } catch (NumberFormatException nfe) {
      // id is not numeric, keep the previous id
    }

    ordererViewController.fillFromBookingProfile(loadResponse.getGuestDetails());

    // Set guest names in hotel reservation controller.
    updateProfileGuestNames(loadResponse);

    updateProfileCreditCard(loadResponse);

    updateProfileBillingAddress(loadResponse);

    updateProfileWishes(loadResponse);

    updateProfileCostCenter(loadResponse);

    if (ciBookingMaskCustomBookingAttributesViewController != null) {
      final Bundle bundle = new Bundle();
      bundle.putString(KEY_RESERVATION_PROFILE_ID, loadResponse.getProfileId());
      LoaderManager.getInstance(this).initLoader(LOADER_ID_CUSTOM_BOOKING_ATTRIBUTE_VALUES, bundle, this);
    }
  }

  /**
   * A guest name is used only when the profile has both parts; otherwise the first guest takes the
   * orderer's names just filled in from the profile.
   */
  private void updateProfileGuestNames(LoadedReservationProfile loadResponse) {
    // profile contains a guest name - load guest data into view
    if (!TextUtils.isEmpty(loadResponse.getGuestFirstName()) && !TextUtils.isEmpty(loadResponse.getGuestLastName())) {
      roomsViewController.setFirstGuestName(loadResponse.getGuestFirstName(), loadResponse.getGuestLastName());
    } else {
      // otherwise use the orderer name for the guest
      roomsViewController
              .setFirstGuestName(ordererViewController.getFirstName(), ordererViewController.getLastName());
    }
  }

  /**
   * Clearing first stops card data from a previous profile from remaining when the new profile
   * carries none.
   */
  private void updateProfileCreditCard(LoadedReservationProfile loadResponse) {
    // Set credit card data in the credit card view controller.
    creditCardViewController.clearCardData();
    creditCardViewController.applyReservationData(loadResponse.getGuestDetails());

  }

  /**
   * The loaded flag is false while the seven fields are written and becomes true only after all of
   * them are set. Nothing happens while no billing model is active.
   */
  private void updateProfileBillingAddress(LoadedReservationProfile loadResponse) {
    if (activeBillingAddressPresentationModel != null) {
      activeBillingAddressPresentationModel.setBookingProfileLoaded(false);

      activeBillingAddressPresentationModel.setCompany(loadResponse.getCompany());
      activeBillingAddressPresentationModel.setFirstName(loadResponse.getFirstName());
      activeBillingAddressPresentationModel.setLastName(loadResponse.getLastName());
      activeBillingAddressPresentationModel.setStreet(loadResponse.getStreet());
      activeBillingAddressPresentationModel.setPostalCode(loadResponse.getPostalCode());
      activeBillingAddressPresentationModel.setCity(loadResponse.getCity());
      activeBillingAddressPresentationModel.setCountry(loadResponse.getCountryCode());

      activeBillingAddressPresentationModel.setBookingProfileLoaded(true);
    }
  }

  private void updateProfileWishes(LoadedReservationProfile loadResponse) {
    wishesViewController.setWishes(loadResponse.getWishes());
  }

  /**
   * The cost center is looked up by the profile's code only when the cost center feature is
   * enabled.
   */
  private void updateProfileCostCenter(LoadedReservationProfile loadResponse) {
      if(ciBookingMaskCostCenterViewController != null) {
          ciBookingMaskCostCenterViewController.selectCostCenterByCode(loadResponse.getCostCenterId());
      }
  }

  /**
   * True only when an HRS bonus card with a number is active and the account profile has no saved
   * card of that card type. A card entered for a type the profile already stores gives false.
   */
  private boolean isNewBonusCard() {
    BonusCard bonusCard = bookingMaskLoyaltyPresentationModel.getActiveHRSBonusCard();

    if (bonusCard == null || bonusCard.getCardNumber() == null) {
      return false;
    }

    BonusCard foundCard = BonusCardUtils.findBonusCard(myHrsAccountManager.getProfile(), bonusCard.getCardType());
    return foundCard == null;

  }

  /**
   * Counts guests whose email is not empty, for example two of three guests with addresses give 2.
   */
  private int getRoomGuestEmailNotificationCount(List<BookingMaskRoomsController.GuestContact> guests) {
    int count = 0;
    for (BookingMaskRoomsController.GuestContact guest : guests) {
      if (!StringUtils3.isEmptyText(guest.getEmail())) {
        count++;
      }
    }
    return count;
  }

  /**
   * With an inline confirmation target the loading state is shown there; otherwise a modal
   * progress dialog is used.
   */
  private void showBookingInProcessIndicator() {
    BookingMaskToReservationInformationFragment fragment = getBookingMaskToReservationInformationFragment();

    if (fragment != null) {
      fragment.showLoading();
    } else {
      showProgressDialog();
    }
  }

  /**
   * The dialog cannot be cancelled, so only its button closes it, which leads to onDismiss
   * finishing the activity. The target fragment is set even on a dialog found again after
   * recreation.
   */
  private void showInvalidBookingAttributeDialog() {
    SimpleDialogFragment dialogFragment =
        (SimpleDialogFragment) getFragmentManager().findFragmentByTag(INVALID_BOOKING_ATTRIBUTE_DIALOG_TAG);

    if (dialogFragment == null) {
      dialogFragment = new SimpleDialogFragment.Builder()
          .setTitle(getString(R.string.Dialog_Error_Title))
          .setMessageResourceId(R.string.Ci_InvalidBookingAttribute_Dialog_Message)
          .setPositiveButtonText(getString(R.string.Dialog_okButton)).enableDismissOnButtonPress()
          .build();

      dialogFragment.setCancelable(false);

      dialogFragment.show(getFragmentManager(), INVALID_BOOKING_ATTRIBUTE_DIALOG_TAG);
    }

    dialogFragment.setTargetFragment(this, 0);
  }

  /**
   * Reads the stored exception for the pending reservation once; consuming the one-time event
   * stops it from being shown again on a later start.
   */
  private void doReadExceptionAndDisplayAlert() {
    if (lastReservationRequestTicket > 0L) {
      WebserviceWorkerFragment workerFragment = getWorkerFragment();
      if (workerFragment != null) {
        ExceptionHolder eventException =
            workerFragment.getExceptionOneTimeEvent(lastReservationRequestTicket);

        if (eventException != null) {
          eventException.consume(TransformationKt.asUnitFunction(this::onReservationErrorReceived));
        }
      }
    }
  }

  /**
   * Takes the offer data from the activity again, so the request reflects the activity's current
   * rate manager. Corporate and SmartPay fields are added only outside deals. Card removal runs
   * last, so it sees the final payment and reservation modes.
   */
  private HRSHotelReservationRequest buildReservationRequest(String costCenterId) {
    HRSHotelDetailAvailResponse reservationHotelDetailAvailResponse = ((JoloBookingMaskActivity) getActivity())
        .getReservationHotelDetailAvailResponse();
    HotelDetailRateManager rm = ((JoloBookingMaskActivity) getActivity()).getRateManager();

    HRSHotelReservationRequest reservationRequest = requestHelper.buildReservationRequest(
        reservationHotelDetailAvailResponse, rm,
        ordererViewController, reservationTypeViewController, roomsViewController,
        activeBillingAddressPresentationModel, wishesViewController, creditCardViewController,
        bookingMaskLoyaltyPresentationModel, concurPresentationModel.isSyncReservationEnabled(),
        bookingOverRateCapPresentationModel, transactionId);

    if (!isHrsDeal) {
      addCiParametersToReservationRequest(reservationRequest);
      addSmartPayParametersToReservationRequest(reservationRequest, costCenterId);
    }

    removeCreditCardIfNotNecessary(reservationRequest);
    return reservationRequest;
  }

  /**
   * A private booking gets none of the corporate fields. Otherwise each field is added only when
   * its source exists: customer key from setup data, then cost center, payment option and custom
   * attributes from their controllers.
   */
  private void addCiParametersToReservationRequest(HRSHotelReservationRequest reservationRequest) {
    if (!corporateDataProvider.isPrivateBooking()) {
      CiReservationRequestEnricher requestEnricher = new CiReservationRequestEnricher();

      if (corporateDataProvider.getCorporateSetupData() != null) {
        requestEnricher.addCustomerKey(reservationRequest,
            corporateDataProvider.getCorporateSetupData().getMainCustomerKey());
      }

      if (ciBookingMaskCostCenterViewController != null) {
        requestEnricher.addCostCenter(reservationRequest,
            ciBookingMaskCostCenterViewController.getSelectedCostCenter(), webserviceRequestBuildHelper);
      }

      if (ciBookingMaskPaymentOptionsViewController != null) {
        requestEnricher.addPaymentOption(reservationRequest,
            ciBookingMaskPaymentOptionsViewController.getSelectedPaymentOption(),
            ciBookingMaskPaymentOptionsViewController.getSelectedPaymentDetails());
      }

      if (ciBookingMaskCustomBookingAttributesViewController != null) {
        requestEnricher.addCustomBookingAttributes(reservationRequest,
            ciBookingMaskCustomBookingAttributesViewController.buildAttributeValues());
      }
    }
  }

  /**
   * With a non-null code and SmartPay toggled on, a cost center is created holding that code as
   * customer key, followed by the personal and alternative card options from the SmartPay model.
   * It runs after the corporate enrichment, so these values are added on top of those.
   */
  private void addSmartPayParametersToReservationRequest(HRSHotelReservationRequest reservationRequest,
      String costCenterId) {
    if (costCenterId != null && smartPayPresentationModel.isSmartPayToggledOn()) {
      CiReservationRequestEnricher requestEnricher = new CiReservationRequestEnricher();

      CorporateCostCenters costCenters = new CorporateCostCenters();
      costCenters.setCustomerKey(costCenterId);
      requestEnricher.addCostCenter(reservationRequest, costCenters, webserviceRequestBuildHelper);

      requestEnricher.addPaymentOption(reservationRequest,
          smartPayPresentationModel.getPersonalCreditCardOption(),
          smartPayPresentationModel.getAlternativeCreditCardOption());
    }
  }

  private void removeCreditCardIfNotNecessary(HRSHotelReservationRequest reservationRequest) {
    // direct payment with standard reservation needs no credit card
    if ("direct".equals(reservationRequest.getPaymentMode())
        && "standard".equals(reservationRequest.getReservationMode())) {
      Logger.log(TAG, "Removing credit card !");
      reservationRequest.setCreditCard(null);
    }
  }

  /**
   * Does nothing unless both request and response are present. The profile and loyalty card are
   * saved first, reservation details are recorded and tracked, and then the confirmation is shown
   * inline or in a separate activity.
   */
  public void onReservationResponseReceived(HRSHotelReservationRequest request,
      HRSHotelReservationResponse response) {

    if(request != null && response != null){
    if (bookingMaskBookingTemplatesPresentationModel.isSaveOrUpdateProfileChecked()) {
      saveMyHrsBookingProfile();
    }

    bookingMaskLoyaltyPresentationModel.saveLoyaltyCard();

    ReservationItem reservationItem = handleAfterReservationTasks(request, response, loyaltyProgramsManager);

    // The customer key, payment mode and reservation mode from the request are copied into the
    // stored reservation information.
    ReservationInformation reservationInformation = reservationItem.getReservationInformation();
    if (reservationInformation != null) {
      HRSCredentials credentials = request.getCredentials();
      if (credentials != null) {
        reservationInformation.setCustomerKey(credentials.getCustomerKey());
      }
      reservationInformation.setPaymentMode(request.getPaymentMode());
      reservationInformation.setReservationMode(request.getReservationMode());
    }

    // build confirmation builder
    ReservationInformationNavigator confirmationIntentBuilder =
        new ReservationInformationNavigator(getActivity(), response.getReservationProcessKey(),
            response.getReservationProcessPassword(),
                    "extra_view_mode_booking_confirmation");

    confirmationIntentBuilder.setReservationItem(reservationItem);
    confirmationIntentBuilder.setHrsDeal(isHrsDeal);
    confirmationIntentBuilder.setConcurSyncEnabled(concurPresentationModel.isSyncReservationEnabled());

    // store the smart pay state
    if (smartPayPresentationModel.isSmartPayEnabled()) {
      smartPayWrapper.setBookingToggled(smartPayPresentationModel.isSmartPayToggledOn());
      smartPayWrapper.setDigitalInvoiceToggled(smartPayPresentationModel.isSmartPayDigitalInvoiceToggledOn());
    }

    BookingMaskToReservationInformationFragment fragment = getBookingMaskToReservationInformationFragment();

    if (fragment != null) {
      confirmationIntentBuilder.setShownInline(true);

      confirmationIntentBuilder.setResultCode(0);
      // Clearing the ticket here keeps onStart from replaying the successful reservation into the
      // inline confirmation again.
      lastReservationRequestTicket = 0L;
      fragment.showBookingSuccessful(confirmationIntentBuilder.build());

    } else {
      confirmationIntentBuilder.setShownInline(false);

      showReservationInformationActivity(confirmationIntentBuilder);
    }
    }
  }

  /**
   * Opens the confirmation screen (request code 123), clears the ticket and the hotel details
   * cache, and finishes this activity with result code 1.
   */
  private void showReservationInformationActivity(ReservationInformationNavigator confirmationIntentBuilder) {
    confirmationIntentBuilder
            .startForResult(getActivity(), true, 123);

    dismissProgressDialog();

    lastReservationRequestTicket = 0L;
    hotelDetailsManager.clearCache();
    finishAndRefreshOffers();
  }

  /**
   * Runs the bookkeeping for a confirmed booking: saves orderer fields, resets Concur and the
   * booking session, builds the ReservationItem, marks whether bonus cards apply, hands it to the
   * reservation callback and sends the reservation tracking.
   */
  private ReservationItem handleAfterReservationTasks(
      HRSHotelReservationRequest request,
      HRSHotelReservationResponse response,
      LoyaltyProgramRepository loyaltyProgramManager) {
    ordererViewController.saveFieldsToSource();

    concurPresentationModel.reset();

    BookingSession.getInstance().clear();

    HRSCreditCard creditCard = request.getCreditCard();

    // a stored credit card is sent as key only, restore the displayed card data
    if (creditCard != null && !TextUtils.isEmpty(creditCard.getStoredCreditCardKey())) {
      // A stored card is sent by key only, so number, expiry, holder and organisation are copied
      // back from the card controller for the stored reservation.
      creditCard.setNumber(creditCardViewController.getCardNumber());
      creditCard.setValid(creditCardViewController.getValidUntil());
      creditCard.setCardHolder(creditCardViewController.getCardHolder());

      HRSCreditCardOrganisationType organisationType = new HRSCreditCardOrganisationType();
      organisationType.setValue(creditCardViewController.getMyHrsOrganisation());
      creditCard.setOrganisation(organisationType);
    }

    HotelDetailRateManager rm = ((JoloBookingMaskActivity) getActivity()).getRateManager();

    ReservationItem reservationItem =
        reservationUtils.createReservationItem(null, request, rm, hotelDetailAvailResponse, response);

    ReservationInformation reservationInformation = reservationItem.getReservationInformation();

    boolean hasLoyaltyProgramEnabled = loyaltyProgramManager.isLoggedIn();

    // Bonus cards count as enabled only when the loyalty repository is logged in and holds at
    // least one program.
    reservationInformation.setBonusCardEnabled(hasLoyaltyProgramEnabled && !loyaltyProgramManager.getLoyaltyPrograms().isEmpty());
    boolean isLoggedIn = myHrsAccountManager.isLoggedIn();
    // The second argument is true when the user is not logged in to MyHRS.
    reservationManager.onReservationSelected(reservationItem, !isLoggedIn);

    // Booking mode 0 (BookingMaskBookingTypeController) is the standard reservation. The same comparison appears in
    // trackConcurError and in the payment options request.
    boolean standardReservation = reservationTypeViewController.getMode() == 0;

    addBookingMaskConfigurationToTrackingContext();

    boolean isSmartPayToggled = false;
    boolean isSmartPayDigitalinvoiceToggled = false;

    if (smartPayPresentationModel.isSmartPayEnabled()) {
      isSmartPayToggled = smartPayPresentationModel.isSmartPayToggledOn();
      isSmartPayDigitalinvoiceToggled = smartPayPresentationModel.isSmartPayDigitalInvoiceToggledOn();
    }

    String chainLoyaltyTrackingValue = chainLoyaltyTrackingHelper
        .getTrackingValue(bookingMaskLoyaltyPresentationModel.getActiveChainBonusCard());
    SearchParameter searchParameter = searchParameterPersister.load();

    // The bonus card flags come from fields set in doReservationRequest. The SmartPay flags stay
    // false unless the SmartPay section is enabled.
    reservationTrackingHelper.trackReservation(reservationItem, standardReservation, getCriteoData(request, response),
        isNewBonusCard, rm, isSmartPayToggled, isSmartPayDigitalinvoiceToggled, isNewChainBonusCard,
        chainLoyaltyTrackingValue, isHrsDeal,
        concurPresentationModel.isConcurSyncAllowed(), concurPresentationModel.isSyncReservationEnabled(),
        searchParameter);

    return reservationItem;
  }

  /**
   * Maps the reservation error code to a reaction. A null exception or code shows no dialog, but
   * the progress is always dismissed and the book button enabled again.
   */
  public void onReservationErrorReceived(HRSException exception) {
    if (exception != null) {
      final Integer exceptionCode = exception.getCode();

      if (exceptionCode != null) {
        switch (exceptionCode) {
          // Code 4104 shows the error under the credit-card tag; dismissing it calls
          // onCreditCardRejected and clears the ticket.
          case 4104:
            exceptionVisualizer
                .showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.BOOKING, exception,
                    this, FRAGMENT_TAG_ALERT_CREDIT_CARD_INVALID);
            break;

          // Code 4108 only clears the card fields, with no dialog, so the ticket is not cleared
          // here.
          case 4108:
            creditCardViewController.clearCardData();
            break;

          // Codes -5002 and 4703 show the error under the invalid-offer tag; dismissing it
          // finishes the activity through finishAndRefreshOffers.
          case -5002:
          case 4703:
            exceptionVisualizer
                .showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.BOOKING, exception,
                    this, FRAGMENT_TAG_ALERT_OFFER_INVALID);
            break;
          // Every other code shows the generic error under the other-error tag, passing null
          // instead of this fragment.
          default:
            exceptionVisualizer
                .showErrorForFragment(getActivity(), HRSExceptionVisualizer.RequestArea.BOOKING, exception,
                    null, FRAGMENT_TAG_ALERT_OTHER_ERROR);
            break;
        }
      }
    }
    dismissProgressForError();
  }

  /**
   * Replays a pending reservation's current state: a running request shows the loading indicator
   * again, a failed one shows its error, and a finished one is handled as a fresh response.
   * Without a pending ticket or worker fragment nothing happens.
   */
  private void bindToWorkerFragment() {
    WebserviceWorkerFragment workerFragment = getWorkerFragment();

    if (workerFragment == null) {
      return;
    }

    // reservation handling
    if (lastReservationRequestTicket > 0L) {
      WebserviceWorkerFragment.RequestStatus reservationRequestStatus = workerFragment.getStatus(lastReservationRequestTicket);
      switch (reservationRequestStatus) {
        case RUNNING:
          showBookingInProcessIndicator();
          break;
        case EXCEPTION:
          doReadExceptionAndDisplayAlert();
          break;
        case SUCCESSFUL:
          HRSHotelReservationRequest request =
                  workerFragment.getRequest(lastReservationRequestTicket, HRSHotelReservationRequest.class);
          HRSHotelReservationResponse response =
                  workerFragment.getResponse(lastReservationRequestTicket, HRSHotelReservationResponse.class);
          onReservationResponseReceived(request, response);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Looking the dialog up by tag first keeps repeated calls and recreation from stacking progress
   * dialogs.
   */
  private void showProgressDialog() {
    SimpleProgressDialogFragment dialogFragment =
        (SimpleProgressDialogFragment) getFragmentManager()
            .findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);

    if (dialogFragment == null) {
      dialogFragment = new SimpleProgressDialogFragment.Builder()
          .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading))
          .enableWrapContent().build();

      dialogFragment.show(getFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
    }
  }

  private void dismissProgressDialog() {
    SimpleProgressDialogFragment dialogFragment =
        (SimpleProgressDialogFragment) getFragmentManager()
            .findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);

    if (dialogFragment != null) {
      dialogFragment.dismiss();
    }
  }

  /**
   * Closes both the progress dialog and any inline loading state and enables the book button
   * again, so the user can retry.
   */
  private void dismissProgressForError() {
    dismissProgressDialog();

    BookingMaskToReservationInformationFragment fragment = getBookingMaskToReservationInformationFragment();

    if (fragment != null) {
      fragment.showError();
    }

    bookButton.setEnabled(true);
  }

  /**
   * An inline confirmation is used only when the target fragment is a
   * BookingMaskToReservationInformationFragment; otherwise null selects the dialog and activity
   * flow.
   */
  private BookingMaskToReservationInformationFragment getBookingMaskToReservationInformationFragment() {

    Fragment fragment = getTargetFragment();

    if (fragment instanceof BookingMaskToReservationInformationFragment) {

      return (BookingMaskToReservationInformationFragment) fragment;
    }

    return null;
  }

  /**
   * The worker fragment is looked up by tag in the parent fragment manager. When it is missing,
   * request starts and status replays are skipped.
   */
  private WebserviceWorkerFragment getWorkerFragment() {
    return (WebserviceWorkerFragment) getFragmentManager()
        .findFragmentByTag("hotel_avail_worker_fragment");
  }

  /**
   * The index must be valid for both the room criteria list and the offer key list, because both
   * are read at that position. The dialog is shown only when both the room and the offer are
   * found.
   */
  public void showOfferDescriptionDialogFragment(String title, int offerIndexInPager) {

    if (rateManager != null) {
      final HRSHotelAvailRoomCriterion room = rateManager.getRoomCriteria().get(offerIndexInPager);

      final HotelDetailRateManager rateManager = this.rateManager;
      final HRSHotelOfferDetail offerDetail =
          rateManager.findOfferByKey(rateManager.getOfferKeys().get(offerIndexInPager));

      if (room != null && offerDetail != null) {
        OfferDetailsDialog dialogFragment
                = OfferDetailsDialog.newInstance(getActivity(), this.rateManager, room, offerDetail, title,
                    OfferDetailsDialog.ViewMode.RESERVATION_MASK, isHrsDeal, rateUtil);

        dialogFragment.show(getFragmentManager(), FRAGMENT_TAG_OFFER_FRAGMENT);
      }
    }
  }

  /**
   * Passes the SmartPay state to the default card model, swaps the billing address fragment to
   * match, and refreshes the price text shown by the booking type controller.
   */
  @Override
  public void onSmartPayStatusChanged(boolean isSmartPayActive) {
    if (creditCardPresentationModel instanceof DefaultCreditCardPresentationModel) {
      ((DefaultCreditCardPresentationModel) creditCardPresentationModel).setSmartPayActive(isSmartPayActive);
    }
    if (isSmartPayActive) {
      showSmartPayBillingAddress();
    } else {
      showNonSmartPayBillingAddress();
    }
    updatePriceInfoText();
  }

  /**
   * Restores the payment options view from the last payment-options ticket: the error, loading, or
   * the cached result stored by the worker.
   */
  private void onStartBookingMaskPaymentOptionsViewController() {
      if(ciBookingMaskPaymentOptionsViewController != null) {
          ciBookingMaskPaymentOptionsViewController.onStart();
          final WebserviceWorkerFragment workerFragment = getWorkerFragment();
          if (workerFragment != null) {
              final WebserviceWorkerFragment.RequestStatus requestStatus = workerFragment
                      .getStatus(lastCorporatePaymentOptionsRequestTicket);
              switch (requestStatus) {
                  case EXCEPTION:
                      ciBookingMaskPaymentOptionsViewController.showError();
                      break;
                  case RUNNING:
                      ciBookingMaskPaymentOptionsViewController.showLoading();
                      break;
                  case SUCCESSFUL: {
                      CorporatePaymentOptions corporatePaymentOptionsResponse = workerFragment
                              .getModel(lastCorporatePaymentOptionsRequestTicket, CorporatePaymentOptions.class);
                      ciBookingMaskPaymentOptionsViewController.setPaymentOptions(corporatePaymentOptionsResponse);
                      break;
                  }
                  default:
                      break;
              }
          }
      }
  }

  /**
     * Builds and starts the corporate payment options request.
     *
     * @param preselectedPaymentMethod
     * @param excludedPaymentMethods
     * @param includeSmartPay when set, the request is made as a non-private booking with the
     *     corporate customer key
     */
    private void makeAndStartCorporatePaymentOptionsRequest(CorporatePaymentOption preselectedPaymentMethod,
            CorporatePaymentOption excludedPaymentMethods, boolean includeSmartPay) {
      // Needs offer data from fillInitialReservationData; without it no request is built.
      if (hotelDetailAvailResponse != null && rateManager != null) {
        CorporatePaymentOptionsRequestBuilder corporatePaymentOptionsRequestBuilder = new CorporatePaymentOptionsRequestBuilder();

        final HRSHotelDetailAvailHotelOffer hotelOffer = hotelDetailAvailResponse.getDetailAvailHotelOffer();
        if (hotelOffer != null) {
          corporatePaymentOptionsRequestBuilder.setHotelKey(hotelOffer.getHotelKey());
        }
        corporatePaymentOptionsRequestBuilder.setFrom(hotelDetailAvailResponse.getFrom());
        corporatePaymentOptionsRequestBuilder.setTo(hotelDetailAvailResponse.getTo());
        // Mode 0 counts as a standard reservation here, as in the rest of this class.
        corporatePaymentOptionsRequestBuilder
            .setStandardReservation(reservationTypeViewController.getMode() == 0);
        corporatePaymentOptionsRequestBuilder.setOffers(rateManager.getOfferDetails());
        corporatePaymentOptionsRequestBuilder
            .setClientConfig(corporateBookingClientConfigWrapper.resolveForCorporate(null, configuration -> configuration));
        corporatePaymentOptionsRequestBuilder.setPrivateBooking(corporateDataProvider.isPrivateBooking());
        corporatePaymentOptionsRequestBuilder.setPreselectedPaymentOption(preselectedPaymentMethod);
        corporatePaymentOptionsRequestBuilder.setExcludedPaymentOption(excludedPaymentMethods);

        // The cost center and current payment selection are added only when both the payment
        // options and cost center controllers exist.
        if (ciBookingMaskPaymentOptionsViewController != null && ciBookingMaskCostCenterViewController != null) {
          final CorporateCostCenters costCenter = ciBookingMaskCostCenterViewController.getSelectedCostCenter();
          if (costCenter != null) {
            corporatePaymentOptionsRequestBuilder.setCostCenterId(costCenter.getCustomerKey());
          }
          corporatePaymentOptionsRequestBuilder
              .setPaymentSelection(ciBookingMaskPaymentOptionsViewController.getPaymentSelection());
        }

        final HRSCIPaymentOptionsRequest paymentOptionsRequest = corporatePaymentOptionsRequestBuilder.build();
        // A SmartPay request gets credentials with a fixed customer key and is marked non-private,
        // whatever isPrivateBooking set above.
        if (includeSmartPay) {
          webserviceRequestBuildHelper.addCredentials(paymentOptionsRequest, false);
          final HRSCredentials smartPayCredentials = paymentOptionsRequest.getCredentials();
          if (smartPayCredentials != null) {
            smartPayCredentials.setCustomerKey("YOUR_CORPORATE_CUSTOMER_KEY");
          }
          paymentOptionsRequest.setPrivateBooking(false);
        }

        startCorporatePaymentOptionsRequest(paymentOptionsRequest);
      }
    }

  /**
   * Queues the request with a CorporatePaymentOptionsMapper and stores its ticket for onStart to
   * replay. Loading is shown in the payment options view and in the corporate card model; without
   * a worker fragment nothing is queued or shown.
   */
  private void startCorporatePaymentOptionsRequest(HRSCIPaymentOptionsRequest corporatePaymentOptionsRequest) {
    final WebserviceWorkerFragment workerFragment = getWorkerFragment();
    if (workerFragment != null) {
      lastCorporatePaymentOptionsRequestTicket =
              workerFragment.addRequest(corporatePaymentOptionsRequest, new CorporatePaymentOptionsMapper());

      if (ciBookingMaskPaymentOptionsViewController != null) {
        ciBookingMaskPaymentOptionsViewController.showLoading();
      }

      if(creditCardPresentationModel instanceof CorporateCreditCardPresentationModel){
        ((CorporateCreditCardPresentationModel) creditCardPresentationModel).onPaymentOptionsLoading();
      }
    }
  }

  /**
   * Called when the payment-options request fails; it switches both the options view and the
   * corporate card model to their error state.
   */
  public void onCorporatePaymentOptionsErrorReceived() {
    if (ciBookingMaskPaymentOptionsViewController != null) {
      ciBookingMaskPaymentOptionsViewController.showError();
    }

    if (creditCardPresentationModel instanceof CorporateCreditCardPresentationModel) {
      ((CorporateCreditCardPresentationModel) creditCardPresentationModel).onPaymentOptionsError();
    }
  }

  /**
   * Spreads new payment options to every section that depends on them: options view, SmartPay,
   * card model, and the active billing model together with the corporate cost centers.
   */
  public void onCorporatePaymentOptionsReceived(CorporatePaymentOptions corporatePaymentOptions) {
    if (ciBookingMaskPaymentOptionsViewController != null) {
      ciBookingMaskPaymentOptionsViewController.setPaymentOptions(corporatePaymentOptions);
    }

    smartPayPresentationModel.updatePaymentOptions(corporatePaymentOptions);
    creditCardPresentationModel.bindOptions(corporatePaymentOptions);
    activeBillingAddressPresentationModel.applyPaymentOptions(corporatePaymentOptions,
        corporateDataProvider.getCostCenters());
  }

  /**
   * Reuses the SmartPay billing fragment when it exists or adds it, copies the current billing
   * values into its model, makes that model active and hides the optional fragment. A newly added
   * fragment's model is used before its transaction has run.
   */
  private void showSmartPayBillingAddress() {
    BillingAddressBaseFragment billingBaseFragment = (BillingAddressBaseFragment) getChildFragmentManager()
        .findFragmentById(R.id.billing_address_optional_fragment);

    BillingAddressSmartPayFragment smartPayBillingFragment = (BillingAddressSmartPayFragment) getChildFragmentManager()
        .findFragmentById(R.id.billing_address_smartpay_fragment);

    if (smartPayBillingFragment != null) {
      smartPayBillingFragment.showView();
    } else {
      smartPayBillingFragment = new BillingAddressSmartPayFragment();
      createAndAddFragment(getView(), smartPayBillingFragment.getHolderLayoutId(), smartPayBillingFragment);
    }


    smartPayBillingFragment.setBookingMaskProfileChangedListener(this);
    smartPayBillingFragment.getPresentationModel()
        .copyBookingProfile(activeBillingAddressPresentationModel);
    activeBillingAddressPresentationModel = smartPayBillingFragment.getPresentationModel();

    billingBaseFragment.hideView();
  }

  /**
   * Hides the SmartPay billing fragment and, if the fragment chosen by getActiveBillingFragment is
   * not visible, copies the current values into it before showing it. Its model then becomes the
   * active one.
   */
  private void showNonSmartPayBillingAddress() {
    BillingAddressBaseFragment billingBaseFragment = (BillingAddressBaseFragment) getChildFragmentManager()
        .findFragmentById(R.id.billing_address_smartpay_fragment);
    if (billingBaseFragment != null) {
      billingBaseFragment.hideView();
    }

    billingBaseFragment = getActiveBillingFragment();

    if (!billingBaseFragment.isVisible()) {
      billingBaseFragment.getPresentationModel().copyBookingProfile(activeBillingAddressPresentationModel);
      billingBaseFragment.showView();
    }

    activeBillingAddressPresentationModel = billingBaseFragment.getPresentationModel();
  }

  /**
   * With billing address configuration enabled, the choice follows the invoice address setting:
   * mandatory for "provideEmptyAddressFields", optional otherwise. Without it, the choice follows
   * the SmartPay toggle, returning the SmartPay fragment when it is on. Fragments are found by id
   * in the child fragment manager, so null is possible when one is missing.
   */
  private BillingAddressBaseFragment getActiveBillingFragment() {
    Fragment nonSmartPayBillingFragment;
    if (corporateFeatureMapper.isBillingAddressConfigurationEnabled()) {
      final CorporateClientBookingConfiguration corporateClientBookingConfiguration = ClientConfigurationLoader
          .load(corporateDataProvider);

      if (corporateClientBookingConfiguration != null && "provideEmptyAddressFields".equals(
          corporateClientBookingConfiguration.getInvoiceAddressHandling())) {

        nonSmartPayBillingFragment = getChildFragmentManager().findFragmentById(R.id.billing_address_mandatory_fragment);

      } else {

        nonSmartPayBillingFragment = getChildFragmentManager().findFragmentById(R.id.billing_address_optional_fragment);
      }
    } else {
      if (smartPayPresentationModel.isSmartPayToggledOn()) {
        nonSmartPayBillingFragment = getChildFragmentManager().findFragmentById(R.id.billing_address_smartpay_fragment);

      } else {
        nonSmartPayBillingFragment = getChildFragmentManager().findFragmentById(R.id.billing_address_optional_fragment);
      }
    }
    return (BillingAddressBaseFragment) nonSmartPayBillingFragment;
  }

  /**
   * After recreation the active billing model is taken from the fragment chosen by the current
   * configuration, keeping the old reference when none is found.
   */
  private void restoreBillingAddressPresentationModel() {
    BookingMaskBaseFragment existingBillingFragment = getActiveBillingFragment();

    if(existingBillingFragment != null) {
      activeBillingAddressPresentationModel =
              (BillingAddressBasePresentationModel) existingBillingFragment.getPresentationModel();
    }
  }

  /**
   * Each restore method keeps the previous reference when no fragment of the expected type sits in
   * its container.
   */
  private void restoreBookingTemplatesPresentationModel() {

    final Fragment bookingTemplatesFragment = getChildFragmentManager()
        .findFragmentById(R.id.booking_mask_save_new_myhrs_profile_container);

    if (bookingTemplatesFragment instanceof BookingMaskBookingTemplatesFragment) {

      bookingMaskBookingTemplatesPresentationModel =
          ((BookingMaskBookingTemplatesFragment) bookingTemplatesFragment).getPresentationModel();
    }
  }

  private void restoreLoyaltyProgramPresentationModel() {
    final Fragment loyaltyProgramFragment =
        getChildFragmentManager().findFragmentById(R.id.booking_mask_loyalty_program_layout);

    if (loyaltyProgramFragment instanceof BookingMaskAllLoyaltyProgramFragment) {
      bookingMaskLoyaltyPresentationModel =
          ((BookingMaskAllLoyaltyProgramFragment) loyaltyProgramFragment).getPresentationModel();
    }
  }

  private void restoreSmartPayPresentationModel() {
    Fragment smartPayFragment = getChildFragmentManager().findFragmentById(R.id.booking_mask_smartpay_layout_container);

    // The listener is set again because the recreated child fragment is a new object.
    if (smartPayFragment instanceof BookingMaskSmartPayFragment) {
      BookingMaskSmartPayFragment fragment = ((BookingMaskSmartPayFragment) smartPayFragment);
      fragment.setSmartPayListener(this);
      smartPayPresentationModel = fragment.getPresentationModel();
    }
  }

  private void restoreConcurPresentationModel() {
    final Fragment concurFragment = getChildFragmentManager()
        .findFragmentById(R.id.booking_mask_concur_container);

    if (concurFragment instanceof BookingMaskConcurFragment) {
      concurPresentationModel =
          ((BookingMaskConcurFragment) concurFragment).getPresentationModel();
    }
  }

  private void restoreBookingOverRateCapPresentationModel() {
    final Fragment overRateCapFragment = getChildFragmentManager()
        .findFragmentById(R.id.booking_mask_book_over_rate_cap_container);

    if (overRateCapFragment instanceof BookingOverRateCapFragment) {
      bookingOverRateCapPresentationModel =
          ((BookingOverRateCapFragment) overRateCapFragment).getPresentationModel();
    }
  }

  /**
   * Requested by the SmartPay section: asks for payment options without preferred or excluded
   * methods and marked as SmartPay.
   */
  @Override
  public void makePaymentOptionsRequestForSmartPay() {
    makeAndStartCorporatePaymentOptionsRequest(null, null, true);
  }

  /**
   * Toggled SmartPay shows the payment title for the rate; otherwise the booking type is refreshed
   * for the rate.
   */
  private void updatePriceInfoText() {
    if (smartPayPresentationModel.isSmartPayToggledOn()) {
      reservationTypeViewController.updatePaymentTitle(rateManager);
    } else {
      reservationTypeViewController.updateForRate(rateManager);
    }
  }

  /**
   * Called after login completes. The templates section learns the new login state, and for a
   * logged-in user saved bonus cards and SmartPay options are set up and the profile loader is
   * restarted, since initLoader would keep the old result. Booking-start tracking is sent again
   * whether or not the login succeeded.
   */
  public void notifyThatLogInActivityHasFinished() {
      final MyHrsProfile myHrsProfile = myHrsAccountManager.getProfile();

      if (bookingMaskBookingTemplatesPresentationModel != null) {
        bookingMaskBookingTemplatesPresentationModel.setUserLoggedIn(myHrsAccountManager.isLoggedIn());
      }

      if (myHrsAccountManager.isLoggedIn()) {
        if (bookingMaskLoyaltyPresentationModel != null && myHrsProfile != null) {
          bookingMaskLoyaltyPresentationModel.setSavedBonusCards(myHrsProfile.getBonusCards(), myHrsProfile.getPreselectedBonusCardType());
        }
        smartPayPresentationModel.initPaymentOptionsForSmartPay();
        LoaderManager.getInstance(this).restartLoader(LOADER_ID_RESERVATION_PROFILES, null, this);
      }
      trackThis(rateManager, hotelDetailAvailResponse);
  }

  /**
   * Started from the activity with request code 42, so the result goes to the activity's
   * onActivityResult rather than to this fragment.
   */
  private void startLoginActivity() {
    Intent loginActivityIntent = new Intent(getActivity(), MyHrsLoginActivity.class);
    loginActivityIntent.putExtra("loginHrsOrigin",
            "loginOriginCheckout");
    loginActivityIntent.putExtra("extra.login.myhrs.sync.block.type", true);
    getActivity().startActivityForResult(loginActivityIntent, 42);
  }

  /**
   * Builds the request and queues it on the worker, keeping the ticket for replay, then tracks
   * booking progress. Without a worker only the progress dialog is dismissed.
   */
  private void startReservation(String costCenterId) {
    final HRSHotelReservationRequest reservationRequest = buildReservationRequest(costCenterId);

    final WebserviceWorkerFragment workerFragment = getWorkerFragment();
    if (workerFragment != null) {
      lastReservationRequestTicket = workerFragment.addRequest(reservationRequest);

      trackBookingProgress(rateManager);
    } else {
      dismissProgressDialog();
    }
  }

  /**
   * Deals and regular offers use different product keys. A failure to read products is logged, and
   * the event is still sent without them.
   */
  private void trackBookingProgress(HotelDetailRateManager rateManager) {
    Bundle trackBundle = new Bundle();

    SearchParameter searchParameter = searchParameterPersister.load();
    try {
      if (isHrsDeal) {
        trackBundle.putParcelableArrayList("trackingGtmDealProducts",
            rateManager.getDealTrackingProducts());
      } else {
        trackBundle.putParcelableArrayList("trackingSelectedGtmProducts",
            rateManager.getTrackingProducts());
      }
    } catch (Exception e) {
      Logger.logError(TAG, "Failed to retrieve tracking products", e);
    }

    trackingUtil.addTrackingData(searchParameter, rateManager, trackBundle);

    trackingManager.trackEvent(TrackingConstants.Event.BOOKING_PROGRESS, trackBundle);
  }

  /**
   * Sends BOOKING_STARTED and the booking mask page view with products, Criteo data and search
   * data, after refreshing the shared tracking context.
   */
  private void trackThis(HotelDetailRateManager rateManager,
      HRSHotelDetailAvailResponse hotelDetailAvailResponse) {
    Bundle trackBundle = new Bundle();
    SearchParameter searchParameter = searchParameterPersister.load();
    try {
      trackBundle
          .putParcelableArrayList("trackingSelectedGtmProducts",
              rateManager.getTrackingProducts());
    } catch (Exception e) {
      Logger.logError(TAG, "Failed to retrieve tracking products", e);
    }

    trackBundle.putParcelable("criteo", getCriteoData(
        appCtx,
        rateManager,
        hotelDetailAvailResponse));

    addBookingMaskConfigurationToTrackingContext();

    trackingUtil.addTrackingData(searchParameter, rateManager, trackBundle);

    // inform tracking of the start of the booking process
    trackingManager.trackEvent(TrackingConstants.Event.BOOKING_STARTED, trackBundle);

    trackingManager.trackPageView(TrackingConstants.PageViewEvent.BOOKING_MASK, trackBundle);
  }

  /**
   * Writes search counts, hotel data, prices and per-room offers into the global TrackingContext.
   * Prices use Locale.US with two decimals, so 123.456 becomes "123.46". When there are no room
   * price items the method returns after the hotel-level entries.
   */
  private void addBookingMaskConfigurationToTrackingContext() {
    SearchParameter searchParameter = searchParameterPersister.load();
    int searchSingleRoomCount = searchParameter.getSingleRooms();
    int searchDoubleRoomCount = searchParameter.getDoubleRooms();
    List<HRSHotelChildAccommodationCriterion> searchChildAccommodations =
        searchParameter.getChildAccommodationCriteria();

    int searchChildrenRoomCount = SearchUtils.countExtraChildRooms(searchChildAccommodations);
    int searchAdultCount =
        TrackingUtil.calculateAdultCount(searchSingleRoomCount, searchDoubleRoomCount, searchChildrenRoomCount);
    int searchChildrenCount = searchChildAccommodations.size();

    // Add search criteria to tracking
    TrackingContext.put("searchSingleRoomCount", Integer.toString(searchSingleRoomCount));
    TrackingContext.put("searchDoubleRoomCount", Integer.toString(searchDoubleRoomCount));
    TrackingContext.put("searchAdultCount", Integer.toString(searchAdultCount));
    TrackingContext.put("searchChildrenCount", Integer.toString(searchChildrenCount));
    TrackingContext.put("extraRoomForChildrenCount", Integer.toString(searchChildrenRoomCount));

    HRSHotel hotel = rateManager.getHotelOffer().getHotelDetail();
    if (hotel != null) {
      TrackingContext.put("hotel_name", hotel.getHotelName());
      TrackingContext.put("hotelCategory", "" + hotel.getCategory());
    }
    TrackingContext.put("hotelId", rateManager.getHotelOffer().getHotelKey());
    TrackingContext.put("customerPrice", String.format(Locale.US, "%1.2f", rateManager.sumCustomerPrice().getGrossAmount()));
    TrackingContext.put("userCurrency", rateManager.sumCustomerPrice().getIsoCurrency());
    TrackingContext.put("customerTax", String.format(Locale.US, "%1.2f", rateManager.getCustomerTax()));

    List<RoomPriceItem> allRoomOffers = roomPricesCardViewController.roomPriceItems;

    if (StringUtils3.isEmpty(allRoomOffers)) {
      return;
    }

    for (int i = 0; i < allRoomOffers.size(); i++) {
      RoomPriceItem singleRoomOffer = allRoomOffers.get(i);
      // Per-room keys carry the room index; room 0's price is stored as
      // "bookingMaskSelectedRoomOffer-0-customerPrice".
      String bookingMaskSelectedRoomOffer =
          String.format(Locale.US, "%s-%d-", "bookingMaskSelectedRoomOffer", i);
      HRSPrice price = singleRoomOffer.getTotalPriceCustomer();
      if (price != null) {
        TrackingContext.put(bookingMaskSelectedRoomOffer + "customerPrice",
            String.format(Locale.US, "%1.2f",
                price.getGrossAmount()));
        TrackingContext.put(bookingMaskSelectedRoomOffer + "customerCurrency", price.getIsoCurrency());
      }
      TrackingContext.put(bookingMaskSelectedRoomOffer + "roomType", singleRoomOffer.getRoomType());
      TrackingContext.put(bookingMaskSelectedRoomOffer + "roomCategory",
          singleRoomOffer.getRoomDescriptionType());
    }
  }

  /**
   * Counts rooms from the request: each single adds one room and one adult, each double one room
   * and two adults, and other room types count toward neither. Single, double, double gives 1, 2
   * and 5 adults. The deal flag comes from isHrsDeal.
   */
  private CriteoMetaData getCriteoData(HRSHotelReservationRequest reservationRequest,
      HRSHotelReservationResponse reservationResponse) {

    Double price = rateManager.getTotalHotelPrice().getGrossAmount();

    String hotelId = rateManager.getHotelOffer().getHotelKey();

    int singleRoomQuantity = 0;
    int doubleRoomQuantity = 0;
    int adultsCount = 0;
    String dateStart = null;
    String dateEnd = null;

    HRSHotelReservationCriterion reservationCriterion = reservationRequest.getReservationCriterion();

    if (reservationCriterion != null) {
      dateStart = reservationCriterion.getFrom();
      dateEnd = reservationCriterion.getTo();

      List<HRSHotelReservationRoomCriterion> reservationRoomCriteria = reservationCriterion.getReservationRoomCriteria();
      for (HRSHotelReservationRoomCriterion roomCriterion : reservationRoomCriteria) {
        HRSHotelAvailRoomCriterion room = roomCriterion.getRoom();
        if (room != null) {
          if ("single".equals(room.getRoomType())) {
            singleRoomQuantity++;
            adultsCount++;
          } else if ("double".equals(room.getRoomType())) {
            doubleRoomQuantity++;
            adultsCount += 2;
          }
        }
      }
    }

    return new CriteoMetaData(
        getContext(),
        hotelId,
        isHrsDeal,
        singleRoomQuantity,
        doubleRoomQuantity,
        adultsCount,
        dateStart,
        dateEnd,
        reservationResponse.getReservationProcessKey(),
        price);
  }

  /**
   * Variant used before booking: dates and room counts come from the availability response's room
   * offers, using the same single and double counting. The deal flag is true when any selected
   * offer is a deal, and there is no reservation process key yet.
   */
  private CriteoMetaData getCriteoData(Context appCtx,
      HotelDetailRateManager rateManager,
      HRSHotelDetailAvailResponse hotelDetailAvailResponse) {

    int singleRoomQuantity = 0;
    int doubleRoomQuantity = 0;
    int adultsCount = 0;

    String dateStart = null;
    String dateEnd = null;
    if (hotelDetailAvailResponse != null) {
      dateStart = hotelDetailAvailResponse.getFrom();
      dateEnd = hotelDetailAvailResponse.getTo();
      HRSHotelDetailAvailHotelOffer hotelDetailAvailHotelOffer = hotelDetailAvailResponse.getDetailAvailHotelOffer();
      if (hotelDetailAvailHotelOffer != null) {
        List<HRSHotelRoomOfferDetail> roomOffers = hotelDetailAvailHotelOffer.getRoomOfferDetails();
        for (HRSHotelRoomOfferDetail offer : roomOffers) {
          HRSHotelAvailRoomCriterion room = offer.getRoom();
          if (room != null) {
            if ("single".equals(room.getRoomType())) {
              singleRoomQuantity++;
              adultsCount++;
            } else if ("double".equals(room.getRoomType())) {
              doubleRoomQuantity++;
              adultsCount += 2;
            }
          }
        }
      }
    }

    String hotelId = rateManager.getHotelOffer().getHotelKey();

    // true as soon as one of the selected offers is an HRS deal
    boolean containsHrsDeal = false;
    // Room criteria without an id or without a matching offer are skipped; the loop stops at the
    // first deal offer.
    for (HRSHotelAvailRoomCriterion roomCriterion : rateManager.getRoomCriteria()) {
      Integer offerId = roomCriterion.getId();
      if (offerId == null) {
        continue;
      }

      HRSHotelOfferDetail offer = rateManager.getOfferDetailById(offerId);
      if (offer == null) {
        continue;
      }

      if (StringUtils3
          .orDefault(offer.getHrsDeal(), Boolean.valueOf(false))) {
        containsHrsDeal = true;
        break;
      }
    }

    Double price = rateManager.getTotalHotelPrice().getGrossAmount();
    return new CriteoMetaData(
        appCtx,
        hotelId,
        containsHrsDeal,
        singleRoomQuantity,
        doubleRoomQuantity,
        adultsCount,
        dateStart,
        dateEnd,
        null,
        price);
  }

  /**
   * Saves a profile in the background. Only a weak reference to the context is held, so the task
   * does not keep the context reachable while it runs.
   */
  public static class SaveReservationProfileTask extends
      AsyncTask<MyHrsReservationProfile, Void, Integer> {

    public WeakReference<Context> contextRef;
    public MyHrsProfilesManager profilesManager;

    public SaveReservationProfileTask(Context context, MyHrsProfilesManager profilesManager) {
      contextRef = new WeakReference<>(context);
      this.profilesManager = profilesManager;
    }

    @Override
    public Integer doInBackground(MyHrsReservationProfile... reservationProfiles) {
      final Context context = contextRef.get();
      // Returns error code 1 for a missing array, a null first profile, more than one profile, or
      // a context that has already been collected.
      if (reservationProfiles == null
          || reservationProfiles[0] == null
          || reservationProfiles.length != 1
          || context == null) {
        return 1;
      }

      final MyHrsReservationProfile reservationProfile = reservationProfiles[0];
      // A positive id updates that profile; zero or negative, including -1 for a new profile,
      // inserts a new one. The manager's result is the error code.
      return reservationProfile.getId() > 0 ?
          profilesManager.updateReservationProfile(reservationProfile.getId(), reservationProfile) :
          profilesManager.insertReservationProfile(reservationProfile);
    }

    @Override
    public void onPostExecute(Integer errorCode) {
      final Context context = contextRef.get();
      // Any non-zero code shows the error toast, provided the context still exists.
      if (errorCode != null && errorCode != 0 && context != null) {
        Toast
            .makeText(context, context.getString(R.string.Save_MyHrs_Booking_Profile_My_Profile_Error_Message),
                Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Posted to show the permission dialog later. It holds the fragment weakly and does nothing
   * unless the fragment still exists and is resumed when it runs.
   */
  public static class PermissionDialogRunnable implements Runnable {
    public final WeakReference<JoloBookingMaskFragment> fragmentRef;

    public PermissionDialogRunnable(JoloBookingMaskFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
      JoloBookingMaskFragment fragment = fragmentRef.get();
      if (fragment != null && fragment.isResumed()) {
        fragment.triggerCreditCardPermissionDialog(fragment.getActivity(), fragment.getFragmentManager());
      }
    }
  }

  /**
   * Holder for card data waiting for password confirmation in onPositiveButtonClick.
   */
  public static class CreditCardModel {
      public String cardNumber;
      public String cardHolder;
      public String validUntil;
      public String key;
      public String organisation;
      public String token;
  }

    /**
     * Keeps the card data, then posts the dialog to the handler instead of showing it at once, so
     * it opens on a later pass of the main loop. It is posted only while attached to an activity.
     */
    @Override
    public void showCreditCardPermissionDialog(final String cardNumber, final String creditCardOrganisation, final String validUntil,
                                               final String key, final String cardHolder, final String token) {
        // store the credit card data for later usage
        creditCardModel = new CreditCardModel();
        creditCardModel.cardNumber = cardNumber;
        creditCardModel.cardHolder = cardHolder;
        creditCardModel.validUntil = validUntil;
        creditCardModel.key = key;
        creditCardModel.organisation = creditCardOrganisation;
        creditCardModel.token = token;
        // trigger the credit card permission dialog
        if(getActivity() != null) {
            creditCardPermissionDialogHandler.post(new PermissionDialogRunnable(this));
        }
    }

    /**
     * For corporate bookings a mode change resets the room reservation types, updates the
     * corporate card model's payment type and lets the payment options view react; unlike the
     * standard listener, it does not refresh the price text.
     */
    public class CorporateReservationTypeListener implements BookingMaskBookingTypeController.OnBookingModeChangeListener {
        @Override
        public void onModeChanged(int reservationType) {

            if(roomsViewController != null) {
                roomsViewController.resetReservationTypes();
            }

            if(creditCardPresentationModel instanceof CorporateCreditCardPresentationModel ) {
                ((CorporateCreditCardPresentationModel) creditCardPresentationModel).setPaymentType(reservationType);
            }

            if(ciBookingMaskPaymentOptionsViewController != null){
                ciBookingMaskPaymentOptionsViewController.onReservationTypeChanged();
            }
        }
    }

    /**
     * For non-corporate bookings a mode change resets the room reservation types, updates the
     * default card model's payment type and refreshes the price text.
     */
    public class StandardReservationTypeListener implements BookingMaskBookingTypeController.OnBookingModeChangeListener {
        @Override
        public void onModeChanged(int reservationType) {
            if(roomsViewController != null) {
                roomsViewController.resetReservationTypes();
            }

            if(creditCardPresentationModel instanceof DefaultCreditCardPresentationModel) {
                ((DefaultCreditCardPresentationModel) creditCardPresentationModel).setPaymentType(reservationType);
            }
            updatePriceInfoText();
        }
    }

}
