/*
 * Dagger Android injector for PartnerInstallReceiver, with a nested factory type that creates it.
 */
package unnamed;

import com.garnolor.android.common.partner.receiver.PartnerInstallReceiver;

public interface PartnerInstallReceiverSubcomponent
    extends dagger.android.AndroidInjector<PartnerInstallReceiver> {
  interface Builder extends dagger.android.AndroidInjector.Factory<PartnerInstallReceiver> {}
}
