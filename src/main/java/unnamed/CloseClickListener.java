/*
 * A click listener that dismisses the DialogFragment given at construction, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Closes the dialog it was made for.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final DialogFragment dialog;

    public CloseClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
