/*
 * Adds nothing to the platform DrawableWrapper; drawing, bounds and state all go to the held
 * drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable that shows the drawable it holds, e.g. the placeholder of an image load.
 */
public class DrawableHolder extends DrawableWrapper {

    public DrawableHolder(Drawable drawable) {
        super(drawable);
    }
}
