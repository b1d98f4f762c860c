/*
 * Wraps a Drawable as a Glide Resource whose reported size is estimated from its intrinsic
 * dimensions and whose recycle does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableResource2 extends DrawableResource<Drawable> {
    public DrawableResource2(Drawable drawable) {
        super(drawable);
    }

    /**
     * Returns null for a null drawable instead of a resource.
     */
    public static Resource<Drawable> wrap(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResource2(drawable);
        }
        return null;
    }

    @Override
    public int getSize() {
        // Counts four bytes per pixel, so 24 by 24 gives 2304; non-positive products are clamped
        // to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public void recycle() {
    }
}
