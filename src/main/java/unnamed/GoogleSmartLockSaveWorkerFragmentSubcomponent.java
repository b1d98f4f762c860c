/*
 * Dagger Android subcomponent that injects a GoogleSmartLockSaveWorkerFragment; its nested Builder
 * is the factory that creates this injector.
 */
package unnamed;

import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartLockSaveWorkerFragment;

import dagger.android.AndroidInjector;

public interface GoogleSmartLockSaveWorkerFragmentSubcomponent extends AndroidInjector<GoogleSmartLockSaveWorkerFragment> {
  interface Builder extends AndroidInjector.Factory<GoogleSmartLockSaveWorkerFragment> {}
}
