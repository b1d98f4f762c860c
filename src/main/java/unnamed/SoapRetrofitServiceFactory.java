/*
 * Supplies SoapRetrofitService to injection: get() reads each provider at call time and passes the
 * values to newInstance. Every call constructs a fresh service, which builds its own HTTP client
 * and derives its endpoint. Each service tracks only its own active calls, so a cancel has to
 * reach the same instance that ran the request.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new SoapRetrofitService from the provided developer options, context and preferences
 * on every get(); the component scopes it.
 */
public final class SoapRetrofitServiceFactory implements Factory<SoapRetrofitService> {
  public final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;
  public final Provider<Context> contextProvider;
  public final Provider<PreferenceStore3> preferenceStoreProvider;

  public SoapRetrofitServiceFactory(Provider<DevOptionsPreferences> devOptionsPreferencesProvider, Provider<Context> contextProvider, Provider<PreferenceStore3> preferenceStoreProvider) {
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public SoapRetrofitService get() {
    return newInstance(devOptionsPreferencesProvider.get(), contextProvider.get(), preferenceStoreProvider.get());
  }

  /**
   * Only keeps the providers; nothing is resolved until get() is called.
   */
  public static SoapRetrofitServiceFactory create(Provider<DevOptionsPreferences> devOptionsPreferencesProvider, Provider<Context> contextProvider, Provider<PreferenceStore3> preferenceStoreProvider) {
    return new SoapRetrofitServiceFactory(devOptionsPreferencesProvider, contextProvider, preferenceStoreProvider);
  }

  /**
   * The shared construction path, used by get() and by callers that already hold the values.
   */
  public static SoapRetrofitService newInstance(DevOptionsPreferences devOptionsPreferences, Context context, PreferenceStore3 preferenceStore) {
    return new SoapRetrofitService(devOptionsPreferences, context, preferenceStore);
  }
}
