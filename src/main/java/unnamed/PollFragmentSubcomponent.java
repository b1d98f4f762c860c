/*
 * Android injector type for the fragment; its nested factory makes one injector per fragment
 * instance.
 */
package unnamed;

import com.garnolor.android.common.usersurvey.PollFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link PollFragment}.
 */
public interface PollFragmentSubcomponent extends AndroidInjector<PollFragment> {

    /**
     * Dagger calls this factory with the fragment to build its injector.
     */
    interface Builder extends AndroidInjector.Factory<PollFragment> {
    }
}
