/*
 * Wraps Glide's cross-fade so that callers pass only a duration; the private constructor keeps the
 * class static-only.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Transitions for images loaded with Glide.
 */
public final class ImageTransforms {

    private ImageTransforms() {
    }

    /** Cross-fades from the placeholder to the loaded image over the given milliseconds. */
    public static DrawableTransitionOptions transition(int durationMillis) {
        return DrawableTransitionOptions.withCrossFade(durationMillis);
    }
}
