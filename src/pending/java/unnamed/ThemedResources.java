/*
 * Static entry points that load a color state list or a drawable by resource id, each handing off
 * directly to ColorHelper or the ResourceManager singleton.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

@SuppressLint("RestrictedAPI")
public final class ThemedResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ColorHelper.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManager.getInstance().getDrawable(context, resId);
    }
}
