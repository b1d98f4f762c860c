/*
 * Contract for holding a Drawable through a setter and a getter.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder2 {
    void setDrawable(Drawable drawable);

    Drawable getDrawable();
}
