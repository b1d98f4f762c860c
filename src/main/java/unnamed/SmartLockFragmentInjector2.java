/*
 * Writes the supplied session manager into the save worker fragment's public field, with no null
 * check.
 */
package unnamed;

import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartLockSaveWorkerFragment;

public final class SmartLockFragmentInjector2 {

    public static void injectMyHrsAccountManager(GoogleSmartLockSaveWorkerFragment target, MyHrsSessionManager myHrsAccountManager) {
        target.myHrsAccountManager = myHrsAccountManager;
    }

}
