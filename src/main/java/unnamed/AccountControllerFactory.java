/*
 * Builds an AccountController from seven providers in the dependency-injection factory style.
 * create wraps the providers once. get pulls one value from each in constructor order and passes
 * them to newInstance, which calls the constructor directly for code that already holds the
 * values. The factory itself keeps no controller.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.garnolor.android.common.cognito.AWSCognitoHelper;

/**
 * Builds a new AccountController on every get(), taking a fresh value from each provider; the
 * component scopes it.
 */
public final class AccountControllerFactory implements Factory<AccountController> {
  /**
   * Set once in the constructor; get reads every one of them on each call.
   */
  public final Provider<Context> contextProvider;
  public final Provider<AccountStatus> accountStatusProvider;
  public final Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider;
  public final Provider<PreferenceStore3> preferenceStore3Provider;
  public final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;
  public final Provider<AWSCognitoHelper> awsCognitoHelperProvider;
  public final Provider<AppPreferences> appPreferencesProvider;

  public AccountControllerFactory(Provider<Context> contextProvider, Provider<AccountStatus> accountStatusProvider, Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider, Provider<PreferenceStore3> preferenceStore3Provider, Provider<DevOptionsPreferences> devOptionsPreferencesProvider, Provider<AWSCognitoHelper> awsCognitoHelperProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.accountStatusProvider = accountStatusProvider;
    this.webserviceOperationLandscapeProvider = webserviceOperationLandscapeProvider;
    this.preferenceStore3Provider = preferenceStore3Provider;
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
    this.awsCognitoHelperProvider = awsCognitoHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AccountController get() {
    // Each call asks every provider again, so a provider that hands out new objects gives this
    // controller its own. A failure in any provider aborts the call before the constructor runs.
    return newInstance(contextProvider.get(), accountStatusProvider.get(), webserviceOperationLandscapeProvider.get(), preferenceStore3Provider.get(), devOptionsPreferencesProvider.get(), awsCognitoHelperProvider.get(), appPreferencesProvider.get());
  }

  public static AccountControllerFactory create(Provider<Context> contextProvider, Provider<AccountStatus> accountStatusProvider, Provider<WebserviceOperationLandscape> webserviceOperationLandscapeProvider, Provider<PreferenceStore3> preferenceStore3Provider, Provider<DevOptionsPreferences> devOptionsPreferencesProvider, Provider<AWSCognitoHelper> awsCognitoHelperProvider, Provider<AppPreferences> appPreferencesProvider) {
    // The providers are stored, not called, so nothing is built until get.
    return new AccountControllerFactory(contextProvider, accountStatusProvider, webserviceOperationLandscapeProvider, preferenceStore3Provider, devOptionsPreferencesProvider, awsCognitoHelperProvider, appPreferencesProvider);
  }

  public static AccountController newInstance(Context context, AccountStatus accountStatus, WebserviceOperationLandscape webserviceOperationLandscape, PreferenceStore3 preferenceStore3, DevOptionsPreferences devOptionsPreferences, AWSCognitoHelper awsCognitoHelper, AppPreferences appPreferences) {
    // Bypasses the providers: the values go straight to the constructor, with no null checks here.
    return new AccountController(context, accountStatus, webserviceOperationLandscape, preferenceStore3, devOptionsPreferences, awsCognitoHelper, appPreferences);
  }
}
