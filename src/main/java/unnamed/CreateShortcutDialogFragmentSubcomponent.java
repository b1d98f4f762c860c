/*
 * Dagger Android injector for CreateShortcutDialogFragment, with a nested Builder serving as the
 * factory that creates it.
 */
package unnamed;

import com.garnolor.android.searchresult.CreateShortcutDialogFragment;

import dagger.android.AndroidInjector;

public interface CreateShortcutDialogFragmentSubcomponent extends AndroidInjector<CreateShortcutDialogFragment> {

    public interface Builder extends AndroidInjector.Factory<CreateShortcutDialogFragment> {
    }
}
