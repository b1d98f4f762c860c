/*
 * Contract for binding to a view within a context and toggling that view's visibility.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ViewVisibilityController {
    void attachTo(Context context, View view);

    void setVisible(boolean visible);
}
