/*
 * Sets two fields of a PartnerInstallReceiver by direct assignment, so those fields must stay
 * public. No argument is checked, and a null one is stored as null.
 */
package unnamed;

import com.garnolor.android.common.partner.receiver.PartnerInstallReceiver;

/**
 * Field setters for PartnerInstallReceiver dependencies.
 */
public final class PartnerInstallReceiverInjector {
    /**
     * The samsungCustomerKeyPreferences field receives the partner key store.
     */
    public static void injectPreferenceStore2(PartnerInstallReceiver receiver, PreferenceStore2 preferenceStore2) {
        receiver.samsungCustomerKeyPreferences = preferenceStore2;
    }

    public static void injectResettableValue(PartnerInstallReceiver receiver, ResettableValue customerKeyProvider) {
        receiver.customerKeyProvider = customerKeyProvider;
    }
}
