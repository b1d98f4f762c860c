/*
 * Presentation logic uses this contract to look up resources by id and to trigger two effects: a
 * short toast and hiding the keyboard. Implementations supply only the Context. Both default
 * methods get everything they need from getContext(), so it must return a usable context whenever
 * they run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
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

    /**
     * Shows the text briefly over the screen.
     */
    default void showMessage(int resId) {
        // Toast itself looks up the text from the resource id and shows it for the short duration.
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard of the screen's focused view.
     */
    default void hideKeyboard() {
        // Only an Activity has a current focus. With any other context, or when no view has focus,
        // nothing is hidden.
        View focused = getContext() instanceof Activity ? ((Activity) getContext()).getCurrentFocus() : null;
        if (focused != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
