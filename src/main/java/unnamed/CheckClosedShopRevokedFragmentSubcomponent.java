/*
 * Dagger Android subcomponent that injects the closed-shop authorization-revoked worker fragment;
 * its nested Builder is the factory Dagger uses to create it.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CheckClosedShopAuthorizationRevokedAsyncWorkerFragment;

import dagger.android.AndroidInjector;

public interface CheckClosedShopRevokedFragmentSubcomponent extends AndroidInjector<CheckClosedShopAuthorizationRevokedAsyncWorkerFragment> {

    interface Builder extends AndroidInjector.Factory<CheckClosedShopAuthorizationRevokedAsyncWorkerFragment> {
    }
}
