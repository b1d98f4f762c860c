package unnamed;

import android.view.View;

/**
 * T narrows the callbacks to one View subtype.
 */
public interface ViewCallback<T extends View> {
    /**
     * Called to show the given {@code view}.
     */
    void show(T view);

    /**
     * Called to hide the given {@code view}.
     */
    void hide(T view);
}
