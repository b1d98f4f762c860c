/*
 * Static setter that assigns the session manager a LogoutWarningDialogTargetFragment uses when the
 * positive button logs out.
 */
package com.garnolor.android.corporatesetup;

import unnamed.MyHrsSessionManager;

public final class LogoutWarningDialogTargetFragmentMembersInjector {

  public static void injectMyHrsAccountManager(CorporateConfigurationProcessManager.LogoutWarningDialogTargetFragment instance,
      MyHrsSessionManager myHrsAccountManager) {
    instance.myHrsAccountManager = myHrsAccountManager;
  }
}
