/*
 * Factory whose get pulls a Context from the provider and passes it to newInstance, so each call
 * builds a separate CognitoPreferences. create and newInstance are static entry points that need
 * no instance.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new CognitoPreferences from the provided context on every get().
 */
public final class SessionPreferenceStoreFactory implements Factory<CognitoPreferences> {
  public final Provider<Context> contextProvider;

  public SessionPreferenceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CognitoPreferences get() {
    // The context is fetched again from the provider on every call.
    return newInstance(contextProvider.get());
  }

  public static SessionPreferenceStoreFactory create(Provider<Context> contextProvider) {
    return new SessionPreferenceStoreFactory(contextProvider);
  }

  public static CognitoPreferences newInstance(Context context) {
    return new CognitoPreferences(context);
  }
}
