/*
 * Wraps a pointer icon as a plain Object. fromSystemIcon asks the platform PointerIcon for the
 * system icon of the given type and wraps it, and getPointerIcon returns it unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconCompat {
   public Object pointerIcon;

   public PointerIconCompat(Object pointerIcon) {
      this.pointerIcon = pointerIcon;
   }

   public static PointerIconCompat fromSystemIcon(Context context, int type) {
      return new PointerIconCompat(PointerIcon.getSystemIcon(context, type));
   }

   public Object getPointerIcon() {
      return this.pointerIcon;
   }
}
