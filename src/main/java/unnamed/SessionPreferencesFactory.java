/*
 * Factory whose get takes a Context from the provider and opens the private preferences file
 * cognito_preferences; its static methods need no instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;

/**
 * Hands out the Cognito session SharedPreferences ("cognito_preferences", the file
 * CognitoPreferences keeps) on every get().
 */
public final class SessionPreferencesFactory implements Factory<SharedPreferences> {
  public final Provider<Context> contextProvider;

  public SessionPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSessionPreferences(contextProvider.get());
  }

  public static SessionPreferencesFactory create(Provider<Context> contextProvider) {
    return new SessionPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSessionPreferences(Context context) {
    // MODE_PRIVATE limits the file to this app. The platform returns one shared instance per file
    // name, so repeated calls see the same data.
    return context.getSharedPreferences("cognito_preferences", Context.MODE_PRIVATE);
  }
}
