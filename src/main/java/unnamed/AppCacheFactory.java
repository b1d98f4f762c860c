/*
 * Injection factory that builds a new PreferenceStore3 on every get, taking the Context from the
 * provider at that moment. create wraps a provider, and newInstance builds a store directly from a
 * Context.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class AppCacheFactory implements Factory<PreferenceStore3> {
  public final Provider<Context> contextProvider;

  public AppCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore3 get() {
    return newInstance(contextProvider.get());
  }

  public static AppCacheFactory create(Provider<Context> contextProvider) {
    return new AppCacheFactory(contextProvider);
  }

  public static PreferenceStore3 newInstance(Context context) {
    return new PreferenceStore3(context);
  }
}
