/*
 * Reads the hotline number from the CallHotlineHelper once, when the helper is built. The new
 * TelephonyHelper keeps that string, so it does not see later changes to the number.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Builds the TelephonyHelper that dials the hotline number of the given hotline helper.
 */
public final class TelephonyHelperFactory {

  private TelephonyHelperFactory() {
  }

  public static TelephonyHelper newTelephonyHelper(PackageManager packageManager, CallHotlineHelper callHotlineHelper, Resources resources) {
    return new TelephonyHelper(packageManager, callHotlineHelper.getHotlineNumber());
  }
}
