package unnamed;

import android.content.Context;

/**
 * Factory that builds a new PreferenceStore3 from the provided context on every get call.
 */
public final class AppCacheFactory implements xt0<PreferenceStore3> {
  public final gm2<Context> contextProvider;

  public AppCacheFactory(gm2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore3 get() {
    return newInstance(contextProvider.get());
  }

  public static AppCacheFactory create(gm2<Context> contextProvider) {
    return new AppCacheFactory(contextProvider);
  }

  /**
   * Creates a fresh store on each call, with no caching here.
   */
  public static PreferenceStore3 newInstance(Context context) {
    return new PreferenceStore3(context);
  }
}
