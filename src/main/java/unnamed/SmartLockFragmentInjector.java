/*
 * Assigns dependencies straight into a smart lock fragment's fields from outside it, one static
 * method per field. Each method only overwrites its field, so calls may come in any order and the
 * last assignment wins.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;
import com.garnolor.android.myhrs.account.googlesmartlock.GoogleSmartLockFragment;

public final class SmartLockFragmentInjector {
    public static void setCorporateConfigurationProcessManager(GoogleSmartLockFragment fragment, CorporateConfigurationProcessManager corporateConfigurationProcessManager) {
        fragment.corporateConfigurationProcessManager = corporateConfigurationProcessManager;
    }

    public static void setMyHrsAccountManager(GoogleSmartLockFragment fragment, MyHrsSessionManager myHrsAccountManager) {
        fragment.myHrsAccountManager = myHrsAccountManager;
    }
}
