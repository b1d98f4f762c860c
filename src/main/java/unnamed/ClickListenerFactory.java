/*
 * wrap and click are other names for create. Each call returns a new wrapper that forwards the
 * view to the captured listener.
 */
package unnamed;

import android.view.View;

/**
 * Wraps the click listeners that screens set on their views; every click is handed to the
 * given listener.
 */
public final class ClickListenerFactory {

    private ClickListenerFactory() {
    }

    public static View.OnClickListener create(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is only noticed here, at click time, when this call throws.
                listener.onClick(view);
            }
        };
    }

    public static View.OnClickListener wrap(View.OnClickListener listener) {
        return create(listener);
    }

    public static View.OnClickListener click(View.OnClickListener listener) {
        return create(listener);
    }
}
