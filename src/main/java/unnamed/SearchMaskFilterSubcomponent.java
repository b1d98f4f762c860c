/*
 * Declares a Dagger Android injector for SearchMaskFilterBottomSheetDialogFragment, with a nested
 * Builder serving as its AndroidInjector.Factory.
 */
package unnamed;

import com.garnolor.android.search.filter.SearchMaskFilterBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface SearchMaskFilterSubcomponent extends AndroidInjector<SearchMaskFilterBottomSheetDialogFragment> {

    interface Builder extends AndroidInjector.Factory<SearchMaskFilterBottomSheetDialogFragment> {
    }
}
