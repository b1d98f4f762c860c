/*
 * Keeps Cognito sign-in settings in a private SharedPreferences file named cognito_preferences,
 * with one key per value. Getters read the file directly and give null, or false for the pending
 * flag, for anything never stored. Setters write through apply(), so the next read sees the new
 * value at once while the disk write finishes in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the AWS Cognito sign-in settings of the company (customer key, user pool, client, hosted UI
 * domain) and whether an SSO sign-in is pending.
 */
public class CognitoPreferences {

    private static final String KEY_CUSTOMER_KEY = "cognitoCustomerKey";
    private static final String KEY_USER_POOL_ID = "cognitoUserPoolId";
    private static final String KEY_CLIENT_ID = "cognitoClientId";
    private static final String KEY_HOSTED_UI_DOMAIN = "cognitoHostedUiDomain";
    private static final String KEY_SSO_IDENTIFIER = "cognitoSsoIdentifier";
    /**
     * A single flag, written by setSignInInProgress and read by isSsoLoginPending.
     */
    private static final String KEY_SIGN_IN_IN_PROGRESS = "cognitoSignInInProgress";

    private final SharedPreferences preferences;

    public CognitoPreferences(Context context) {
        this.preferences = context.getSharedPreferences("cognito_preferences", Context.MODE_PRIVATE);
    }

    public String getCustomerKey() {
        return preferences.getString(KEY_CUSTOMER_KEY, null);
    }

    public void setCustomerKey(String customerKey) {
        preferences.edit().putString(KEY_CUSTOMER_KEY, customerKey).apply();
    }

    public String getUserPoolId() {
        return preferences.getString(KEY_USER_POOL_ID, null);
    }

    public void setUserPoolId(String userPoolId) {
        preferences.edit().putString(KEY_USER_POOL_ID, userPoolId).apply();
    }

    public String getClientId() {
        return preferences.getString(KEY_CLIENT_ID, null);
    }

    public void setClientId(String clientId) {
        preferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    public String getHostedUiDomain() {
        return preferences.getString(KEY_HOSTED_UI_DOMAIN, null);
    }

    public String getSsoIdentifier() {
        return preferences.getString(KEY_SSO_IDENTIFIER, null);
    }

    /**
     * False until setSignInInProgress(true) has been called, and false again after clear().
     */
    public boolean isSsoLoginPending() {
        return preferences.getBoolean(KEY_SIGN_IN_IN_PROGRESS, false);
    }

    public void setSignInInProgress(boolean inProgress) {
        preferences.edit().putBoolean(KEY_SIGN_IN_IN_PROGRESS, inProgress).apply();
    }

    /**
     * Removes every key in the file, the pending flag included, so all getters fall back to null
     * or false.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
