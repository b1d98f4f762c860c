/*
 * Dagger AndroidInjector subcomponent, with its factory, for injecting LogoutReceiver instances.
 */
package com.garnolor.android.corporatesetup;

import dagger.android.AndroidInjector;

public interface LogoutReceiverSubcomponent extends AndroidInjector<CorporateConfigurationProcessManager.LogoutReceiver> {

  interface Factory extends AndroidInjector.Factory<CorporateConfigurationProcessManager.LogoutReceiver> { }
}
