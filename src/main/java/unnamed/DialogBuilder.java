/*
 * Lets callers put off building a dialog fragment of type T until it is needed.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Creates the dialog fragment when it is to be shown.
 */
public interface DialogBuilder<T extends DialogFragment> {

    T create();
}
