/*
 * Holds developer settings as fields loaded from the default SharedPreferences, one shared
 * instance per process. init creates that instance once and loads every field from storage;
 * getInstance only hands it out and fails until init has run. The static string arrays list the
 * selectable endpoint names, and each array's first entry is the default when nothing is stored.
 * Setters change the in-memory value, and only the custom SOAP endpoint setter also writes back to
 * storage.
 */
package unnamed;

import retrofit2.Call;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Manage developer preferences.
 * Call {@link #init(Context)} before {@link #getInstance()}, otherwise an IllegalStateException is thrown.
 */
public final class DevOptionsPreferences {

    /**
     * Entry 0 is the fallback for soapEndpoint when nothing is stored under its key.
     */
    public static final String[] soapEndpoints = {"PROD-PCI", "IUT-PCI", "PROD-Chunk 31", "DET-2", "DET-1",
            "CUSTOM"};
    /**
     * Entry 0 is the fallback for matchMakerEndpoint.
     */
    public static final String[] matchMakerEndpoints = {"PROD", "IUT"};
    /**
     * Entry 0 is the fallback for updateAndMovementUrls.
     */
    public static final String[] updateUrlOptions = {"PROD", "Google Drive"};
    /**
     * Null until init runs; both init and getInstance synchronize on the class when they read or
     * set it.
     */
    public static DevOptionsPreferences instance;
    public SharedPreferences preferences;
    public boolean tracking;
    public String firebaseDbEndpoint;
    public String soapEndpoint;
    public String soapCustomEndpoint;
    public String matchMakerEndpoint;
    public boolean skipOnboardingDisplay;
    public boolean useModuleLocalDependencies;
    public String updateAndMovementUrls;
    public boolean showRecommendationIndex;
    public String ciMainCustomerKey;

    /**
     * Reads every field at construction, so the object reflects storage at that moment; later
     * storage changes are seen only after another loadPreferences call.
     */
    public DevOptionsPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        loadPreferences();
    }

    public static String[] getMatchMakerEndpoints() {
        return matchMakerEndpoints;
    }

    public static String[] getUpdateUrlOptions() {
        return updateUrlOptions;
    }

    public static String[] getSoapEndpoints() {
        return soapEndpoints;
    }

    /**
     * Fails fast instead of creating lazily, because creation needs a Context that only init
     * receives.
     */
    public static synchronized DevOptionsPreferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init DevOptionsPreferences with Context first");
        }
        return instance;
    }

    /**
     * Initialize {@code DevOptionsPreferences} with {@code context}
     *
     * @param context Context to initialize the class with
     * @return the singleton instance
     */
    public static synchronized DevOptionsPreferences init(Context context) {
        // A second init call returns the existing instance unchanged, even with a different
        // Context, and shows no toast.
        if (instance == null) {
            instance = new DevOptionsPreferences(context);
            // The toast reads soapEndpoint right after loading, so it shows the stored name or the
            // default entry 0.
            if (FeatureFlags2.showEndpointToast) {
                Toast.makeText(context, "SOAP Endpoint: "
                        + instance.soapEndpoint, Toast.LENGTH_LONG).show();
            }
        }

        return instance;
    }

    public String getCiMainCustomerKey() {
        return ciMainCustomerKey;
    }

    /**
     * Like most setters here, this changes only the field, so the next loadPreferences call
     * replaces it with the stored value.
     */
    public void setCiMainCustomerKey(String customerKey) {
        this.ciMainCustomerKey = customerKey;
    }

    public boolean isUseModuleLocalDependencies() {
        return useModuleLocalDependencies;
    }

    public void setUseModuleLocalDependencies(boolean useModuleLocalDependencies) {
        this.useModuleLocalDependencies = useModuleLocalDependencies;

    }

    public String getSoapCustomEndpoint() {
        return soapCustomEndpoint;
    }

    public void setSoapCustomEndpoint(String customEndpoint) {
        this.soapCustomEndpoint = customEndpoint;
        // apply() writes asynchronously, so the field changes at once while the disk write may lag
        // behind.
        preferences.edit().putString("dev_option_soap_custom_endpoint", customEndpoint).apply();
    }

    public String getMatchMakerEndpoint() {
        return matchMakerEndpoint;
    }

    public void setMatchMakerEndpoint(String matchMakerEndpoint) {
        this.matchMakerEndpoint = matchMakerEndpoint;
    }

    public String getSoapEndpoint() {
        return soapEndpoint;
    }

    public void setSoapEndpoint(String soapEndpoint) {
        this.soapEndpoint = soapEndpoint;
    }

    public String getUpdateAndMovementUrls() {
        return updateAndMovementUrls;
    }

    public void setUpdateAndMovementUrls(String serviceUrls) {
        this.updateAndMovementUrls = serviceUrls;

    }

    public String getFirebaseDbEndpoint() {
        return firebaseDbEndpoint;
    }

    public void setFirebaseDbEndpoint(String firebaseDbEndpoint) {
        this.firebaseDbEndpoint = firebaseDbEndpoint;
    }

    public void setShowRecommendationIndex(boolean show) {
        showRecommendationIndex = show;
    }

    public boolean isShowRecommendationIndex() {
        return showRecommendationIndex;
    }

    public boolean isSkipOnboardingDisplay() {
        return skipOnboardingDisplay;
    }

    public void setSkipOnboardingDisplay(boolean skipOnboardingDisplay) {
        this.skipOnboardingDisplay = skipOnboardingDisplay;
    }

    /**
     * Set preferences values from storage
     */
    public final void loadPreferences() {
        // Defaults apply only when a key is absent: tracking is on, the custom SOAP endpoint is
        // empty and the customer key is null.
        tracking = preferences.getBoolean("dev_option_tracking", true);
        firebaseDbEndpoint = preferences.getString("dev_option_firebase_db_endpoint",
                "https://remote-db-test.example/");
        soapEndpoint = preferences.getString("dev_option_soap_endpoint",
                soapEndpoints[0]);
        soapCustomEndpoint = preferences.getString("dev_option_soap_custom_endpoint", "");
        matchMakerEndpoint = preferences.getString("dev_option_match_maker_endpoint",
                matchMakerEndpoints[0]);
        updateAndMovementUrls = preferences.getString("dev_option_update_and_movement_urls",
                updateUrlOptions[0]);
        // Skipping onboarding defaults to FeatureFlags2.debug unless a value is stored.
        skipOnboardingDisplay = preferences.getBoolean("dev_option_skip_onboarding_display",
                FeatureFlags2.debug);
        useModuleLocalDependencies = preferences.getBoolean("dev_option_use_module_local_dependencies", false);
        showRecommendationIndex = preferences.getBoolean("dev_option_show_recommendation_index", false);
        ciMainCustomerKey = preferences.getString("dev_option_ci_main_customer_key_after_login", null);
    }
}
