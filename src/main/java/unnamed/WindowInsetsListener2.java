package unnamed;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

/**
 * Listener for applying window insets on a view in a custom way.
 */
public interface WindowInsetsListener2 {
    /**
     * Called with the insets a view receives, letting them be adjusted.
     *
     * @param v      The view this listener was attached to.
     * @param insets The {@link WindowInsetsCompat} received.
     * @return The insets passed in, or a modified version.
     */
    public WindowInsetsCompat apply(View v, WindowInsetsCompat insets);
}
