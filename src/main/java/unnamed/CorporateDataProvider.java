/*
 * Persists the company account state as Gson JSON strings and booleans in the SharedPreferences
 * file corporate_data and reads each object again on every call, so nothing is cached in memory.
 * login stores new setup data and keeps the former one for revertConfiguration. isLoggedIn, from
 * which most is-methods derive, holds once the stored setup data has a main customer key.
 * requestSync starts five loaders whose results come back through the save methods, which then
 * notify the data listeners with a DATA_ constant; failures reach the same listeners through
 * publishFailure.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes;
import com.garnolor.android.common.corporate.dao.CorporateBranding;
import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the corporate (company account) data of the app in its own SharedPreferences: the setup
 * data of the logged-in company, its booking attributes, locations and branding, and the private
 * booking switches. Listeners are told when the account is activated or deactivated and when a
 * kind of data changed. With the RemoteSyncClient, a sync loads the company's data from the server.
 */
public class CorporateDataProvider implements CorporateDataProvider2 {

    /** Told when corporate data of one kind changed or failed to load. */
    public interface CorporateDataListener {

        void onDataChanged(int changeMode);

        void onDataChangedFailed(int changeMode, int failureReason);
    }

    /**
     * changeMode values handed to the data listeners; DATA_ALL is used by logout and by a full
     * sync request.
     */
    public static final int DATA_ALL = 0;
    public static final int DATA_SETUP = 1;
    public static final int DATA_BOOKING_ATTRIBUTES = 2;
    public static final int DATA_LOCATIONS = 3;
    public static final int DATA_BRANDING = 4;

    /**
     * failureReason used when no company with a key is set up; sync failures instead carry the
     * value HrsErrorMapper gives.
     */
    public static final int ERROR_NO_CUSTOMER_KEY = 1;

    public static final String PREFERENCES_NAME = "corporate_data";
    /**
     * Bundle keys read by login.
     */
    public static final String EXTRA_NAME = "ci.name.key";
    public static final String EXTRA_MAIN_CUSTOMER_KEY = "ci.maincustomer.key";

    private static final String KEY_SETUP_DATA = "setup_data";
    private static final String KEY_CLIENT = "client";
    private static final String KEY_PREVIOUS_SETUP_DATA = "previous_setup_data";
    private static final String KEY_BOOKING_ATTRIBUTES = "booking_attributes";
    private static final String KEY_LOCATIONS = "locations";
    private static final String KEY_COST_CENTERS = "cost_centers";
    private static final String KEY_BRANDING = "branding";
    private static final String KEY_PRIVATE_BOOKING = "private_booking";
    private static final String KEY_PRIVATE_SEARCH = "private_search";
    private static final String KEY_OVERWRITE_PRIVATE_BOOKING = "overwrite_private_booking";
    private static final String KEY_SORTING_RESTRICTED = "sorting_restricted";
    private static final String KEY_AUTO_PERIMETER_ALLOWED = "auto_perimeter_allowed";
    private static final String KEY_AUTO_PERIMETER_OVERRIDDEN = "auto_perimeter_overridden";
    private static final String KEY_PRIVATE_BOOKING_ONLY = "private_booking_only";
    private static final String KEY_CONCUR_AVAILABLE = "concur_available";
    /**
     * Holds System.currentTimeMillis() of the last requestSync that got as far as the loaders.
     */
    private static final String KEY_LAST_SYNC = "last_sync";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    /**
     * Lists with contains checks in the add methods, so each listener is held once and called in
     * the order it was added.
     */
    private final List<CorporateDataListener> dataListeners = new ArrayList<>();
    private final List<CorporateAccountListener> accountListeners = new ArrayList<>();
    /**
     * Null unless the two-argument constructor set it; requestSync then loads nothing.
     */
    private RemoteSyncClient syncClient;

    public CorporateDataProvider(Context context) {
        this(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public CorporateDataProvider(Context context, RemoteSyncClient syncClient) {
        this(context);
        this.syncClient = syncClient;
    }

    public CorporateDataProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // A missing key and JSON that Gson cannot parse into the type both give null, so callers
        // cannot tell broken data from absent data.
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        if (value == null) {
            // Writing null removes the key, so a later read gives null; apply updates the
            // in-memory values at once, so a read right after sees the change.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    // ---- account ----

    /**
     * Sets up the company named in the bundle (main customer key and name) and activates the
     * corporate account. Without a customer key the account listeners get an error.
     */
    public void login(Bundle params) {
        // A null bundle is handled like one without a key.
        String customerKey = params != null ? params.getString(EXTRA_MAIN_CUSTOMER_KEY) : null;
        if (TextUtils.isEmpty(customerKey)) {
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (CorporateAccountListener listener : new ArrayList<>(accountListeners)) {
                listener.onCorporateAccountError(ERROR_NO_CUSTOMER_KEY);
            }
            // On error nothing is stored, so a company already set up stays logged in.
            return;
        }
        CorporateSetupData setupData = new CorporateSetupData();
        setupData.setMainCustomerKey(customerKey);
        setupData.setCorporateName(params.getString(EXTRA_NAME));
        // Must come before the next write, since it saves the current setup data, or removes the
        // previous entry when there is none. Logging in A then B leaves A as previous; a third
        // login with C makes B previous.
        write(KEY_PREVIOUS_SETUP_DATA, getCorporateSetupData());
        write(KEY_SETUP_DATA, setupData);
        for (CorporateAccountListener listener : new ArrayList<>(accountListeners)) {
            listener.onCorporateAccountActivated();
        }
        publishStatus(DATA_SETUP);
    }

    /**
     * Loads the corporate information for the company in the bundle: the company becomes the
     * logged-in one and all of its data is synced.
     */
    public void loadCorporateInfo(Bundle params) {
        login(params);
        // When the bundle has no key, login keeps the stored company, so the sync runs for that
        // company, or fails with ERROR_NO_CUSTOMER_KEY when none is set up.
        requestSync(DATA_ALL);
    }

    public void logout() {
        // Cleared before the callbacks, so listeners already see isLoggedIn as false.
        clearCorporateData();
        for (CorporateAccountListener listener : new ArrayList<>(accountListeners)) {
            listener.onCorporateAccountDeactivated();
        }
        publishStatus(DATA_ALL);
    }

    @Override
    public void onLogout() {
        logout();
    }

    /** Removes all stored corporate data. */
    public void clearCorporateData() {
        // Clears the whole file, including the private booking switches and the last sync time,
        // and unlike logout tells no listener; reset does the same.
        preferences.edit().clear().apply();
    }

    public void reset() {
        clearCorporateData();
    }

    /** Goes back to the company that was set up before the last login. */
    @Override
    public void revertConfiguration() {
        // With no previous setup data, this is null and the write below removes the current setup
        // data, so isLoggedIn turns false.
        CorporateSetupData previous = read(KEY_PREVIOUS_SETUP_DATA, CorporateSetupData.class);
        write(KEY_SETUP_DATA, previous);
        // Removed so that a second revert cannot restore the same company; a second call instead
        // removes the setup data.
        write(KEY_PREVIOUS_SETUP_DATA, null);
        publishStatus(DATA_SETUP);
    }

    @Override
    public boolean isLoggedIn() {
        CorporateSetupData setupData = getCorporateSetupData();
        // Setup data with an empty or missing key counts as logged out, while hasCorporateData
        // only checks that setup data exists.
        return setupData != null && !TextUtils.isEmpty(setupData.getMainCustomerKey());
    }

    @Override
    public boolean isCorporateLoggedIn() {
        return isLoggedIn();
    }

    @Override
    public boolean isCorporateEnabled() {
        return isLoggedIn();
    }

    @Override
    public boolean isCorporateActive() {
        return isLoggedIn();
    }

    @Override
    public boolean isCorporateMode() {
        // Logged in with private search on gives false, while isLoggedIn stays true.
        return isLoggedIn() && !isPrivateSearch();
    }

    @Override
    public boolean isCorporateUser() {
        return isLoggedIn();
    }

    @Override
    public boolean isCorporateClient() {
        return isLoggedIn();
    }

    @Override
    public boolean isCorporateDisabled() {
        return !isLoggedIn();
    }

    @Override
    public boolean isCorporate() {
        // Goes through isPrivateBooking, so the overwrite flag also makes this false.
        return isLoggedIn() && !isPrivateBooking();
    }

    // ---- data ----

    @Override
    public boolean hasCorporateData() {
        return getCorporateSetupData() != null;
    }

    @Override
    public CorporateSetupData getCorporateSetupData() {
        return read(KEY_SETUP_DATA, CorporateSetupData.class);
    }

    @Override
    public CorporateClient getCorporateClient() {
        return read(KEY_CLIENT, CorporateClient.class);
    }

    public CorporateSetupData getSetupData() {
        return getCorporateSetupData();
    }

    @Override
    public CorporateSetupData getCorporateData() {
        return getCorporateSetupData();
    }

    @Override
    public CorporateSetupData getLoggedInCorporate() {
        // Returns null for setup data that has no customer key, where getCorporateSetupData would
        // still return it.
        return isLoggedIn() ? getCorporateSetupData() : null;
    }

    public CorporateBookingAttributes getBookingAttributes() {
        return read(KEY_BOOKING_ATTRIBUTES, CorporateBookingAttributes.class);
    }

    @Override
    public CorporateCostCenters getCostCenters() {
        return read(KEY_COST_CENTERS, CorporateCostCenters.class);
    }

    @Override
    public CostCenterStorage getCostCenterStorage() {
        // A new wrapper over this provider's preferences on every call.
        return new CostCenterStorage(preferences);
    }

    public void saveBookingAttributes(CorporateBookingAttributes bookingAttributes) {
        write(KEY_BOOKING_ATTRIBUTES, bookingAttributes);
        publishStatus(DATA_BOOKING_ATTRIBUTES);
    }

    public void saveCostCenters(CorporateCostCenters costCenters) {
        // Unlike the other saves, cost centres and the client are stored without notifying the
        // data listeners.
        write(KEY_COST_CENTERS, costCenters);
    }

    public void saveCorporateClient(CorporateClient client) {
        write(KEY_CLIENT, client);
    }

    public void saveCorporateLocations(CorporateLocations locations) {
        write(KEY_LOCATIONS, locations);
        publishStatus(DATA_LOCATIONS);
    }

    @Override
    public boolean hasCorporateLocations() {
        return getCorporateLocations() != null;
    }

    @Override
    public CorporateLocations getCorporateLocations() {
        return read(KEY_LOCATIONS, CorporateLocations.class);
    }

    public void saveCompanyBranding(CorporateBranding branding) {
        write(KEY_BRANDING, branding);
        publishStatus(DATA_BRANDING);
    }

    @Override
    public boolean hasCompanyBranding() {
        return getCompanyBranding() != null;
    }

    @Override
    public CorporateBranding getCompanyBranding() {
        return read(KEY_BRANDING, CorporateBranding.class);
    }

    public boolean hasCorporateDesign() {
        return hasCompanyBranding();
    }

    public CorporateBranding getCorporateDesign() {
        return getCompanyBranding();
    }

    // ---- configuration switches ----

    public boolean isPrivateBooking() {
        // The overwrite flag wins: while it is true, setPrivateBooking(false) still leaves this
        // true.
        return preferences.getBoolean(KEY_OVERWRITE_PRIVATE_BOOKING, false)
                || preferences.getBoolean(KEY_PRIVATE_BOOKING, false);
    }

    public void setPrivateBooking(boolean privateBooking) {
        preferences.edit().putBoolean(KEY_PRIVATE_BOOKING, privateBooking).apply();
    }

    public boolean isPrivateSearch() {
        return preferences.getBoolean(KEY_PRIVATE_SEARCH, false);
    }

    public void setPrivateSearch(boolean privateSearch) {
        preferences.edit().putBoolean(KEY_PRIVATE_SEARCH, privateSearch).apply();
    }

    public void setOverwritePrivateBooking(boolean overwrite) {
        preferences.edit().putBoolean(KEY_OVERWRITE_PRIVATE_BOOKING, overwrite).apply();
    }

    @Override
    public boolean isPrivateTravel() {
        return isPrivateBooking();
    }

    @Override
    public boolean isPrivateAllowed() {
        return !isLoggedIn() || !isPrivateBookingOnly();
    }

    @Override
    public boolean isPrivateBookingOnly() {
        return preferences.getBoolean(KEY_PRIVATE_BOOKING_ONLY, false);
    }

    @Override
    public boolean isSortingRestricted() {
        // The stored restriction counts only while logged in; isAutoPerimeterOverridden and
        // isPrivateBookingOnly read their flags with no such check, and all flags default to
        // false.
        return isLoggedIn() && preferences.getBoolean(KEY_SORTING_RESTRICTED, false);
    }

    @Override
    public boolean isAutoPerimeterAllowed() {
        return isLoggedIn() && preferences.getBoolean(KEY_AUTO_PERIMETER_ALLOWED, false);
    }

    @Override
    public boolean isAutoPerimeterOverridden() {
        return preferences.getBoolean(KEY_AUTO_PERIMETER_OVERRIDDEN, false);
    }

    public boolean isConcurAvailable() {
        return isLoggedIn() && preferences.getBoolean(KEY_CONCUR_AVAILABLE, false);
    }

    // ---- sync ----

    public void resetSyncStatus() {
        preferences.edit().remove(KEY_LAST_SYNC).apply();
    }

    /**
     * Loads the logged-in company's client configuration, branding, locations, cost centres and
     * booking attributes from the server and keeps each; without a company the listeners get a
     * failure, as they do for each request that fails.
     */
    public void requestSync(int changeMode) {
        // Checked before the client, so a provider built without a RemoteSyncClient still reports
        // the missing company.
        if (!isLoggedIn()) {
            publishFailure(changeMode, ERROR_NO_CUSTOMER_KEY);
            return;
        }
        if (syncClient == null) {
            // Without a client nothing is loaded and no listener is told.
            return;
        }
        // Stored before any request starts, whether or not the requests succeed.
        preferences.edit().putLong(KEY_LAST_SYNC, System.currentTimeMillis()).apply();
        Context context = syncClient.context;
        // Each cast gives the method reference the listener subtype that the loader's onResponse
        // checks with instanceof; the cost centre and booking attribute loaders would drop a
        // result sent to any other listener type.
        sync(new CorporateClientConfigService(context, syncClient),
                (CorporateClientConfigService.CorporateClientListener) this::saveCorporateClient, DATA_SETUP);
        sync(new CorporateBrandingFetcher(context, syncClient),
                (CorporateBrandingFetcher.BrandingCallback) this::saveCompanyBranding, DATA_BRANDING);
        sync(new CorporateLocationsLoader(context, syncClient),
                (CorporateLocationsLoader.LocationsListener) this::saveCorporateLocations, DATA_LOCATIONS);
        // Cost centre failures are reported as DATA_SETUP, like client configuration failures,
        // since no cost centre constant exists.
        sync(new CorporateCostCentersLoader(context, syncClient),
                (CorporateCostCentersLoader.CostCentersListener) this::saveCostCenters, DATA_SETUP);
        sync(new CorporateBookingAttributesLoader(context, syncClient),
                (CorporateBookingAttributesLoader.BookingAttributesListener) this::saveBookingAttributes, DATA_BOOKING_ATTRIBUTES);
    }

    /** Runs the handler for the company; its result goes to the listener, a failure to the data listeners. */
    private void sync(BaseRequestHandler handler, ListenerRegistry2.Listener<?> listener, int changeMode) {
        // Set before sync is called, because onResponse reads this field to deliver the result.
        handler.listener = listener;
        // The setup data is read again here, so each loader gets the company stored at that
        // moment; a failure is turned into an int reason and reported with this loader's change
        // mode.
        handler.sync(getCorporateSetupData(), (HRSException e) -> publishFailure(changeMode, HrsErrorMapper.map(e)));
    }

    private void publishFailure(int changeMode, int failureReason) {
        for (CorporateDataListener listener : new ArrayList<>(dataListeners)) {
            listener.onDataChangedFailed(changeMode, failureReason);
        }
    }

    /** Tells the data listeners that data of the given kind changed. */
    public void publishStatus(int changeMode) {
        for (CorporateDataListener listener : new ArrayList<>(dataListeners)) {
            listener.onDataChanged(changeMode);
        }
    }

    // ---- listeners ----

    @Override
    public void addListener(CorporateDataListener listener) {
        // Null and duplicates are ignored, so each listener is called once per broadcast.
        if (listener != null && !dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    @Override
    public void removeListener(CorporateDataListener listener) {
        // Removing a listener that was never added does nothing.
        dataListeners.remove(listener);
    }

    public void addDataListener(CorporateDataListener listener) {
        // All data listener adders and removers share one list, so a listener added here can be
        // removed through removeCorporateDataListener.
        addListener(listener);
    }

    public void removeDataListener(CorporateDataListener listener) {
        removeListener(listener);
    }

    @Override
    public void addCorporateDataListener(CorporateDataListener listener) {
        addListener(listener);
    }

    @Override
    public void removeCorporateDataListener(CorporateDataListener listener) {
        removeListener(listener);
    }

    public void addAccountListener(CorporateAccountListener listener) {
        // Same rules as the data listeners: null and duplicates are ignored.
        if (listener != null && !accountListeners.contains(listener)) {
            accountListeners.add(listener);
        }
    }

    public void removeAccountListener(CorporateAccountListener listener) {
        accountListeners.remove(listener);
    }

    @Override
    public void addCorporateAccountListener(CorporateAccountListener listener) {
        addAccountListener(listener);
    }

    @Override
    public void removeCorporateAccountListener(CorporateAccountListener listener) {
        removeAccountListener(listener);
    }
}
