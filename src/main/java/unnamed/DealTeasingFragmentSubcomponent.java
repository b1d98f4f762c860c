/*
 * Dagger Android subcomponent that injects DealTeasingFragment, with Builder serving as its
 * injector factory.
 */
package unnamed;

import com.garnolor.android.hrsdeals.DealTeasingFragment;

import dagger.android.AndroidInjector;

public interface DealTeasingFragmentSubcomponent extends AndroidInjector<DealTeasingFragment> {
    public interface Builder extends AndroidInjector.Factory<DealTeasingFragment> {
    }
}
