/*
 * Copies four Smart Pay flags from SmartPayState into a new Bundle each time execute runs; the
 * Unit input is not read. Each call reads the current flags, so the bundle is a snapshot and does
 * not follow later changes.
 */
package unnamed;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmartPayBundleMapper implements UseCase<Unit, Bundle> {
    public static final Companion Companion = new Companion(null);
    public final SmartPayState smartPay;

    public SmartPayBundleMapper(SmartPayState smartPayState) {
        Intrinsics.checkNotNullParameter(smartPayState, "smartPayWrapper");
        this.smartPay = smartPayState;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public Bundle execute(Unit input) {
        // Receivers must read these exact key strings; a missing key reads as false under
        // Bundle.getBoolean's default.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSmartPayEnabledForCurrentUser", this.smartPay.isSmartPayEnabled());
        bundle.putBoolean("isSmartPayCommunicationEnabled", this.smartPay.isCommunicationEnabled());
        bundle.putBoolean("isSmartPayBookingToggledInPrefs", this.smartPay.isBookingToggled());
        bundle.putBoolean("isSmartPayDigitalInvoiceToggledInPrefs", this.smartPay.isDigitalInvoiceToggled());
        return bundle;
    }
}
