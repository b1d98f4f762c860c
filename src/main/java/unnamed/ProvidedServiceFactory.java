/*
 * A factory that builds a new ProvidedService on each get call from the AppPreferences its
 * provider currently supplies, so it caches no instance. The static create and createInstance
 * methods do the same wiring without an instance.
 */
package unnamed;

import javax.inject.Provider;

public final class ProvidedServiceFactory implements Factory<ProvidedService> {
  public final Provider<AppPreferences> provider;

  public ProvidedServiceFactory(Provider<AppPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public ProvidedService get() {
    return createInstance(provider.get());
  }

  public static ProvidedServiceFactory create(Provider<AppPreferences> provider) {
    return new ProvidedServiceFactory(provider);
  }

  public static ProvidedService createInstance(AppPreferences appPreferences) {
    return new ProvidedService(appPreferences);
  }
}
