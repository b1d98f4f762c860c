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
        loginLogoutObservable.register(this);
    }

    /**
     * Inverse of variantCode: the first code maps to 2, the second to 1, null or any other string
     * to 0.
     */
    public static int parseVariant(final String s) {
        int n = 0;
        if (s == null) {
            return n;
        }
        switch (s) {
            default: {
                return n;
            }
            case "1077684001": {
                return 2;
            }
            case "1077168001": {
                n = 1;
                return n;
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
        final boolean loggedIn = this.session.isLoggedIn();
        if (!loggedIn) {
            Logger.log("SmartPay", "Smart Pay is NOT enabled because user is not logged in");
        }
        // Every condition must hold: logged in, profile type 1, not excluded by flags, and the
        // remote "smart_pay" flag on. Only the login failure is logged.
        return loggedIn && 1 == this.session.getProfile().getType() && !this.flags.isCorporateLoggedIn() && RemoteConfigManager.getBoolean("smart_pay");
    }

    public void setBookingToggled(final boolean b) {
        this.preferences.edit().putBoolean("smartPayBookingToggled", b).apply();
    }

    public void setDigitalInvoiceToggled(final boolean b) {
        this.preferences.edit().putBoolean("smartPayDigitalInvoiceToggled", b).apply();
    }

    @Override
    public void onLoginLogoutChanged(final boolean b) {
        // On logout every key in this preferences file is cleared, resetting both toggles to
        // false.
        if (!b) {
            this.preferences.edit().clear().apply();
        }
    }

    /**
     * Returns null unless both b and b2 are true; b3 then picks which of the two codes is
     * returned.
     */
    public String variantCode(final boolean b, final boolean b2, final boolean b3) {
        String s;
        if (b && b2) {
            if (b3) {
                s = "1077684001";
            }
            else {
                s = "1077168001";
            }
        }
        else {
            s = null;
        }
        return s;
    }
}
