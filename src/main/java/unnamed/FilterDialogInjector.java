/*
 * Declares the Dagger Android injector for FilterDialog and the factory type that creates it.
 */
package unnamed;

import com.garnolor.android.searchresult.FilterDialog;

public interface FilterDialogInjector extends dagger.android.AndroidInjector<FilterDialog> {

    interface FilterDialogSubcomponent extends dagger.android.AndroidInjector.Factory<FilterDialog> {

    }
}
