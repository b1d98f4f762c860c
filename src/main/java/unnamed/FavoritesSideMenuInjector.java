/*
 * Declares the Dagger Android injector for MyHrsFavoritesSideMenuHostFragment and the factory type
 * that creates that injector.
 */
package unnamed;

import com.garnolor.android.myhrs.favorites.nonloggedin.MyHrsFavoritesSideMenuHostFragment;

public interface FavoritesSideMenuInjector extends dagger.android.AndroidInjector<MyHrsFavoritesSideMenuHostFragment> {

    interface FavoritesSideMenuSubcomponent
            extends dagger.android.AndroidInjector.Factory<MyHrsFavoritesSideMenuHostFragment> {

    }
}
