/*
 * Twenty-three static setters, each writing one collaborator into the matching public field of a
 * SideMenuActivity and doing nothing else. They share no state and need no order among themselves.
 * A later call for the same field replaces the earlier value, and a null argument is stored as
 * given. A field holds its collaborator only after its setter has run.
 */
package unnamed;

import com.garnolor.android.common.cognito.AWSCognitoAfterLoginHelper;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.locale.AppLocaleChangeObservable;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.home.SideMenuActivity;

/**
 * Has only static methods and keeps no state, so every injected value ends up only in the
 * activity.
 */
public final class SideMenuActivityInjector {
    /**
     * Stores the observable; nothing here subscribes to it or calls it.
     */
    public static void injectLocaleChangeObservable(SideMenuActivity sideMenuActivity, AppLocaleChangeObservable appLocaleChangeObservable) {
        sideMenuActivity.localeChangeObservable = appLocaleChangeObservable;
    }

    /**
     * The after-login helper and the Cognito helper below go into separate fields, so either can
     * be set without the other.
     */
    public static void injectAfterLoginHelper(SideMenuActivity sideMenuActivity, AWSCognitoAfterLoginHelper aWSCognitoAfterLoginHelper) {
        sideMenuActivity.afterLoginHelper = aWSCognitoAfterLoginHelper;
    }

    public static void injectCognitoHelper(SideMenuActivity sideMenuActivity, AWSCognitoHelper aWSCognitoHelper) {
        sideMenuActivity.cognitoHelper = aWSCognitoHelper;
    }

    public static void injectNotificationBadgeHelper(SideMenuActivity sideMenuActivity, NotificationBadgeHelper notificationBadgeHelper) {
        sideMenuActivity.notificationBadgeHelper = notificationBadgeHelper;
    }

    public static void injectAppShortcutHelper(SideMenuActivity sideMenuActivity, AppShortcutHelper appShortcutHelper) {
        sideMenuActivity.appShortcutHelper = appShortcutHelper;
    }

    public static void injectChatSupportHelper(SideMenuActivity sideMenuActivity, ChatSupportHelper chatSupportHelper) {
        sideMenuActivity.chatSupportHelper = chatSupportHelper;
    }

    /**
     * Stores the manager only; no corporate configuration process is started here.
     */
    public static void injectCorporateConfigurationManager(SideMenuActivity sideMenuActivity, CorporateConfigurationProcessManager corporateConfigurationProcessManager) {
        sideMenuActivity.corporateConfigurationManager = corporateConfigurationProcessManager;
    }

    /**
     * The field receives a CorporateDataProvider2, the same type CorporateHotelSearchChecker
     * takes, so one instance can serve both.
     */
    public static void injectCorporateDataProvider(SideMenuActivity sideMenuActivity, CorporateDataProvider2 corporateDataProvider2) {
        sideMenuActivity.corporateDataProvider = corporateDataProvider2;
    }

    public static void injectResettableValue(SideMenuActivity sideMenuActivity, ResettableValue resettableValue) {
        sideMenuActivity.resettableValue = resettableValue;
    }

    public static void injectDeepLinkHandler(SideMenuActivity sideMenuActivity, DeepLinkHandler deepLinkHandler) {
        sideMenuActivity.deepLinkHandler = deepLinkHandler;
    }

    public static void injectSearchHistoryStore(SideMenuActivity sideMenuActivity, SearchHistoryStore searchHistoryStore) {
        sideMenuActivity.searchHistoryStore = searchHistoryStore;
    }

    public static void injectDeviceIdProvider(SideMenuActivity sideMenuActivity, DeviceIdProvider deviceIdProvider) {
        sideMenuActivity.deviceIdProvider = deviceIdProvider;
    }

    public static void injectHomeNavigationHelper(SideMenuActivity sideMenuActivity, HomeNavigationHelper homeNavigationHelper) {
        sideMenuActivity.homeNavigationHelper = homeNavigationHelper;
    }

    /**
     * The activity's field receives exactly this instance, with no wrapping.
     */
    public static void injectImageLoader(SideMenuActivity sideMenuActivity, ImageLoader imageLoader) {
        sideMenuActivity.imageLoader = imageLoader;
    }

    public static void injectLegalTextProvider(SideMenuActivity sideMenuActivity, LegalTextProvider legalTextProvider) {
        sideMenuActivity.legalTextProvider = legalTextProvider;
    }

    public static void injectAccountSessionManager(SideMenuActivity sideMenuActivity, AccountSessionManager accountSessionManager) {
        sideMenuActivity.accountSessionManager = accountSessionManager;
    }

    /**
     * Stores the observable without registering any observer on it.
     */
    public static void injectLoginLogoutObservable(SideMenuActivity sideMenuActivity, LoginLogoutObservable loginLogoutObservable) {
        sideMenuActivity.loginLogoutObservable = loginLogoutObservable;
    }

    public static void injectNewsletterHelper(SideMenuActivity sideMenuActivity, NewsletterHelper newsletterHelper) {
        sideMenuActivity.newsletterHelper = newsletterHelper;
    }

    public static void injectOneTrustManager(SideMenuActivity sideMenuActivity, OneTrustManager oneTrustManager) {
        sideMenuActivity.oneTrustManager = oneTrustManager;
    }

    public static void injectPushNotificationHelper(SideMenuActivity sideMenuActivity, PushNotificationHelper pushNotificationHelper) {
        sideMenuActivity.pushNotificationHelper = pushNotificationHelper;
    }

    public static void injectBluetoothHelper(SideMenuActivity sideMenuActivity, BluetoothHelper bluetoothHelper) {
        sideMenuActivity.bluetoothHelper = bluetoothHelper;
    }

    public static void injectTrackingManager(SideMenuActivity sideMenuActivity, TrackingManager trackingManager) {
        sideMenuActivity.trackingManager = trackingManager;
    }

    /**
     * Stores the builder itself, not an executor built from it.
     */
    public static void injectUseCaseExecutorBuilder(SideMenuActivity sideMenuActivity, UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder) {
        sideMenuActivity.useCaseExecutorBuilder = useCaseExecutorBuilder;
    }
}
