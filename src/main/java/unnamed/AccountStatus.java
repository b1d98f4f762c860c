/*
 * Wraps one private SharedPreferences file with typed getters and setters. Credentials go in
 * through setCredentials or storeProfile, the logged-in and login-requested flags decide
 * isLoggedIn, and clear wipes the file. Writes use apply, so they reach memory at once and disk in
 * the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnolor.android.common.model.MyHrsProfile;
import com.google.gson.Gson;

/**
 * Keeps the myHRS account state: the login name, the password (stored encrypted), the profile
 * (stored as JSON) and whether the user is logged in. Values are persisted in their own
 * preferences file, so they survive a restart.
 */
public class AccountStatus {
    /**
     * Renaming this file name or the keys below orphans what earlier runs stored.
     */
    private static final String PREFERENCES_NAME = "myhrs_account_status";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_LOGIN_REQUESTED = "loginRequested";

    public final SharedPreferences preferences;
    public final Gson gson;
    public final CryptoHelper cryptoHelper;

    public AccountStatus(Context context, Gson gson, CryptoHelper cryptoHelper) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
        this.cryptoHelper = cryptoHelper;
    }

    public void setCredentials(String username, String password) {
        preferences.edit().putString(KEY_USERNAME, username).putString(KEY_PASSWORD, cryptoHelper.encrypt(password)).apply();
    }

    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String getPassword() {
        return cryptoHelper.decrypt(preferences.getString(KEY_PASSWORD, null));
    }

    /**
     * Marks that the next account request is made for a login the user asked for.
     */
    public void setLoginRequested(boolean loginRequested) {
        preferences.edit().putBoolean(KEY_LOGIN_REQUESTED, loginRequested).apply();
    }

    /**
     * Stores the profile with its login name and password, and the logged-in state.
     */
    public void storeProfile(MyHrsProfile profile, String password, boolean loggedIn) {
        // The login name is taken from the profile, replacing any name set earlier through
        // setCredentials.
        setCredentials(profile.getLoginName(), password);
        preferences.edit().putString(KEY_PROFILE, gson.toJson(profile)).putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    /**
     * The stored profile, or null when none is stored.
     */
    public MyHrsProfile getProfile() {
        String json = preferences.getString(KEY_PROFILE, null);
        // Parsed again from JSON on every call, so each caller gets a new object and changes to it
        // are not saved.
        return json == null ? null : gson.fromJson(json, MyHrsProfile.class);
    }

    public boolean isProfileStored() {
        return preferences.contains(KEY_PROFILE);
    }

    public boolean isLoggedIn() {
        // && binds before ||, so this reads as (logged in and profile stored) or login requested.
        // With no profile but loginRequested true the result is true; with loggedIn true but no
        // profile and no request it is false.
        return preferences.getBoolean(KEY_LOGGED_IN, false) && isProfileStored() || preferences.getBoolean(KEY_LOGIN_REQUESTED, false);
    }

    /**
     * True when the login name or the password is missing, so no request can log in with them.
     */
    public boolean hasWrongCredentials() {
        String username = getUsername();
        String password = getPassword();
        // Empty strings count as missing, just like null.
        return username == null || username.isEmpty() || password == null || password.isEmpty();
    }

    /**
     * Forgets the whole account state: credentials, profile and both flags.
     */
    public void clear() {
        // Removes every key of this file, including both flags, so isLoggedIn then returns false.
        preferences.edit().clear().apply();
    }
}
