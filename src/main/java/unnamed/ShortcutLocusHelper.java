/*
 * Static pass-through that sets a LocusId on a ShortcutInfo builder and returns that builder.
 */
package unnamed;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;

public final class ShortcutLocusHelper {
  public static ShortcutInfo.Builder setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
    return builder.setLocusId(locusId);
  }
}
