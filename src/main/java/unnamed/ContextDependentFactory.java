/*
 * Builds AppPreferences from a Context that a Provider supplies lazily. get reads the context on
 * each call and delegates to provide, which passes the result of AppPreferencesFactory.create
 * through a not-null check with the given message.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextDependentFactory implements Factory<AppPreferences> {
  public final Provider<Context> contextProvider;

  public ContextDependentFactory(Provider<Context> provider) {
    this.contextProvider = provider;
  }

  @Override
  public AppPreferences get() {
    return provide(this.contextProvider.get());
  }

  public static ContextDependentFactory create(Provider<Context> provider) {
    return new ContextDependentFactory(provider);
  }

  public static AppPreferences provide(Context context) {
    return Preconditions2.checkNotNullMessage(AppPreferencesFactory.create(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
