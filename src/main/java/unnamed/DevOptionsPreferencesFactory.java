/*
 * Dependency injection factory whose get asks the provider for a context on every call and passes
 * it to DevOptionsPreferences.init. The same init call can be reached statically through
 * provideDevOptionsPreferences, and create builds the factory from a context provider.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

/**
 * Hands out the app's DevOptionsPreferences, initialising it from the provided context on first
 * use.
 */
public final class DevOptionsPreferencesFactory implements Factory<DevOptionsPreferences> {
  public final Provider<Context> contextProvider;

  public DevOptionsPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DevOptionsPreferences get() {
    return provideDevOptionsPreferences(contextProvider.get());
  }

  public static DevOptionsPreferencesFactory create(Provider<Context> contextProvider) {
    return new DevOptionsPreferencesFactory(contextProvider);
  }

  public static DevOptionsPreferences provideDevOptionsPreferences(Context context) {
    return DevOptionsPreferences.init(context);
  }
}
