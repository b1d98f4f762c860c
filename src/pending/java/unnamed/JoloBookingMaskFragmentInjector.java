/*
 * Static setters that write dependencies straight into fields of a JoloBookingMaskFragment. Each
 * setter assigns one argument to one field, with no checks and no other side effects. The setters
 * are independent, so they can run in any order, and calling one again replaces the earlier value.
 * The target fields must be reachable from this package, which means they cannot be private.
 */
package unnamed;

import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.domainutil.RateUtil;
import com.garnolor.android.common.pcibooking.PciBookingRequestUseCase;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.reservationmask.JoloBookingMaskFragment;

/**
 * Dependency Injection code for the JoloBookingMaskFragment class.
 */
public final class JoloBookingMaskFragmentInjector {

    /**
     * A null target throws NullPointerException on the field write; a null builder is stored as
     * is.
     */
    public static void setUseCaseExecutorBuilder(JoloBookingMaskFragment target,
                                                 UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
        target.useCaseExecutorBuilder = useCaseExecutorBuilder;
    }

    /**
     * Overwrites any helper already present on the target.
     */
    public static void setWebserviceRequestBuildHelper(JoloBookingMaskFragment target, WebserviceRequestBuildHelper webserviceRequestBuildHelper) {
        target.webserviceRequestBuildHelper = webserviceRequestBuildHelper;
    }

    public static void setChainLoyaltyTrackingHelper(JoloBookingMaskFragment target, ChainLoyaltyTrackingHelper chainLoyaltyTrackingHelper) {
        target.chainLoyaltyTrackingHelper = chainLoyaltyTrackingHelper;
    }

    /**
     * Stores the wrapper reference itself; nothing in this setter reads or checks it.
     */
    public static void setCorporateBookingClientConfigWrapper(JoloBookingMaskFragment target, CorporateBookingClientConfigWrapper corporateBookingClientConfigWrapper) {
        target.corporateBookingClientConfigWrapper = corporateBookingClientConfigWrapper;
    }

    public static void setCorporateConfigurationProcessManager(JoloBookingMaskFragment target, CorporateConfigurationProcessManager corporateConfigurationProcessManager) {
        target.corporateConfigurationProcessManager = corporateConfigurationProcessManager;
    }

    /**
     * The argument type is CorporateDataProvider2, so the corporateDataProvider field must accept
     * that type.
     */
    public static void setCorporateDataProvider(JoloBookingMaskFragment target, CorporateDataProvider2 corporateDataProvider) {
        target.corporateDataProvider = corporateDataProvider;
    }

    public static void setCorporateFeatureMapperFactory(JoloBookingMaskFragment target, CorporateFeatureMapperFactory corporateFeatureMapperFactory) {
        target.corporateFeatureMapperFactory = corporateFeatureMapperFactory;
    }

    public static void setExceptionVisualizer(JoloBookingMaskFragment target, HRSExceptionVisualizer exceptionVisualizer) {
        target.exceptionVisualizer = exceptionVisualizer;
    }

    public static void setFetchAccountStatus(JoloBookingMaskFragment target, FetchAccountStatusUseCase fetchAccountStatus) {
        target.fetchAccountStatus = fetchAccountStatus;
    }

    public static void setHotelDetailsManager(JoloBookingMaskFragment target, HotelDetailsManager hotelDetailsManager) {
        target.hotelDetailsManager = hotelDetailsManager;
    }

    /**
     * Stores a ReservationProfileMapper in the field named loadReservationProfile, so that field's
     * type must accept it.
     */
    public static void setLoadReservationProfile(JoloBookingMaskFragment target, ReservationProfileMapper loadReservationProfile) {
        target.loadReservationProfile = loadReservationProfile;
    }

    public static void setLoyaltyProgramsManager(JoloBookingMaskFragment target, LoyaltyProgramRepository loyaltyProgramsManager) {
        target.loyaltyProgramsManager = loyaltyProgramsManager;
    }

    /**
     * A MyHrsSessionManager goes into the field named myHrsAccountManager.
     */
    public static void setMyHrsAccountManager(JoloBookingMaskFragment target, MyHrsSessionManager myHrsAccountManager) {
        target.myHrsAccountManager = myHrsAccountManager;
    }

    public static void setMyHrsProfilesManager(JoloBookingMaskFragment target, MyHrsProfilesManager myHrsProfilesManager) {
        target.myHrsProfilesManager = myHrsProfilesManager;
    }

    /**
     * The tracker is kept in the field named newRelicHelper.
     */
    public static void setNewRelicHelper(JoloBookingMaskFragment target, NewRelicTracker newRelicHelper) {
        target.newRelicHelper = newRelicHelper;
    }

    public static void setPciBookingRequestUseCase(JoloBookingMaskFragment target, PciBookingRequestUseCase pciBookingRequestUseCase) {
        target.pciBookingRequestUseCase = pciBookingRequestUseCase;
    }

    public static void setPreferences(JoloBookingMaskFragment target, AppPreferences preferences) {
        target.preferences = preferences;
    }

    public static void setPriceDisplay(JoloBookingMaskFragment target, PriceDisplay priceDisplay) {
        target.priceDisplay = priceDisplay;
    }

    /**
     * A PriceFormatter goes into the field named priceFormattingHelper.
     */
    public static void setPriceFormattingHelper(JoloBookingMaskFragment target, PriceFormatter priceFormattingHelper) {
        target.priceFormattingHelper = priceFormattingHelper;
    }

    public static void setRateUtil(JoloBookingMaskFragment target, RateUtil rateUtil) {
        target.rateUtil = rateUtil;
    }

    public static void setRequestHelper(JoloBookingMaskFragment target, RequestHelper requestHelper) {
        target.requestHelper = requestHelper;
    }

    /**
     * A ReservationCallback goes into the field named reservationManager.
     */
    public static void setReservationManager(JoloBookingMaskFragment target, ReservationCallback reservationManager) {
        target.reservationManager = reservationManager;
    }

    /**
     * A ReservationApi goes into the field named reservationUtils.
     */
    public static void setReservationUtils(JoloBookingMaskFragment target, ReservationApi reservationUtils) {
        target.reservationUtils = reservationUtils;
    }

    public static void setSearchParameterPersisterFactory(JoloBookingMaskFragment target, SearchParameterPersisterFactory searchParameterPersisterFactory) {
        target.searchParameterPersisterFactory = searchParameterPersisterFactory;
    }

    /**
     * A SmartPayState goes into the field named smartPayWrapper.
     */
    public static void setSmartPayWrapper(JoloBookingMaskFragment target, SmartPayState smartPayWrapper) {
        target.smartPayWrapper = smartPayWrapper;
    }

    public static void setSmarthotelWhitelistManager(JoloBookingMaskFragment target, SmarthotelWhitelistManager smarthotelWhitelistManager) {
        target.smarthotelWhitelistManager = smarthotelWhitelistManager;
    }

    /**
     * A LocationProvider goes into the field named soapInteractionsCache.
     */
    public static void setSoapInteractionsCache(JoloBookingMaskFragment target, LocationProvider soapInteractionsCache) {
        target.soapInteractionsCache = soapInteractionsCache;
    }

    /**
     * As with every other setter here, null is stored without a check and leaves the field empty.
     */
    public static void setTriplinkLocalInputValidation(JoloBookingMaskFragment target, TriplinkLocalInputValidation triplinkLocalInputValidation) {
        target.triplinkLocalInputValidation = triplinkLocalInputValidation;
    }

}
