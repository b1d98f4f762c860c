/*
 * Factory that builds a ContextHelper from a Context and a ResettableValue, reading each from its
 * provider on every get. create wraps the two providers, and newInstance builds a helper directly
 * from ready values.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextDependencyFactory implements Factory<ContextHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<ResettableValue> helperProvider;

  public ContextDependencyFactory(
      Provider<Context> contextProvider,
      Provider<ResettableValue> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ContextHelper get() {
    // Nothing is cached: each get reads both providers again and returns a new ContextHelper.
    return newInstance(contextProvider.get(), helperProvider.get());
  }

  public static ContextDependencyFactory create(
      Provider<Context> contextProvider,
      Provider<ResettableValue> helperProvider) {
    return new ContextDependencyFactory(contextProvider, helperProvider);
  }

  public static ContextHelper newInstance(Context context,ResettableValue helper) {
    return new ContextHelper(context, helper);
  }
}
