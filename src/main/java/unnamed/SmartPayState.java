/*
 * Holds the Smart Pay state. It reads two user toggles from SharedPreferences and checks
 * eligibility against the session, the corporate flags and remote config. It also maps the toggles
 * to a variant code and back. It registers itself as a login listener when it is built, so logging
 * out resets the stored toggles.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SmartPayState implements LoginStateListener
{
    public final SharedPreferences preferences;
    public MyHrsSessionManager session;
    public CorporateDataProvider2 flags;

    public SmartPayState(final SharedPreferences preferences, final MyHrsSessionManager session, final CorporateDataProvider2 flags, final LoginLogoutObservable loginLogoutObservable) {
        this.preferences = preferences;
        this.session = session;
        this.flags = flags;
        // Registering in the constructor means each instance gets login changes from the moment it
        // exists.
        loginLogoutObservable.register(this);
    }

    /**
     * Inverts variantCode: the code chosen with digital invoice on gives 2, the other code gives
     * 1, and null or any other string gives 0.
     */
    public static int parseVariant(final String variantCode) {
        if (variantCode == null) {
            return 0;
        }
        switch (variantCode) {
            default: {
                return 0;
            }
            case "1077684001": {
                return 2;
            }
            case "1077168001": {
                return 1;
            }
        }
    }

    public boolean isBookingToggled() {
        return this.preferences.getBoolean("smartPayBookingToggled", false);
    }

    public boolean isCommunicationEnabled() {
        return RemoteConfigManager.getBoolean("smart_pay_communication");
    }

    public boolean isDigitalInvoiceToggled() {
        return this.preferences.getBoolean("smartPayDigitalInvoiceToggled", false);
    }

    public boolean isSmartPayEnabled() {
        // Only the not-logged-in case is logged; the other failed checks return false with no
        // message.
        final boolean loggedIn = this.session.isLoggedIn();
        if (!loggedIn) {
            Logger.log("SmartPay", "Smart Pay is NOT enabled because user is not logged in");
        }
        // The && chain stops at the first false, so getProfile is called only for a logged-in
        // session. The profile type must be 1, a corporate login turns Smart Pay off, and the
        // "smart_pay" remote flag must be on.
        return loggedIn && 1 == this.session.getProfile().getType() && !this.flags.isCorporateLoggedIn() && RemoteConfigManager.getBoolean("smart_pay");
    }

    public void setBookingToggled(final boolean toggled) {
        this.preferences.edit().putBoolean("smartPayBookingToggled", toggled).apply();
    }

    public void setDigitalInvoiceToggled(final boolean toggled) {
        this.preferences.edit().putBoolean("smartPayDigitalInvoiceToggled", toggled).apply();
    }

    @Override
    public void onLoginLogoutChanged(final boolean isLoggedIn) {
        if (!isLoggedIn) {
            // Clears every key in this preferences file, not just the two toggles, so both toggles
            // read false after logout.
            this.preferences.edit().clear().apply();
        }
    }

    /**
     * Returns null unless both smartPayEnabled and bookingToggled are true; digitalInvoiceToggled
     * then picks which of the two codes is returned.
     */
    public String variantCode(final boolean smartPayEnabled, final boolean bookingToggled, final boolean digitalInvoiceToggled) {
        String code;
        if (smartPayEnabled && bookingToggled) {
            if (digitalInvoiceToggled) {
                code = "1077684001";
            }
            else {
                code = "1077168001";
            }
        }
        else {
            code = null;
        }
        return code;
    }
}
