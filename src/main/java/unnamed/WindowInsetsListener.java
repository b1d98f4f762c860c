/*
 * Callback that takes a view and its window insets and returns insets from onApplyWindowInsets.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import okhttp3.Callback;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
