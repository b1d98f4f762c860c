/*
 * Supplies MyHrsReservationsManager instances from three javax.inject providers. get resolves
 * every provider on each call and passes the values to newInstance, so each call yields a new
 * manager. create builds the factory from providers, and newInstance builds a manager straight
 * from ready values.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ServiceHelperFactory implements Factory<MyHrsReservationsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<SmarthotelWhitelistManager> preferencesProvider;

  public final Provider<CryptoHelper> encryptorProvider;

  public ServiceHelperFactory(Provider<Context> contextProvider,
      Provider<SmarthotelWhitelistManager> preferencesProvider,
      Provider<CryptoHelper> encryptorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.encryptorProvider = encryptorProvider;
  }

  /**
   * The providers are resolved here rather than in the constructor, so each call uses whatever
   * they return at that moment.
   */
  @Override
  public MyHrsReservationsManager get() {
    return newInstance(contextProvider.get(), preferencesProvider.get(), encryptorProvider.get());
  }

  public static ServiceHelperFactory create(Provider<Context> contextProvider,
      Provider<SmarthotelWhitelistManager> preferencesProvider,
      Provider<CryptoHelper> encryptorProvider) {
    return new ServiceHelperFactory(contextProvider, preferencesProvider, encryptorProvider);
  }

  public static MyHrsReservationsManager newInstance(Context context,
      SmarthotelWhitelistManager preferences, CryptoHelper encryptor) {
    return new MyHrsReservationsManager(context, preferences, encryptor);
  }
}
