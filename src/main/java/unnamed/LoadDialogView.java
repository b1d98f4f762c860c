/*
 * Contract for a view that shows or hides a loading dialog and receives a result bundle.
 */
package unnamed;

import android.os.Bundle;

public interface LoadDialogView {
    void setActivityResult(Bundle bundle);

    void showLoadDialog();

    void hideLoadDialog();
}
