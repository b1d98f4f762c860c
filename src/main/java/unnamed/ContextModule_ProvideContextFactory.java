/*
 * A factory that stores one Context at construction and returns it from get() through
 * provideContext. provideContext passes the Context through Preconditions2.checkNotNullMessage
 * with a message for a null @Provides result.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out the Context the component was built from; the same instance on every get().
 */
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  public final Context context;

  public ContextModule_ProvideContextFactory(Context context) {
    this.context = context;
  }

  @Override
  public Context get() {
    return provideContext(context);
  }

  /**
   * Each call makes a new factory around the given Context.
   */
  public static ContextModule_ProvideContextFactory create(Context context) {
    return new ContextModule_ProvideContextFactory(context);
  }

  public static Context provideContext(Context context) {
    return Preconditions2.checkNotNullMessage(context, "Cannot return null from a non-@Nullable @Provides method");
  }
}
