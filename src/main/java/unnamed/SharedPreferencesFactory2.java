/*
 * Dagger-style factory that builds a PreferenceStore2; get takes a SharedPreferences from the
 * injected Provider on each call and wraps it in a new store.
 */
package unnamed;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory2 implements Factory<PreferenceStore2> {
  public final Provider<SharedPreferences> provider;

  public SharedPreferencesFactory2(Provider<SharedPreferences> provider) {
    this.provider = provider;
  }

  @Override
  public PreferenceStore2 get() {
    return newInstance(provider.get());
  }

  public static SharedPreferencesFactory2 create(Provider<SharedPreferences> provider) {
    return new SharedPreferencesFactory2(provider);
  }

  /**
   * Builds a store directly from a given SharedPreferences, without a provider.
   */
  public static PreferenceStore2 newInstance(SharedPreferences sharedPreferences) {
    return new PreferenceStore2(sharedPreferences);
  }
}
