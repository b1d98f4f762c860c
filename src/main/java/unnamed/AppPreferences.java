/*
 * Loads the app's settings and stored account and search state from one private SharedPreferences
 * file and shares them through a single lazily built instance. The public fields are a snapshot
 * taken at construction, with defaults from string resources and the device locale. save() and
 * apply() always write all of those fields together through one editor. Currency, distance unit,
 * sort value, flags and session data are never held in fields: each getter reads the file on every
 * call. clearUserData uses both paths, so it also stores any field change made elsewhere that was
 * not yet saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.garnolor.cn.android.R;
import java.util.Locale;

/**
 * The user's app settings and the small pieces of account and search state kept between runs,
 * stored in the "AppPreferences" SharedPreferences file. The public fields are read when the
 * instance is created and written back by save() or apply(); the setters write at once.
 */
public class AppPreferences {

    /**
     * getSharedPreferences hands back the same object for this name within a process, so a second
     * AppPreferences built with new sees what the first has stored but keeps its own field copies.
     */
    private static final String FILE_NAME = "AppPreferences";

    /**
     * Set by the first getInstance(Context) call and never cleared or replaced afterwards.
     */
    private static AppPreferences instance;

    private final SharedPreferences preferences;

    /**
     * These fields have no synchronization, and a change to one is stored only when save() or
     * apply() runs.
     */
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String clientKey;
    public String clientType;
    public String clientPassword;
    public String auditAuthToken;
    public String auditAuthRefreshToken;
    public String appShortcutConfigurations;
    public String iso3Country;
    public String languageIso3;
    public String languageCode;
    public String advertisingId;
    public String corporateId;
    public String locationSelectionCategory;
    public String searchHistory;
    public int locationSelectionType;
    public boolean askForPassword;
    public boolean appLogoutPerformed;
    public boolean showMyHrsAdvantagesTeaser;
    public boolean myHrsAdvantagesForBooking;
    /** How often the time-zone hint of the result list was shown. */
    public int timezoneHintCounter;

    /**
     * The file is opened through the application context, but resource defaults and the locale
     * come from the passed context, so the first caller's configuration decides the defaults for
     * any key not yet stored.
     */
    public AppPreferences(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        load(context, context.getResources().getConfiguration().getLocales().get(0));
    }

    /**
     * Synchronized so two threads cannot both build an instance; a later call with another context
     * gets the first instance unchanged.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public static AppPreferences with(Context context) {
        return getInstance(context);
    }

    /**
     * The shared instance; one of the context forms must have created it first.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppPreferences.getInstance(Context) was not called yet");
        }
        return instance;
    }

    /** Client credentials default to the program's settings (ws_client*), locale values to the device's locale. */
    private void load(Context context, Locale locale) {
        firstName = preferences.getString("firstName", null);
        lastName = preferences.getString("lastName", null);
        email = preferences.getString("email", null);
        phone = preferences.getString("phone", null);
        // The resource value is used only while no clientKey is stored; once save() or apply() has
        // run, the stored copy wins even if the resource changes.
        clientKey = preferences.getString("clientKey", context.getString(R.string.ws_clientKey));
        clientType = preferences.getString("clientType", context.getString(R.string.ws_clientType));
        clientPassword = preferences.getString("clientPassword", context.getString(R.string.ws_clientPw));
        auditAuthToken = preferences.getString("auditAuthToken", null);
        auditAuthRefreshToken = preferences.getString("auditAuthRefreshToken", null);
        appShortcutConfigurations = preferences.getString("appShortcutConfigurations", null);
        // Each locale default comes from the locale at construction: a device set to German in
        // Germany gives "DEU", "deu" and "de" until values are stored.
        iso3Country = preferences.getString("iso3Country", locale.getISO3Country());
        languageIso3 = preferences.getString("languageIso3", locale.getISO3Language());
        languageCode = preferences.getString("languageCode", locale.getLanguage());
        advertisingId = preferences.getString("advertisingId", null);
        corporateId = preferences.getString("corporateId", null);
        locationSelectionCategory = preferences.getString("locationSelectionCategory", null);
        searchHistory = preferences.getString("searchHistory", null);
        locationSelectionType = preferences.getInt("locationSelectionType", 0);
        askForPassword = preferences.getBoolean("askForPassword", false);
        appLogoutPerformed = preferences.getBoolean("appLogoutPerformed", false);
        // The teaser flag is the only boolean here that defaults to true.
        showMyHrsAdvantagesTeaser = preferences.getBoolean("showMyHrsAdvantagesTeaser", true);
        myHrsAdvantagesForBooking = preferences.getBoolean("myHrsAdvantagesForBooking", false);
        timezoneHintCounter = preferences.getInt("timezoneHintCounter", 0);
    }

    /**
     * Builds but does not write an editor holding every public field. A null String field makes
     * its putString remove that key, so the next load falls back to the key's default.
     */
    private SharedPreferences.Editor fields() {
        return preferences.edit()
                .putString("firstName", firstName)
                .putString("lastName", lastName)
                .putString("email", email)
                .putString("phone", phone)
                .putString("clientKey", clientKey)
                .putString("clientType", clientType)
                .putString("clientPassword", clientPassword)
                .putString("auditAuthToken", auditAuthToken)
                .putString("auditAuthRefreshToken", auditAuthRefreshToken)
                .putString("appShortcutConfigurations", appShortcutConfigurations)
                .putString("iso3Country", iso3Country)
                .putString("languageIso3", languageIso3)
                .putString("languageCode", languageCode)
                .putString("advertisingId", advertisingId)
                .putString("corporateId", corporateId)
                .putString("locationSelectionCategory", locationSelectionCategory)
                .putString("searchHistory", searchHistory)
                .putInt("locationSelectionType", locationSelectionType)
                .putBoolean("askForPassword", askForPassword)
                .putBoolean("appLogoutPerformed", appLogoutPerformed)
                .putBoolean("showMyHrsAdvantagesTeaser", showMyHrsAdvantagesTeaser)
                .putBoolean("myHrsAdvantagesForBooking", myHrsAdvantagesForBooking)
                .putInt("timezoneHintCounter", timezoneHintCounter);
    }

    /**
     * Writes the public fields synchronously.
     */
    public void save() {
        // commit() blocks the calling thread until the file is written, and its success flag is
        // not used here.
        fields().commit();
    }

    /**
     * Writes the public fields in the background.
     */
    public void apply() {
        // apply() updates the in-memory SharedPreferences at once, so getters see the new values
        // right away; only the disk write is deferred.
        fields().apply();
    }

    /**
     * One-key editors for the setters below; each call is its own apply(), so two setters in a row
     * make two separate writes.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Read from the file on every call rather than cached, so a setCurrency made elsewhere is seen
     * at once.
     */
    public String getCurrency() {
        return preferences.getString("currency", "EUR");
    }

    public void setCurrency(String currency) {
        put("currency", currency);
    }

    public String getDistanceUnit() {
        return preferences.getString("distanceUnit", "km");
    }

    public void setDistanceUnit(String distanceUnit) {
        put("distanceUnit", distanceUnit);
    }

    /**
     * Sort order, sorting preference and sorting value are one stored value (a sortingsValues
     * entry): the settings write it, the search mask resets it and the results sort by it.
     */
    public String getSortOrder() {
        return preferences.getString("sortingValue", null);
    }

    public void setSortOrder(String sortOrder) {
        put("sortingValue", sortOrder);
    }

    /**
     * Unlike the other two readers of sortingValue, this one returns an empty string instead of
     * null while the key is unset.
     */
    public String getSortingPreference() {
        return preferences.getString("sortingValue", "");
    }

    public void setSortingPreference(String sortingPreference) {
        put("sortingValue", sortingPreference);
    }

    public String getSortValue() {
        return preferences.getString("sortingValue", null);
    }

    public void setSortingValue(String sortingValue) {
        put("sortingValue", sortingValue);
    }

    /**
     * The three values whose change means the shown results must be refreshed (see
     * SettingsChangeObserver): currency, distance unit and sort order.
     */
    public String getPrimaryValue() {
        return getCurrency();
    }

    public String getSecondaryValue() {
        return getDistanceUnit();
    }

    public String getTertiaryValue() {
        return getSortOrder();
    }

    /**
     * Delegates to the business tariff flag, which has no setter in this class.
     */
    public boolean isEnabled() {
        return isBusinessTariffEnabled();
    }

    public int getNumberOfChildren() {
        return preferences.getInt("numberOfChildren", 0);
    }

    public int getNumberOfChildAcco() {
        return preferences.getInt("numberOfChildAcco", 0);
    }

    /**
     * Returns 9 while maxRooms is unset; nothing in this class writes that key.
     */
    public int getMaxRooms() {
        return preferences.getInt("maxRooms", 9);
    }

    public boolean isBusinessTariffEnabled() {
        return preferences.getBoolean("businessTariffEnabled", false);
    }

    public boolean isBusinessUser() {
        return preferences.getBoolean("businessUser", false);
    }

    public boolean isRateFilterEnabled() {
        return preferences.getBoolean("rateFilterEnabled", false);
    }

    public String getCustomerKey() {
        return preferences.getString("customerKey", "");
    }

    public void setCustomerKey(String customerKey) {
        put("customerKey", customerKey);
    }

    /**
     * An unset customerKey reads as its default, which isEmpty() rejects, so this is true only
     * when a non-empty key is stored.
     */
    public boolean hasCorporateAccess() {
        return getCustomerKey() != null && !getCustomerKey().isEmpty();
    }

    /**
     * Checks the in-memory field, so it also reflects a change to corporateId that has not been
     * saved yet.
     */
    public boolean hasCorporateId() {
        return corporateId != null && !corporateId.isEmpty();
    }

    public String getCorporateId() {
        return corporateId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isUserSurveyDone() {
        return preferences.getBoolean("userSurveyDone", false);
    }

    public void setUserSurveyDone(boolean done) {
        put("userSurveyDone", done);
    }

    public void setSessionToken(String token) {
        put("sessionToken", token);
    }

    public void setSessionExpired(boolean expired) {
        put("sessionExpired", expired);
    }

    public void setReloginRequired(boolean required) {
        put("reloginRequired", required);
    }

    /**
     * Login is judged only by whether lastUserData is stored, so setLastUserData(null) or
     * clearUserData makes this false.
     */
    public boolean isUserLoggedIn() {
        return preferences.getString("lastUserData", null) != null;
    }

    public void setLastUserData(String userData) {
        put("lastUserData", userData);
    }

    public void setLastAccountData(String accountData) {
        put("lastAccountData", accountData);
    }

    /**
     * Forgets the stored user: the personal fields, the session and the last user and account data.
     */
    public void clearUserData() {
        // The personal fields are nulled in memory first because the apply() at the end writes
        // every field, and a null value removes its key.
        firstName = null;
        lastName = null;
        email = null;
        phone = null;
        // Two separate apply() calls run here; each updates memory at once, so later getters see
        // both changes whatever order the disk writes take.
        preferences.edit().remove("lastUserData").remove("lastAccountData").remove("sessionToken").apply();
        apply();
    }

    /**
     * Sets its own boolean key and leaves timezoneHintCounter alone; that counter changes only
     * through its field followed by save() or apply().
     */
    public void markTimezoneHintShown() {
        put("timezoneHintShown", true);
    }

    public boolean isMilesAndMoreEnabled() {
        return preferences.getBoolean("milesAndMoreEnabled", false);
    }

    public void setMilesAndMoreEnabled(boolean enabled) {
        put("milesAndMoreEnabled", enabled);
    }

    public boolean isBahnBonusEnabled() {
        return preferences.getBoolean("bahnBonusEnabled", false);
    }

    public void setBahnBonusEnabled(boolean enabled) {
        put("bahnBonusEnabled", enabled);
    }

    /**
     * Pairs a context with the preferences for code that builds context-dependent settings.
     */
    public static class Builder {

        /**
         * build() returns the preferences passed in unchanged; the context is only carried along
         * for callers that read it.
         */
        public final Context context;
        public final AppPreferences preferences;

        public Builder(Context context, AppPreferences preferences) {
            this.context = context;
            this.preferences = preferences;
        }

        public AppPreferences build() {
            return preferences;
        }
    }
}
