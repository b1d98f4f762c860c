/*
 * Dagger factory that, on every get(), builds a ResourceProvider from the provider's current
 * Context via AndroidResources and checks the result for null before returning it.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextProvidesFactory implements Factory<ResourceProvider> {
  public final Provider<Context> contextProvider;

  public ContextProvidesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Only wraps the Context provider; nothing is built until get() is called.
   */
  public static ContextProvidesFactory create(Provider<Context> contextProvider) {
    return new ContextProvidesFactory(contextProvider);
  }

  public static ResourceProvider provideInstance(Context context) {
    return Preconditions2.checkNotNullMessage(AndroidResources.createResourceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourceProvider get() {
    return provideInstance(this.contextProvider.get());
  }
}
