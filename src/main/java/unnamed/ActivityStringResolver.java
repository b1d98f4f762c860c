/*
 * Implements StringResolver by forwarding every lookup to the wrapped Activity or its Resources.
 * Each call reads the activity's current resources, so the results follow its present
 * configuration and locale.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.accessibility.AccessibilityManager;

import androidx.core.content.ContextCompat;

/**
 * Resolves a presentation model's resources through its activity.
 */
public class ActivityStringResolver implements StringResolver {

    private final Activity activity;

    public ActivityStringResolver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getString(int resId) {
        return activity.getString(resId);
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    @Override
    public boolean isAccessibilityEnabled() {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing AccessibilityManager counts as disabled instead of throwing.
        return manager != null && manager.isEnabled();
    }

    /**
     * getFormattedString, formatString and the varargs getString are the same call; for example, a
     * resource "%1$d nights" with 3 gives "3 nights".
     */
    @Override
    public String getFormattedString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    @Override
    public String formatString(int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    @Override
    public String getQuantityString(int resId, int quantity, Object... formatArgs) {
        // The quantity only picks the plural form; the count must also be in formatArgs to appear
        // in the text.
        return activity.getResources().getQuantityString(resId, quantity, formatArgs);
    }

    @Override
    public float getDimension(int resId) {
        // Returns the raw pixel value as a float, scaled for the display; getDimensionPixelSize
        // below rounds it to whole pixels, at least 1 for a non-zero size.
        return activity.getResources().getDimension(resId);
    }

    @Override
    public int getDimensionPixelSize(int resId) {
        return activity.getResources().getDimensionPixelSize(resId);
    }

    @Override
    public int getInteger(int resId) {
        return activity.getResources().getInteger(resId);
    }

    @Override
    public Drawable getDrawable(int resId) {
        // ContextCompat loads the drawable with the activity's theme on every API level.
        return ContextCompat.getDrawable(activity, resId);
    }
}
