/*
 * Injection factory that gets a Context from its provider on each get() and asks it for the
 * telephony system service. The static create and provideTelephonyManager methods let callers
 * build the factory, or get the manager directly, without an instance.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import javax.inject.Provider;

/**
 * Hands out the system TelephonyManager of the provided context; nothing is cached.
 */
public final class TelephonyHelper2Factory implements Factory<TelephonyManager> {
  public final Provider<Context> contextProvider;

  public TelephonyHelper2Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }

  public static TelephonyHelper2Factory create(Provider<Context> contextProvider) {
    return new TelephonyHelper2Factory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }
}
