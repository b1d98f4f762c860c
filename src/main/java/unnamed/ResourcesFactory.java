/*
 * Factory that takes a Context from its provider and turns it into Resources through
 * AndroidResources.provideResources. The result is passed through a not-null check carrying a
 * fixed message.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFactory implements Factory<Resources> {
  public final Provider<Context> contextProvider;

  public ResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // The Context is fetched from the provider on every call, and nothing is cached here.
    return provideResources(contextProvider.get());
  }

  public static ResourcesFactory create(Provider<Context> contextProvider) {
    return new ResourcesFactory(contextProvider);
  }

  /** Proxies {@link AndroidResources#provideResources(Context)}. */
  public static Resources provideResources(Context context) {
    return Preconditions2.checkNotNullMessage(AndroidResources.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
