/*
 * Declares the AndroidInjector for SearchMaskFragment, with a nested Builder typed as its
 * AndroidInjector.Factory.
 */
package unnamed;

import com.garnolor.android.search.SearchMaskFragment;

import dagger.android.AndroidInjector;

public interface SearchMaskFragmentInjector
    extends AndroidInjector<SearchMaskFragment> {
    interface Builder
        extends AndroidInjector.Factory<SearchMaskFragment> {
    }
}
