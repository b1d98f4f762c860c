package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garnolor.android.common.model.MyHrsProfile;
import com.google.gson.Gson;

/**
 * Keeps the myHRS account of the user: the credentials, the session token and the login state,
 * in its own SharedPreferences. Each login and logout is told to the LoginLogoutObservable
 * listeners and sent as the "myhrs.loginchanged" broadcast with the new state in
 * "myhrs.loginchanged.extra_loggedin".
 */
public class MyHrsAccountManager implements UserAccountManager {

    public static final String PREFERENCES_NAME = "myhrs_account";
    public static final String ACTION_LOGIN_CHANGED = "myhrs.loginchanged";
    public static final String EXTRA_LOGGED_IN = "myhrs.loginchanged.extra_loggedin";

    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LAST_LOGIN_NAME = "last_login_name";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_REMEMBER_ME = "remember_me";
    private static final String KEY_RELOGIN_REQUIRED = "relogin_required";
    private static final String KEY_BUSINESS_ACCOUNT = "business_account";
    private static final String KEY_STORED_PREFIX = "stored.";
    private static final String KEY_PROFILE = "profile";

    private final Context context;
    private final SharedPreferences preferences;
    private final LoginLogoutObservable loginLogoutObservable;

    public MyHrsAccountManager(Context context, LoginLogoutObservable loginLogoutObservable) {
        this(context, context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE), loginLogoutObservable);
    }

    public MyHrsAccountManager(Context context, SharedPreferences preferences, LoginLogoutObservable loginLogoutObservable) {
        this.context = context;
        this.preferences = preferences;
        this.loginLogoutObservable = loginLogoutObservable;
    }

    // ---- login state ----

    /** Also true for a login made on the login screen, which the account controller keeps in AccountStatus. */
    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false) && !TextUtils.isEmpty(getUsername())
                || context != null && new AccountStatus(context, null, null).isLoggedIn();
    }

    /**
     * Starts a session for the given user: the credentials are kept, the user becomes the last
     * login name and the listeners are told. An empty user name or password starts no session.
     */
    public boolean login(String username, String password, String sessionToken) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return false;
        }
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_LAST_LOGIN_NAME, username)
                .putString(KEY_SESSION_TOKEN, sessionToken)
                .putBoolean(KEY_LOGGED_IN, true)
                .putBoolean(KEY_RELOGIN_REQUIRED, false)
                .apply();
        notifyLoginChanged(true);
        return true;
    }

    /**
     * Starts a session for the profile's user with the given password; the profile is kept and
     * its session token becomes the session's.
     */
    public boolean login(MyHrsProfile profile, String password) {
        if (profile == null) {
            return false;
        }
        String username = !TextUtils.isEmpty(profile.getUsername()) ? profile.getUsername() : profile.getLoginName();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return false;
        }
        saveProfile(profile);
        return login(username, password, profile.getSessionToken());
    }

    public void saveProfile(MyHrsProfile profile) {
        if (profile == null) {
            preferences.edit().remove(KEY_PROFILE).apply();
        } else {
            preferences.edit().putString(KEY_PROFILE, new Gson().toJson(profile)).apply();
        }
    }

    public boolean isProfileStored() {
        return preferences.contains(KEY_PROFILE);
    }

    /**
     * The profile of the logged-in user, null when nobody is logged in.
     */
    public MyHrsProfile getProfile() {
        String json = preferences.getString(KEY_PROFILE, null);
        if (json == null || !isLoggedIn()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, MyHrsProfile.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Ends the session. The password and the token are removed; the user name is kept only if the
     * user asked to be remembered. The last login name stays for the next login form.
     */
    public void logout() {
        boolean wasLoggedIn = isLoggedIn();
        SharedPreferences.Editor editor = preferences.edit()
                .remove(KEY_PASSWORD)
                .remove(KEY_SESSION_TOKEN)
                .remove(KEY_BUSINESS_ACCOUNT)
                .remove(KEY_PROFILE)
                .putBoolean(KEY_LOGGED_IN, false)
                .putBoolean(KEY_RELOGIN_REQUIRED, false);
        if (!isRememberMe()) {
            editor.remove(KEY_USERNAME);
        }
        editor.apply();
        if (wasLoggedIn) {
            notifyLoginChanged(false);
        }
    }

    private void notifyLoginChanged(boolean loggedIn) {
        if (loginLogoutObservable != null) {
            loginLogoutObservable.notifyLoginLogoutChanged(loggedIn);
        }
        if (context != null) {
            Intent intent = new Intent(ACTION_LOGIN_CHANGED);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_LOGGED_IN, loggedIn);
            context.sendBroadcast(intent);
        }
    }

    // ---- credentials ----

    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    /** The account is named by its user name. */
    @Override
    public String getAccountName() {
        return getUsername();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public String getLastLoginName() {
        return preferences.getString(KEY_LAST_LOGIN_NAME, null);
    }

    public String getSessionToken() {
        return preferences.getString(KEY_SESSION_TOKEN, null);
    }

    public String getAccountToken() {
        return getSessionToken();
    }

    public void setSessionToken(String sessionToken) {
        preferences.edit().putString(KEY_SESSION_TOKEN, sessionToken).apply();
    }

    /**
     * Replaces the stored password. The old password must match the stored one.
     */
    public void storeCredentials(String oldPassword, String newPassword) {
        changePassword(oldPassword, newPassword);
    }

    /**
     * Replaces the stored password when the old one matches it; returns whether it was changed.
     */
    public boolean changePassword(String oldPassword, String newPassword) {
        String stored = getPassword();
        if (TextUtils.isEmpty(newPassword) || (stored != null && !stored.equals(oldPassword))) {
            return false;
        }
        preferences.edit().putString(KEY_PASSWORD, newPassword).apply();
        return true;
    }

    /**
     * Keeps a value for the account under its own key, e.g. the password entered in the relogin
     * dialog under the user name.
     */
    public void putString(String key, String value) {
        if (key == null) {
            return;
        }
        preferences.edit().putString(KEY_STORED_PREFIX + key, value).apply();
    }

    public String getString(String key) {
        return key == null ? null : preferences.getString(KEY_STORED_PREFIX + key, null);
    }

    // ---- flags ----

    public void setRememberMe(boolean rememberMe) {
        preferences.edit().putBoolean(KEY_REMEMBER_ME, rememberMe).apply();
    }

    public boolean isRememberMe() {
        return preferences.getBoolean(KEY_REMEMBER_ME, false);
    }

    /**
     * Marks the session as expired: the next call that needs it asks the user to log in again.
     */
    public void setReloginRequired(boolean reloginRequired) {
        preferences.edit().putBoolean(KEY_RELOGIN_REQUIRED, reloginRequired).apply();
    }

    public boolean isReloginRequired() {
        return preferences.getBoolean(KEY_RELOGIN_REQUIRED, false);
    }

    public void setBusinessAccount(boolean businessAccount) {
        preferences.edit().putBoolean(KEY_BUSINESS_ACCOUNT, businessAccount).apply();
    }

    public boolean hasBusinessAccount() {
        return isLoggedIn() && preferences.getBoolean(KEY_BUSINESS_ACCOUNT, false);
    }
}
