/*
 * Injection factory for WebserviceRequestBuildHelper with four dependencies: customer key helper,
 * app preferences, account status and Cognito helper. get asks each provider once per call and
 * passes the results by position to newInstance, which calls the constructor. create builds the
 * factory from the four providers. Nothing is cached, so two get calls produce two helpers.
 */
package unnamed;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import javax.inject.Provider;

/**
 * Builds a new WebserviceRequestBuildHelper on every get(), taking a fresh value from each provider.
 */
public final class WebserviceRequestBuildHelperFactory implements Factory<WebserviceRequestBuildHelper> {
  public final Provider<CustomerKeyHelper> customerKeyHelperProvider;
  public final Provider<AppPreferences> preferencesProvider;
  public final Provider<AccountStatus> accountStatusProvider;
  public final Provider<AWSCognitoHelper> awsCognitoHelperProvider;

  public WebserviceRequestBuildHelperFactory(Provider<CustomerKeyHelper> customerKeyHelperProvider, Provider<AppPreferences> preferencesProvider, Provider<AccountStatus> accountStatusProvider, Provider<AWSCognitoHelper> awsCognitoHelperProvider) {
    this.customerKeyHelperProvider = customerKeyHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountStatusProvider = accountStatusProvider;
    this.awsCognitoHelperProvider = awsCognitoHelperProvider;
  }

  @Override
  public WebserviceRequestBuildHelper get() {
    // The four get calls run left to right, so any side effects of the providers happen in this
    // order.
    return newInstance(customerKeyHelperProvider.get(), preferencesProvider.get(), accountStatusProvider.get(), awsCognitoHelperProvider.get());
  }

  public static WebserviceRequestBuildHelperFactory create(Provider<CustomerKeyHelper> customerKeyHelperProvider, Provider<AppPreferences> preferencesProvider, Provider<AccountStatus> accountStatusProvider, Provider<AWSCognitoHelper> awsCognitoHelperProvider) {
    return new WebserviceRequestBuildHelperFactory(customerKeyHelperProvider, preferencesProvider, accountStatusProvider, awsCognitoHelperProvider);
  }

  /**
   * A plain constructor call with no checks, so null dependencies go straight into the helper.
   */
  public static WebserviceRequestBuildHelper newInstance(CustomerKeyHelper customerKeyHelper, AppPreferences preferences, AccountStatus accountStatus, AWSCognitoHelper awsCognitoHelper) {
    return new WebserviceRequestBuildHelper(customerKeyHelper, preferences, accountStatus, awsCognitoHelper);
  }
}
