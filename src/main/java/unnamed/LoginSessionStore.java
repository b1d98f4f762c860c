/*
 * Keeps an SSO identifier, company code, customer key and a login-in-progress flag both in fields
 * and in SharedPreferences. The constructor loads all four values from the preferences. Each
 * setter writes the preference first and then the field, and clearSession resets everything
 * through those setters. Getters read only the fields, so a value assigned straight to a public
 * field is not persisted.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class LoginSessionStore {
    public String ssoCompanyCode;
    public String ssoCustomerKey;
    public String ssoIdentifier;
    public final SharedPreferences preferences;
    public boolean loginInProgress;

    public final void clearSession() {
        // Passing null to putString removes the key, so a store built later from the same
        // preferences reads null again.
        setSsoIdentifier(null);
        setSsoCompanyCode(null);
        setSsoCustomerKey(null);
        setLoginInProgress(false);
    }

    public final boolean isLoginInProgress() {
        return loginInProgress;
    }

    public LoginSessionStore(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
        this.ssoIdentifier = this.preferences.getString("ssoIdentifier", null);
        this.ssoCompanyCode = this.preferences.getString("ssoCompanyCode", null);
        this.ssoCustomerKey = this.preferences.getString("ssoCustomerKey", null);
        this.loginInProgress = this.preferences.getBoolean("myhrsLoginInProgress", false);
    }

    public final void setLoginInProgress(boolean inProgress) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result or error comes back.
        this.preferences.edit().putBoolean("myhrsLoginInProgress", inProgress).apply();
        this.loginInProgress = inProgress;
    }

    public final void setSsoIdentifier(String ssoIdentifier) {
        this.preferences.edit().putString("ssoIdentifier", ssoIdentifier).apply();
        this.ssoIdentifier = ssoIdentifier;
    }

    public final void setSsoCompanyCode(String ssoCompanyCode) {
        this.preferences.edit().putString("ssoCompanyCode", ssoCompanyCode).apply();
        this.ssoCompanyCode = ssoCompanyCode;
    }

    public final void setSsoCustomerKey(String ssoCustomerKey) {
        this.preferences.edit().putString("ssoCustomerKey", ssoCustomerKey).apply();
        this.ssoCustomerKey = ssoCustomerKey;
    }

    public final String getSsoCompanyCode() {
        return this.ssoCompanyCode;
    }

    public final String getSsoCustomerKey() {
        return this.ssoCustomerKey;
    }

    public final String getSsoIdentifier() {
        return this.ssoIdentifier;
    }
}
