package unnamed;

import android.os.Bundle;

/**
 * Puts the four smart pay flags into a new Bundle, which callers read back by these key names.
 */
public final class SmartPayBundleMapper implements UseCase<EmptyInput, Bundle> {
    public static final Companion Companion = new Companion(null);
    public final SmartPayState smartPay;

    public SmartPayBundleMapper(SmartPayState smartPayState) {
        NullChecks.checkParameter(smartPayState, "smartPayWrapper");
        this.smartPay = smartPayState;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Takes a marker argument that is never used and only calls the plain constructor.
         */
        public Companion(ConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public Bundle map(EmptyInput input) {
        Bundle bundle = new Bundle();
        // Each call reads the current state again, so a bundle is a snapshot taken at that moment.
        bundle.putBoolean("isSmartPayEnabledForCurrentUser", this.smartPay.isEnabledForCurrentUser());
        bundle.putBoolean("isSmartPayCommunicationEnabled", this.smartPay.isCommunicationEnabled());
        bundle.putBoolean("isSmartPayBookingToggledInPrefs", this.smartPay.isBookingToggledInPrefs());
        bundle.putBoolean("isSmartPayDigitalInvoiceToggledInPrefs", this.smartPay.isDigitalInvoiceToggledInPrefs());
        return bundle;
    }
}
