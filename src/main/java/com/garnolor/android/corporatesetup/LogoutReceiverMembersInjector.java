/*
 * Static setters that assign the loginManager and configurationManager fields LogoutReceiver reads
 * in onReceive, one field per method.
 */
package com.garnolor.android.corporatesetup;

import unnamed.CorporateDataProvider2;

public final class LogoutReceiverMembersInjector {

  public static void injectLoginManager(CorporateConfigurationProcessManager.LogoutReceiver instance,
      CorporateDataProvider2 loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectConfigurationManager(CorporateConfigurationProcessManager.LogoutReceiver instance,
      CorporateConfigurationProcessManager configurationManager) {
    instance.configurationManager = configurationManager;
  }
}
