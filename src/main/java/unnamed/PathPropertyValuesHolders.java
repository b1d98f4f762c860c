package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * <p>This class allows to create a {@link PropertyValuesHolder} using a path.</p>
 */
public class PathPropertyValuesHolders {

    /**
     * Get a {@code PropertyValuesHolder} instance containing the Path to animate along
     * and the Property to animate.
     */
    public static PropertyValuesHolder createPathValuesHolder(Property<?, PointF> property, Path path) {
        // The null converter means the holder takes the Path as given, and the property receives
        // PointF positions along it as the animation runs.
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
