/*
 * Injection factory that builds a SoapRetrofitService from four providers. The constructor and
 * create only store the providers. Each get call asks every provider again and passes the results
 * to newInstance, which calls the SoapRetrofitService constructor. Repeated get calls therefore
 * create separate service objects.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;

public final class DataServiceFactory implements Factory<SoapRetrofitService> {
  public final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<SimpleHttpOperator> simpleHttpOperatorProvider;

  public DataServiceFactory(
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<SimpleHttpOperator> simpleHttpOperatorProvider) {
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.simpleHttpOperatorProvider = simpleHttpOperatorProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static DataServiceFactory create(Provider<DevOptionsPreferences> devOptionsPreferencesProvider,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<SimpleHttpOperator> simpleHttpOperatorProvider) {
    return new DataServiceFactory(devOptionsPreferencesProvider, contextProvider, preferenceStoreProvider, simpleHttpOperatorProvider);
  }

  /**
   * Can be called directly when the four dependencies are already at hand, bypassing the
   * providers.
   */
  public static SoapRetrofitService newInstance(DevOptionsPreferences devOptionsPreferences,
      Context context, PreferenceStore preferenceStore, SimpleHttpOperator simpleHttpOperator) {
    return new SoapRetrofitService(devOptionsPreferences, context, preferenceStore, simpleHttpOperator);
  }

  @Override
  public SoapRetrofitService get() {
    // Providers are read in the constructor's parameter order, and each one's value goes into the
    // matching argument.
    return newInstance(devOptionsPreferencesProvider.get(), contextProvider.get(), preferenceStoreProvider.get(), simpleHttpOperatorProvider.get());
  }
}
