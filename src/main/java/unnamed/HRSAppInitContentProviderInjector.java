/*
 * Static injection methods that each assign one dependency to one field of
 * HRSAppInitContentProvider, seventeen in all. They cover startup, session, login, locale,
 * corporate, location, notification and foreground-change collaborators. No method checks for null
 * or depends on another having run first; each one simply overwrites its field, so a later call
 * replaces an earlier value.
 */
package unnamed;

import android.app.NotificationManager;

import com.garnolor.android.HRSAppInitContentProvider;
import com.garnolor.android.common.app.OnAppMoveToForegroundObservable;
import com.garnolor.android.common.locale.AppLocaleChangeObservable;
import com.garnolor.android.common.myhrs.favorites.LastFavoritesHolder;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;

/**
 * Because these methods sit in a different package from HRSAppInitContentProvider, every field
 * they assign must stay public; narrowing the visibility of any one of them stops this class
 * compiling.
 */
public final class HRSAppInitContentProviderInjector {
  public static void injectAppStartComponent(HRSAppInitContentProvider instance, AppStartComponent appStartComponent) {
    instance.appStartComponent = appStartComponent;
  }

  public static void injectAccountSyncController(HRSAppInitContentProvider instance, AccountSyncController accountSyncController) {
    instance.accountSyncController = accountSyncController;
  }

  public static void injectAppLocaleChangeObservable(HRSAppInitContentProvider instance, AppLocaleChangeObservable appLocaleChangeObservable) {
    instance.appLocaleChangeObservable = appLocaleChangeObservable;
  }

  public static void injectCorporateConfigurationProcessManager(HRSAppInitContentProvider instance, CorporateConfigurationProcessManager corporateConfigurationProcessManager) {
    instance.corporateConfigurationProcessManager = corporateConfigurationProcessManager;
  }

  public static void injectCorporateDataProvider(HRSAppInitContentProvider instance, CorporateDataProvider2 corporateDataProvider) {
    instance.corporateDataProvider = corporateDataProvider;
  }

  public static void injectCustomerKeyHelper(HRSAppInitContentProvider instance, CustomerKeyHelper customerKeyHelper) {
    instance.customerKeyHelper = customerKeyHelper;
  }

  public static void injectResettableValue(HRSAppInitContentProvider instance, ResettableValue resettableValue) {
    instance.resettableValue = resettableValue;
  }

  public static void injectLastFavoritesHolder(HRSAppInitContentProvider instance, LastFavoritesHolder lastFavoritesHolder) {
    instance.lastFavoritesHolder = lastFavoritesHolder;
  }

  public static void injectLocationSource(HRSAppInitContentProvider instance, LocationSource locationSource) {
    instance.locationSource = locationSource;
  }

  public static void injectMyHrsSessionManager(HRSAppInitContentProvider instance, MyHrsSessionManager myHrsSessionManager) {
    instance.myHrsSessionManager = myHrsSessionManager;
  }

  public static void injectLoginLogoutObservable(HRSAppInitContentProvider instance, LoginLogoutObservable loginLogoutObservable) {
    instance.loginLogoutObservable = loginLogoutObservable;
  }

  public static void injectNotificationManager(HRSAppInitContentProvider instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectOnAppMoveToForegroundObservable(HRSAppInitContentProvider instance, OnAppMoveToForegroundObservable onAppMoveToForegroundObservable) {
    instance.onAppMoveToForegroundObservable = onAppMoveToForegroundObservable;
  }

  public static void injectOneTrustManager(HRSAppInitContentProvider instance, OneTrustManager oneTrustManager) {
    instance.oneTrustManager = oneTrustManager;
  }

  public static void injectStartupConfiguration(HRSAppInitContentProvider instance, StartupConfiguration startupConfiguration) {
    instance.startupConfiguration = startupConfiguration;
  }

  public static void injectStartupMonitor(HRSAppInitContentProvider instance, StartupMonitor startupMonitor) {
    instance.startupMonitor = startupMonitor;
  }

  public static void injectStartupService(HRSAppInitContentProvider instance, StartupService startupService) {
    instance.startupService = startupService;
  }
}
