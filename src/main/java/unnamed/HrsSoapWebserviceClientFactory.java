/*
 * Dependency-injection factory for the SOAP web service client. It holds one provider per
 * constructor argument, and get() pulls a value from each and passes them to newInstance, which
 * calls the client constructor. The static create() builds the factory from the providers, and
 * newInstance can also be called directly with ready values.
 */
package unnamed;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import javax.inject.Provider;

/**
 * Builds a new HrsSoapWebserviceClient on every get(), taking a fresh value from each provider; the component scopes it.
 */
public final class HrsSoapWebserviceClientFactory implements Factory<HrsSoapWebserviceClient> {
  public final Provider<SoapRetrofitService> soapRetrofitServiceProvider;
  public final Provider<WebserviceRequestBuildHelper> webserviceRequestBuildHelperProvider;
  /**
   * Supplies the ResettableValue that the client receives as its customerKeyProvider argument.
   */
  public final Provider<ResettableValue> customerKeyProviderProvider;
  public final Provider<AppPreferences> preferencesProvider;
  public final Provider<AccountStatus> accountStatusProvider;
  public final Provider<NewRelicTracker> newRelicTrackerProvider;
  /**
   * All provider fields are final and set only in the constructor, so a factory's sources never
   * change after it is created.
   */
  public final Provider<AWSCognitoHelper> awsCognitoHelperProvider;

  public HrsSoapWebserviceClientFactory(Provider<SoapRetrofitService> soapRetrofitServiceProvider, Provider<WebserviceRequestBuildHelper> webserviceRequestBuildHelperProvider, Provider<ResettableValue> customerKeyProviderProvider, Provider<AppPreferences> preferencesProvider, Provider<AccountStatus> accountStatusProvider, Provider<NewRelicTracker> newRelicTrackerProvider, Provider<AWSCognitoHelper> awsCognitoHelperProvider) {
    this.soapRetrofitServiceProvider = soapRetrofitServiceProvider;
    this.webserviceRequestBuildHelperProvider = webserviceRequestBuildHelperProvider;
    this.customerKeyProviderProvider = customerKeyProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountStatusProvider = accountStatusProvider;
    this.newRelicTrackerProvider = newRelicTrackerProvider;
    this.awsCognitoHelperProvider = awsCognitoHelperProvider;
  }

  @Override
  public HrsSoapWebserviceClient get() {
    // Each provider's get() runs once per call, left to right in argument order.
    return newInstance(soapRetrofitServiceProvider.get(), webserviceRequestBuildHelperProvider.get(), customerKeyProviderProvider.get(), preferencesProvider.get(), accountStatusProvider.get(), newRelicTrackerProvider.get(), awsCognitoHelperProvider.get());
  }

  /**
   * Only wraps the providers; no provider is asked for a value until get() runs.
   */
  public static HrsSoapWebserviceClientFactory create(Provider<SoapRetrofitService> soapRetrofitServiceProvider, Provider<WebserviceRequestBuildHelper> webserviceRequestBuildHelperProvider, Provider<ResettableValue> customerKeyProviderProvider, Provider<AppPreferences> preferencesProvider, Provider<AccountStatus> accountStatusProvider, Provider<NewRelicTracker> newRelicTrackerProvider, Provider<AWSCognitoHelper> awsCognitoHelperProvider) {
    return new HrsSoapWebserviceClientFactory(soapRetrofitServiceProvider, webserviceRequestBuildHelperProvider, customerKeyProviderProvider, preferencesProvider, accountStatusProvider, newRelicTrackerProvider, awsCognitoHelperProvider);
  }

  /**
   * Skips the providers entirely, so it suits callers that already hold every dependency; it adds
   * nothing beyond the constructor call.
   */
  public static HrsSoapWebserviceClient newInstance(SoapRetrofitService soapRetrofitService, WebserviceRequestBuildHelper webserviceRequestBuildHelper, ResettableValue customerKeyProvider, AppPreferences preferences, AccountStatus accountStatus, NewRelicTracker newRelicTracker, AWSCognitoHelper awsCognitoHelper) {
    return new HrsSoapWebserviceClient(soapRetrofitService, webserviceRequestBuildHelper, customerKeyProvider, preferences, accountStatus, newRelicTracker, awsCognitoHelper);
  }
}
