package unnamed;

import android.view.View;

/**
 * Callback that may return adjusted insets for the given view.
 */
public interface WindowInsetsListener {
    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
