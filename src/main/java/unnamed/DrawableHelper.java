/*
 * Static wrappers around DrawableCompat; the class is never instantiated.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables on every API level: wrap first, then set the tint on the wrapped drawable.
 */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    public static Drawable wrap(Drawable drawable) {
        // mutate gives the wrapped drawable its own state, so a tint set on it does not change
        // other drawables loaded from the same resource.
        return DrawableCompat.wrap(drawable).mutate();
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }
}
