/*
 * Exposes a drawable's alpha as an animatable Property named drawableAlphaCompat, reading and
 * writing it straight through getAlpha and setAlpha; ALPHA is a shared instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();
    public final WeakHashMap<Drawable, Integer> compatAlphas = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(Drawable object, Integer value) {
        // A null value throws when it is unboxed.
        object.setAlpha(value);
    }

}
