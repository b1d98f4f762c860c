/*
 * Builds the app's object graph by hand and injects activities, fragments, views, services,
 * receivers and the init content provider through a dagger.android DispatchingAndroidInjector.
 * AppComponentBuilder takes a Context. The constructor sets the scoped providers, runs
 * initialize() and then adds the hotel-detail providers, and inject(AppComponent3) hands the
 * application its dispatcher. The dispatcher finds a target's entry in injectorMap() by its
 * runtime class and gets a factory from it. Each factory returns an injector that fills fields
 * from DoubleCheck-scoped providers or from helper methods that build new objects on each call.
 * Screens share state only through the scoped objects, such as the account controller, hotel
 * details view model, search operator, filter parameters and sync manager.
 */
package unnamed;

import android.app.NotificationManager;

import com.garnolor.android.HRSAppInitContentProvider;
import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.locale.AppLocaleChangeObservable;
import com.garnolor.android.corporatesetup.CiDecisionDialogFragment;
import com.garnolor.android.corporatesetup.CorporateConfigurationActivity;
import com.garnolor.android.corporatesetup.CorporateConfigurationFragment;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.settings.SettingsActivity;
import com.garnolor.android.settings.SettingsFragment;
import com.garnolor.android.settings.corporate.BookingAttrConfigDialogMembersInjector;
import com.garnolor.android.settings.corporate.DevOptionsCorporateActivity;
import com.garnolor.android.settings.corporate.DevOptionsCorporateFragment;
import com.garnolor.android.appinfo.InformationActivity;
import com.garnolor.android.appinfo.InformationFragment;
import com.garnolor.android.appinfo.AdvancedInformationActivity;
import com.garnolor.android.appinfo.AdvancedDealsOfferActivity;
import com.garnolor.android.home.china.HrsHomeOperator;
import com.garnolor.android.onboarding.OnboardingActivity;
import com.garnolor.android.onboarding.OnboardingFragment;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;
import com.garnolor.android.search.SearchMaskFragment;
import com.garnolor.android.search.filter.SearchMaskFilterBottomSheetDialogFragment;

import javax.inject.Provider;
import com.garnolor.android.search.searchlocation.LocationSearchActivity;
import com.garnolor.android.search.searchlocation.searchcity.HotCityListActivity;
import com.garnolor.android.searchresult.CreateShortcutDialogFragment;
import com.garnolor.android.shortcut.HotelShortcutDialogFragment;
import com.garnolor.android.myhrs.account.MyHRSAccountFragment;
import com.garnolor.android.myhrs.account.logindetails.ChangeMyHrsPasswordUseCase;
import com.garnolor.android.myhrs.account.logindetails.ChangeMyHrsPasswordWithCoroutinesUseCase;
import com.garnolor.android.myhrs.account.logindetails.LoginDetailsActivity;
import com.garnolor.android.myhrs.account.logindetails.LoginDetailsViewBinder;
import com.garnolor.android.myhrs.account.logindetails.LoginDetailsViewModel;
import com.garnolor.android.common.myhrs.SaveMyHrsAccountWithCoroutinesUseCase;
import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivity;
import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivityViewModel;
import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsViewBinder;
import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragment;
import com.garnolor.android.myhrs.account.personaldetails.privateaddress.PrivateAddressFragmentViewModel;
import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragment;
import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragmentViewModel;
import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsViewBinder;
import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel;
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask;
import com.garnolor.android.myhrs.account.AccountFragment;
import com.garnolor.android.myhrs.account.AccountFragmentNavigationHandler;
import com.garnolor.android.myhrs.account.AccountFragmentViewBinder;
import com.garnolor.android.myhrs.account.AccountFragmentViewModel;
import com.garnolor.android.smarthotel.SmarthotelInformationActivity;
import com.garnolor.android.smarthotel.SmarthotelInformationViewBinder;
import com.garnolor.android.corporatesetup.CheckClosedShopActionFragment;
import com.garnolor.android.corporatesetup.CheckClosedShopActionAsyncWorkerFragment;
import com.garnolor.android.corporatesetup.CheckClosedShopAuthorizationRevokedAsyncWorkerFragment;
import com.garnolor.android.corporatesetup.CheckClosedShopAuthorizationRevokedFragment;
import com.garnolor.android.common.cognito.CognitoSessionExpiredActivity;
import com.garnolor.android.common.cognito.CompanyCodeActivity;
import com.garnolor.android.common.cognito.CognitoCancelLoginDialogFragment;
import com.garnolor.android.corporatesetup.verificationrequired.EmailVerificationRequiredActivity;
import com.garnolor.android.baidu.BaiduMapFragment;
import com.garnolor.android.search.nextreservation.NextReservationFragment;
import com.garnolor.android.myhrs.favorites.MyHrsFavoritesFragment;
import com.garnolor.android.myhrs.favorites.nonloggedin.MyHrsFavoritesSideMenuHostFragment;
import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.searchresult.FilterDialog;
import com.garnolor.android.searchresult.HotelSearchFragment;
import com.garnolor.android.searchresult.HotelSearchManager;
import com.garnolor.android.searchresult.HotelSearchRemoteAccess;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.android.search.appwidget.AppWidgetShortcutConfigurationActivity;
import com.garnolor.android.search.appwidget.AppWidgetShortcutConfigurationDialogFragment;
import com.garnolor.android.map.BaseMapActivityV2;
import com.garnolor.android.map.HotelsMapActivityV2;
import com.garnolor.android.map.HotelDetailMapActivityV2;
import com.garnolor.android.map.MarkerBottomDetailsView;
import com.garnolor.android.search.searchlocation.searchcity.ChineseHotCitiesFragment;
import com.garnolor.android.search.searchlocation.searchcity.GlobalHotCitiesFragment;
import com.garnolor.android.search.searchlocation.searchcity.fuzzysearchcity.SearchCityFragment;
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.SearchPoiFragment;
import com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi.ExtraSearchResultsActivity;
import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.offerdetails.OfferDetailsDialog;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;
import com.garnolor.android.hoteldetail.HotelDetailsFragment;
import com.garnolor.android.hoteldetail.deal.HotelDealFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationAcceptedPaymentInstrumentsFragment;
import com.garnolor.android.hoteldetail.deal.HotelDealPictureFragment;
import com.garnolor.android.hoteldetail.location.HotelLocationFragment;
import com.garnolor.android.hoteldetail.media.HotelMediaManager;
import com.garnolor.android.hoteldetail.media.ImageViewerActivity;
import com.garnolor.android.hoteldetail.media.MediaGalleryActivity;
import com.garnolor.android.hoteldetail.offer.HotelOfferFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferOffersFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferPictureFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferSmartHotelFragment;
import com.garnolor.android.myhrs.favorites.AddToFavoritesNotLoggedInActivity;
import com.garnolor.android.myhrs.MyHrsAdvantagesTeaserActivity;
import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartLockFragment;
import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartLockSaveWorkerFragment;
import com.garnolor.android.myhrs.myreservations.MyHrsReservationsAndFindBookingsFragment;
import com.garnolor.android.myhrs.myreservations.MyHrsReservationsFragment;
import com.garnolor.android.myhrs.myreservations.nonloggedin.MyHrsReservationsSideMenuHostFragment;
import com.garnolor.android.reservationinfo.findbooking.FindBookingFragment;
import com.garnolor.android.myhrs.account.login.LoginViewController;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.myhrs.account.login.MyHrsLoginFragment;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.garnolor.android.common.cognito.AWSCognitoAfterLoginHelper;
import com.garnolor.android.hrsdeals.DealActivity;
import com.garnolor.android.hrsdeals.DealTeasingFragment;
import com.garnolor.android.hrsdeals.DealsFragment;
import com.garnolor.android.hrsdeals.teaser.MyHrsTeaserView;
import com.garnolor.android.myhrs.account.register.MyHrsRegistrationFragment;
import com.garnolor.android.common.soapcore.controllings.PerformWebserviceRequestUseCase;
import com.garnolor.android.search.searchlocation.searchpoi.ExtendResultsActivity;
import com.garnolor.android.myhrs.MyHrsSyncService;
import com.garnolor.android.common.location.geofencing.GeofenceManagerJobService;
import com.garnolor.android.common.location.geofencing.GeofenceTriggeredIntentService;
import com.garnolor.android.common.location.geofencing.BootCompletedReceiver;
import org.simpleframework.xml.Root;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.common.appinfo.InformationTextActivity;
import com.garnolor.android.HRSApplication;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.components.dialogs.CallHotlineOnPositiveButtonClickDialogFragment;
import com.garnolor.android.common.components.dialogs.TransparentDialogActivity;
import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import com.garnolor.android.common.myhrs.relogin.MyHrsReloginUseCase;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.common.partner.receiver.PartnerInstallReceiver;
import com.garnolor.android.common.remoteaccess.SyncService;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.common.usersurvey.PollActivity;
import com.garnolor.android.common.usersurvey.PollFragment;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.android.common.components.RoomCardView;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.common.widget.PriceLabelView;
import com.garnolor.android.common.widget.SensitiveViewPager;
import com.garnolor.android.common.widget.TotalPriceAndTaxesView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;
import com.google.gson.JsonParser;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.hoteldetail.media.HotelMediaRemoteAccess;
import com.garnolor.android.hoteldetail.media.HotelPicturesPreloadingHelper;
import com.garnolor.android.search.companylocations.CompanyLocationsActivity;
import com.garnolor.android.search.companylocations.CompanyLocationsFragment;
import com.garnolor.android.search.SearchMaskAutoCompletionFragment;
import com.garnolor.android.grouptravel.GroupTravelBottomSheet;
import com.garnolor.android.hoteldetail.AvailabilityDialogFragment;
import com.garnolor.android.hoteldetail.information.allinformation.AllInformationActivity;
import com.garnolor.android.hoteldetail.ratings.DetailedUserRatingFragment;
import com.garnolor.android.hoteldetail.ratings.RatingsActivity;
import com.garnolor.android.hoteldetail.ratings.UserRatingsFragment;
import com.garnolor.android.hoteldetail.offer.roomrates.HotelOfferRoomRatesFragment;
import com.garnolor.android.hoteldetail.offer.roomrates.HotelOfferRoomRatesActivity;
import com.garnolor.android.hoteldetail.offer.offerdetails.HotelOfferOfferDetailsActivity;
import com.garnolor.android.hrsholidays.HRSHolidaysFragment;
import com.garnolor.android.hrsholidays.HRSHolidaysInformationActivity;
import com.garnolor.android.search.dialog.LocationSelectionDialogFragment;
import com.garnolor.android.search.searchlocation.searchpoi.ExtraPoiActivity;
import com.garnolor.android.search.searchlocation.searchpoi.ExtraPoiFragment;
import com.garnolor.android.searchresult.greenstay.GreenStayActivity;
import com.garnolor.android.settings.gdpr.GdprDetailsActivity;
import com.garnolor.android.myhrs.account.loyaltyprograms.list.LoyaltyProgramsListFragment;
import com.garnolor.android.myhrs.account.loyaltyprograms.LoyaltyProgramsActivity;
import com.garnolor.android.myhrs.account.loyaltyprograms.details.LoyaltyProgramDetailsFragment;
import com.garnolor.android.myhrs.account.login.MyHrsLoginAsyncTaskFragment;
import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartlockLoginAsynctaskFragment;
import com.garnolor.android.myhrs.myprofiles.MyProfilesActivity;
import com.garnolor.android.myhrs.myprofiles.EditProfileActivity;
import com.garnolor.android.china.browser.BrowserActivity;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressOptionalFragment;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressSmartPayFragment;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressMandatoryFragment;
import com.garnolor.android.reservationmask.billingaddress.fragments.BillingAddressBaseFragment;
import com.garnolor.android.map.HotelsMapFragment;
import com.garnolor.android.map.HotelDetailMapFragment;
import com.garnolor.android.reservationinfo.widget.ReservationBillingAddressView;
import com.garnolor.android.reservationinfo.ReservationCancelDialogFragment;
import com.garnolor.android.deeplink.PushDeeplinkReceiver;
import com.garnolor.android.reservationmask.triplink.BookingMaskConcurFragment;
import com.garnolor.android.reservationmask.JoloBookingMaskFragment;
import com.garnolor.android.reservationmask.corporate.CiCostCenterSelectionDialog;
import com.garnolor.android.reservationmask.JoloBookingMaskActivity;
import com.garnolor.android.reservationmask.widget.BookingMaskRoomCardView;
import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskAllLoyaltyProgramFragment;
import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskHRSLoyaltyProgramFragment;
import com.garnolor.android.reservationmask.corporate.bookingoverratecap.BookingOverRateCapFragment;
import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskChainLoyaltyProgramFragment;
import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.corporate.pricelimit.FetchPriceLimit;
import com.garnolor.android.reservationmask.fragments.BookingMaskSmartPayFragment;
import android.preference.PreferenceManager;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment;
import com.garnolor.android.myhrs.myprofiles.editprofiles.payment.PaymentDetailsFragment;
import com.garnolor.android.myhrs.myprofiles.editprofiles.billingaddress.BillingAddressFragment;
import com.garnolor.android.myhrs.myprofiles.editprofiles.confirmation.BookingConfirmationFragment;
import com.garnolor.android.myhrs.myprofiles.editprofiles.orderer.OrdererFragment;
import com.garnolor.android.myhrs.myprofiles.editprofiles.guest.GuestFragment;
import com.garnolor.android.myhrs.myprofiles.editprofiles.wishes.WishesFragment;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationDescriptionFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationServiceTimesFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationTitleFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationSpecialFeaturesFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationHotelDataFragment;
import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationHotelServicesFragment;
import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationHotelAmenitiesFragment;
import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationRoomAmenitiesFragment;
import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationBenefitsFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationServicesAndFacilitiesFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationLoadingIndicatorFragment;
import com.garnolor.android.hoteldetail.offer.offerdetails.HotelOfferOfferDetailsFragment;
import com.garnolor.android.hoteldetail.ratings.RatingsWorkerFragment;
import com.garnolor.android.reservationinfo.ReservationInformationWorkerFragment;
import com.garnolor.android.reservationinfo.JoloReservationInformationActivity;
import com.garnolor.android.reservationinfo.JoloReservationInformationFragment;
import com.garnolor.android.reservationinfo.CancelReservationUseCase;
import com.garnolor.android.reservationinfo.reviews.HotelReviewActivity;
import com.garnolor.android.common.reservations.reservationinfo.AddBookingToMyHrs;
import com.garnolor.android.common.userfeedback.UserFeedbackFragment;
import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiActivity;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.myhrs.MyHrsLoginLogoutReceiverObservable;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.common.myhrs.SaveMyHrsAccountUseCase;
import com.garnolor.android.reservationmask.triplink.ConcurAccountCheckUseCase;
import com.garnolor.android.myhrs.myprofiles.MyProfilesDeleteWorkerFragment;
import com.garnolor.android.myhrs.myprofiles.MyProfilesSaveWorkerFragment;
import com.garnolor.android.myhrs.myprofiles.MyProfilesUpdateWorkerFragment;
import com.garnolor.android.myhrs.myprofiles.MyProfilesEditFragment;
import com.garnolor.android.myhrs.myprofiles.MyHrsProfilesFragment;
import com.garnolor.android.myhrs.MyHrsSyncTriggerBroadcastReceiver;
import com.garnolor.android.searchresult.greenstay.GreenStayFragment;
import com.garnolor.android.searchresult.greenstay.GreenStayDetailsFragment;
import com.garnolor.android.reservationmask.BookingMaskToReservationInformationFragment;
import com.garnolor.android.reservationmask.fragments.BookingMaskBookingTemplatesFragment;
import com.garnolor.android.hoteldetail.information.HotelInformationFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferBenefitsFragment;
import com.garnolor.android.hoteldetail.offer.HotelOfferRatingsFragment;
import com.garnolor.android.hoteldetail.deal.HotelDealDescriptionFragment;

public final class AppComponentImpl implements AppComponent2 {
  /**
   * Every context-bound object the component builds gets this one context, either directly or
   * through contextProvider. It is whatever the builder was given, and the builder has already
   * checked that it is not null.
   */
  private final Context context;
  // The hotel details screen: one remote access, one favourites registry and one view model for
  // the app, so the activity, its fragment and every section read the same loaded hotel.
  private final Provider<HotelDetailsRemoteAccess> hotelDetailsRemoteAccessProvider;
  /**
   * Made once by an ApiClientFactory in the constructor. Every AddFavoriteAction and
   * RemoveFromFavoriteUseCase below wraps this same registry, as do HotelSearchManager and the
   * hotel details view model.
   */
  private final Provider<ResourceRegistry> favoritesRegistryProvider;
  private final Provider<HotelDetailsViewModel> hotelDetailsViewModelProvider;
  /**
   * One whitelist manager for the app, built on first get() with a cache over
   * preferenceStore3Provider. Screens, the reservation managers and the booking mask receive this
   * one. ReservationSyncManager in MyHrsSyncService is handed a separately built manager.
   */
  private final Provider<SmarthotelWhitelistManager> smarthotelWhitelistManagerProvider;
  /**
   * Scoped MapProvider. HotelLocationFragment is the only target here that reads it.
   */
  private final Provider<MapProvider> mapProviderProvider;
  // The feature switches read Remote Config's activated values; one reader serves the app.
  private final FeatureFlagger featureFlagger = new RemoteFeatureFlagger();
  // One search state for the app: the result list, its remote search and the filter dialog share it.
  private final SearchOperator searchOperator = new SearchOperator();
  // One sync state for the app: the service, the login trigger and the screens read the same one.
  private final Provider<SyncManager> syncManagerProvider;
  // One Play services geofencing client for the app: registration and removal share its queue.
  private final Provider<GeofencingCallbacksProvider> geofencingCallbacksProvider;

  /**
   * Assigned in initialize() before the factories that take it. A factory handed this field before
   * the assignment would capture null.
   */
  private Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck. webserviceOperationLandscape() skips this provider and calls the
   * factory's provide method directly. AccountController and myHrsProfilesManager() go through the
   * provider.
   */
  private Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider;

  /**
   * Scoped BusinessTariffFormatter over the Poland eligibility check. PriceLabelView receives it
   * as its formatter.
   */
  private Provider<BusinessTariffFormatter> pricingProvider;

  /**
   * Scoped CustomerKeyProvider, passed with a raw cast wherever a factory wants another Provider
   * type. PartnerInstallReceiver, SideMenuActivity and the init content provider hold it as their
   * resettable value, InformationActivity as its preinstall key provider and UserFeedbackFragment
   * as its customer key provider. All of them get the same object.
   */
  private Provider<CustomerKeyProvider> sessionProvider;

  /**
   * Scoped. Its factory takes remoteSyncClientProvider, so in initialize() it must come after that
   * provider. Most screens, the logout receiver and SmartPayState hold this one corporate data
   * object.
   */
  private Provider<CorporateDataProvider> corporateDataProviderProvider;

  /**
   * Scoped AccountController. myHrsAccountManager() returns this same object, so fields named
   * account manager, session manager or login state all point to one instance.
   */
  private Provider<AccountController> accountControllerProvider;

  /**
   * Scoped. Every PriceDisplay this class builds, in the outer helpers and inside the price view
   * injectors, wraps this one checker.
   */
  private Provider<CorporateHotelSearchChecker> corporateHotelSearchCheckerProvider;

  /**
   * Scoped consent manager. Settings, GDPR details, information text, corporate onboarding and the
   * init content provider share it.
   */
  private Provider<OneTrustManager> oneTrustProvider;

  /**
   * This and the next twelve builder providers are plain anonymous Providers set in initialize().
   * Each get() makes a new builder, and each builder checks that the target is not null before it
   * creates an injector.
   */
  private Provider<SyncServiceInjector2.Builder> syncServiceBuilderProvider;

  private Provider<CallHotlineDialogInjector.Builder> callHotlineBuilderProvider;

  private Provider<PollFragmentSubcomponent.Builder> pollFragmentBuilderProvider;

  private Provider<ReloginDialogFragmentSubcomponent.Builder> reloginBuilderProvider;

  private Provider<InformationTextActivitySubcomponent.Builder> informationTextBuilderProvider;

  private Provider<PriceLabelViewSubcomponent.Builder> priceLabelBuilderProvider;

  private Provider<PhoneNumberViewSubcomponent.Builder> phoneNumberBuilderProvider;

  private Provider<SensitiveViewPagerSubcomponent.Builder> sensitiveViewPagerBuilderProvider;

  private Provider<TotalPriceAndTaxesViewSubcomponent.Builder> totalPriceBuilderProvider;

  private Provider<JoloPriceViewInjector.Factory> joloPriceBuilderProvider;

  private Provider<PartnerInstallReceiverSubcomponent.Builder> partnerInstallBuilderProvider;

  private Provider<TransparentDialogInjector.Builder> transparentDialogBuilderProvider;

  private Provider<PollActivitySubcomponent.Builder> pollActivityBuilderProvider;

  /**
   * Scoped. It goes into the web service landscape provider, into every BookingMaskLauncher and
   * into the soapInteractionsCache fields of the search mask and booking mask. All of them reach
   * one instance.
   */
  private Provider<LocationProvider> locationProvider;

  private Provider<SharedPreferences> sessionPreferencesProvider;

  /**
   * Backs customerKeyStoreProvider and preferenceStore2Provider. sharedPreferences() calls the
   * same factory's provide method directly for preferenceStore2().
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Not scoped here. The SOAP Retrofit service, the Cognito helper, AccountController and each
   * ActionFactory read developer options through it.
   */
  private Provider<DevOptionsPreferences> devOptionsPreferencesProvider;

  /**
   * Provider-backed locale source for ChinaLanguageHelper, NewRelic tracking and the customer
   * group resolver. Country detection uses separate instances from localeProvider2().
   */
  private Provider<LocaleProvider2> localeProvider2Provider;

  /**
   * Scoped account status, built from a mapper and a store over contextProvider. MyHrsSyncService
   * and myHrsProfilesManager() make their own AccountStatusStore through AccountStatusStoreFactory
   * and do not use this provider.
   */
  private Provider<AccountStatus> accountStatusProvider;

  private Provider<CorporateSettings> corporateSettingsProvider;

  /**
   * Scoped logger. Only the scoped NewRelic tracker takes it.
   */
  private Provider<NewRelicLogger> newRelicLoggerProvider;

  /**
   * Scoped. The tracking service, the SOAP client, the Cognito after-login helper and many screens
   * report through this one tracker.
   */
  private Provider<NewRelicTracker> newRelicTrackerProvider;

  /**
   * Scoped wrapper around the NewRelic tracker. The booking mask takes it twice, once inside
   * ReservationTrackingHelper and once as trackingManager.
   */
  private Provider<TrackingService> trackingServiceProvider;

  /**
   * Store over sharedPreferencesProvider. Its only use is to feed the scoped customer key
   * provider.
   */
  private Provider<CustomerKeyStore> customerKeyStoreProvider;

  /**
   * Combines the locale provider with the Poland eligibility check. The customer key provider is
   * its only user.
   */
  private Provider<CustomerGroupResolver> customerGroupResolverProvider;

  /**
   * Scoped Retrofit service that the SOAP client sits on. SettingsFragment also receives it
   * directly.
   */
  private Provider<SoapRetrofitService> soapRetrofitServiceProvider;

  /**
   * JSON HTTP operator built with the customer key helper. The China city and POI searches build
   * their services on it.
   */
  private Provider<SimpleHttpOperator> simpleHttpOperatorProvider;

  private Provider<RemoteSyncClient> remoteSyncClientProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Depends on the session, app preferences, corporate data, feature mapper and context providers,
   * so those are assigned before it. The request build helper, every BookingMaskLauncher,
   * FetchPriceLimit and the corporate configuration screen depend on it in turn.
   */
  private Provider<CustomerKeyHelper> customerKeyHelperProvider;

  /**
   * Only the session provider uses it. preferenceStore2() makes separate instances for
   * PartnerInstallReceiver.
   */
  private Provider<PreferenceStore2> preferenceStore2Provider;

  /**
   * Shared input of the customer group resolver and the tariff formatter, built over
   * PolandEligibilityRulesFactory.
   */
  private Provider<PolandEligibility> polandEligibilityProvider;

  /**
   * Scoped token cache that the Cognito helper holds.
   */
  private Provider<CognitoTokensCache> cognitoTokensCacheProvider;

  /**
   * Scoped. CompanyCodeActivity and AWSCognitoAfterLoginHelper receive the same instance that the
   * Cognito helper holds.
   */
  private Provider<CognitoPreferences> cognitoPreferencesProvider;

  /**
   * Given only to the Cognito helper.
   */
  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * Scoped. The request build helper, the SOAP client, AccountController, the application and the
   * Cognito screens all share this one helper.
   */
  private Provider<AWSCognitoHelper> cognitoHelperProvider;

  /**
   * Unscoped. The SOAP client keeps the provider itself, and the booking mask fragment gets one
   * instance from it at injection.
   */
  private Provider<WebserviceRequestBuildHelper> webserviceRequestBuildHelperProvider;

  private Provider<CorporateIdProvider> corporateIdProviderProvider;

  /**
   * Built over the corporate data provider. The customer key helper and the screens with
   * corporate-dependent features take a mapper from it.
   */
  private Provider<CorporateFeatureMapperFactory> corporateFeatureMapperProvider;

  /**
   * Scoped. Every web service landscape built here wraps this one SOAP client, whether it comes
   * through the provider or through webserviceOperationLandscape().
   */
  private Provider<HrsSoapWebserviceClient> hrsSoapWebserviceClientProvider;

  /**
   * App cache store. Used for last filters, the whitelist cache, highlighter overlay state,
   * Triplink state, chain loyalty storage and the push deep-link receiver.
   */
  private Provider<PreferenceStore3> preferenceStore3Provider;

  private Provider<MyHrsLoginLogoutReceiverObservable> loginLogoutObservableProvider;



  private Provider<CorporateConfigurationProcessManager> corporateConfigurationProcessManagerProvider;

  private Provider<AppLocaleChangeObservable> appLocaleChangeObservableProvider;

  private Provider<FilterParams> filterParamsProvider;

  /**
   * Scoped. The Baidu map, the search screens, hotel location and the init content provider share
   * one LocationSource.
   */
  private Provider<LocationSource> locationSourceProvider;

  /**
   * Scoped. Every SmartPayBundleMapper and SmartPayVersionUseCase wraps this one state, and the
   * booking mask holds it directly.
   */
  private Provider<SmartPayState> smartPayStateProvider;

  /**
   * Order matters here. The sync and geofencing providers need only the context. initialize() then
   * sets the Provider fields. The hotel-detail providers come last because
   * HotelDetailsViewModelFactory.create receives provider fields as values, not as lambdas. The
   * lambdas themselves read fields only when first called, so they may name fields assigned later.
   */
  private AppComponentImpl(Context context) {
    this.context = context;
    // DoubleCheck builds MyHrsSyncController on the first get() with the CryptoHelper singleton
    // for this context. Every later get() returns that same controller.
    this.syncManagerProvider = DoubleCheck.provider(() -> new MyHrsSyncController(context, CryptoHelper.getInstance(context)));
    this.geofencingCallbacksProvider = DoubleCheck.provider(() -> new GeofencingCallbacksProvider(context));
    // Must run before the hotel-detail providers below. They are handed locationProvider,
    // appPreferencesProvider and loginLogoutObservableProvider, which stay null until this
    // returns.
    initialize(context);
    // One HotelDetailsRemoteAccess for the app, built on first get() from a request builder with
    // its own SearchFilterApplier, a landscape and an enricher. Because it is built lazily,
    // corporate data and app preferences are read only when a hotel screen first needs it.
    this.hotelDetailsRemoteAccessProvider = DoubleCheck.provider(() -> new HotelDetailsRemoteAccess(
        new HotelSearchRequestBuilder(corporateDataProviderProvider.get(), appPreferencesProvider.get(), new SearchFilterApplier()),
        webserviceOperationLandscape(), new HotelDetailsEnricher()));
    // The favourites registry wraps a mapper over its own landscape plus the scoped hotel details
    // remote access. Its first get() therefore also creates the remote access if that does not
    // exist yet.
    this.favoritesRegistryProvider = DoubleCheck.provider(() -> new ApiClientFactory(context,
        new HotelDetailsMapper(webserviceOperationLandscape()), hotelDetailsRemoteAccessProvider.get()));
    // After initialize: the factory keeps the providers it is given.
    this.hotelDetailsViewModelProvider = DoubleCheck.provider(HotelDetailsViewModelFactory.create(
        (Provider) loginLogoutObservableProvider, hotelDetailsRemoteAccessProvider, () -> hotelMediaManager(),
        favoritesRegistryProvider, appPreferencesProvider, () -> favoritesStore(), locationProvider,
        () -> new AuditStatusHelper(featureFlagger, appPreferencesProvider.get(), new NoAuditApiService())));
    // Built on first get() from a key provider, a database writer over the content resolver and a
    // cache over preferenceStore3 with its own Gson.
    this.smarthotelWhitelistManagerProvider = DoubleCheck.provider(() -> new SmarthotelWhitelistManager(new WhitelistKeyProvider(),
        new SmarthotelWhitelistManager.WhitelistDatabaseWriter(context.getContentResolver()),
        new SmarthotelWhitelistManager.WhitelistCache(preferenceStore3Provider.get(), new com.google.gson.Gson())));
    this.mapProviderProvider = DoubleCheck.provider(() -> new MapProvider(context));
  }

  /**
   * Entry point. Callers set a Context on the returned builder and call build(), and build() fails
   * when no context was set.
   */
  public static AppComponent2.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Asks TelephonyHelper2Factory again on each call. Only the country code providers use it.
   */
  private TelephonyManager telephonyManager() {
    return TelephonyHelper2Factory.provideTelephonyManager(context);
  }

  /**
   * A new CookieHelper on each call. Screens receive it as useCaseExecutorBuilder, requestFactory,
   * presenterBuilder or a request listener, so each holds its own.
   */
  private CookieHelper cookieHelper() {
    return new CookieHelper(context);
  }

  /**
   * Builds a new landscape on each call from the factory's provide method, over the scoped
   * location provider and SOAP client. The landscapes are separate objects, but all of them talk
   * to the one client.
   */
  private WebserviceOperationLandscape webserviceOperationLandscape() {
    return WebserviceOperationLandscapeFactory.provideWebserviceOperationLandscape(locationProvider.get(), hrsSoapWebserviceClientProvider.get());
  }

  /**
   * Assigns the Provider fields in dependency order. Each factory create call captures the
   * provider objects it is given at that moment, so a field must be assigned before any later line
   * passes it. The lambdas at the end read fields only when first called.
   */
  private void initialize(final Context context) {
      // These anonymous Providers cache nothing. The dispatcher calls get() on every injection and
      // gets a fresh builder each time.
      this.syncServiceBuilderProvider = new Provider<SyncServiceInjector2.Builder>() {
      @Override
      public SyncServiceInjector2.Builder get() {
        return new SyncServiceInjector2Builder();
      }
    };
    this.callHotlineBuilderProvider = new Provider<CallHotlineDialogInjector.Builder>() {
      @Override
      public CallHotlineDialogInjector.Builder get() {
        return new CallHotlineDialogInjectorBuilder();
      }
    };
    this.pollFragmentBuilderProvider = new Provider<PollFragmentSubcomponent.Builder>() {
      @Override
      public PollFragmentSubcomponent.Builder get() {
        return new PollFragmentSubcomponentBuilder();
      }
    };
    this.reloginBuilderProvider = new Provider<ReloginDialogFragmentSubcomponent.Builder>() {
      @Override
      public ReloginDialogFragmentSubcomponent.Builder get() {
        return new ReloginDialogFragmentSubcomponentBuilder();
      }
    };
    this.informationTextBuilderProvider = new Provider<InformationTextActivitySubcomponent.Builder>() {
      @Override
      public InformationTextActivitySubcomponent.Builder get() {
        return new InformationTextActivitySubcomponentBuilder();
      }
    };
    this.priceLabelBuilderProvider = new Provider<PriceLabelViewSubcomponent.Builder>() {
      @Override
      public PriceLabelViewSubcomponent.Builder get() {
        return new PriceLabelViewSubcomponentBuilder();
      }
    };
    this.phoneNumberBuilderProvider = new Provider<PhoneNumberViewSubcomponent.Builder>() {
      @Override
      public PhoneNumberViewSubcomponent.Builder get() {
        return new PhoneNumberViewSubcomponentBuilder();
      }
    };
    this.sensitiveViewPagerBuilderProvider = new Provider<SensitiveViewPagerSubcomponent.Builder>() {
      @Override
      public SensitiveViewPagerSubcomponent.Builder get() {
        return new SensitiveViewPagerSubcomponentBuilder();
      }
    };
    this.totalPriceBuilderProvider = new Provider<TotalPriceAndTaxesViewSubcomponent.Builder>() {
      @Override
      public TotalPriceAndTaxesViewSubcomponent.Builder get() {
        return new TotalPriceAndTaxesViewSubcomponentBuilder();
      }
    };
    this.joloPriceBuilderProvider = new Provider<JoloPriceViewInjector.Factory>() {
      @Override
      public JoloPriceViewInjector.Factory get() {
        return new JoloPriceViewInjectorBuilder();
      }
    };
    this.partnerInstallBuilderProvider = new Provider<PartnerInstallReceiverSubcomponent.Builder>() {
      @Override
      public PartnerInstallReceiverSubcomponent.Builder get() {
        return new PartnerInstallReceiverSubcomponentBuilder();
      }
    };
    this.transparentDialogBuilderProvider = new Provider<TransparentDialogInjector.Builder>() {
      @Override
      public TransparentDialogInjector.Builder get() {
        return new TransparentDialogInjectorBuilder();
      }
    };
    this.pollActivityBuilderProvider = new Provider<PollActivitySubcomponent.Builder>() {
      @Override
      public PollActivitySubcomponent.Builder get() {
        return new PollActivitySubcomponentBuilder();
      }
    };
    // Scoped and assigned first, because the landscape provider further down takes it.
    this.locationProvider = DoubleCheck.provider(LocationProviderModule_ProvideLocationProviderFactory.create());
    // Every later factory that needs a Context takes this provider, so it has to come before them.
    this.contextProvider = ContextModule_ProvideContextFactory.create(context);
    this.devOptionsPreferencesProvider = DevOptionsPreferencesFactory.create(contextProvider);
    this.localeProvider2Provider = ContextBoundFactory.create(contextProvider);
    // Scoped account status combining a mapper and a store over the context. NewRelic tracking,
    // the request build helper, the SOAP client and AccountController all read this one.
    this.accountStatusProvider = DoubleCheck.provider(ContextBoundFactory2.create(contextProvider, AccountStatusMapperFactory.create(), AccountStatusStoreFactory.create(contextProvider)));
    // Scoped: the client is the ticket store, so the screens that enqueue and SyncService, which
    // runs the tickets, must share one.
    this.remoteSyncClientProvider = DoubleCheck.provider(ContextFactory.create(contextProvider));
    this.corporateSettingsProvider = DoubleCheck.provider(CorporateSettingsFactory.create());
    // Needs remoteSyncClientProvider from just above. Swapping the two lines would hand the
    // factory null.
    this.corporateDataProviderProvider = DoubleCheck.provider(CorporateDataProviderProvider.create(contextProvider, remoteSyncClientProvider));
    this.newRelicLoggerProvider = DoubleCheck.provider(NewRelicLoggerFactory.create());
    // The corporate data provider is raw-cast to fit the factory's parameter. The tracker is
    // scoped, so the tracking service, the SOAP client and the screens share it.
    this.newRelicTrackerProvider = DoubleCheck.provider(NewRelicTrackerFactory.create(contextProvider, localeProvider2Provider, accountStatusProvider, (Provider) corporateDataProviderProvider, newRelicLoggerProvider));
    this.trackingServiceProvider = DoubleCheck.provider(TrackingServiceFactory.create(newRelicTrackerProvider));
    this.sharedPreferencesProvider = UserPreferencesFactory.create(contextProvider);
    this.customerKeyStoreProvider = SharedPreferencesStoreFactory.create(sharedPreferencesProvider);
    this.polandEligibilityProvider = PolandEligibilityFactory.create(PolandEligibilityRulesFactory.create());
    this.customerGroupResolverProvider = CustomerGroupResolverFactory.create(localeProvider2Provider, polandEligibilityProvider);
    this.preferenceStore2Provider = SharedPreferencesFactory2.create(sharedPreferencesProvider);
    // The customer key provider needs the context, store, group resolver and preference store
    // providers set just above. Scoping keeps the session key in one object.
    this.sessionProvider = DoubleCheck.provider(CustomerKeyProviderFactory.create(contextProvider, customerKeyStoreProvider, customerGroupResolverProvider, preferenceStore2Provider));
    this.appPreferencesProvider = ContextDependentFactory.create(contextProvider);
    this.corporateFeatureMapperProvider = CorporateFeatureMapperProvider.create(corporateDataProviderProvider);
    // The customer key helper takes the session, app preferences, corporate data, feature mapper
    // and context providers. The raw casts adapt the first and the third to the factory's
    // parameter types.
    this.customerKeyHelperProvider = ServiceFactory.create((Provider) sessionProvider, appPreferencesProvider, (Provider) corporateDataProviderProvider, corporateFeatureMapperProvider, contextProvider);
    this.corporateIdProviderProvider = CacheProviderFactory.create(customerKeyHelperProvider, contextProvider);
    this.simpleHttpOperatorProvider = SimpleHttpOperatorFactory.create(contextProvider, customerKeyHelperProvider);
    this.preferenceStore3Provider = AppCacheFactory.create(contextProvider);
    // The SOAP Retrofit service reads the developer options and the app cache, so both are
    // assigned before it.
    this.soapRetrofitServiceProvider = DoubleCheck.provider(SoapRetrofitServiceFactory.create(devOptionsPreferencesProvider, contextProvider, preferenceStore3Provider));
    this.cognitoTokensCacheProvider = DoubleCheck.provider(ApiConfigFactory.create());
    this.sessionPreferencesProvider = SessionPreferencesFactory.create(contextProvider);
    this.cognitoPreferencesProvider = DoubleCheck.provider(SessionPreferenceStoreFactory.create(contextProvider));
    this.localBroadcastManagerProvider = LocalBroadcastRegistryFactory.create(contextProvider);
    // The Cognito helper gets its token cache, preferences, broadcast manager, developer options
    // and a config made inline. It is scoped, so the application and the Cognito screens act on
    // one helper.
    this.cognitoHelperProvider = DoubleCheck.provider(CognitoHelperFactory.create(contextProvider, cognitoTokensCacheProvider, cognitoPreferencesProvider, localBroadcastManagerProvider, devOptionsPreferencesProvider, CognitoConfigFactory.create()));
    this.webserviceRequestBuildHelperProvider = WebserviceRequestBuildHelperFactory.create(customerKeyHelperProvider, appPreferencesProvider, accountStatusProvider, cognitoHelperProvider);
    // The SOAP client sits on the Retrofit service, request build helper, session, preferences,
    // account status, NewRelic tracker and Cognito helper, all assigned above.
    this.hrsSoapWebserviceClientProvider = DoubleCheck.provider(HrsSoapWebserviceClientFactory.create(soapRetrofitServiceProvider, webserviceRequestBuildHelperProvider, (Provider) sessionProvider, appPreferencesProvider, accountStatusProvider, newRelicTrackerProvider, cognitoHelperProvider));
    // Unscoped landscape provider over the scoped location provider and SOAP client.
    // AccountController is the next line to take it.
    this.webserviceOperationLandscapeProvider = WebserviceOperationLandscapeFactory.create(locationProvider, hrsSoapWebserviceClientProvider);
    // AccountController depends on the landscape provider just set, as well as on the account
    // status, app cache, developer options, Cognito helper and preferences.
    this.accountControllerProvider = DoubleCheck.provider(AccountControllerFactory.create(contextProvider, accountStatusProvider, webserviceOperationLandscapeProvider, preferenceStore3Provider, devOptionsPreferencesProvider, cognitoHelperProvider, appPreferencesProvider));
    this.oneTrustProvider = DoubleCheck.provider(OneTrustManagerFactory.create(contextProvider));
    this.pricingProvider = DoubleCheck.provider(BusinessTariffFormatterFactory.create(polandEligibilityProvider));
    // Scoped checker built from the corporate data provider and a corporate filter. Every
    // PriceDisplay wraps it.
    this.corporateHotelSearchCheckerProvider = DoubleCheck.provider(CorporateHotelSearchCheckerFactory.create(corporateDataProviderProvider, CorporateFilterFactory.create()));
    // One observable, so every screen listening on it hears the same login changes.
    this.loginLogoutObservableProvider = DoubleCheck.provider(() -> new MyHrsLoginLogoutReceiverObservable());
    // One process manager for the corporate set-up screens and the logout receiver it registers.
    this.corporateConfigurationProcessManagerProvider = DoubleCheck.provider(() -> new CorporateConfigurationProcessManager(corporateDataProviderProvider.get(), accountControllerProvider.get()));
    // Registered once at process start by the init provider; the screens add their observers to it.
    this.appLocaleChangeObservableProvider = DoubleCheck.provider(() -> new AppLocaleChangeObservable(new java.util.HashSet<>(), localeProvider2()));
    // The search mask, its filter sheet and the results share the current search.
    this.filterParamsProvider = DoubleCheck.provider(() -> new FilterParams(new SearchParameterPersister.SearchParameterPersisterFactory(context)));
    // One LocationSource built on first use, with a ProviderAvailability over the same context.
    this.locationSourceProvider = DoubleCheck.provider(() -> new LocationSource(new ProviderAvailability(context), context));
    // SmartPayState reads the default SharedPreferences and holds the scoped account controller,
    // corporate data and login observable.
    this.smartPayStateProvider = DoubleCheck.provider(() -> new SmartPayState(PreferenceManager.getDefaultSharedPreferences(context), accountControllerProvider.get(), corporateDataProviderProvider.get(), loginLogoutObservableProvider.get()));
  }

  /**
   * Gives the application its dispatcher. Only an HRSApplication also receives the scoped Cognito
   * helper and account manager, so it holds the same instances as the screens. Any other
   * AppComponent3 gets the dispatcher alone.
   */
  private AppComponent3 injectAppComponent3(AppComponent3 instance) {
    AppComponent3Injector.injectAndroidInjector(instance, dispatchingInjector());
    if (instance instanceof HRSApplication) {
      ((HRSApplication) instance).cognitoHelper = cognitoHelperProvider.get();
      ((HRSApplication) instance).myHrsAccountManager = myHrsAccountManager();
    }
    return instance;
  }

  @Override
  public void inject(AppComponent3 app) {
    injectAppComponent3(app);
  }

  private DispatchingAndroidInjector<Object> dispatchingInjector() {
    // Builds a new injector map and a new dispatcher on every call. Each activity or fragment
    // going through the base injectors therefore gets its own dispatcher. The string-keyed map is
    // empty, so only the class keys count, and lookup uses the target's exact runtime class.
    return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
  }

  private LocaleProvider2 localeProvider2() {
    // A new instance per call, apart from localeProvider2Provider; it is used only by the country helpers
    // below.
    return new LocaleProvider2(context);
  }

  /**
   * Maps each injectable class to its subcomponent builder. The 83 is the expected entry count and
   * matches the puts below; add a put and a builder provider together when a new target is added.
   * A class with no entry cannot be injected through the dispatcher.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
    // Five shared injectors are made once per map build. They keep no per-target state, so one
    // object serves every class keyed to it. A class keyed to one of them must be a subtype of its
    // parameter, because the cast is only checked when the dispatcher injects.
    AndroidInjector<BaseDiActivity> baseDiActivityInjector = new BaseDiActivityInjectorImpl();
    AndroidInjector<BaseDiFragment> baseDiFragmentInjector = new BaseDiFragmentInjectorImpl();
    AndroidInjector<Object> noFieldsInjector = new NoFieldsInjectorImpl();
    AndroidInjector<HotelDetailBaseFragment> hotelDetailInjector = new HotelDetailBaseFragmentInjectorImpl();
    AndroidInjector<BillingAddressBaseFragment> billingAddressInjector = new BillingAddressBaseFragmentInjectorImpl();
    // The first thirteen entries use the builder providers from initialize(). The raw casts let
    // each typed builder provider fill the map's Provider<AndroidInjector.Factory<?>> slot.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(83).put(SyncService.class, (Provider) syncServiceBuilderProvider).put(CallHotlineOnPositiveButtonClickDialogFragment.class, (Provider) callHotlineBuilderProvider).put(PollFragment.class, (Provider) pollFragmentBuilderProvider).put(ReloginDialogFragment.class, (Provider) reloginBuilderProvider).put(InformationTextActivity.class, (Provider) informationTextBuilderProvider).put(PriceLabelView.class, (Provider) priceLabelBuilderProvider).put(PhoneNumberView.class, (Provider) phoneNumberBuilderProvider).put(SensitiveViewPager.class, (Provider) sensitiveViewPagerBuilderProvider).put(TotalPriceAndTaxesView.class, (Provider) totalPriceBuilderProvider).put(JoloPriceView.class, (Provider) joloPriceBuilderProvider).put(PartnerInstallReceiver.class, (Provider) partnerInstallBuilderProvider).put(TransparentDialogActivity.class, (Provider) transparentDialogBuilderProvider).put(PollActivity.class, (Provider) pollActivityBuilderProvider)
        .put(AllInformationActivity.class, builderOf(baseDiActivityInjector))
        // roomcard: room card view
        .put(RoomCardView.class, builderOf((RoomCardInjector) instance -> {
          // Two PriceDisplay objects are made here, one inside RateDisplayHelper and one for
          // priceCalculator. Both wrap the same scoped checker.
          instance.rateCalculator = new RateDisplayHelper(priceDisplay(), new PriceFormatter());
          instance.priceCalculator = priceDisplay();
          instance.priceFormatter = new PriceFormatter();
        }))
        .put(LocationSearchActivity.class, builderOf(baseDiActivityInjector))
        .put(HotCityListActivity.class, builderOf(baseDiActivityInjector))
        .put(CreateShortcutDialogFragment.class, builderOf(noFieldsInjector))
        .put(HotelShortcutDialogFragment.class, builderOf(noFieldsInjector))
        .put(MyHRSAccountFragment.class, builderOf(noFieldsInjector))
        // personal: personal details screen
        .put(PersonalDetailsActivity.class, builderOf((AndroidInjector<PersonalDetailsActivity>) instance -> {
          // The dispatcher goes in before the screen's own objects are built.
          injectBaseDiActivity(instance);
          // One queue serves as both the activity's navigator holder and the router's target, so
          // the router and the holder work on one object.
          MessageQueue navigationCommands = new MessageQueue();
          instance.setNavigatorHolder(navigationCommands);
          instance.setRouter(new Router(navigationCommands));
          // Kept in the activity's ViewModelStore. On recreation the stored model comes back and
          // this creator does not run again, so the relogin observable and save task are the ones
          // from the first creation. The shared personal details model comes from the same
          // activity store.
          PersonalDetailsActivityViewModel viewModel = viewModelOf(instance, PersonalDetailsActivityViewModel.class, () -> new PersonalDetailsActivityViewModel(
              sharedPersonalDetailsViewModel(instance), new ReloginBroadcastReceiverObservable(context),
              new SaveChangesInMyHrsProfileTask(new SaveMyHrsAccountWithCoroutinesUseCase(new SaveMyHrsAccountUseCase(accountControllerProvider.get())))));
          // A fresh navigation handler per injection, bound to this activity through
          // ActivityNavigator.
          NavigationHandler navigationHandler = new NavigationHandler();
          navigationHandler.setNavigator(new ActivityNavigator(instance, 0));
          PersonalDetailsViewBinder viewBinder = new PersonalDetailsViewBinder(viewModel, navigationHandler);
          // The binder resolves strings through this activity instance.
          viewBinder.genericModelSupport = new ActivityStringResolver(instance);
          instance.setViewModel(viewModel);
          instance.setViewBinder(viewBinder);
        }))
        .put(PrivateDetailsFragment.class, builderOf((AndroidInjector<PrivateDetailsFragment>) instance -> {
          injectBaseDiFragment(instance);
          // One parser serves both the view model and the binder, so a date of birth such as
          // 07.03.1985 is parsed and shown with the same pattern.
          DateFormatParser dateOfBirthParser = new DateFormatParser("dd.MM.yyyy");
          // Owned by the fragment, but built around the activity's shared model, so the private
          // details and private address sections edit one SharedPersonalDetailsViewModel.
          // requireActivity() throws IllegalStateException if the fragment is not yet attached.
          PrivateDetailsFragmentViewModel viewModel = viewModelOf(instance, PrivateDetailsFragmentViewModel.class,
              () -> new PrivateDetailsFragmentViewModel(sharedPersonalDetailsViewModel(instance.requireActivity()), dateOfBirthParser));
          // The handler is built on the fragment and then pointed at the host activity for
          // navigation.
          PrivateDetailsUseCase navigationHandler = new PrivateDetailsUseCase(instance);
          navigationHandler.setNavigator(new ActivityNavigator(instance.requireActivity(), 0));
          instance.setViewModel(viewModel);
          instance.setViewBinder(new PrivateDetailsViewBinder(viewModel, navigationHandler, dateOfBirthParser));
        }))
        .put(PrivateAddressFragment.class, builderOf((AndroidInjector<PrivateAddressFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Shared in the same way as the private details section: the fragment keeps its own
          // model, which wraps the activity's shared one.
          PrivateAddressFragmentViewModel viewModel = viewModelOf(instance, PrivateAddressFragmentViewModel.class,
              () -> new PrivateAddressFragmentViewModel(sharedPersonalDetailsViewModel(instance.requireActivity())));
          instance.setViewModel(viewModel);
          instance.setViewBinder(new PrivateAddressBinder(viewModel));
        }))
        // account: login details screen
        .put(LoginDetailsActivity.class, builderOf((AndroidInjector<LoginDetailsActivity>) instance -> {
          injectBaseDiActivity(instance);
          MessageQueue navigationCommands = new MessageQueue();
          instance.setNavigatorHolder(navigationCommands);
          instance.setRouter(new Router(navigationCommands));
          // Built directly rather than through viewModelOf, so each injection creates a new view
          // model that no store keeps. The controller inside it and inside the password use case
          // is the scoped one.
          LoginDetailsViewModel viewModel = new LoginDetailsViewModel(accountControllerProvider.get(),
              new ChangeMyHrsPasswordWithCoroutinesUseCase(new ChangeMyHrsPasswordUseCase(accountControllerProvider.get())));
          NavigationHandler navigationHandler = new NavigationHandler();
          navigationHandler.setNavigator(new ActivityNavigator(instance, 0));
          LoginDetailsViewBinder viewBinder = new LoginDetailsViewBinder(viewModel, navigationHandler);
          viewBinder.genericModelSupport = new ActivityStringResolver(instance);
          instance.setViewModel(viewModel);
          instance.setViewBinder(viewBinder);
        }))
        // account: account screen and its screens
        .put(AccountFragment.class, builderOf((AndroidInjector<AccountFragment>) instance -> {
          injectBaseDiFragment(instance);
          // The process manager is scoped, so the view model and its LogOutUseCase hold the same
          // one. The loyalty repository is new and receives app preferences twice.
          AccountFragmentViewModel viewModel = new AccountFragmentViewModel(corporateConfigurationProcessManagerProvider.get(),
              new LoyaltyProgramRepository(context.getResources(), appPreferencesProvider.get(), appPreferencesProvider.get()),
              cognitoHelperProvider.get(), new LogOutUseCase(context, accountControllerProvider.get(), corporateConfigurationProcessManagerProvider.get()));
          // The handler needs the host activity and a country detector on a fresh LocaleProvider2.
          // requireActivity() requires the fragment to be attached.
          AccountFragmentNavigationHandler navigationHandler = new AccountFragmentNavigationHandler(instance.requireActivity(), CountryDetectorFactory.create(localeProvider2()));
          navigationHandler.setNavigator(new ActivityNavigator(instance.requireActivity(), 0));
          instance.setViewModel(viewModel);
          instance.setViewBinder(new AccountFragmentViewBinder(viewModel, navigationHandler));
        }))
        .put(CorporateConfigurationProcessManager.LogoutWarningDialogTargetFragment.class, builderOf((AndroidInjector<CorporateConfigurationProcessManager.LogoutWarningDialogTargetFragment>) instance -> {
          injectBaseDiFragment(instance);
          // The dialog target fragment gets the scoped controller as its account manager.
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(SmarthotelInformationActivity.class, builderOf((AndroidInjector<SmarthotelInformationActivity>) instance -> {
          injectBaseDiActivity(instance);
          MessageQueue navigationCommands = new MessageQueue();
          // Holder and router are set through NavigationInjector helpers instead of setters, with
          // one queue shared between them as on the personal details screen.
          NavigationInjector.setNavigatorHolder(instance, navigationCommands);
          NavigationInjector.setRouter(instance, new Router(navigationCommands));
          instance.setViewBinder(new SmarthotelInformationViewBinder());
        }))
        .put(CheckClosedShopActionFragment.class, builderOf(baseDiFragmentInjector))
        .put(CheckClosedShopActionAsyncWorkerFragment.class, builderOf(noFieldsInjector))
        .put(CheckClosedShopAuthorizationRevokedAsyncWorkerFragment.class, builderOf(noFieldsInjector))
        .put(CheckClosedShopAuthorizationRevokedFragment.class, builderOf((AndroidInjector<CheckClosedShopAuthorizationRevokedFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Beyond the dispatcher, this fragment takes only the scoped corporate data provider.
          instance.corporateDataProvider = corporateDataProviderProvider.get();
        }))
        .put(CognitoSessionExpiredActivity.class, builderOf((AndroidInjector<CognitoSessionExpiredActivity>) instance -> {
          // The Cognito helper, tracker, account controller and login observable are all scoped,
          // so this screen works on the same session objects as the rest of the app.
          injectBaseDiActivity(instance);
          instance.awsCognitoHelper = cognitoHelperProvider.get();
          instance.newRelicHelper = newRelicTrackerProvider.get();
          instance.myHrsAccountManager = accountControllerProvider.get();
          instance.loginLogoutObservable = loginLogoutObservableProvider.get();
        }))
        .put(CompanyCodeActivity.class, builderOf((AndroidInjector<CompanyCodeActivity>) instance -> {
          injectBaseDiActivity(instance);
          instance.awsCognitoHelper = cognitoHelperProvider.get();
          instance.cognitoPreferences = cognitoPreferencesProvider.get();
          // The company-code check is built per injection around the same scoped Cognito helper
          // that goes into awsCognitoHelper.
          instance.checkCompanyCodeUseCase = new CheckCompanyCodeUseCase(context, cognitoHelperProvider.get());
          instance.userCaseExecutorBuilder = cookieHelper();
          instance.hrsExceptionVisualizer = hrsExceptionVisualizer();
          instance.newRelicHelper = newRelicTrackerProvider.get();
          // accountManager comes from myHrsAccountManager(), which is the same scoped controller.
          instance.accountManager = myHrsAccountManager();
        }))
        .put(CognitoCancelLoginDialogFragment.class, builderOf((AndroidInjector<CognitoCancelLoginDialogFragment>) instance -> {
          // This dialog gets no dispatcher, only the scoped Cognito helper and account manager.
          instance.awsCognitoHelper = cognitoHelperProvider.get();
          instance.myHrsAccountManager = myHrsAccountManager();
        }))
        .put(EmailVerificationRequiredActivity.class, builderOf((AndroidInjector<EmailVerificationRequiredActivity>) instance -> {
          injectBaseDiActivity(instance);
          // The configuration store is a FetchAccountStatusUseCase over the scoped controller,
          // which the next line also injects directly.
          EmailVerificationInjector.injectConfigurationStore(instance, new FetchAccountStatusUseCase(accountControllerProvider.get()));
          EmailVerificationInjector.injectMyHrsAccountManager(instance, accountControllerProvider.get());
          EmailVerificationInjector.injectProcessManager(instance, corporateConfigurationProcessManagerProvider.get());
          // A fresh CookieHelper goes in as the tracker.
          EmailVerificationInjector.injectTracker(instance, cookieHelper());
        }))
        .put(BaiduMapFragment.class, builderOf((AndroidInjector<BaiduMapFragment>) instance -> {
          injectBaseDiFragment(instance);
          // A new PermissionManager per injection, while the location source is the scoped one the
          // search screens also hold.
          instance.permissionManager = new PermissionManager(context);
          instance.locationManager = locationSourceProvider.get();
          instance.corporateFeatureMapperFactory = corporateFeatureMapperProvider.get();
          instance.corporateDataProvider = corporateDataProviderProvider.get();
        }))
        .put(NextReservationFragment.class, builderOf((AndroidInjector<NextReservationFragment>) instance -> {
          injectBaseDiFragment(instance);
          // The row binder and the next-reservation query are new per injection. The query reads
          // through the scoped account manager.
          instance.myHrsReservationRowBinder = new ReservationViewBinder(context);
          instance.loadNextReservationUseCase = new LatestReservationQuery(context, myHrsAccountManager());
          instance.useCaseExecutorBuilder = cookieHelper();
        }))
        .put(SearchResultActivity.class, builderOf(baseDiActivityInjector))
        // search: app widget configuration
        .put(AppWidgetShortcutConfigurationActivity.class, builderOf(baseDiActivityInjector))
        .put(AppWidgetShortcutConfigurationDialogFragment.class, builderOf((AndroidInjector<AppWidgetShortcutConfigurationDialogFragment>) instance -> {
          // No dispatcher. The dialog gets a distance helper, a destination mapper and a new
          // hotel-name suggestion connection, all through static injector helpers.
          AppWidgetShortcutInjector.injectDistanceHelper(instance, new DistanceHelper(appPreferencesProvider.get()));
          AppWidgetShortcutInjector.injectDestinationMappingHelper(instance, new DestinationMappingHelper(new CountrySelectionHelper()));
          AppWidgetShortcutInjector.injectHotelNameAutoCompletionConnection(instance, hotelNameSuggestionConnection());
        }))
        // search: map screens and China location search
        .put(HotelsMapActivityV2.class, builderOf((AndroidInjector<HotelsMapActivityV2>) instance -> {
          // The base map fields, dispatcher included, go in before the subclass fields.
          injectBaseMapActivityV2(instance);
          HotelsMapActivityInjector.setMapSettings(instance, new DistanceHelper(appPreferencesProvider.get()));
          // The scoped feature flagger serves as the map tracker.
          HotelsMapActivityInjector.setMapTracker(instance, featureFlagger);
          HotelsMapActivityInjector.setSearchParameterPersisterFactory(instance, new SearchParameterPersister.SearchParameterPersisterFactory(context));
          // The option helper factory is built from a persister factory, a BookingMaskLauncher
          // with its own rate cache and request builder, the account manager, a CookieHelper and
          // an add-favourite action over the scoped registry. HotelSearchFragment builds the same
          // chain.
          HotelsMapActivityInjector.setContextOptionSelectionHelperFactory(instance, new SearchResultContextOptionSelectionHelperFactory(
              new SearchParameterPersister.SearchParameterPersisterFactory(context),
              new BookingMaskLauncher(new HotelDetailRateManager.RateManagerCache(), locationProvider.get(),
                  new HotelSearchRequestBuilder(corporateDataProviderProvider.get(), appPreferencesProvider.get(), new SearchFilterApplier()),
                  appPreferencesProvider.get(), customerKeyHelperProvider.get()),
              myHrsAccountManager(), cookieHelper(), new AddFavoriteAction(favoritesRegistryProvider.get())));
          HotelsMapActivityInjector.setMapMarkerFactory(instance, BluetoothHelper.getInstance());
        }))
        .put(HotelDetailMapActivityV2.class, builderOf((AndroidInjector<HotelDetailMapActivityV2>) instance -> injectBaseMapActivityV2(instance)))
        .put(MarkerBottomDetailsView.class, builderOf((MarkerBottomDetailsInjector) instance -> {
          // The row binder factory gets a fresh PriceDisplay and formatter, the scoped whitelist
          // manager and developer options, and a new distance helper.
          instance.hotelViewRowBinderFactory = new ActionFactory(context, priceDisplay(), new PriceFormatter(),
              smarthotelWhitelistManagerProvider.get(), devOptionsPreferencesProvider.get(), new DistanceHelper(appPreferencesProvider.get()));
        }))
        .put(ExtraSearchResultsActivity.class, builderOf((AndroidInjector<ExtraSearchResultsActivity>) instance -> {
          injectBaseDiActivity(instance);
          // One language helper over the scoped locale provider. This is the only field beyond the
          // dispatcher.
          instance.chinaLanguageHelper = new ChinaLanguageHelper(localeProvider2Provider.get());
        }))
        .put(SearchCityFragment.class, builderOf((AndroidInjector<SearchCityFragment>) instance -> {
          injectBaseDiFragment(instance);
          // One helper goes into both the fragment and its CityService, so the two hold the same
          // instance.
          ChinaLanguageHelper chinaLanguageHelper = new ChinaLanguageHelper(localeProvider2Provider.get());
          instance.chinaLanguageHelper = chinaLanguageHelper;
          instance.useCase = new CitySearchContract.CitySearchUseCase(new CityService(simpleHttpOperatorProvider.get(), chinaLanguageHelper));
          instance.useCaseExecutorBuilder = cookieHelper();
          // Each city fragment gets its own CityHistoryStore over the same context.
          instance.citySearchHistory = new CityHistoryStore(context);
          instance.newRelicTracker = newRelicTrackerProvider.get();
        }))
        .put(SearchPoiFragment.class, builderOf((AndroidInjector<SearchPoiFragment>) instance -> {
          injectBaseDiFragment(instance);
          ChinaLanguageHelper chinaLanguageHelper = new ChinaLanguageHelper(localeProvider2Provider.get());
          instance.chinaLanguageHelper = chinaLanguageHelper;
          // poiManager is set on the instance first, and the fetcher on the next line wraps
          // instance.poiManager. Swapping the two lines would give the fetcher null.
          instance.poiManager = new SearchPoiManager(new FuzzySearchPoiRepository(simpleHttpOperatorProvider.get(), chinaLanguageHelper), chinaLanguageHelper, context);
          instance.useCase = new SearchPoiManager.SearchPoiFetcher(instance.poiManager);
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.newRelicTracker = newRelicTrackerProvider.get();
        }))
        .put(ChineseHotCitiesFragment.class, builderOf((AndroidInjector<ChineseHotCitiesFragment>) instance -> {
          injectBaseDiFragment(instance);
          // The hot-city fragments follow the same pattern: one language helper shared with the
          // CityService, plus a fresh executor builder and history store.
          ChinaLanguageHelper chinaLanguageHelper = new ChinaLanguageHelper(localeProvider2Provider.get());
          instance.chinaLanguageHelper = chinaLanguageHelper;
          instance.getCityListUseCase = new CityListUseCases.GetCityListUseCase(new CityService(simpleHttpOperatorProvider.get(), chinaLanguageHelper));
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.citySearchHistory = new CityHistoryStore(context);
        }))
        .put(GlobalHotCitiesFragment.class, builderOf((AndroidInjector<GlobalHotCitiesFragment>) instance -> {
          injectBaseDiFragment(instance);
          ChinaLanguageHelper chinaLanguageHelper = new ChinaLanguageHelper(localeProvider2Provider.get());
          instance.chinaLanguageHelper = chinaLanguageHelper;
          instance.useCase = new CityListUseCases.GetGlobalCityListUseCase(new CityService(simpleHttpOperatorProvider.get(), chinaLanguageHelper));
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.citySearchHistory = new CityHistoryStore(context);
        }))
        .put(HotelSearchFragment.class, builderOf((AndroidInjector<HotelSearchFragment>) instance -> {
          // The dispatcher first, then a large set of collaborators, several of them deliberately
          // shared within this block.
          injectBaseDiFragment(instance);
          // The list and its search manager time the same requests.
          SearchRequestTimeTracker searchRequestTimeTracker = new SearchRequestTimeTracker(newRelicTrackerProvider.get());
          // The audit helper uses NoAuditApiService, defined below, together with the scoped
          // feature flagger.
          AuditStatusHelper auditStatusHelper = new AuditStatusHelper(featureFlagger, appPreferencesProvider.get(), new NoAuditApiService());
          // One handler goes into both HotelSearchRemoteAccess and HotelSearchManager, so both
          // work on the same handler object.
          HotelSearchHandler hotelSearchHandler = new HotelAvailHandler(new SearchResultMapper(priceDisplay()), context);
          // One request builder is shared by the BookingMaskLauncher and the remote access in this
          // fragment.
          HotelSearchRequestBuilder hotelSearchRequestBuilder = new HotelSearchRequestBuilder(corporateDataProviderProvider.get(), appPreferencesProvider.get(), new SearchFilterApplier());
          instance.hotelSearchViewController = new HotelSearchViewController();
          instance.searchResultContextOptionSelectionHelperFactory = new SearchResultContextOptionSelectionHelperFactory(
              new SearchParameterPersister.SearchParameterPersisterFactory(context),
              new BookingMaskLauncher(new HotelDetailRateManager.RateManagerCache(), locationProvider.get(), hotelSearchRequestBuilder,
                  appPreferencesProvider.get(), customerKeyHelperProvider.get()),
              myHrsAccountManager(), cookieHelper(), new AddFavoriteAction(favoritesRegistryProvider.get()));
          instance.searchParameterPersisterFactory = new SearchParameterPersister.SearchParameterPersisterFactory(context);
          instance.priceDisplay = priceDisplay();
          instance.priceFormattingHelper = new PriceFormattingHelper(new PriceFormatter());
          instance.corporateDataProvider = corporateDataProviderProvider.get();
          instance.distanceHelper = new DistanceHelper(appPreferencesProvider.get());
          instance.featureFlagger = featureFlagger;
          instance.featureIntroductionHelper = new FeatureIntroductionHelper(context);
          instance.hotelOrderAdapterFactory = new SearchResultPresenterFactory(new SearchParameterPersister.SearchParameterPersisterFactory(context),
              corporateDataProviderProvider.get(), new ActionFactory(context, priceDisplay(), new PriceFormatter(), smarthotelWhitelistManagerProvider.get(),
              devOptionsPreferencesProvider.get(), new DistanceHelper(appPreferencesProvider.get())));
          // The manager combines the login observable, the scoped favourites registry, a remote
          // access over the app-wide search operator, the controller, local filtering,
          // preferences, a price limit helper and tracking.
          instance.hotelSearchManager = new HotelSearchManager(loginLogoutObservableProvider.get(), favoritesRegistryProvider.get(),
              new HotelSearchRemoteAccess(hotelSearchHandler, corporateDataProviderProvider.get(), hotelSearchRequestBuilder, corporateFeatureMapperProvider.get(),
                  webserviceOperationLandscape(), new SearchResultMapper(priceDisplay()), auditStatusHelper, searchOperator),
              accountControllerProvider.get(), new HotelListLocalFilterHelper(), appPreferencesProvider.get(), priceDisplay(),
              new CorporatePriceLimitHelper(priceDisplay()), newRelicTrackerProvider.get(), searchRequestTimeTracker, hotelSearchHandler);
          instance.lastUsedFiltersHelper = new LastUsedFiltersHelper(preferenceStore3Provider.get(), new com.google.gson.Gson());
          instance.locationManager = locationSourceProvider.get();
          instance.loginLogoutObservable = loginLogoutObservableProvider.get();
          instance.myHrsAccountManager = myHrsAccountManager();
          instance.newRelicTracker = newRelicTrackerProvider.get();
          instance.permissionManager = new PermissionManager(context);
          instance.searchHistory = new SearchHistory(new ProvidedService(appPreferencesProvider.get()));
          // The same SearchOperator that the remote access above and FilterDialog receive.
          instance.searchOperator = searchOperator;
          instance.searchRequestTimeTracker = searchRequestTimeTracker;
          instance.smarthotelWhitelistManager = smarthotelWhitelistManagerProvider.get();
          instance.trackingPreferences = BluetoothHelper.getInstance();
          // telephonyHelper() rebuilds the whole hotline chain on each call.
          instance.telephonyHelper = telephonyHelper();
        }))
        .put(FilterDialog.class, builderOf((FilterDialogInjector) instance -> {
          // No dispatcher. Every field goes through FilterDialogInjector2 setters, and the search
          // operator is the app-wide one the result list also holds.
          FilterDialogInjector2.setCorporateClientHotelSearchConfigurationWrapper(instance, new CorporateHotelSearchConfig(appPreferencesProvider.get(), corporateDataProviderProvider.get()));
          FilterDialogInjector2.setCorporateDataProvider(instance, corporateDataProviderProvider.get());
          FilterDialogInjector2.setDistanceHelper(instance, new DistanceHelper(appPreferencesProvider.get()));
          FilterDialogInjector2.setFeatureFlagger(instance, featureFlagger);
          FilterDialogInjector2.setLastUsedFiltersHelper(instance, new LastUsedFiltersHelper(preferenceStore3Provider.get(), new com.google.gson.Gson()));
          FilterDialogInjector2.setMyHrsAccountManager(instance, myHrsAccountManager());
          FilterDialogInjector2.setPreferences(instance, appPreferencesProvider.get());
          FilterDialogInjector2.setSearchOperator(instance, searchOperator);
          FilterDialogInjector2.setSearchParameterPersisterFactory(instance, new SearchParameterPersister.SearchParameterPersisterFactory(context));
        }))
        .put(HotelDetailsActivity.class, builderOf((AndroidInjector<HotelDetailsActivity>) instance -> {
          injectBaseDiActivity(instance);
          // The scoped hotel details view model. The fragment, every hotel-detail section, the
          // booking mask fragment and SettingsFragment receive this same object.
          instance.presenter = hotelDetailsViewModelProvider.get();
          // This highlighter is built the same way for the reservations, favourites and search
          // mask screens, each time with a new OverlayStyleStore.
          instance.highlighter = new ViewHighlighter(accountControllerProvider.get(), preferenceStore3Provider.get(), new OverlayStyleStore(preferenceStore3Provider.get(), context));
          instance.settings = corporateDataProviderProvider.get();
          instance.tracker = featureFlagger;
        }))
        .put(HotelDetailsFragment.class, builderOf((AndroidInjector<HotelDetailsFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Add and remove both wrap the scoped favourites registry.
          instance.addToFavorite = new AddFavoriteAction(favoritesRegistryProvider.get());
          instance.removeFromFavorite = new RemoveFromFavoriteUseCase(favoritesRegistryProvider.get());
          instance.hotelPicturesPreloadingHelper = hotelPicturesPreloadingHelper();
          instance.searchParameterPersisterFactory = new SearchParameterPersister.SearchParameterPersisterFactory(context);
          instance.myHrsAccountManager = accountControllerProvider.get();
          instance.loginLogoutObservable = loginLogoutObservableProvider.get();
          // The same scoped view model the activity holds as presenter.
          instance.hotelDetailsManager = hotelDetailsViewModelProvider.get();
          instance.useCaseExecutorBuilder = cookieHelper();
        }))
        .put(HotelOfferFragment.class, builderOf((AndroidInjector<HotelOfferFragment>) instance -> {
          // Hotel-detail sections get the base fields (dispatcher, login observable, picture
          // preloader, shared view model) and then their own.
          injectHotelDetailBaseFragment(instance);
          instance.smarthotelWhitelistManager = smarthotelWhitelistManagerProvider.get();
        }))
        .put(HotelOfferSmartHotelFragment.class, builderOf((AndroidInjector<HotelOfferSmartHotelFragment>) instance -> {
          injectHotelDetailBaseFragment(instance);
          instance.smarthotelWhitelistManager = smarthotelWhitelistManagerProvider.get();
        }))
        .put(HotelOfferOffersFragment.class, builderOf((AndroidInjector<HotelOfferOffersFragment>) instance -> {
          injectHotelDetailBaseFragment(instance);
          instance.priceDisplay = priceDisplay();
          instance.priceFormattingHelper = new PriceFormatter();
          instance.myHrsAccountManager = accountControllerProvider.get();
          // The launcher gets a fresh rate cache, request builder and filter applier. Only the
          // location provider and customer key helper inside it are shared.
          instance.bookingMaskLauncher = new BookingMaskLauncher(new HotelDetailRateManager.RateManagerCache(), locationProvider.get(),
              new HotelSearchRequestBuilder(corporateDataProviderProvider.get(), appPreferencesProvider.get(), new SearchFilterApplier()),
              appPreferencesProvider.get(), customerKeyHelperProvider.get());
          instance.searchParameterPersisterFactory = new SearchParameterPersister.SearchParameterPersisterFactory(context);
        }))
        .put(HotelOfferPictureFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationAcceptedPaymentInstrumentsFragment.class, builderOf((AndroidInjector<HotelInformationAcceptedPaymentInstrumentsFragment>) instance -> {
          injectHotelDetailBaseFragment(instance);
          instance.useCaseExecutorBuilder = cookieHelper();
          // SmartPayBundleMapper wraps the scoped SmartPayState.
          instance.smartPayCheck = new SmartPayBundleMapper(smartPayStateProvider.get());
        }))
        .put(HotelDealPictureFragment.class, builderOf((AndroidInjector<HotelDealPictureFragment>) instance -> {
          injectHotelDetailBaseFragment(instance);
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(HotelDealFragment.class, builderOf((AndroidInjector<HotelDealFragment>) instance -> {
          // This fragment gets only the dispatcher and the tracking preferences, not the
          // hotel-detail base fields.
          injectBaseDiFragment(instance);
          instance.trackingPreferences = BluetoothHelper.getInstance();
        }))
        .put(HotelLocationFragment.class, builderOf((AndroidInjector<HotelLocationFragment>) instance -> {
          injectHotelDetailBaseFragment(instance);
          instance.corporateDataProvider = corporateDataProviderProvider.get();
          instance.distanceHelper = new DistanceHelper(appPreferencesProvider.get());
          instance.locationManager = locationSourceProvider.get();
          // The scoped MapProvider. No other target here reads it.
          instance.mapProvider = mapProviderProvider.get();
        }))
        .put(MediaGalleryActivity.class, builderOf((AndroidInjector<MediaGalleryActivity>) instance -> {
          injectBaseDiActivity(instance);
          // hotelMediaManager() builds a new manager, with its own remote access and favourites
          // store, on each call.
          instance.hotelMediaManager = hotelMediaManager();
        }))
        .put(ImageViewerActivity.class, builderOf((AndroidInjector<ImageViewerActivity>) instance -> {
          injectBaseDiActivity(instance);
          instance.mediaManager = hotelMediaManager();
        }))
        .put(AddToFavoritesNotLoggedInActivity.class, builderOf((AndroidInjector<AddToFavoritesNotLoggedInActivity>) instance -> {
          injectBaseDiActivity(instance);
          // The add-favourite action goes into the session field, and the login state is the
          // scoped account manager.
          instance.session = new AddFavoriteAction(favoritesRegistryProvider.get());
          instance.presenterBuilder = cookieHelper();
          instance.loginState = myHrsAccountManager();
        }))
        .put(OfferDetailsDialog.class, builderOf((AndroidInjector<OfferDetailsDialog>) instance -> {
          // No dispatcher. The dialog gets fresh price helpers over the scoped checker.
          instance.rateUtil = new RateDisplayHelper(priceDisplay(), new PriceFormatter());
          instance.priceDisplay = priceDisplay();
          instance.priceFormattingHelper = new PriceFormatter();
        }))
        .put(MyHrsAdvantagesTeaserActivity.class, builderOf((AndroidInjector<MyHrsAdvantagesTeaserActivity>) instance -> {
          injectBaseDiActivity(instance);
          // Beyond the dispatcher, only the scoped controller.
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(GoogleSmartLockFragment.class, builderOf((AndroidInjector<GoogleSmartLockFragment>) instance -> {
          injectBaseDiFragment(instance);
          // The scoped process manager and controller, which the account screen and corporate
          // set-up screens also hold.
          instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(GoogleSmartLockSaveWorkerFragment.class, builderOf((AndroidInjector<GoogleSmartLockSaveWorkerFragment>) instance -> instance.myHrsAccountManager = accountControllerProvider.get()))
        .put(MyHrsReservationsAndFindBookingsFragment.class, builderOf((AndroidInjector<MyHrsReservationsAndFindBookingsFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(MyHrsReservationsFragment.class, builderOf((AndroidInjector<MyHrsReservationsFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.myHrsReservationRowBinder = new ReservationViewBinder(context);
          // The scoped sync manager, the same one MyHrsSyncService and the trigger receiver get.
          instance.syncManager = syncManagerProvider.get();
          instance.featureIntroductionHelper = new ViewHighlighter(accountControllerProvider.get(), preferenceStore3Provider.get(), new OverlayStyleStore(preferenceStore3Provider.get(), context));
        }))
        .put(MyHrsFavoritesFragment.class, builderOf((AndroidInjector<MyHrsFavoritesFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.syncManager = syncManagerProvider.get();
          instance.smarthotelWhitelistManager = smarthotelWhitelistManagerProvider.get();
          // The remove action wraps the scoped favourites registry that the detail screens also
          // use.
          instance.removeFromFavorite = new RemoveFromFavoriteUseCase(favoritesRegistryProvider.get());
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.featureIntroductionHelper = new ViewHighlighter(accountControllerProvider.get(), preferenceStore3Provider.get(), new OverlayStyleStore(preferenceStore3Provider.get(), context));
        }))
        .put(MyHrsFavoritesSideMenuHostFragment.class, builderOf((AndroidInjector<MyHrsFavoritesSideMenuHostFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Both side-menu host fragments take the scoped login observable and controller.
          instance.loginLogoutObservable = loginLogoutObservableProvider.get();
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(MyHrsReservationsSideMenuHostFragment.class, builderOf((AndroidInjector<MyHrsReservationsSideMenuHostFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.loginLogoutObservable = loginLogoutObservableProvider.get();
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(FindBookingFragment.class, builderOf((AndroidInjector<FindBookingFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.useCaseExecutorBuilder = cookieHelper();
          // The booking lookup runs through a request use case over a landscape built on this
          // call.
          instance.reservationInformation = new PerformWebserviceRequestUseCase(webserviceOperationLandscape());
          instance.reservationUtils = new ReservationApi();
          instance.exceptionVisualizer = hrsExceptionVisualizer();
        }))
        .put(MyHrsLoginActivity.class, builderOf((AndroidInjector<MyHrsLoginActivity>) instance -> {
          injectBaseDiActivity(instance);
          instance.pendingOperation = BluetoothHelper.getInstance();
        }))
        .put(MyHrsLoginFragment.class, builderOf((AndroidInjector<MyHrsLoginFragment>) instance -> {
          injectBaseDiFragment(instance);
          // The view controller is built first, and its loginHelper is set before it is handed to
          // the fragment.
          LoginViewController viewController = new LoginViewController(context);
          viewController.loginHelper = new LoginHelper();
          instance.viewController = viewController;
          instance.exceptionVisualizer = hrsExceptionVisualizer();
          instance.passwordLost = new PerformWebserviceRequestUseCase(webserviceOperationLandscape());
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.myHrsAccountManager = accountControllerProvider.get();
          // The corporate loading check reads the scoped controller and corporate data.
          instance.checkCorporateLoadingEnabledUseCase = new CheckCorporateLoadingEnabledUseCase(accountControllerProvider.get(), corporateDataProviderProvider.get());
          instance.chinaProvider = new ChinaProvider();
        }))
        .put(DeepLinkActivity.class, builderOf((AndroidInjector<DeepLinkActivity>) instance -> {
          injectBaseDiActivity(instance);
          instance.deepLinkNavigator = BluetoothHelper.getInstance();
          instance.cognitoHelper = cognitoHelperProvider.get();
          // The after-login helper is new per injection and holds a fresh landscape plus the
          // scoped controller, corporate data, Cognito helper, Cognito preferences and tracker.
          instance.cognitoAfterLoginHelper = new AWSCognitoAfterLoginHelper(context, webserviceOperationLandscape(), accountControllerProvider.get(), corporateDataProviderProvider.get(),
              cognitoHelperProvider.get(), appPreferencesProvider.get(), cognitoPreferencesProvider.get(), newRelicTrackerProvider.get());
          instance.preferencesHelper = preferenceStore3Provider.get();
          instance.newRelicTracker = newRelicTrackerProvider.get();
        }))
        .put(DealActivity.class, builderOf(baseDiActivityInjector))
        .put(MyHrsTeaserView.class, builderOf((AndroidInjector<MyHrsTeaserView>) instance -> instance.reservationCardRenderer = new ReservationViewBinder(context)))
        .put(DealTeasingFragment.class, builderOf((AndroidInjector<DealTeasingFragment>) instance -> {
          // Fields go through DealTeasingFragmentInjector. The deals manager is new, with its own
          // country detector.
          injectBaseDiFragment(instance);
          DealTeasingFragmentInjector.injectUseCaseExecutorBuilder(instance, cookieHelper());
          DealTeasingFragmentInjector.injectLoadNextReservationUseCase(instance, new LatestReservationQuery(context, myHrsAccountManager()));
          DealTeasingFragmentInjector.injectDealsManager(instance, dealsManager());
          DealTeasingFragmentInjector.injectMyHrsAccountManager(instance, accountControllerProvider.get());
          DealTeasingFragmentInjector.injectTrackingPreferences(instance, BluetoothHelper.getInstance());
        }))
        .put(DealsFragment.class, builderOf((AndroidInjector<DealsFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Another new deals manager, separate from the one the teasing fragment holds.
          instance.dealsManager = dealsManager();
          instance.myHrsAccountManager = accountControllerProvider.get();
        }))
        .put(MyHrsRegistrationFragment.class, builderOf((AndroidInjector<MyHrsRegistrationFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Registration runs through its own request use case over a fresh landscape.
          instance.registerAccount = new PerformWebserviceRequestUseCase(webserviceOperationLandscape());
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.exceptionVisualizer = hrsExceptionVisualizer();
          instance.termsLinkHelper = new TermsLinkHelper();
        }))
        .put(ExtendResultsActivity.class, builderOf((AndroidInjector<ExtendResultsActivity>) instance -> {
          injectBaseDiActivity(instance);
          // factory must be set before its requestListener. Otherwise the next line would throw
          // NullPointerException.
          instance.factory = new RequestHolder(context, customerKeyHelperProvider.get());
          instance.factory.requestListener = cookieHelper();
        }))
        .put(HotelOfferOfferDetailsActivity.class, builderOf(baseDiActivityInjector))
        .put(HRSHolidaysInformationActivity.class, builderOf(baseDiActivityInjector))
        .put(ExtraPoiActivity.class, builderOf(baseDiActivityInjector))
        .put(LoyaltyProgramsActivity.class, builderOf(baseDiActivityInjector))
        .put(MyProfilesActivity.class, builderOf(baseDiActivityInjector))
        .put(EditProfileActivity.class, builderOf(baseDiActivityInjector))
        .put(BrowserActivity.class, builderOf(baseDiActivityInjector))
        .put(HotelOfferRoomRatesActivity.class, builderOf(new HotelOfferRoomRatesSubcomponentImpl()))
        .put(GreenStayActivity.class, builderOf(new GreenStayActivitySubcomponentImpl()))
        .put(RatingsActivity.class, builderOf(new RatingsActivityInjectorImpl()))
        .put(GdprDetailsActivity.class, builderOf(new GdprDetailsActivityInjectorImpl()))
        .put(HRSHolidaysFragment.class, builderOf(baseDiFragmentInjector))
        .put(MyHrsProfilesFragment.class, builderOf((AndroidInjector<MyHrsProfilesFragment>) instance -> {
          // The profiles list gets the dispatcher and the scoped sync manager through a static
          // helper.
          injectBaseDiFragment(instance);
          MyHrsProfilesFragmentInjector.setSyncManager(instance, syncManagerProvider.get());
        }))
        .put(DetailedUserRatingFragment.class, builderOf(noFieldsInjector))
        .put(ReservationBillingAddressView.class, builderOf((AndroidInjector<ReservationBillingAddressView>) instance -> instance.countryFormatter = new CountryFormatter()))
        .put(HotelInformationDescriptionFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationServiceTimesFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationTitleFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationSpecialFeaturesFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationHotelDataFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationHotelServicesFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationRoomAmenitiesFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationServicesAndFacilitiesFragment.class, builderOf(hotelDetailInjector))
        .put(HotelInformationHotelAmenitiesFragment.class, builderOf(new HotelAmenitiesSubcomponentImpl()))
        .put(HotelInformationBenefitsFragment.class, builderOf(new HotelInformationBenefitsFragmentSubcomponentImpl()))
        .put(HotelInformationLoadingIndicatorFragment.class, builderOf(new LoadingIndicatorSubcomponentImpl()))
        .put(HotelOfferOfferDetailsFragment.class, builderOf(new HotelOfferDetailsInjectorImpl()))
        .put(HotelOfferRoomRatesFragment.class, builderOf(new HotelOfferRoomRatesFragmentInjectorImpl()))
        .put(UserRatingsFragment.class, builderOf(new UserRatingsFragmentInjectorImpl()))
        .put(WebserviceWorkerFragment.class, builderOf(new WebserviceWorkerFragmentSubcomponentImpl()))
        .put(ReservationInformationWorkerFragment.class, builderOf(new ReservationInformationInjectorImpl()))
        // resinfo: reservation information screen
        .put(JoloReservationInformationActivity.class, builderOf((AndroidInjector<JoloReservationInformationActivity>) instance -> {
          // The activity and its fragment each build their own MyHrsReservationsManager, both over
          // the scoped whitelist manager and the CryptoHelper singleton.
          injectBaseDiActivity(instance);
          instance.sessionManager = accountControllerProvider.get();
          instance.reservationMapper = new ReservationApi();
          instance.historySaver = new MyHrsReservationsManager(context, smarthotelWhitelistManagerProvider.get(), CryptoHelper.getInstance(context));
        }))
        .put(JoloReservationInformationFragment.class, builderOf((AndroidInjector<JoloReservationInformationFragment>) instance -> {
          injectBaseDiFragment(instance);
          // One reservations manager feeds both AddBookingToMyHrs and the reservationManager
          // field, so both act on one object.
          MyHrsReservationsManager reservationsManager = new MyHrsReservationsManager(context, smarthotelWhitelistManagerProvider.get(), CryptoHelper.getInstance(context));
          // The hotline helper is put together inline the same way telephonyHelper() does it, and
          // handed over as hotlineProvider.
          instance.hotlineProvider = new CallHotlineHelper(new PhoneCodeHelper(countryCodeProvider()),
              new CallHotlineRepository(accountControllerProvider.get(), resources(), CountryDetectorFactory.create(localeProvider2())), new ResourcesProvider(resources()));
          // The scoped remote sync client, the same one SyncService and the worker fragments
          // receive.
          instance.remoteRequestHandler = remoteSyncClient();
          instance.myHrsAccountManager = accountControllerProvider.get();
          instance.mapHelper = new FeatureToggles(context);
          instance.emailHelper = new EmailIntentBuilder(corporateDataProviderProvider.get(), accountControllerProvider.get());
          instance.checkSmartPay = new SmartPayBundleMapper(smartPayStateProvider.get());
          instance.addToFavorite = new AddFavoriteAction(favoritesRegistryProvider.get());
          instance.removeFromFavorite = new RemoveFromFavoriteUseCase(favoritesRegistryProvider.get());
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.telephonyHelper = telephonyHelper();
          instance.addBookingToMyHrsStatus = new AddBookingToMyHrs(webserviceOperationLandscape(), reservationsManager);
          instance.featureFlagger = featureFlagger;
          instance.displayAddToMyBookings = new ProcessKeyCheck(accountControllerProvider.get(), context.getContentResolver());
          instance.trackingPreferences = BluetoothHelper.getInstance();
          instance.corporateDataProvider = corporateDataProviderProvider.get();
          instance.exceptionVisualizer = hrsExceptionVisualizer();
          instance.reservationManager = reservationsManager;
          // Cancellation goes through a repository over a new ReservationApi and a fresh
          // landscape.
          instance.cancelReservation = new CancelReservationUseCase(new ReservationRepository(new ReservationApi(), webserviceOperationLandscape()));
          instance.rateUtil = new RateDisplayHelper(priceDisplay(), new PriceFormatter());
          instance.smarthotelWhitelistManager = smarthotelWhitelistManagerProvider.get();
          instance.languageRecognizer = CountryDetectorFactory.create(localeProvider2());
        }))
        .put(HotelReviewActivity.class, builderOf((AndroidInjector<HotelReviewActivity>) instance -> {
          injectBaseDiActivity(instance);
          instance.requestFactory = cookieHelper();
          instance.performWebserviceRequestUseCase = new PerformWebserviceRequestUseCase(webserviceOperationLandscape());
        }))
        .put(UserFeedbackFragment.class, builderOf((AndroidInjector<UserFeedbackFragment>) instance -> {
          injectBaseDiFragment(instance);
          // Fields go through UserFeedbackInjector after the dispatcher. The customer key provider
          // is the scoped session.
          UserFeedbackInjector.setFeatureFlagger(instance, featureFlagger);
          UserFeedbackInjector.setCustomerKeyProvider(instance, sessionProvider.get());
          UserFeedbackInjector.setEmailHelper(instance, new EmailIntentBuilder(corporateDataProviderProvider.get(), accountControllerProvider.get()));
        }))
        .put(RatingsWorkerFragment.class, builderOf(new RatingsWorkerFragmentInjectorImpl()))
        .put(GroupTravelBottomSheet.class, builderOf(new GroupTravelBottomSheetInjectorImpl()))
        .put(ReservationCancelDialogFragment.class, builderOf(new ReservationCancelDialogFragmentInjectorImpl()))
        .put(AvailabilityDialogFragment.class, builderOf(new AvailabilityDialogFragmentInjectorImpl()))
        .put(LocationSelectionDialogFragment.class, builderOf(new LocationSelectionDialogFragmentInjectorImpl()))
        .put(ExtraPoiFragment.class, builderOf(new ExtraPoiFragmentInjectorImpl()))
        .put(PushDeeplinkReceiver.class, builderOf(new PushDeeplinkReceiverInjectorImpl()))
        .put(MyHrsSyncService.class, builderOf((AndroidInjector<MyHrsSyncService>) instance -> {
          // The sync manager's first argument is a whitelist manager built here. The
          // MyHrsReservationsManager in the same call gets the scoped one. The landscape helper is
          // called twice, giving two landscapes over one SOAP client.
          instance.reservationRepository = new ReservationSyncManager(context,
              new SmarthotelWhitelistManager(new WhitelistKeyProvider(), new SmarthotelWhitelistManager.WhitelistDatabaseWriter(context.getContentResolver()),
                  new SmarthotelWhitelistManager.WhitelistCache(preferenceStore3Provider.get(), new com.google.gson.Gson())),
              new ReservationPreferencesHelper(context),
              new MyHrsReservationsManager(context, smarthotelWhitelistManagerProvider.get(), CryptoHelper.getInstance(context)),
              new ReservationRepository(new ReservationApi(), webserviceOperationLandscape()),
              webserviceOperationLandscape(), CryptoHelper.getInstance(context));
          // The profile sync takes an AccountStatusStore made on this call, not
          // accountStatusProvider.
          instance.profileSync = new ReservationProfileSync(context, corporateDataProviderProvider.get(), webserviceOperationLandscape(), AccountStatusStoreFactory.create(contextProvider).get());
          // The scoped controller that the screens and MyHrsSyncTriggerBroadcastReceiver also
          // hold.
          instance.syncController = syncManagerProvider.get();
          instance.favoritesSync = new FavoritesSync(context, webserviceOperationLandscape());
          instance.myHrsAccountManager = accountControllerProvider.get();
          instance.reservationStatistics = BluetoothHelper.getInstance();
        }))
        .put(MyHrsSyncTriggerBroadcastReceiver.class, builderOf((AndroidInjector<MyHrsSyncTriggerBroadcastReceiver>) instance -> instance.syncController = syncManagerProvider.get()))
        .put(GeofenceManagerJobService.class, builderOf((AndroidInjector<GeofenceManagerJobService>) instance -> {
          // The job service and the trigger service share the scoped geofencing callbacks.
          instance.callbacksProvider = geofencingCallbacksProvider.get();
          instance.imagePreloader = new ImagePreloader(context);
        }))
        .put(GeofenceTriggeredIntentService.class, builderOf((AndroidInjector<GeofenceTriggeredIntentService>) instance -> {
          instance.callbacksProvider = geofencingCallbacksProvider.get();
          instance.notifier = new ArrivalNotifier(context);
          // The trigger service gets its own notifier and reservation repository over a fresh
          // landscape.
          instance.reservationRepository = new ReservationRepository(new ReservationApi(), webserviceOperationLandscape());
        }))
        .put(BootCompletedReceiver.class, builderOf((AndroidInjector<BootCompletedReceiver>) instance -> { }))
        .put(LoyaltyProgramsListFragment.class, builderOf(new LoyaltyProgramsListFragmentInjectorImpl()))
        .put(LoyaltyProgramDetailsFragment.class, builderOf(new LoyaltyProgramDetailsFragmentInjectorImpl()))
        .put(MyHrsLoginAsyncTaskFragment.class, builderOf(new LoginFragmentSubcomponentImpl()))
        .put(GoogleSmartlockLoginAsynctaskFragment.class, builderOf(new GoogleSmartlockLoginAsynctaskFragmentInjectorImpl()))
        .put(BillingAddressOptionalFragment.class, builderOf(billingAddressInjector))
        .put(BillingAddressMandatoryFragment.class, builderOf(billingAddressInjector))
        .put(BillingAddressSmartPayFragment.class, builderOf(new BillingAddressSmartPayFragmentSubcomponentImpl()))
        .put(BookingMaskConcurFragment.class, builderOf(new BookingMaskConcurFragmentInjectorImpl()))
        // booking2: booking mask
        // corpmask: cost-centre dialog
        .put(CiCostCenterSelectionDialog.class, builderOf((AndroidInjector<CiCostCenterSelectionDialog>) instance -> instance.corporateDataProvider = corporateDataProviderProvider.get()))
        .put(JoloBookingMaskActivity.class, builderOf((AndroidInjector<JoloBookingMaskActivity>) instance -> {
          // The booking activity receives the dispatcher and an exception visualizer over the
          // scoped account manager.
          injectBaseDiActivity(instance);
          instance.exceptionVisualizer = hrsExceptionVisualizer();
        }))
        .put(BookingMaskRoomCardView.class, builderOf((AndroidInjector<BookingMaskRoomCardView>) instance -> instance.priceFormatter = new RateDisplayHelper(priceDisplay(), new PriceFormatter())))
        .put(JoloBookingMaskFragment.class, builderOf((AndroidInjector<JoloBookingMaskFragment>) instance -> {
          // Most fields are new per injection. The scoped ones are the controller, corporate data,
          // SmartPay state, process manager, whitelist manager, hotel details view model, tracking
          // service and location provider.
          injectBaseDiFragment(instance);
          instance.myHrsAccountManager = accountControllerProvider.get();
          // myHrsProfilesManager() runs twice, so this field and LoadReservationProfileUseCase
          // hold separate repositories.
          instance.myHrsProfilesManager = myHrsProfilesManager();
          instance.corporateFeatureMapperFactory = corporateFeatureMapperProvider.get();
          instance.corporateDataProvider = corporateDataProviderProvider.get();
          instance.priceDisplay = priceDisplay();
          instance.webserviceRequestBuildHelper = webserviceRequestBuildHelperProvider.get();
          instance.smartPayWrapper = smartPayStateProvider.get();
          instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
          instance.exceptionVisualizer = hrsExceptionVisualizer();
          instance.smarthotelWhitelistManager = smarthotelWhitelistManagerProvider.get();
          // The booking mask reads the same scoped hotel details view model the detail screens
          // used.
          instance.hotelDetailsManager = hotelDetailsViewModelProvider.get();
          instance.corporateBookingClientConfigWrapper = new CorporateBookingClientConfigWrapper(corporateDataProviderProvider.get());
          instance.priceFormattingHelper = new PriceFormatter();
          instance.loyaltyProgramsManager = loyaltyProgramRepository();
          instance.rateUtil = new RateDisplayHelper(priceDisplay(), new PriceFormatter());
          instance.loadReservationProfile = new LoadReservationProfileUseCase(myHrsProfilesManager());
          instance.reservationManager = new MyHrsReservationsManager(context, smarthotelWhitelistManagerProvider.get(), CryptoHelper.getInstance(context));
          instance.requestHelper = new ReservationRequestHelper();
          instance.reservationUtils = new ReservationApi();
          instance.chainLoyaltyTrackingHelper = new ChainLoyaltyTrackingHelper(accountControllerProvider.get());
          // The tracking service appears twice, inside ReservationTrackingHelper and as
          // trackingManager, and both are the one scoped instance.
          instance.reservationTrackingHelper = new ReservationTrackingHelper(trackingServiceProvider.get(), new TrackingUtil());
          instance.firebaseTraceManager = new FirebaseTraceManager();
          instance.searchParameterPersisterFactory = new SearchParameterPersister.SearchParameterPersisterFactory(context);
          instance.triplinkLocalInputValidation = new TriplinkLocalInputValidation();
          instance.trackingManager = trackingServiceProvider.get();
          instance.trackingUtil = new TrackingUtil();
          instance.customWarningTracker = new CustomWarningTracker(newRelicTrackerProvider.get());
          instance.useCaseExecutorBuilder = cookieHelper();
          instance.soapInteractionsCache = locationProvider.get();
        }))
        .put(BookingOverRateCapFragment.class, builderOf(new BookingOverRateCapFragmentInjectorImpl()))
        .put(BookingMaskChainLoyaltyProgramFragment.class, builderOf(new BookingMaskChainLoyaltyProgramFragmentInjectorImpl()))
        .put(BookingMaskSmartPayFragment.class, builderOf(new BookingMaskSmartPayFragmentInjectorImpl()))
        // booking: loyalty fragments
        .put(BookingMaskAllLoyaltyProgramFragment.class, builderOf((AndroidInjector<BookingMaskAllLoyaltyProgramFragment>) instance -> {
          // Fields go through LoyaltyProgramsInjector. The HRS manager is a new repository.
          injectBaseDiFragment(instance);
          LoyaltyProgramsInjector.injectHrsLoyaltyProgramsManager(instance, loyaltyProgramRepository());
          LoyaltyProgramsInjector.injectChainLoyaltyProgramsManager(instance, new ChainLoyaltyProgramsManager());
        }))
        .put(BookingMaskHRSLoyaltyProgramFragment.class, builderOf((AndroidInjector<BookingMaskHRSLoyaltyProgramFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.loyaltyProgramsManager = loyaltyProgramRepository();
          instance.accountManager = accountControllerProvider.get();
          // The bonus card use case holds the scoped account manager twice, once directly and once
          // inside SaveMyHrsAccountUseCase.
          instance.saveHrsBonusCardUseCase = new SaveHrsBonusCardUseCase(myHrsAccountManager(), new SaveMyHrsAccountUseCase(accountControllerProvider.get()));
          // loyaltyProgramRepository() builds a third repository, separate from
          // loyaltyProgramsManager.
          instance.fetchLoyaltyPromotion = new FetchLoyaltyPromotionUseCase(loyaltyProgramRepository());
          instance.searchParameterPersisterFactory = new SearchParameterPersister.SearchParameterPersisterFactory(context);
          instance.useCaseExecutorBuilder = cookieHelper();
        }))
        .put(HotelsMapFragment.class, builderOf(new HotelsMapFragmentInjectorImpl()))
        .put(HotelDetailMapFragment.class, builderOf(new HotelDetailMapFragmentInjectorImpl()))
        .put(WishesFragment.class, builderOf(new ReservationProfileFragmentInjectorImpl()))
        .put(GuestFragment.class, builderOf(new GuestFragmentSubcomponentImpl()))
        .put(PaymentDetailsFragment.class, builderOf(new PaymentDetailsFragmentInjectorImpl()))
        .put(BillingAddressFragment.class, builderOf(new BillingAddressFragmentInjectorImpl()))
        .put(BookingConfirmationFragment.class, builderOf(new BookingConfirmationFragmentInjectorImpl()))
        .put(OrdererFragment.class, builderOf(new OrdererFragmentInjectorImpl()))
        .put(MyProfilesEditFragment.class, builderOf(new MyProfilesEditFragmentInjectorImpl()))
        .put(MyProfilesSaveWorkerFragment.class, builderOf(new MyProfilesSaveWorkerFragmentInjectorImpl()))
        .put(MyProfilesUpdateWorkerFragment.class, builderOf(new MyProfilesUpdateWorkerFragmentInjectorImpl()))
        .put(MyProfilesDeleteWorkerFragment.class, builderOf(new MyProfilesDeleteWorkerFragmentInjectorImpl()))
        .put(CompanyLocationsActivity.class, builderOf(baseDiActivityInjector))
        .put(CompanyLocationsFragment.class, builderOf(new CompanyLocationsFragmentInjectorImpl()))
        .put(SearchMaskAutoCompletionFragment.class, builderOf(new SearchMaskAutoCompletionFragmentSubcomponentImpl()))
        .put(GreenStayFragment.class, builderOf(baseDiFragmentInjector))
        .put(GreenStayDetailsFragment.class, builderOf(baseDiFragmentInjector))
        .put(BookingMaskToReservationInformationFragment.class, builderOf(baseDiFragmentInjector))
        .put(BookingMaskBookingTemplatesFragment.class, builderOf(baseDiFragmentInjector))
        .put(HotelInformationFragment.class, builderOf(hotelDetailInjector))
        .put(HotelOfferBenefitsFragment.class, builderOf(hotelDetailInjector))
        .put(HotelOfferRatingsFragment.class, builderOf(hotelDetailInjector))
        .put(HotelDealDescriptionFragment.class, builderOf(new HotelDealDescriptionFragmentInjectorImpl()))
        .put(SideMenuActivity.class, builderOf(new SideMenuActivityInjectorImpl()))
        // settings: settings and information screens
        .put(SettingsActivity.class, builderOf(baseDiActivityInjector))
        .put(SettingsFragment.class, builderOf((AndroidInjector<SettingsFragment>) instance -> {
          // hotelSearchManager is never read by the fragment and stays unset.
          instance.corporateDataProvider = corporateDataProviderProvider.get();
          instance.defaultPreferencesHelper = preferenceStore3Provider.get();
          instance.featureFlagger = featureFlagger;
          instance.oneTrustManager = oneTrustProvider.get();
          instance.trackingPreferences = BluetoothHelper.getInstance();
          instance.onboardingHelper = new OnboardingHelper(context);
          instance.soapRetrofitService = soapRetrofitServiceProvider.get();
          // The hotel details view model, controller, Cognito helper, SOAP Retrofit service and
          // SmartPay state set here are the scoped instances other screens hold.
          instance.hotelDetailsManager = hotelDetailsViewModelProvider.get();
          instance.myHRSAccountManager = accountControllerProvider.get();
          instance.awsCognitoHelper = cognitoHelperProvider.get();
          instance.useCaseExecutorBuilder = cookieHelper();
          // The version use case wraps the scoped SmartPayState.
          instance.smartPayVersion = new SmartPayVersionUseCase(smartPayStateProvider.get());
        }))
        .put(DevOptionsCorporateActivity.class, builderOf(baseDiActivityInjector))
        .put(DevOptionsCorporateFragment.class, builderOf((AndroidInjector<DevOptionsCorporateFragment>) instance -> {
          injectBaseDiFragment(instance);
          instance.corporateDataProvider = corporateDataProviderProvider.get();
          // The config wrapper is built over the same scoped corporate data that goes into
          // corporateDataProvider.
          instance.corporateBookingClientConfigWrapper = new CorporateBookingClientConfigWrapper(corporateDataProviderProvider.get());
        }))
        .put(DevOptionsCorporateFragment.BookingAttrConfigDialog.class, builderOf((AndroidInjector<DevOptionsCorporateFragment.BookingAttrConfigDialog>) instance ->
          BookingAttrConfigDialogMembersInjector.injectCorporateDataProvider(instance, corporateDataProviderProvider.get())))
        .put(InformationActivity.class, builderOf((AndroidInjector<InformationActivity>) instance -> {
          injectBaseDiActivity(instance);
          // The scoped customer key provider.
          instance.preinstallKeyProvider = sessionProvider.get();
        }))
        .put(InformationFragment.class, builderOf((AndroidInjector<InformationFragment>) instance -> {
          // No dispatcher. All six fields go through InformationFragmentInjector setters.
          InformationFragmentInjector.setCustomerKeyProvider(instance, sessionProvider.get());
          InformationFragmentInjector.setEmailHelper(instance, new EmailIntentBuilder(corporateDataProviderProvider.get(), accountControllerProvider.get()));
          InformationFragmentInjector.setFeatureFlagger(instance, featureFlagger);
          InformationFragmentInjector.setHomeOperator(instance, new HrsHomeOperator());
          InformationFragmentInjector.setHrsHolidaysProvider(instance, new HrsHolidaysProvider());
          InformationFragmentInjector.setTelephonyHelper(instance, telephonyHelper());
        }))
        .put(AdvancedInformationActivity.class, builderOf(baseDiActivityInjector))
        .put(AdvancedDealsOfferActivity.class, builderOf(baseDiActivityInjector))
        .put(SearchMaskFragment.class, builderOf(new SearchMaskFragmentInjectorImpl()))
        .put(SearchMaskFilterBottomSheetDialogFragment.class, builderOf(new SearchMaskFilterBottomSheetDialogFragmentInjectorImpl()))
        .put(OnboardingActivity.class, builderOf(baseDiActivityInjector))
        .put(OnboardingFragment.class, builderOf(new OnboardingFragmentInjectorImpl()))
        .put(CorporateOnboardingActivity.class, builderOf(new CorporateOnboardingActivityInjectorImpl()))
        .put(CorporateConfigurationActivity.class, builderOf(new CorporateConfigurationActivityInjectorImpl()))
        .put(CorporateConfigurationFragment.class, builderOf(new CorporateConfigurationFragmentInjectorImpl()))
        .put(CiDecisionDialogFragment.class, builderOf(new CiDecisionDialogFragmentInjectorImpl()))
        .put(CorporateConfigurationProcessManager.LogoutReceiver.class, builderOf(new LogoutReceiverInjectorImpl()))
        .put(HRSAppInitContentProvider.class, builderOf(new HRSAppInitContentProviderInjectorImpl()))
        .build();
  }

  private MyHrsProfilesManager myHrsProfilesManager() {
    // One client from the unscoped landscape provider is shared by StoreFactory and
    // ReservationProfileSync, so both parts of the repository use one landscape. Each call builds
    // a whole new repository.
    ServiceClient client = webserviceOperationLandscapeProvider.get();
    return new ReservationProfileRepository(context.getContentResolver(), new StoreFactory(client), new ReservationProfileSync(context, corporateDataProviderProvider.get(), client, AccountStatusStoreFactory.create(contextProvider).get()), CryptoHelper.getInstance(context));
  }

  private SharedPreferences sharedPreferences() {
    // Calls the factory's provide method directly. This is the same source
    // sharedPreferencesProvider wraps.
    return UserPreferencesFactory.provideSharedPreferences(context);
  }

  private PackageManager packageManager() {
    return PackageManagerFactory.providePackageManager(context);
  }

  private RemoteSyncClient remoteSyncClient() {
    // Returns the scoped client, so every caller reaches the same one.
    return remoteSyncClientProvider.get();
  }

  private Resources resources() {
    return ResourcesFactory.provideResources(context);
  }

  private PreferenceStore2 preferenceStore2() {
    // A new PreferenceStore2 on each call, separate from preferenceStore2Provider. Only
    // PartnerInstallReceiver uses it.
    return new PreferenceStore2(sharedPreferences());
  }

  /**
   * The seed instance is not kept. Injection sets only the dispatcher.
   */
  private final class PollActivitySubcomponentImpl implements PollActivitySubcomponent {
    private PollActivitySubcomponentImpl(PollActivity seedInstance) {

    }

    @Override
    public void inject(PollActivity instance) {
      injectPollActivity(instance);
    }

    private PollActivity injectPollActivity(PollActivity instance) {
      BaseDiActivityInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      return instance;
    }
  }

  /**
   * Rejects a null target with NullPointerException and then makes a new injector. Every builder
   * below follows this pattern.
   */
  private final class PollActivitySubcomponentBuilder implements PollActivitySubcomponent.Builder {
    @Override
    public PollActivitySubcomponent create(PollActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PollActivitySubcomponentImpl(instance);
    }
  }

  /**
   * The same dispatcher-only injection for the transparent dialog activity.
   */
  private final class TransparentDialogInjectorImpl implements TransparentDialogInjector {
    private TransparentDialogInjectorImpl(TransparentDialogActivity seedInstance) {

    }

    @Override
    public void inject(TransparentDialogActivity instance) {
      injectTransparentDialogActivity(instance);
    }

    private TransparentDialogActivity injectTransparentDialogActivity(
        TransparentDialogActivity instance) {
      BaseDiActivityInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      return instance;
    }
  }

  private final class TransparentDialogInjectorBuilder implements TransparentDialogInjector.Builder {
    @Override
    public TransparentDialogInjector create(TransparentDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TransparentDialogInjectorImpl(instance);
    }
  }

  private final class PartnerInstallReceiverSubcomponentImpl implements PartnerInstallReceiverSubcomponent {
    private PartnerInstallReceiverSubcomponentImpl(PartnerInstallReceiver seedInstance) {

    }

    @Override
    public void inject(PartnerInstallReceiver instance) {
      injectPartnerInstallReceiver(instance);
    }

    private PartnerInstallReceiver injectPartnerInstallReceiver(PartnerInstallReceiver instance) {
      // The receiver gets a fresh PreferenceStore2 and the scoped customer key provider as its
      // resettable value.
      PartnerInstallReceiverInjector.injectPreferenceStore2(instance, preferenceStore2());
      PartnerInstallReceiverInjector.injectResettableValue(instance, sessionProvider.get());
      return instance;
    }
  }

  private final class PartnerInstallReceiverSubcomponentBuilder implements PartnerInstallReceiverSubcomponent.Builder {
    @Override
    public PartnerInstallReceiverSubcomponent create(PartnerInstallReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new PartnerInstallReceiverSubcomponentImpl(instance);
    }
  }

  private final class JoloPriceViewInjectorImpl implements JoloPriceViewInjector {
    private JoloPriceViewInjectorImpl(JoloPriceView seedInstance) {

    }

    private PriceDisplay createPriceHandler() {
      // A new PriceDisplay per injection, wrapping the scoped search checker.
      return new PriceDisplay(corporateHotelSearchCheckerProvider.get());
    }

    @Override
    public void inject(JoloPriceView instance) {
      injectJoloPriceView(instance);
    }

    private JoloPriceView injectJoloPriceView(JoloPriceView instance) {
      // Handler and formatter are set through JoloPriceViewBinder static setters.
      JoloPriceViewBinder.setPriceHandler(instance, createPriceHandler());
      JoloPriceViewBinder.setPriceListener(instance, new PriceFormatter());
      return instance;
    }
  }

  /**
   * Implements a Factory rather than a Builder but behaves the same: a null check, then a new
   * injector.
   */
  private final class JoloPriceViewInjectorBuilder implements JoloPriceViewInjector.Factory {
    @Override
    public JoloPriceViewInjector create(JoloPriceView instance) {
      Preconditions.checkNotNull(instance);
      return new JoloPriceViewInjectorImpl(instance);
    }
  }

  private final class TotalPriceAndTaxesViewSubcomponentImpl implements TotalPriceAndTaxesViewSubcomponent {
    private TotalPriceAndTaxesViewSubcomponentImpl(TotalPriceAndTaxesView seedInstance) {

    }

    private PriceDisplay priceDisplay() {
      // Shadows the outer priceDisplay() with the same body.
      return new PriceDisplay(corporateHotelSearchCheckerProvider.get());
    }

    @Override
    public void inject(TotalPriceAndTaxesView instance) {
      injectTotalPriceAndTaxesView(instance);
    }

    private TotalPriceAndTaxesView injectTotalPriceAndTaxesView(TotalPriceAndTaxesView instance) {
      TotalPriceAndTaxesViewInjector.injectPresenter(instance, priceDisplay());
      return instance;
    }
  }

  private final class TotalPriceAndTaxesViewSubcomponentBuilder implements TotalPriceAndTaxesViewSubcomponent.Builder {
    @Override
    public TotalPriceAndTaxesViewSubcomponent create(TotalPriceAndTaxesView instance) {
      Preconditions.checkNotNull(instance);
      return new TotalPriceAndTaxesViewSubcomponentImpl(instance);
    }
  }

  private final class SensitiveViewPagerSubcomponentImpl implements SensitiveViewPagerSubcomponent {
    private SensitiveViewPagerSubcomponentImpl(SensitiveViewPager seedInstance) {

    }

    @Override
    public void inject(SensitiveViewPager instance) {
      // Nothing to set. The entry exists so the dispatcher finds an injector for
      // SensitiveViewPager instead of throwing.
      return;
    }
  }

  private final class SensitiveViewPagerSubcomponentBuilder implements SensitiveViewPagerSubcomponent.Builder {
    @Override
    public SensitiveViewPagerSubcomponent create(SensitiveViewPager instance) {
      Preconditions.checkNotNull(instance);
      return new SensitiveViewPagerSubcomponentImpl(instance);
    }
  }

  private final class PhoneNumberViewSubcomponentImpl implements PhoneNumberViewSubcomponent {
    private PhoneNumberViewSubcomponentImpl(PhoneNumberView seedInstance) {

    }

    private CountryProvider countryProvider() {
      // Built on a fresh LocaleProvider2 rather than the graph provider.
      return new CountryProvider(localeProvider2());
    }

    private NetworkFactory networkFactory() {
      // Same as the outer networkFactory(): a fresh factory with its own JsonParser.
      return new NetworkFactory(context, new JsonParser());
    }

    @Override
    public void inject(PhoneNumberView instance) {
      injectPhoneNumberView(instance);
    }

    private PhoneNumberView injectPhoneNumberView(PhoneNumberView instance) {
      PhoneNumberViewInjector.injectCountryProvider(instance, countryProvider());
      PhoneNumberViewInjector.injectNetworkFactory(instance, networkFactory());
      return instance;
    }
  }

  private final class PhoneNumberViewSubcomponentBuilder implements PhoneNumberViewSubcomponent.Builder {
    @Override
    public PhoneNumberViewSubcomponent create(PhoneNumberView instance) {
      Preconditions.checkNotNull(instance);
      return new PhoneNumberViewSubcomponentImpl(instance);
    }
  }

  private final class PriceLabelViewSubcomponentImpl implements PriceLabelViewSubcomponent {
    private PriceLabelViewSubcomponentImpl(PriceLabelView seedInstance) {

    }

    @Override
    public void inject(PriceLabelView instance) {
      injectPriceLabelView(instance);
    }

    private PriceLabelView injectPriceLabelView(PriceLabelView instance) {
      // Both values come from scoped providers, the tariff formatter and the corporate data.
      PriceLabelViewInjector.injectFormatter(instance, pricingProvider.get());
      PriceLabelViewInjector.injectPriceProvider(instance, corporateDataProviderProvider.get());
      return instance;
    }
  }

  private final class PriceLabelViewSubcomponentBuilder implements PriceLabelViewSubcomponent.Builder {
    @Override
    public PriceLabelViewSubcomponent create(PriceLabelView instance) {
      Preconditions.checkNotNull(instance);
      return new PriceLabelViewSubcomponentImpl(instance);
    }
  }

  private final class InformationTextActivitySubcomponentImpl implements InformationTextActivitySubcomponent {
    private InformationTextActivitySubcomponentImpl(InformationTextActivity seedInstance) {

    }

    @Override
    public void inject(InformationTextActivity instance) {
      injectInformationTextActivity(instance);
    }

    private InformationTextActivity injectInformationTextActivity(
        InformationTextActivity instance) {
      // The activity gets the dispatcher, the scoped remote sync client, a fresh landscape and the
      // scoped consent manager.
      BaseDiActivityInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      InformationTextActivityInjector.injectRemoteSyncClient(instance, remoteSyncClient());
      InformationTextActivityInjector.injectWebserviceOperationLandscape(instance, webserviceOperationLandscape());
      InformationTextActivityInjector.injectOneTrustManager(instance, oneTrustProvider.get());
      return instance;
    }
  }

  private final class InformationTextActivitySubcomponentBuilder implements InformationTextActivitySubcomponent.Builder {
    @Override
    public InformationTextActivitySubcomponent create(InformationTextActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InformationTextActivitySubcomponentImpl(instance);
    }
  }

  private final class ReloginDialogFragmentSubcomponentImpl implements ReloginDialogFragmentSubcomponent {
    private ReloginDialogFragmentSubcomponentImpl(ReloginDialogFragment seedInstance) {

    }

    private MyHrsReloginUseCase myHrsReloginUseCase() {
      // A new relogin use case per injection around the scoped controller.
      return new MyHrsReloginUseCase(accountControllerProvider.get());
    }

    @Override
    public void inject(ReloginDialogFragment instance) {
      injectReloginDialogFragment(instance);
    }

    private ReloginDialogFragment injectReloginDialogFragment(ReloginDialogFragment instance) {
      // The session manager and the use case's controller are the same scoped object.
      ReloginDialogInjector.injectSessionManager(instance, accountControllerProvider.get());
      ReloginDialogInjector.injectReloginUseCase(instance, myHrsReloginUseCase());
      ReloginDialogInjector.injectCookieHelper(instance, cookieHelper());
      return instance;
    }
  }

  private final class ReloginDialogFragmentSubcomponentBuilder implements ReloginDialogFragmentSubcomponent.Builder {
    @Override
    public ReloginDialogFragmentSubcomponent create(ReloginDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReloginDialogFragmentSubcomponentImpl(instance);
    }
  }

  private final class PollFragmentSubcomponentImpl implements PollFragmentSubcomponent {
    private PollFragmentSubcomponentImpl(PollFragment seedInstance) {

    }

    private CountryDetector countryDetector() {
      // A new country detector over a fresh LocaleProvider2 for each injection.
      return CountryDetectorFactory.create(localeProvider2());
    }

    @Override
    public void inject(PollFragment instance) {
      injectPollFragment(instance);
    }

    private PollFragment injectPollFragment(PollFragment instance) {
      instance.languageRecognizer = countryDetector();
      return instance;
    }
  }

  private final class PollFragmentSubcomponentBuilder implements PollFragmentSubcomponent.Builder {
    @Override
    public PollFragmentSubcomponent create(PollFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PollFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Builds the hotline telephony helper from small parts that are rebuilt on every call: country
   * code from the telephony manager and resource locale, a phone code helper, a hotline repository
   * from account and country, and a resources wrapper.
   */
  private final class CallHotlineDialogInjectorImpl implements CallHotlineDialogInjector {
    private CallHotlineDialogInjectorImpl(CallHotlineOnPositiveButtonClickDialogFragment seedInstance) {

    }

    private CountryCodeProvider countryCodeProvider() {
      // This LocaleProvider is the resource-based one, not LocaleProvider2.
      return new CountryCodeProvider(telephonyManager(), localeProvider());
    }

    private PhoneCodeHelper phoneCodeHelper() {
      return new PhoneCodeHelper(countryCodeProvider());
    }

    private ResourcesProvider resourcesProvider() {
      return new ResourcesProvider(resources());
    }

    private CallHotlineHelper callHotlineHelper() {
      return new CallHotlineHelper(phoneCodeHelper(), callHotlineRepository(), resourcesProvider());
    }

    private CountryDetector countryDetector() {
      return CountryDetectorFactory.create(localeProvider2());
    }

    private LocaleProvider localeProvider() {
      return new LocaleProvider(resources());
    }

    private TelephonyHelper telephonyHelper() {
      return TelephonyHelperFactory.newTelephonyHelper(packageManager(), callHotlineHelper(), resources());
    }

    private CallHotlineRepository callHotlineRepository() {
      return new CallHotlineRepository(accountControllerProvider.get(), resources(), countryDetector());
    }

    @Override
    public void inject(CallHotlineOnPositiveButtonClickDialogFragment instance) {
      injectCallHotlineOnPositiveButtonClickDialogFragment(instance);
    }

    private CallHotlineOnPositiveButtonClickDialogFragment injectCallHotlineOnPositiveButtonClickDialogFragment(
        CallHotlineOnPositiveButtonClickDialogFragment instance) {
      // The dialog's only field is the telephony helper. It gets no dispatcher.
      instance.telephonyHelper = telephonyHelper();
      return instance;
    }
  }

  private final class CallHotlineDialogInjectorBuilder implements CallHotlineDialogInjector.Builder {
    @Override
    public CallHotlineDialogInjector create(CallHotlineOnPositiveButtonClickDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CallHotlineDialogInjectorImpl(instance);
    }
  }

  private final class SyncServiceInjector2Impl implements SyncServiceInjector2 {
    private SyncServiceInjector2Impl(SyncService seedInstance) {

    }

    @Override
    public void inject(SyncService instance) {
      injectSyncService(instance);
    }

    private SyncService injectSyncService(SyncService instance) {
      // SyncService gets the scoped remote sync client, the one the screens share, and a fresh
      // landscape as its sync repository.
      SyncServiceInjector.setRemoteSyncClient(instance, remoteSyncClient());
      SyncServiceInjector.setSyncRepository(instance, webserviceOperationLandscape());
      return instance;
    }
  }

  private final class SyncServiceInjector2Builder implements SyncServiceInjector2.Builder {
    @Override
    public SyncServiceInjector2 create(SyncService instance) {
      Preconditions.checkNotNull(instance);
      return new SyncServiceInjector2Impl(instance);
    }
  }

  /**
   * Hands out the given injector for each target; the seed instance is only checked, as in the
   * subcomponent builders above.
   */
  /**
   * The view model the owner keeps, made by creator the first time; the personal details
   * sections share their activity's SharedPersonalDetailsViewModel this way.
   */
  private static <T extends androidx.lifecycle.ViewModel> T viewModelOf(androidx.lifecycle.ViewModelStoreOwner owner, Class<T> type, Provider<T> creator) {
    // The factory ignores the class it is asked for and returns whatever creator builds, so
    // creator must produce an instance of type. ViewModelProvider stores one model per class per
    // owner, and creator runs only when that owner's store has none yet.
    return new androidx.lifecycle.ViewModelProvider(owner, new androidx.lifecycle.ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <V extends androidx.lifecycle.ViewModel> V create(Class<V> modelClass) {
        return (V) creator.get();
      }
    }).get(type);
  }

  private SharedPersonalDetailsViewModel sharedPersonalDetailsViewModel(androidx.fragment.app.FragmentActivity activity) {
    // Scoped to the activity's store, so the personal details activity and both its fragments get
    // one shared model. The first caller's creator builds it with the scoped controller.
    return viewModelOf(activity, SharedPersonalDetailsViewModel.class,
        () -> new SharedPersonalDetailsViewModel(new UserService(accountControllerProvider.get()), new ProfileService(accountControllerProvider.get())));
  }

  private static <T> Provider<AndroidInjector.Factory<?>> builderOf(final AndroidInjector<T> injector) {
    // Each get() returns a new factory, but every factory hands back the same injector object for
    // any target after a null check, and the dispatcher then calls inject on it. The cast is
    // unchecked, so a wrongly keyed class fails with a cast error only when inject runs.
    return () -> (AndroidInjector.Factory<T>) instance -> {
      Preconditions.checkNotNull(instance);
      return injector;
    };
  }

  private MyHrsAccountManager myHrsAccountManager() {
    // The same scoped controller as accountControllerProvider.get(), under its MyHrsAccountManager
    // type.
    return accountControllerProvider.get();
  }

  /** Location and hotel-name suggestions of the search mask and the app widget's configuration. */
  private HotelNameSuggestionConnection hotelNameSuggestionConnection() {
    // A new connection per call. The search mask and the widget dialog each get their own, over
    // the scoped corporate data and feature mapper.
    return new HotelNameSuggestionConnection(new AutoCompletionClient(new CountrySelectionHelper()), new AutoCompletionResultMapper(),
        corporateDataProviderProvider.get(), corporateFeatureMapperProvider.get());
  }

  private DealsManager dealsManager() {
    // Takes app preferences and a country detector on a fresh LocaleProvider2.
    return new DealsManager(appPreferencesProvider.get(), CountryDetectorFactory.create(localeProvider2()));
  }

  private HRSExceptionVisualizer hrsExceptionVisualizer() {
    // Each visualizer holds the scoped account manager.
    return new HRSExceptionVisualizer(myHrsAccountManager());
  }

  private PriceDisplay priceDisplay() {
    // New on every call, but every instance wraps the one scoped CorporateHotelSearchChecker.
    return new PriceDisplay(corporateHotelSearchCheckerProvider.get());
  }

  private NetworkFactory networkFactory() {
    return new NetworkFactory(context, new JsonParser());
  }

  private CountryCodeProvider countryCodeProvider() {
    // Built from the telephony manager and a resource-based LocaleProvider. The hotline chain and
    // the group travel support provider use it.
    return new CountryCodeProvider(telephonyManager(), new LocaleProvider(resources()));
  }

  /**
   * The same chain the hotline dialog builds: the hotline number comes from the account, the
   * country and the resources.
   */
  private TelephonyHelper telephonyHelper() {
    CallHotlineRepository repository = new CallHotlineRepository(accountControllerProvider.get(), resources(), CountryDetectorFactory.create(localeProvider2()));
    CallHotlineHelper callHotlineHelper = new CallHotlineHelper(new PhoneCodeHelper(countryCodeProvider()), repository, new ResourcesProvider(resources()));
    // Nothing is cached, so each caller gets its own chain over the package manager, the hotline
    // helper and the resources.
    return TelephonyHelperFactory.newTelephonyHelper(packageManager(), callHotlineHelper, resources());
  }

  /** The fields of the map screens' base: the map comes from the factory (Baidu in the China variant). */
  private void injectBaseMapActivityV2(BaseMapActivityV2 instance) {
    // The dispatcher first, then fresh helper objects for every map activity.
    injectBaseDiActivity(instance);
    instance.appConfig = new AppConfig();
    instance.toastMaker = new ToastBuilder();
    instance.startupConfig = new StartupConfiguration();
    instance.mapFactory = new MapFactory(context);
    instance.sheetAnimator = new SheetAnimator();
  }

  private void injectBaseDiActivity(BaseDiActivity instance) {
    // Hands the activity a dispatcher built over a new copy of the full injector map.
    BaseDiActivityInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
  }

  private void injectBaseDiFragment(BaseDiFragment instance) {
    // Fragments get their dispatcher through FragmentInjectorBinder, also freshly built.
    FragmentInjectorBinder.setAndroidInjector(instance, dispatchingInjector());
  }

  /**
   * Shared by the webservice, reservation information and ratings worker injectors. It sets the
   * dispatcher, the scoped remote sync client and a fresh landscape.
   */
  private void injectWebserviceWorkerFragment(WebserviceWorkerFragment instance) {
    injectBaseDiFragment(instance);
    instance.remoteRequestHandler = remoteSyncClient();
    instance.webserviceOperationLandscape = webserviceOperationLandscape();
  }

  private HotelPicturesPreloadingHelper hotelPicturesPreloadingHelper() {
    // The same favourites store that favoritesStore() builds, made inline. Each preloading helper
    // gets its own media manager and remote access.
    FavoritesStore favoritesStore = new FavoritesStore(priceDisplay(), new RateDisplayHelper(priceDisplay(), new PriceFormatter()), new PriceFormatter());
    return new HotelPicturesPreloadingHelper(context, HotelMediaManagerProvider.newInstance(new HotelMediaRemoteAccess(context, webserviceOperationLandscape()), favoritesStore));
  }

  private void injectHotelDetailBaseFragment(HotelDetailBaseFragment instance) {
    // Every section gets the scoped login observable and hotel details view model, so all sections
    // and the activity work on one view model. The picture preloader is new per fragment.
    injectBaseDiFragment(instance);
    instance.loginLogoutObservable = loginLogoutObservableProvider.get();
    instance.hotelPicturesPreloadingHelper = hotelPicturesPreloadingHelper();
    instance.hotelDetailsManager = hotelDetailsViewModelProvider.get();
  }

  private FavoritesStore favoritesStore() {
    // Two PriceDisplay objects per store, both over the scoped checker.
    return new FavoritesStore(priceDisplay(), new RateDisplayHelper(priceDisplay(), new PriceFormatter()), new PriceFormatter());
  }

  private HotelMediaManager hotelMediaManager() {
    // A media manager over a new HotelMediaRemoteAccess and a new favourites store.
    return HotelMediaManagerProvider.newInstance(new HotelMediaRemoteAccess(context, webserviceOperationLandscape()), favoritesStore());
  }

  /**
   * The audit API's address is nowhere in the tree, so no audit request can be made: every call
   * ends as the interface documents a failed request (no tokens, no statuses) and the hotels keep
   * the statuses they came with. Reached only when Remote Config switches audit_status_enabled on.
   */
  private static final class NoAuditApiService implements AuditApiService {
    @Override
    public TokenData requestTokenData() {
      // Both token fields are null.
      return new TokenData(null, null);
    }

    @Override
    public String refreshAccessToken(String refreshToken) {
      // Gives no new token for any refresh token.
      return null;
    }

    @Override
    public Map<String, java.util.List<AuditStatus>> getAuditStatuses(String accessToken, java.util.List<String> hotelKeys) {
      // Collections.emptyMap() is immutable, so a caller that adds to the result gets
      // UnsupportedOperationException.
      return Collections.emptyMap();
    }
  }

  /**
   * The edit screen and its sections share one scoped composite, so the sections' edits are
   * collected into the profile the edit screen saves.
   */
  private void injectBaseReservationProfileFragment(BaseReservationProfileFragment<?> instance) {
    // requireParentFragment() throws IllegalStateException when the section is not nested in a
    // fragment. The cast throws ClassCastException when the parent is not a
    // MyProfilesEditFragment. The parent must already be injected, or the composite read is null.
    injectBaseDiFragment(instance);
    // A section shares the composite of the profile edit screen it sits in.
    instance.reservationEditorComposite = ((MyProfilesEditFragment) instance.requireParentFragment()).editorComposite;
  }

  private void injectBillingAddressBaseFragment(BillingAddressBaseFragment instance) {
    injectBaseDiFragment(instance);
    // Every billing address fragment gets its own country spinner factory.
    FragmentInjector2.injectCountrySpinnerFactory(instance, new CountrySpinnerWrapper.Factory());
  }

  private void injectMyHrsLoginAsyncTaskFragment(MyHrsLoginAsyncTaskFragment instance) {
    // Sets only the account manager, with no dispatcher. GoogleSmartlockLoginAsynctaskFragment
    // also comes through here as a subtype.
    instance.myHrsAccountManager = accountControllerProvider.get();
  }

  /** Activities that take nothing but the dispatcher for their fragments. */
  private final class BaseDiActivityInjectorImpl implements AndroidInjector<BaseDiActivity> {
    @Override
    public void inject(BaseDiActivity instance) {
      // Used for many activities in the map that need nothing more.
      injectBaseDiActivity(instance);
    }
  }

  /** Fragments that take nothing but the dispatcher. */
  private final class BaseDiFragmentInjectorImpl implements AndroidInjector<BaseDiFragment> {
    @Override
    public void inject(BaseDiFragment instance) {
      injectBaseDiFragment(instance);
    }
  }

  /** Targets that inject themselves but take no fields. */
  private static final class NoFieldsInjectorImpl implements AndroidInjector<Object> {
    /**
     * Empty by design. Having an entry keeps the dispatcher from throwing for these targets.
     */
    @Override
    public void inject(Object instance) {
    }
  }

  /**
   * One instance serves every plain hotel-detail section in the map.
   */
  private final class HotelDetailBaseFragmentInjectorImpl implements AndroidInjector<HotelDetailBaseFragment> {
    @Override
    public void inject(HotelDetailBaseFragment instance) {
      injectHotelDetailBaseFragment(instance);
    }
  }

  private final class HotelAmenitiesSubcomponentImpl implements HotelAmenitiesSubcomponent {
    @Override
    public void inject(HotelInformationHotelAmenitiesFragment instance) {
      // Hotel amenities, benefits and the loading indicator each apply only the hotel-detail base
      // fields, through their own subcomponent interfaces.
      injectHotelDetailBaseFragment(instance);
    }
  }

  private final class HotelInformationBenefitsFragmentSubcomponentImpl implements HotelInformationBenefitsFragmentSubcomponent {
    @Override
    public void inject(HotelInformationBenefitsFragment instance) {
      injectHotelDetailBaseFragment(instance);
    }
  }

  private final class LoadingIndicatorSubcomponentImpl implements LoadingIndicatorSubcomponent {
    @Override
    public void inject(HotelInformationLoadingIndicatorFragment instance) {
      injectHotelDetailBaseFragment(instance);
    }
  }

  private final class HotelOfferDetailsInjectorImpl implements HotelOfferDetailsInjector {
    @Override
    public void inject(HotelOfferOfferDetailsFragment instance) {
      // Offer details: base fields plus a new PriceDisplay and formatter.
      injectHotelDetailBaseFragment(instance);
      instance.priceDisplay = priceDisplay();
      instance.priceFormattingHelper = new PriceFormatter();
    }
  }

  private final class HotelDealDescriptionFragmentInjectorImpl implements AndroidInjector<HotelDealDescriptionFragment> {
    @Override
    public void inject(HotelDealDescriptionFragment instance) {
      injectHotelDetailBaseFragment(instance);
      instance.priceFormattingHelper = new PriceFormatter();
    }
  }

  private final class HotelOfferRoomRatesFragmentInjectorImpl implements AndroidInjector<HotelOfferRoomRatesFragment> {
    @Override
    public void inject(HotelOfferRoomRatesFragment instance) {
      injectHotelDetailBaseFragment(instance);
      instance.priceDisplay = priceDisplay();
      instance.priceFormattingHelper = new PriceFormatter();
    }
  }

  private final class HotelOfferRoomRatesSubcomponentImpl implements HotelOfferRoomRatesSubcomponent {
    @Override
    public void inject(HotelOfferRoomRatesActivity instance) {
      // The room rates activity and the green stay activity get only the dispatcher.
      injectBaseDiActivity(instance);
    }
  }

  private final class GreenStayActivitySubcomponentImpl implements GreenStayActivitySubcomponent {
    @Override
    public void inject(GreenStayActivity instance) {
      injectBaseDiActivity(instance);
    }
  }

  private final class RatingsActivityInjectorImpl implements AndroidInjector<RatingsActivity> {
    @Override
    public void inject(RatingsActivity instance) {
      injectBaseDiActivity(instance);
      // Besides the dispatcher, a visualizer over the scoped account manager.
      RatingsActivityInjector.injectExceptionVisualizer(instance, hrsExceptionVisualizer());
    }
  }

  private final class GdprDetailsActivityInjectorImpl implements AndroidInjector<GdprDetailsActivity> {
    @Override
    public void inject(GdprDetailsActivity instance) {
      injectBaseDiActivity(instance);
      // The GDPR screen holds the same scoped consent manager as settings.
      instance.oneTrustManager = oneTrustProvider.get();
    }
  }

  private final class UserRatingsFragmentInjectorImpl implements AndroidInjector<UserRatingsFragment> {
    @Override
    public void inject(UserRatingsFragment instance) {
      injectBaseDiFragment(instance);
      // A fresh sorting helper per fragment.
      instance.ratingSortingHelper = new RatingSortingHelper();
    }
  }

  private final class WebserviceWorkerFragmentSubcomponentImpl implements WebserviceWorkerFragmentSubcomponent {
    @Override
    public void inject(WebserviceWorkerFragment instance) {
      // Both worker fragment injectors below also call this shared method.
      injectWebserviceWorkerFragment(instance);
    }
  }

  private final class ReservationInformationInjectorImpl implements ReservationInformationInjector {
    @Override
    public void inject(ReservationInformationWorkerFragment instance) {
      injectWebserviceWorkerFragment(instance);
    }
  }

  private final class RatingsWorkerFragmentInjectorImpl implements AndroidInjector<RatingsWorkerFragment> {
    @Override
    public void inject(RatingsWorkerFragment instance) {
      injectWebserviceWorkerFragment(instance);
    }
  }

  private final class GroupTravelBottomSheetInjectorImpl implements AndroidInjector<GroupTravelBottomSheet> {
    @Override
    public void inject(GroupTravelBottomSheet instance) {
      // No dispatcher. The sheet gets the full hotline chain and a support provider over a fresh
      // country code provider.
      GroupTravelSheetInjector.setTelephonyHelper(instance, telephonyHelper());
      GroupTravelSheetInjector.setGroupTravelSupportProvider(instance, new GroupTravelSupportProvider(countryCodeProvider()));
    }
  }

  private final class ReservationCancelDialogFragmentInjectorImpl implements AndroidInjector<ReservationCancelDialogFragment> {
    @Override
    public void inject(ReservationCancelDialogFragment instance) {
      // The cancel dialog takes only a hotline telephony helper.
      CancelDialogInjector.injectTelephonyHelper(instance, telephonyHelper());
    }
  }

  private final class AvailabilityDialogFragmentInjectorImpl implements AndroidInjector<AvailabilityDialogFragment> {
    @Override
    public void inject(AvailabilityDialogFragment instance) {
      // A new search mask manager for this dialog, not the one SearchMaskFragment holds.
      instance.hotelSearchMaskManager = new SearchMaskManager();
      instance.searchParameterPersisterFactory = new SearchParameterPersister.SearchParameterPersisterFactory(context);
    }
  }

  private final class LocationSelectionDialogFragmentInjectorImpl implements AndroidInjector<LocationSelectionDialogFragment> {
    @Override
    public void inject(LocationSelectionDialogFragment instance) {
      instance.destinationMappingHelper = new DestinationMappingHelper(new CountrySelectionHelper());
    }
  }

  private final class ExtraPoiFragmentInjectorImpl implements AndroidInjector<ExtraPoiFragment> {
    @Override
    public void inject(ExtraPoiFragment instance) {
      injectBaseDiFragment(instance);
      instance.chinaLanguageHelper = new ChinaLanguageHelper(localeProvider2Provider.get());
    }
  }

  private final class PushDeeplinkReceiverInjectorImpl implements AndroidInjector<PushDeeplinkReceiver> {
    @Override
    public void inject(PushDeeplinkReceiver instance) {
      // The receiver's single dependency is the app cache store.
      PushDeeplinkReceiverBinder.setReceiverDependency(instance, preferenceStore3Provider.get());
    }
  }

  private final class LoyaltyProgramsListFragmentInjectorImpl implements AndroidInjector<LoyaltyProgramsListFragment> {
    @Override
    public void inject(LoyaltyProgramsListFragment instance) {
      injectBaseDiFragment(instance);
      // Beyond the dispatcher, only the scoped controller.
      instance.myHrsAccountManager = accountControllerProvider.get();
    }
  }

  private final class LoyaltyProgramDetailsFragmentInjectorImpl implements AndroidInjector<LoyaltyProgramDetailsFragment> {
    @Override
    public void inject(LoyaltyProgramDetailsFragment instance) {
      injectBaseDiFragment(instance);
      instance.myHrsAccountManager = accountControllerProvider.get();
      // The save use case wraps the same scoped controller as myHrsAccountManager.
      instance.saveMyHrs = new SaveMyHrsAccountUseCase(accountControllerProvider.get());
      instance.useCaseExecutorBuilder = cookieHelper();
    }
  }

  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    @Override
    public void inject(MyHrsLoginAsyncTaskFragment instance) {
      // Only the account manager, through the shared login method.
      injectMyHrsLoginAsyncTaskFragment(instance);
    }
  }

  private final class GoogleSmartlockLoginAsynctaskFragmentInjectorImpl implements AndroidInjector<GoogleSmartlockLoginAsynctaskFragment> {
    @Override
    public void inject(GoogleSmartlockLoginAsynctaskFragment instance) {
      injectMyHrsLoginAsyncTaskFragment(instance);
    }
  }

  private final class BillingAddressBaseFragmentInjectorImpl implements AndroidInjector<BillingAddressBaseFragment> {
    @Override
    public void inject(BillingAddressBaseFragment instance) {
      injectBillingAddressBaseFragment(instance);
    }
  }

  private final class BillingAddressSmartPayFragmentSubcomponentImpl implements BillingAddressSmartPayFragmentSubcomponent {
    @Override
    public void inject(BillingAddressSmartPayFragment instance) {
      // The SmartPay billing fragment gets the same base fields as the optional and mandatory
      // ones, through its own subcomponent.
      injectBillingAddressBaseFragment(instance);
    }
  }

  private final class BookingMaskSmartPayFragmentInjectorImpl implements AndroidInjector<BookingMaskSmartPayFragment> {
    @Override
    public void inject(BookingMaskSmartPayFragment instance) {
      injectBaseDiFragment(instance);
      // The mapper wraps the scoped SmartPayState.
      instance.smartPayCheck = new SmartPayBundleMapper(smartPayStateProvider.get());
      instance.useCaseExecutorBuilder = cookieHelper();
    }
  }

  private final class BookingOverRateCapFragmentInjectorImpl implements AndroidInjector<BookingOverRateCapFragment> {
    @Override
    public void inject(BookingOverRateCapFragment instance) {
      injectBaseDiFragment(instance);
      instance.setUseCaseExecutorBuilder(cookieHelper());
      // FetchPriceLimit runs over a fresh landscape and the customer key helper.
      instance.setFetchPriceLimit(new FetchPriceLimit(webserviceOperationLandscape(), customerKeyHelperProvider.get()));
      // The parser reads booking config from the scoped corporate data.
      instance.setBookingOverRateCapParser(new BookingOverRateCapParser(new CorporateBookingClientConfigWrapper(corporateDataProviderProvider.get())));
      instance.setPriceDisplay(priceDisplay());
    }
  }

  private LoyaltyProgramRepository loyaltyProgramRepository() {
    // New on every call. App preferences are passed twice to the constructor.
    return new LoyaltyProgramRepository(context.getResources(), appPreferencesProvider.get(), appPreferencesProvider.get());
  }

  private final class BookingMaskChainLoyaltyProgramFragmentInjectorImpl implements AndroidInjector<BookingMaskChainLoyaltyProgramFragment> {
    @Override
    public void inject(BookingMaskChainLoyaltyProgramFragment instance) {
      injectBaseDiFragment(instance);
      instance.setChainLoyaltyProgramsManager(new ChainLoyaltyProgramsManager());
      // Chain loyalty entries are stored in the app cache store.
      instance.setChainLoyaltyStorage(new ChainLoyaltyStorage(preferenceStore3Provider.get()));
    }
  }

  private final class BookingMaskConcurFragmentInjectorImpl implements AndroidInjector<BookingMaskConcurFragment> {
    @Override
    public void inject(BookingMaskConcurFragment instance) {
      injectBaseDiFragment(instance);
      instance.setHrsExceptionVisualizer(hrsExceptionVisualizer());
      instance.setCorporateDataProvider(corporateDataProviderProvider.get());
      // The account check uses a fresh landscape and the scoped corporate data. Triplink state
      // goes to the app cache store.
      instance.setConcurAccountCheck(new ConcurAccountCheckUseCase(webserviceOperationLandscape(), corporateDataProviderProvider.get()));
      instance.setTriplinkStatePersister(new TriplinkStatePersister(preferenceStore3Provider.get()));
      instance.setUseCaseExecutorBuilder(cookieHelper());
    }
  }

  private final class HotelsMapFragmentInjectorImpl implements AndroidInjector<HotelsMapFragment> {
    @Override
    public void inject(HotelsMapFragment instance) {
      // No dispatcher. The map fragments take pricing, corporate data, a clusterer factory and the
      // feature mapper.
      instance.priceDisplay = priceDisplay();
      instance.corporateDataProvider = corporateDataProviderProvider.get();
      instance.markerClustererFactory = new MarkerClustererFactory();
      instance.corporateFeatureMapperFactory = corporateFeatureMapperProvider.get();
    }
  }

  private final class HotelDetailMapFragmentInjectorImpl implements AndroidInjector<HotelDetailMapFragment> {
    @Override
    public void inject(HotelDetailMapFragment instance) {
      instance.corporateFeatureMapperFactory = corporateFeatureMapperProvider.get();
    }
  }

  private final class ReservationProfileFragmentInjectorImpl implements AndroidInjector<BaseReservationProfileFragment<?>> {
    @Override
    public void inject(BaseReservationProfileFragment<?> instance) {
      // Serves WishesFragment. The other profile sections have their own injectors but use the
      // same base method.
      injectBaseReservationProfileFragment(instance);
    }
  }

  private final class GuestFragmentSubcomponentImpl implements GuestFragmentSubcomponent {
    @Override
    public void inject(GuestFragment instance) {
      injectBaseReservationProfileFragment(instance);
    }
  }

  private final class PaymentDetailsFragmentInjectorImpl implements AndroidInjector<PaymentDetailsFragment> {
    @Override
    public void inject(PaymentDetailsFragment instance) {
      injectBaseReservationProfileFragment(instance);
      // Base fields plus a new profile name checker.
      instance.setProfileNameChecker(new ProfileNameChecker());
    }
  }

  private final class BillingAddressFragmentInjectorImpl implements AndroidInjector<BillingAddressFragment> {
    @Override
    public void inject(BillingAddressFragment instance) {
      injectBaseReservationProfileFragment(instance);
      // Base fields plus a country selection helper set through a static helper.
      BillingAddressFragmentInjector.setCountrySelectionHelper(instance, new CountrySelectionHelper());
    }
  }

  private final class BookingConfirmationFragmentInjectorImpl implements AndroidInjector<BookingConfirmationFragment> {
    @Override
    public void inject(BookingConfirmationFragment instance) {
      injectBaseReservationProfileFragment(instance);
      // Confirmation and orderer sections get a fresh phone number helper from networkFactory().
      instance.phoneNumberHelper = networkFactory();
    }
  }

  private final class OrdererFragmentInjectorImpl implements AndroidInjector<OrdererFragment> {
    @Override
    public void inject(OrdererFragment instance) {
      injectBaseReservationProfileFragment(instance);
      instance.phoneNumberHelper = networkFactory();
      instance.profileNameChecker = new ProfileNameChecker();
    }
  }

  private final class MyProfilesEditFragmentInjectorImpl implements AndroidInjector<MyProfilesEditFragment> {
    @Override
    public void inject(MyProfilesEditFragment instance) {
      // The edit fragment gets a new ProfileEditorComposite per injection, which its sections then
      // read from it, and a new profiles manager.
      injectBaseDiFragment(instance);
      instance.phoneNumberHelper = networkFactory();
      instance.countrySelectionHelper = new CountrySelectionHelper();
      instance.editorComposite = new ProfileEditorComposite();
      instance.myHrsProfilesManager = myHrsProfilesManager();
    }
  }

  private final class MyProfilesSaveWorkerFragmentInjectorImpl implements AndroidInjector<MyProfilesSaveWorkerFragment> {
    @Override
    public void inject(MyProfilesSaveWorkerFragment instance) {
      // Each worker fragment gets its own profiles manager from myHrsProfilesManager().
      instance.myHrsProfilesManager = myHrsProfilesManager();
    }
  }

  private final class MyProfilesUpdateWorkerFragmentInjectorImpl implements AndroidInjector<MyProfilesUpdateWorkerFragment> {
    @Override
    public void inject(MyProfilesUpdateWorkerFragment instance) {
      instance.myHrsProfilesManager = myHrsProfilesManager();
    }
  }

  private final class MyProfilesDeleteWorkerFragmentInjectorImpl implements AndroidInjector<MyProfilesDeleteWorkerFragment> {
    @Override
    public void inject(MyProfilesDeleteWorkerFragment instance) {
      instance.myHrsProfilesManager = myHrsProfilesManager();
    }
  }

  private final class CompanyLocationsFragmentInjectorImpl implements AndroidInjector<CompanyLocationsFragment> {
    @Override
    public void inject(CompanyLocationsFragment instance) {
      injectBaseDiFragment(instance);
      // The tree helper reads the scoped corporate data.
      instance.setCompanyLocationsTreeHelper(new CompanyLocationsTreeHelper(corporateDataProviderProvider.get()));
      instance.setCountrySelectionHelper(new CountrySelectionHelper());
    }
  }

  private final class SearchMaskAutoCompletionFragmentSubcomponentImpl implements SearchMaskAutoCompletionFragmentSubcomponent {
    @Override
    public void inject(SearchMaskAutoCompletionFragment instance) {
      // Fields go through SearchMaskFragmentMembersInjector after the dispatcher.
      injectBaseDiFragment(instance);
      SearchMaskFragmentMembersInjector.injectCorporateDataProvider(instance, corporateDataProviderProvider.get());
      SearchMaskFragmentMembersInjector.injectSearchHistory(instance, new ProvidedService(appPreferencesProvider.get()));
      SearchMaskFragmentMembersInjector.injectDestinationMappingHelper(instance, new DestinationMappingHelper(new CountrySelectionHelper()));
      SearchMaskFragmentMembersInjector.injectHotelNameAutoCompletionConnection(instance, hotelNameSuggestionConnection());
    }
  }

  private final class SideMenuActivityInjectorImpl implements SideMenuActivitySubcomponent {
    @Override
    public void inject(SideMenuActivity instance) {
      // The side menu holds the scoped locale change observable, the same one the init content
      // provider receives, along with the scoped session, controller, login and corporate objects.
      injectBaseDiActivity(instance);
      instance.corporateDataProvider = corporateDataProviderProvider.get();
      instance.resettableValue = sessionProvider.get();
      instance.accountSessionManager = accountControllerProvider.get();
      instance.loginLogoutObservable = loginLogoutObservableProvider.get();
      instance.localeChangeObservable = appLocaleChangeObservableProvider.get();
      instance.corporateConfigurationManager = corporateConfigurationProcessManagerProvider.get();
    }
  }

  private final class SearchMaskFragmentInjectorImpl implements SearchMaskFragmentInjector {
    @Override
    public void inject(SearchMaskFragment instance) {
      injectBaseDiFragment(instance);
      // Read once and used for three fields. Because it is scoped, it is the same instance
      // everywhere anyway.
      CorporateDataProvider corporateDataProvider = corporateDataProviderProvider.get();
      instance.corporateDataProvider = corporateDataProvider;
      instance.corporateBookingClientConfigWrapper = new CorporateBookingClientConfigWrapper(corporateDataProvider);
      instance.corporateClientHotelSearchConfigurationWrapper = new CorporateHotelSearchConfig(appPreferencesProvider.get(), corporateDataProvider);
      instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
      instance.corporateFeatureMapperFactory = corporateFeatureMapperProvider.get();
      instance.distanceHelper = new DistanceHelper(appPreferencesProvider.get());
      instance.featureFlagger = featureFlagger;
      instance.featureIntroductionHelper = new ViewHighlighter(accountControllerProvider.get(), preferenceStore3Provider.get(), new OverlayStyleStore(preferenceStore3Provider.get(), context));
      instance.homeOperator = new HrsHomeOperator();
      instance.hotelSearchMaskManager = new SearchMaskManager();
      instance.locationManager = locationSourceProvider.get();
      instance.myHrsAccountManager = accountControllerProvider.get();
      instance.newRelicTracker = newRelicTrackerProvider.get();
      instance.permissionManager = new PermissionManager(context);
      instance.searchHistory = new ProvidedService(appPreferencesProvider.get());
      // The scoped FilterParams, shared with the filter bottom sheet so both edit one set of
      // search parameters.
      instance.sharedSearchMaskParameters = filterParamsProvider.get();
      instance.soapInteractionsCache = locationProvider.get();
      instance.telephonyHelper = telephonyHelper();
      instance.trackingPreferences = BluetoothHelper.getInstance();
    }
  }

  private final class SearchMaskFilterBottomSheetDialogFragmentInjectorImpl implements AndroidInjector<SearchMaskFilterBottomSheetDialogFragment> {
    @Override
    public void inject(SearchMaskFilterBottomSheetDialogFragment instance) {
      // No dispatcher. The sheet reads the same scoped FilterParams as the search mask.
      instance.distanceHelper = new DistanceHelper(appPreferencesProvider.get());
      instance.sharedSearchMaskParameters = filterParamsProvider.get();
    }
  }

  private final class OnboardingFragmentInjectorImpl implements AndroidInjector<OnboardingFragment> {
    @Override
    public void inject(OnboardingFragment instance) {
      injectBaseDiFragment(instance);
      // Set through setters: a fresh executor builder, a Smart Lock check and an onboarding
      // helper.
      instance.setUseCaseExecutorBuilder(cookieHelper());
      instance.setSmartLockCheckUseCase(new SmartLockCheckUseCase(context));
      instance.setOnboardingHelper(new OnboardingHelper(context));
    }
  }

  private final class CorporateOnboardingActivityInjectorImpl implements AndroidInjector<CorporateOnboardingActivity> {
    @Override
    public void inject(CorporateOnboardingActivity instance) {
      injectBaseDiActivity(instance);
      // The scoped consent manager and a new ChinaProvider.
      instance.oneTrustManager = oneTrustProvider.get();
      instance.chinaProvider = new ChinaProvider();
    }
  }

  private final class CorporateConfigurationActivityInjectorImpl implements AndroidInjector<CorporateConfigurationActivity> {
    @Override
    public void inject(CorporateConfigurationActivity instance) {
      injectBaseDiActivity(instance);
      // The activity holds the scoped process manager shared with its fragment.
      instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
    }
  }

  private final class CorporateConfigurationFragmentInjectorImpl implements AndroidInjector<CorporateConfigurationFragment> {
    @Override
    public void inject(CorporateConfigurationFragment instance) {
      injectBaseDiFragment(instance);
      // The screen combines the scoped process manager, controller and sync manager with fresh
      // telephony, account status and landscape objects.
      instance.corporateDataProvider = corporateDataProviderProvider.get();
      instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
      instance.telephonyHelper = telephonyHelper();
      instance.fetchAccountStatus = new FetchAccountStatusUseCase(accountControllerProvider.get());
      instance.customerKeyHelper = customerKeyHelperProvider.get();
      instance.webserviceOperationLandscape = webserviceOperationLandscape();
      instance.myHrsAccountManager = myHrsAccountManager();
      instance.useCaseExecutorBuilder = cookieHelper();
      instance.syncManager = syncManagerProvider.get();
    }
  }

  private final class CiDecisionDialogFragmentInjectorImpl implements AndroidInjector<CiDecisionDialogFragment> {
    @Override
    public void inject(CiDecisionDialogFragment instance) {
      // No dispatcher, only the scoped process manager.
      instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
    }
  }

  private final class LogoutReceiverInjectorImpl implements AndroidInjector<CorporateConfigurationProcessManager.LogoutReceiver> {
    @Override
    public void inject(CorporateConfigurationProcessManager.LogoutReceiver instance) {
      // The receiver's loginManager is the scoped corporate data provider, and its configuration
      // manager is the scoped process manager.
      instance.loginManager = corporateDataProviderProvider.get();
      instance.configurationManager = corporateConfigurationProcessManagerProvider.get();
    }
  }

  private final class HRSAppInitContentProviderInjectorImpl implements AndroidInjector<HRSAppInitContentProvider> {
    @Override
    public void inject(HRSAppInitContentProvider instance) {
      // Gets the app-wide observables, managers and services. The notification manager is fetched
      // from the system services of the component's context.
      instance.appLocaleChangeObservable = appLocaleChangeObservableProvider.get();
      instance.corporateConfigurationProcessManager = corporateConfigurationProcessManagerProvider.get();
      instance.corporateDataProvider = corporateDataProviderProvider.get();
      instance.customerKeyHelper = customerKeyHelperProvider.get();
      instance.resettableValue = sessionProvider.get();
      instance.locationSource = locationSourceProvider.get();
      instance.myHrsSessionManager = accountControllerProvider.get();
      instance.loginLogoutObservable = loginLogoutObservableProvider.get();
      instance.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      instance.oneTrustManager = oneTrustProvider.get();
    }
  }

  private static final class AppComponentBuilder implements AppComponent2.Builder {
    private Context context;

    @Override
    public AppComponentBuilder context(Context context) {
      // Preconditions.checkNotNull throws NullPointerException for a null context, so the error
      // shows where context() is called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent2 build() {
      // Throws IllegalStateException when context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(context);
    }
  }
}
