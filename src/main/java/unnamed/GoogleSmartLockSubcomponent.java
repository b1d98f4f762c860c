/*
 * Dagger Android injector interface for GoogleSmartLockFragment, with a nested factory interface
 * that builds it.
 */
package unnamed;

import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartLockFragment;

import dagger.android.AndroidInjector;

public interface GoogleSmartLockSubcomponent extends AndroidInjector<GoogleSmartLockFragment> {

    interface Builder extends AndroidInjector.Factory<GoogleSmartLockFragment> {}
}
