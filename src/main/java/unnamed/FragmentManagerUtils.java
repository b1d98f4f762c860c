/*
 * Answers whether a fragment transaction, such as showing a dialog, may be committed now.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Checks before a dialog is shown: a fragment transaction committed after the state of its
 * FragmentManager was saved throws, so dialogs are only shown while the state is not saved.
 */
public final class FragmentManagerUtils {

    private FragmentManagerUtils() {
    }

    public static boolean isNotStateSaved(FragmentManager fragmentManager) {
        // A null manager counts as not allowed, so callers skip the dialog instead of failing.
        return fragmentManager != null && !fragmentManager.isStateSaved();
    }

    public static boolean canShowDialog(FragmentManager fragmentManager) {
        // Alias of isNotStateSaved for dialog callers.
        return isNotStateSaved(fragmentManager);
    }
}
