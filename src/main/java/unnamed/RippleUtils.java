/*
 * Drawable helpers that set a ripple's radius and build a tint color filter from a color state
 * list.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

public final class RippleUtils {

    @TargetApi(21)
    public static void setRippleRadius(RippleDrawable drawable, int radius) {
        drawable.setRadius(radius);
    }

    public static PorterDuffColorFilter createTintedColorFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (tint != null && mode != null) {
            // Picks the tint for the drawable's current state, or transparent when nothing
            // matches. A null tint or mode returns null instead of a filter.
            final int tintColor = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
            return new PorterDuffColorFilter(tintColor, mode);
        }
        return null;
    }
}
