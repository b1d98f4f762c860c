/*
 * Declares the Dagger Android injector for MarkerBottomDetailsView and the factory type creating
 * it.
 */
package unnamed;

import com.garnolor.android.map.MarkerBottomDetailsView;

public interface MarkerBottomDetailsInjector extends dagger.android.AndroidInjector<MarkerBottomDetailsView> {

    interface MarkerBottomDetailsSubcomponent extends dagger.android.AndroidInjector.Factory<MarkerBottomDetailsView> {

    }
}
