package unnamed;

import okhttp3.Callback;

import android.view.View;

/**
 * Callback that may return adjusted insets for the given view.
 */
public interface WindowInsetsListener {
    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
