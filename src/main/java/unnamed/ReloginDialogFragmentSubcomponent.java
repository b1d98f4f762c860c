/*
 * Android injector type for the dialog fragment; its nested factory makes one injector per
 * fragment instance.
 */
package unnamed;

import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link ReloginDialogFragment}.
 */
public interface ReloginDialogFragmentSubcomponent extends AndroidInjector<ReloginDialogFragment> {

    /**
     * Dagger calls this factory with the dialog fragment to build its injector.
     */
    interface Builder extends AndroidInjector.Factory<ReloginDialogFragment> {
    }
}
