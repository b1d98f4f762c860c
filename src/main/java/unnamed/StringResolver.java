package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The view host as a presentation model sees it: read access to strings and other resources,
 * without a reference to the views.
 */
public interface StringResolver {

    Context getContext();

    String getString(int resId);

    String getString(int resId, Object... formatArgs);

    boolean isAccessibilityEnabled();

    String getFormattedString(int resId, Object... formatArgs);

    String formatString(int resId, Object... formatArgs);

    String getQuantityString(int resId, int quantity, Object... formatArgs);

    float getDimension(int resId);

    int getDimensionPixelSize(int resId);

    int getInteger(int resId);

    Drawable getDrawable(int resId);
}
