/*
 * Dagger Android injector for CheckClosedShopActionFragment, plus a nested factory interface
 * through which instances are built.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CheckClosedShopActionFragment;

import dagger.android.AndroidInjector;

public interface CheckClosedShopActionFragmentSubcomponent extends AndroidInjector<CheckClosedShopActionFragment> {

    interface Builder extends AndroidInjector.Factory<CheckClosedShopActionFragment> {
    }
}
