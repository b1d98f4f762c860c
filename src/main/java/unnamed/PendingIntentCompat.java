package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Utility class for getting updated flag values. */
public final class PendingIntentCompat {

  /** {@code PendingIntent.FLAG_MUTABLE} on S and later (also on S-or-later previews of R), otherwise 0. */
  public static final int FLAG_MUTABLE_COMPAT =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
          && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S'
          && Build.VERSION.CODENAME.charAt(0) <= 'Z') ? PendingIntent.FLAG_MUTABLE : 0;

  public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
    // Passes the flags through unchanged, so callers must OR in FLAG_MUTABLE_COMPAT themselves.
    return PendingIntent.getActivity(context, requestCode, intent, flags);
  }
}
