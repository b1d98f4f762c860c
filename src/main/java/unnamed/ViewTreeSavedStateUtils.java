package unnamed;

import androidx.savedstate.SavedStateRegistryOwner;

import android.view.View;

import androidx.savedstate.R;

/**
 * Utility methods for {@link View} objects.
 */
public final class ViewTreeSavedStateUtils {

    /**
     * Set the {@link SavedStateRegistryOwner} associated with a {@link View}.
     *
     * @param view The view.
     * @param savedStateRegistryOwner The owner stored in the view's tag.
     */
    public static void setSavedStateRegistryOwner(View view,
            SavedStateRegistryOwner savedStateRegistryOwner) {
        // Stored as a view tag under a fixed id, so a second call replaces the owner previously
        // set on this view.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }
}
