/*
 * Supplies the default SharedPreferences for injection. get takes a context from the provider and
 * passes it to provideSharedPreferences, which generated code can also call directly, and create
 * builds the factory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import javax.inject.Provider;

/**
 * Hands out the user SharedPreferences (the app's default preferences) on every get().
 */
public final class UserPreferencesFactory implements Factory<SharedPreferences> {
  public final Provider<Context> contextProvider;

  public UserPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static UserPreferencesFactory create(Provider<Context> contextProvider) {
    return new UserPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // Android caches preferences per file, so every call returns the same instance for the
    // process.
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
