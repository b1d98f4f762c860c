/*
 * A dependency factory: every get() asks the context provider for a context at that moment and
 * passes it to newInstance, which builds a new OneTrustManager; create() only wraps the provider.
 */
package unnamed;

import android.content.Context;
import com.garnolor.android.common.onetrust.OneTrustManager;
import javax.inject.Provider;

/**
 * Builds a new OneTrustManager from the provided context on every get().
 */
public final class OneTrustManagerFactory implements Factory<OneTrustManager> {
  public final Provider<Context> contextProvider;

  public OneTrustManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTrustManager get() {
    return newInstance(contextProvider.get());
  }

  public static OneTrustManagerFactory create(Provider<Context> contextProvider) {
    return new OneTrustManagerFactory(contextProvider);
  }

  public static OneTrustManager newInstance(Context context) {
    return new OneTrustManager(context);
  }
}
