/*
 * Builds and runs the app's settings screen on the androidx preference framework. It inflates a
 * preference XML and wires listeners that write user choices into AppPreferences and related
 * stores; it can also add developer categories built in code. onAttach injects dependencies and
 * builds the use-case executor before onCreatePreferences calls refreshPreferences, which rebuilds
 * the whole screen and then runs initViews. Edit dialogs are shown with this fragment as target
 * and come back through onPositiveButtonClick, which picks the action by the dialog's tag.
 * onResume re-reads AppPreferences and refreshes the corporate summary, onPause saves it, and
 * longer tasks run through FragmentHelper under COMPONENT_ID and deliver to the fragment handed
 * back to them.
 */
package com.garnolor.android.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleEditDialogFragment;
import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.common.tracking.campaign.ActiveCampaign;
import com.garnolor.android.searchresult.HotelSearchManager;
import com.garnolor.android.settings.corporate.DevOptionsCorporateActivity;
import com.garnolor.android.settings.gdpr.GdprDetailsActivity;
import com.garnolor.android.settings.widget.CustomListPreference;
import com.garnolor.android.settings.widget.SplitListPreference;
import com.garnolor.cn.android.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AppPreferences;
import unnamed.BluetoothHelper;
import unnamed.ClipboardUtils;
import unnamed.ConnectivityHelper;
import unnamed.CorporateDataProvider2;
import unnamed.DateUtils2;
import unnamed.DeepLinkTracker;
import unnamed.DevOptionsPreferences;
import unnamed.FeatureFlagger;
import unnamed.FeatureFlags2;
import unnamed.FragmentHelper;
import unnamed.FragmentInjector;
import unnamed.HotelDetailsManager;
import unnamed.HotelSearchHelper;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.OnboardingHelper;
import unnamed.PreferenceStore3;
import unnamed.RemoteConfigManager;
import unnamed.ResultCallback2;
import unnamed.SmartPayVersionUseCase;
import unnamed.SoapRetrofitService;
import unnamed.StringUtils3;
import unnamed.UseCaseExecutor;

/**
 * Also receives the button clicks of the simple dialogs it shows, so it must stay their target
 * fragment. The preference list is rebuilt from scratch on every refreshPreferences call.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SimpleDialogFragment.ButtonClickListener {
    /**
     * Matched in onActivityResult to recognise the return from the corporate account developer
     * screen.
     */
    private static final int REQUEST_CODE_CORPORATE_ACCOUNT_SETTING = 101;
    /**
     * Tags for the dialogs this fragment shows. onPositiveButtonClick switches on the dialog tag,
     * so each value must stay distinct and equal to the tag passed to show.
     */
    private static final String FRAGMENT_TAG_HRS_PASSWORD = "alert_edit_hrs_password";
    private static final String FRAGMENT_TAG_ALERT_LOGOUT_WARNING = "alert_logout_warning";
    private static final String FRAGMENT_TAG_CUSTOM_URL = "alert_edit_custom_url";
    private static final String FRAGMENT_TAG_CI_MAIN_CUSTOMER_KEY = "FRAGMENT_TAG_CI_MAIN_CUSTOMER_KEY";
    /**
     * Id under which this fragment registers with FragmentHelper while resumed, and under which
     * its FragmentHelper tasks are started.
     */
    private static final String COMPONENT_ID = "settingsFragment";

    /**
     * Shared AppPreferences instance: set in refreshPreferences, fetched again on every onResume
     * and saved on onPause.
     */
    private AppPreferences prefs;
    /**
     * Kept so the update/movement task can set its summary through the fragment it is delivered
     * to.
     */
    private ListPreference updateAndMovementListPreference;
    /**
     * Parallel arrays from resources, with a display label and its sort value at the same index.
     * updateSortingOptions filters both together and must keep them aligned.
     */
    private String[] sortingPrefsArray;
    private String[] sortingValuesArray;
    /**
     * Ask-for-password checkbox, kept so a correct password entry in the dialog can uncheck it.
     */
    private CheckBoxPreference myHRSPassword;
    /**
     * Sorting list, kept so onActivityResult can push a reset value into it.
     */
    private CustomListPreference sortOrder;
    /**
     * Corporate info entry; its summary and click listener change with the corporate login state.
     */
    private Preference hrsCorporateInfo;
    /**
     * SOAP endpoint list. updateSoapEndpointData rewrites its summary, so addDevOptionsSoap must
     * have created it first.
     */
    private ListPreference soapEndpoint;
    /**
     * Store backed by a separate named file for feature toggles, created anew in
     * refreshPreferences. It is distinct from the injected defaultPreferencesHelper.
     */
    private PreferenceStore3 prefsHelper;
    private Preference devOptionCorporateAccountSetting;
    /**
     * Kept so the CI main customer key dialog can fire its change listener and its summary can be
     * refreshed.
     */
    private Preference devOptionCiMainCustomerKeyAfterLogin;
    private DevOptionsPreferences devOptionsPreferences;

    /**
     * Filled by FragmentInjector.inject in onAttach, so no injected field may be used before the
     * fragment is attached.
     */
    @Inject
    public CorporateDataProvider2 corporateDataProvider;
    @Inject
    public PreferenceStore3 defaultPreferencesHelper;
    @Inject
    public FeatureFlagger featureFlagger;
    @Inject
    public OneTrustManager oneTrustManager;
    @Inject
    public BluetoothHelper trackingPreferences;
    @Inject
    public OnboardingHelper onboardingHelper;
    @Inject
    public HotelSearchManager hotelSearchManager;
    @Inject
    public SoapRetrofitService soapRetrofitService;
    @Inject
    public HotelDetailsManager hotelDetailsManager;
    @Inject
    public MyHrsSessionManager myHRSAccountManager;
    @Inject
    public AWSCognitoHelper awsCognitoHelper;
    @Inject
    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
    @Inject
    public SmartPayVersionUseCase smartPayVersion;

    /**
     * Built in onAttach with the SmartPay use case registered, so refreshSmartPayVersionString
     * works only after attach.
     */
    private UseCaseExecutor useCaseExecutor;
    private Preference smartPayVersionPreference;
    /**
     * Writes each SmartPay version result into the summary. It relies on
     * addDevOptionSmartPayVersion assigning the preference before the first execute.
     */
    private ResultCallback2<String> smartPayCheckResultHandler = summary -> smartPayVersionPreference.setSummary(summary);


    public SettingsFragment() {

        // Reads its strings with getString only when clicked, so no context is needed at
        // construction. It opens a chooser for an email to the customer key address with a fixed
        // subject and returns true to mark the click handled.
        onCorporatePreferenceClickListener = preference -> {
            final Intent email = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + getString(R.string.Settings_CustomerKey_Email)));
            email.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.Settings_CorporateCustomerKeyInfo_Mail_Subject));
            startActivity(Intent.createChooser(
                    email, getString(R.string.Intent_SendEmail)));

            return true;
        };
    }

    /**
     * The screen is built entirely by refreshPreferences and rootKey is not used. onAttach has
     * already built the executor this path may need.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        refreshPreferences();
    }

    /**
     * These four factories build preferences in code with the app's custom styles so they match
     * the XML ones; each needs an attached context.
     */
    @NonNull
    private CheckBoxPreference createCheckBoxPreference() {
        return new CheckBoxPreference(getContext(), null, R.attr.checkBoxPreferenceStyle,
                R.style.CustomPreference_Checkbox);
    }

    @NonNull
    private ListPreference createListPreference() {
        return new ListPreference(getContext(), null, R.attr.dialogPreferenceStyle,
                R.style.CustomPreference_DialogPreference);
    }

    @NonNull
    private PreferenceCategory createPreferenceCategory() {
        return new PreferenceCategory(getContext(), null, R.attr.preferenceCategoryStyle,
                R.style.CustomPreference_Category);
    }

    @NonNull
    private Preference createPreference() {
        return new Preference(getContext(), null, R.attr.preferenceStyle, R.style.CustomPreference);
    }

    /**
     * Shows a confirmation toast only when ClipboardUtils reports that the copy succeeded.
     */
    private static void copyToClipboard(Context context, String label, String description) {
        if (ClipboardUtils.copyToClipboard(context, label, description)) {
            Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The campaign is read once when the entry is built, so the entry does not refresh while the
     * screen stays open. The summary joins the campaign id and its creation time in the default
     * locale's date-time format, e.g. "abc at " followed by the formatted time.
     */
    private void addDevDeeplinkInfo(PreferenceCategory devOptionsCategory) {

        DeepLinkTracker deepLinkTracker = DeepLinkTracker.getInstance(getContext());

        final Preference devOptionsDeeplinkInfo = createPreference();
        devOptionsDeeplinkInfo.setTitle("Current campaign");

        if (deepLinkTracker.hasCampaign()) {
            final ActiveCampaign activeCampaign = deepLinkTracker.getActiveCampaign();
            final String formattedDate = DateFormat.getDateTimeInstance().format(
                    activeCampaign.getCreationTime());
            devOptionsDeeplinkInfo.setSummary(activeCampaign.getCmpId() + " at " + formattedDate);

        } else {
            devOptionsDeeplinkInfo.setSummary("No campaign set");
        }

        devOptionsCategory.addPreference(devOptionsDeeplinkInfo);
    }

    /**
     * The id is captured when the entry is built. A click logs it and copies it, and returning
     * false leaves the click to default handling.
     */
    private void addDevAdvertisingIdInfo(PreferenceCategory devOptionsCategory) {

        final String googleAdsId = prefs.advertisingId;

        final Preference devOptionsAdsId = createPreference();
        devOptionsAdsId.setTitle("Google Advertising ID");
        devOptionsAdsId.setSummary(googleAdsId);
        devOptionsAdsId.setOnPreferenceClickListener(preference -> {
            Logger.log("AdvertisingId", googleAdsId);
            copyToClipboard(getActivity(), "Google Advertising id", googleAdsId);
            return false;
        });

        devOptionsCategory.addPreference(devOptionsAdsId);
    }

    /**
     * Offers two labelled choices whose stored values are database URLs. The default value and the
     * initial summary come from devOptionsPreferences, and a non-null change is written back and
     * shown as the summary. Returning true lets the preference keep the new value.
     */
    private void addDevOptionFirebaseDbEndpoint(final PreferenceCategory devOptionsCategory) {
        ListPreference listPreference = createListPreference();
        listPreference.setKey("dev_option_firebase_db_endpoint");
        listPreference.setTitle(R.string.DevOptions_Firebase_DBEndpoint);
        String[] prodNames = {"Staging", "Live"};
        String[] prodValues = new String[2];
        prodValues[0] = "https://hrs-firebase-staging.firebaseio.com/";
        prodValues[1] = "https://hrs-firebase-live.firebaseio.com/";
        listPreference.setEntryValues(prodValues);
        listPreference.setEntries(prodNames);
        listPreference.setDefaultValue(devOptionsPreferences.getFirebaseDbEndpoint());
        listPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue != null) {
                String endpoint = (String) newValue;
                preference.setSummary(endpoint);
                devOptionsPreferences.setFirebaseDbEndpoint(endpoint);
            }
            return true;
        });
        listPreference.setSummary(devOptionsPreferences.getFirebaseDbEndpoint());
        devOptionsCategory.addPreference(listPreference);
    }

    /**
     * A click forces a remote config fetch through fetchRemoteConfig, which shows a toast when it
     * is delivered.
     */
    private void addDevOptionFirebaseRemoteConfigFetch(final PreferenceCategory devOptionsCategory) {
        Preference preference = createPreference();
        preference.setTitle(R.string.DevOptions_Firebase_RemoteConfigFetch);
        preference.setSummary(R.string.DevOptions_Firebase_RemoteConfigFetch_Explanation);
        preference.setOnPreferenceClickListener(p -> {
            fetchRemoteConfig();
            return true;
        });
        devOptionsCategory.addPreference(preference);
    }

    /**
     * The field must be set before refreshSmartPayVersionString runs because the result handler
     * writes to it. The "..." summary stays until a result arrives.
     */
    private void addDevOptionSmartPayVersion(final PreferenceCategory devOptionsCategory) {
        Preference preference = createPreference();
        smartPayVersionPreference = preference;
        smartPayVersionPreference.setTitle(R.string.DevOptions_Firebase_SmartPayVersion);
        smartPayVersionPreference.setSummary("...");
        devOptionsCategory.addPreference(smartPayVersionPreference);
        refreshSmartPayVersionString();
    }

    /**
     * A plain Preference, so the value is entered through showCiMainCustomerKeyDialog. The change
     * listener fires from onPositiveButtonClick via callChangeListener, stores a String key and
     * refreshes the summary. Values that are not Strings are ignored but still accepted.
     */
    private void addCiMainCustomerKeyAfterLoginPreference(final PreferenceCategory devOptionsCategory) {
        devOptionCiMainCustomerKeyAfterLogin = createPreference();
        devOptionCiMainCustomerKeyAfterLogin.setDefaultValue(devOptionsPreferences.getCiMainCustomerKey());
        devOptionCiMainCustomerKeyAfterLogin.setKey("dev_option_ci_main_customer_key_after_login");
        devOptionCiMainCustomerKeyAfterLogin.setTitle(R.string.DevOptions_CiMainCustomerKey_Title);
        devOptionCiMainCustomerKeyAfterLogin.setOnPreferenceClickListener(preference -> {
            showCiMainCustomerKeyDialog();
            return true;
        });
        devOptionCiMainCustomerKeyAfterLogin.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue instanceof String) {
                String newCiMainCustomerKey = ((String) newValue);
                devOptionsPreferences.setCiMainCustomerKey(newCiMainCustomerKey);
                refreshDevOptionCiMainCustomerKeyAfterLogin();
            }

            return true;
        });
        // Shows the current key before the entry is added to the category.
        refreshDevOptionCiMainCustomerKeyAfterLogin();

        devOptionsCategory.addPreference(devOptionCiMainCustomerKeyAfterLogin);
    }

    /**
     * Adds an account category holding the corporate developer screen entry, the signed-in
     * profile, the CI main customer key and the SmartPay version, in that order.
     */
    private void addDevOptionsAccountInfo() {

        final PreferenceCategory devOptionsAccountCategory = createPreferenceCategory();
        devOptionsAccountCategory.setTitle(R.string.DevOptions_AccountInfo);
        addPreferenceCategory(devOptionsAccountCategory);

        devOptionCorporateAccountSetting = createPreference();
        devOptionCorporateAccountSetting.setTitle(R.string.DevOptions_CIAccountSettings);
        refreshCorporateDevOptions();

        // Opens the corporate developer screen for a result. onActivityResult then rechecks
        // corporate access and rebuilds the sorting choices.
        devOptionCorporateAccountSetting.setOnPreferenceClickListener(preference -> {
            final Intent intent = new Intent(getActivity(),
                    DevOptionsCorporateActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CORPORATE_ACCOUNT_SETTING);
            return false;
        });
        devOptionsAccountCategory.addPreference(devOptionCorporateAccountSetting);

        // HRS account part
        final Preference devOptionsMyHRSAccount = createPreference();
        devOptionsMyHRSAccount.setTitle(R.string.DevOptions_MyHRSAccount);
        final MyHrsProfile profile = myHRSAccountManager.getProfile();

        if (profile != null) {
            final String accountType;
            // Maps the account type code to a label, e.g. id 42 with type 1 gives "id: 42, account
            // type: sme". Any code other than 0, 1 or 2 shows unknown.
            switch (profile.getAccountType()) {

                case 2:
                    accountType = ", account type: corporate";
                    break;

                case 1:
                    accountType = ", account type: sme";
                    break;

                case 0:
                    accountType = ", account type: private";
                    break;

                default:
                    accountType = ", account type: unknown";
                    break;
            }
            devOptionsMyHRSAccount.setSummary("id: " + profile.getId() + accountType);

        } else {
            devOptionsMyHRSAccount.setSummary(R.string.DevOptions_NotLoggedIn);
        }

        // Copies the summary only when a profile existed at build time, so the not-logged-in text
        // is never copied.
        devOptionsMyHRSAccount.setOnPreferenceClickListener(preference -> {
            if (profile != null) {
                copyToClipboard(getActivity(), getString(R.string.DevOptions_MyHRSAccount),
                        preference.getSummary().toString());
            }
            return false;
        });
        devOptionsAccountCategory.addPreference(devOptionsMyHRSAccount);

        addCiMainCustomerKeyAfterLoginPreference(devOptionsAccountCategory);

        addDevOptionSmartPayVersion(devOptionsAccountCategory);
    }

    private void initDevViews() {
    }

    /**
     * The checkbox starts from the stored flag and writes only Boolean changes back.
     */
    private void addSkipOnboardingOption(final PreferenceCategory devCategory) {
        final CheckBoxPreference skipOnboarding = createCheckBoxPreference();
        skipOnboarding.setKey("dev_option_skip_onboarding_display");
        skipOnboarding.setTitle(R.string.DevOptions_SkipOnboardingTitle);
        skipOnboarding.setSummary(R.string.DevOptions_SkipOnboardingDescription);
        skipOnboarding.setChecked(devOptionsPreferences.isSkipOnboardingDisplay());
        skipOnboarding.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue instanceof Boolean) {
                devOptionsPreferences.setSkipOnboardingDisplay((Boolean) newValue);
            }
            return true;
        });
        devCategory.addPreference(skipOnboarding);
    }

    /**
     * Both flags are read once. Only when both are true does the entry offer a reset: a click
     * clears the shown flag and rewrites the summary with true and false. The listener stays
     * attached, so later clicks reset again.
     */
    private void addShortcutFeatureIntroductionOption(final PreferenceCategory devCategory) {
        final Preference introductionDevOption = createPreference();
        introductionDevOption.setTitle(R.string.DevOptions_ShortcutIntroductionTitle);
        final boolean featureEnabled = defaultPreferencesHelper
                .getBoolean("shortcutIntroductionEnabled", false);
        final boolean featureShownEnabled = defaultPreferencesHelper
                .getBoolean("shortcutIntroductionShown", false);

        if (featureEnabled && featureShownEnabled) {
            introductionDevOption.setSummary(getString(R.string.DevOptions_ShortcutIntroduction_Reset,
                    featureEnabled, featureShownEnabled));
            introductionDevOption.setOnPreferenceClickListener(preference -> {
                defaultPreferencesHelper.putBoolean("shortcutIntroductionShown", false);
                preference.setSummary(getString(R.string.DevOptions_ShortcutIntroduction_NotShown, true, false));
                Toast.makeText(getActivity(), R.string.DevOptions_ShortcutIntroduction_ToggleReset,
                        Toast.LENGTH_SHORT).show();
                return true;
            });
        } else {
            introductionDevOption.setSummary(getString(R.string.DevOptions_ShortcutIntroduction_NotShown,
                    featureEnabled, featureShownEnabled));
        }

        devCategory.addPreference(introductionDevOption);
    }

    /**
     * Starts from the stored flag, writes Boolean changes back and shows the restart message toast
     * after each one.
     */
    private void addModuleLocalDependencyResolutionOption(final PreferenceCategory devCategory) {
        final CheckBoxPreference resolutionSwitcher = createCheckBoxPreference();
        resolutionSwitcher.setKey("dev_option_use_module_local_dependencies");
        resolutionSwitcher.setTitle(R.string.DevOptions_ModuleLocalDependenciesTitle);
        resolutionSwitcher.setSummary(R.string.DevOptions_ModuleLocalDependenciesDescription);
        resolutionSwitcher.setChecked(devOptionsPreferences.isUseModuleLocalDependencies());
        resolutionSwitcher.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue instanceof Boolean) {
                devOptionsPreferences.setUseModuleLocalDependencies((Boolean) newValue);
                Toast.makeText(getContext(), R.string.DevOptions_RestartAppMessage, Toast.LENGTH_SHORT).show();
            }
            return true;
        });
        devCategory.addPreference(resolutionSwitcher);
    }

    /**
     * Appends the category and then a spacer with a grey background layout, so each category is
     * followed by a gap. Screen order follows the order of calls.
     */
    private void addPreferenceCategory(final PreferenceCategory devCategory) {
        getPreferenceScreen().addPreference(devCategory);
        final Preference emptyPreference = createPreference();
        emptyPreference.setLayoutResource(R.layout.empty_preference_with_grey_background);
        getPreferenceScreen().addPreference(emptyPreference);
    }

    /**
     * Expects newValue to be a Boolean, as a checkbox supplies, and writes it to the feature file
     * store. The change is always accepted.
     */
    private boolean onMeaningfulAnimationsChanged(final Preference p, final Object newValue) {
        prefsHelper.putBoolean("feature_key_meaningful_animations",
                (Boolean) newValue);
        return true;
    }

    private boolean onReviewHotelChanged(final Preference p, final Object newValue) {
        prefsHelper.putBoolean("feature_key_review_hotel",
                (Boolean) newValue);
        return true;
    }

    /**
     * Starts the introduction color chooser activity and marks the click handled.
     */
    private boolean openIntroductionColorChooser(final Preference p) {
        startActivity(new Intent(getActivity(), IntroductionColorChooserActivity.class));
        return true;
    }

    private void initAddonDebugActivities() {
    }

    /**
     * Launches a component by explicit package and class name; startActivity throws
     * ActivityNotFoundException if no such activity exists. Returns false so default click
     * handling still runs.
     */
    private boolean launchAddonDebugActivity(final String packageName, final String className,
                                             final Preference p) {
        final Intent simpleUIChallengeIntent = new Intent();
        simpleUIChallengeIntent.setClassName(packageName, className);
        startActivity(simpleUIChallengeIntent);
        return false;
    }

    /**
     * Clearing the screen first drops any preferences added earlier before the XML is inflated
     * again. prefs, the sorting arrays, prefsHelper and devOptionsPreferences must all be set
     * before initViews, which reads prefs and, through updateSortingOptions, the arrays.
     */
    private void refreshPreferences() {
        setPreferenceScreen(null);
        addPreferencesFromResource(R.xml.settings_preference);
        prefs = AppPreferences.getInstance(getContext());

        sortingPrefsArray = getResources().getStringArray(R.array.sortingsPrefs);
        sortingValuesArray = getResources().getStringArray(R.array.sortingsValues);

        prefsHelper = new PreferenceStore3(getContext(),
                "prefs_feature_file_name");
        devOptionsPreferences = DevOptionsPreferences.getInstance();

        initViews();
        initAddonDebugActivities();
        initDevViews();
    }

    /**
     * Looks up inflated preferences by their string keys and casts them to the types the XML
     * declares, so each key must exist in the XML with that type.
     */
    private void initViews() {
        final SplitListPreference currencyPreferences = (SplitListPreference) findPreference(getString(R.string.Preference_Settings_Currency));
        currencyPreferences.setValue(prefs.getCurrency());
        currencyPreferences.setSummary(prefs.getCurrency());
        // Stores non-null choices and shows the currency read back from prefs.
        currencyPreferences.setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    if (newValue != null) {
                        prefs.setCurrency((String) newValue);
                    }
                    preference.setSummary(prefs.getCurrency());
                    prefs.getCurrency();
                    getResources().getStringArray(R.array.currencies);
                    return true;
                }
        );

        // The currency choice is hidden in restricted regions.
        if (FeatureFlags2.isRestrictedRegion) {
            currencyPreferences.setVisible(false);
        }

        final CustomListPreference distanceUnitPreference = (CustomListPreference) findPreference(getString(R.string.Preference_Settings_DistanceUnit));
        // Only "km" and "miles" get a summary; any other stored unit leaves the summary as
        // inflated, both here and in the listener.
        if ("km".equals(prefs.getDistanceUnit())) {
            distanceUnitPreference.setSummary(R.string.Settings_Measurement_Metric);
        } else if ("miles".equals(prefs.getDistanceUnit())) {
            distanceUnitPreference.setSummary(R.string.Settings_Measurement_Imperial);
        }
        distanceUnitPreference.setValue(prefs.getDistanceUnit());
        distanceUnitPreference.setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    if (newValue != null) {
                        prefs.setDistanceUnit((String) newValue);
                        if ("km".equals(prefs.getDistanceUnit())) {
                            preference.setSummary(R.string.Settings_Measurement_Metric);
                        } else if ("miles".equals(prefs.getDistanceUnit())) {
                            preference.setSummary(R.string.Settings_Measurement_Imperial);
                        }
                    }
                    return true;
                }
        );

        myHRSPassword = (CheckBoxPreference) findPreference(getString(R.string.Preference_Settings_AskPassword));
        // When logged in, checking the box is accepted at once and sets the flag. Unchecking is
        // refused by returning false and opens the password dialog, and only a correct entry there
        // unchecks the box. Without a login every change is accepted.
        myHRSPassword.setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    if (newValue != null) {
                        if (myHRSAccountManager.isLoggedIn()) {
                            if (((Boolean) newValue).booleanValue()) {
                                prefs.askForPassword = true;
                                return true;
                            }
                            askForMyHRSPassword();
                            return false;
                        }
                    }
                    return true;
                }
        );
        // Disabled when no account is logged in at build time.
        if (!myHRSAccountManager.isLoggedIn()) {
            myHRSPassword.setEnabled(false);
        }

        // With a Cognito login, the security section and its gap entry are hidden.
        if (awsCognitoHelper.isLoggedIn()) {
            findPreference(getString(R.string.Preference_Settings_Security)).setVisible(false);
            findPreference(getString(R.string.Preference_Settings_SecurityGap)).setVisible(false);
        }

        findPreference(getString(R.string.Preference_Settings_Cookie_Settings)).setOnPreferenceClickListener(
                preference -> {
                    oneTrustManager.showPreferenceCenter(getActivity());
                    return true;
                });

        // In restricted regions the cookie settings entry is hidden and the cookie policy gets no
        // click listener. Elsewhere the policy opens the GDPR details screen with the default
        // animation.
        if (FeatureFlags2.isRestrictedRegion) {
            findPreference(getString(R.string.Preference_Settings_Cookie_Settings)).setVisible(false);

        } else {
            findPreference(getString(R.string.Preference_Settings_Cookie_Policy)).setOnPreferenceClickListener(
                    preference -> {
                        DateUtils2.startActivityWithDefaultAnimation(getActivity(), new Intent(getContext(), GdprDetailsActivity.class));
                        return true;
                    }
            );
        }

        // Sorting depends on corporate state, so it is built here and again after the corporate
        // developer screen returns.
        updateSortingOptions();
        hrsCorporateInfo = findPreference(getString(R.string.Preference_Settings_CorporateInfo));
        hrsCorporateInfo.setOnPreferenceClickListener(onCorporatePreferenceClickListener);
    }

    /**
     * Public so outside callers can query again. The result reaches smartPayCheckResultHandler, so
     * the SmartPay entry must already exist.
     */
    public void refreshSmartPayVersionString() {
        useCaseExecutor.execute(smartPayVersion);
    }

    /**
     * Stores the flag only when newValue is a Boolean and always accepts the change.
     */
    private boolean onShowRecommendationIndexChanged(final Preference p, final Object newValue) {
        if (newValue instanceof Boolean) {
            devOptionsPreferences.setShowRecommendationIndex((Boolean) newValue);
        }
        return true;
    }

    /**
     * Injection runs first, then the executor is built from the injected builder, which binds the
     * SmartPay use case to its result handler. Both happen before onCreatePreferences builds the
     * screen.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);

        useCaseExecutor = useCaseExecutorBuilder.register(smartPayVersion, smartPayCheckResultHandler)
                .build(this);
    }

    /**
     * Refreshes from the current AppPreferences instance and corporate state each time the screen
     * returns. It then registers this fragment under COMPONENT_ID, the id the FragmentHelper tasks
     * are started with.
     */
    @Override
    public void onResume() {
        super.onResume();

        prefs = AppPreferences.getInstance(getContext());
        refreshHRSCorporateView();
        refreshCorporateDevOptions();

        FragmentHelper.registerComponent(COMPONENT_ID, this);
    }

    /**
     * Unregisters first, then calls save so settings changed on this screen, including fields such
     * as askForPassword, are handed to save on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentHelper.unregisterComponent(COMPONENT_ID);

        prefs.save();
    }


    /**
     * Removes sort options the current corporate state must not offer, then rebinds the sort list.
     * With no customer key, business tariff is shown unless a provider reports restricted sorting;
     * with a key it is always shown. Company rates need a provider that reports no restriction.
     */
    private void updateSortingOptions() {

        boolean canBusinessTariffBeDisplayed;
        boolean canCompanyRatesBeDisplayed;

        if (TextUtils.isEmpty(prefs.getCustomerKey())) {

            canBusinessTariffBeDisplayed = corporateDataProvider == null
                    || !corporateDataProvider.isSortingRestricted();
        } else {
            canBusinessTariffBeDisplayed = true;
        }

        canCompanyRatesBeDisplayed = corporateDataProvider != null
                && !corporateDataProvider.isSortingRestricted();

        final ArrayList<String> newSortingsPrefsList = new ArrayList<>(
                Arrays.asList(sortingPrefsArray));
        final ArrayList<String> newSortingsValuesList = new ArrayList<>(
                Arrays.asList(sortingValuesArray));
        // Walks backwards so removing index i never shifts entries not yet visited, and removes
        // from both lists at the same index to keep labels and values paired. For example, with no
        // key and restricted sorting, both the business tariff and company rates entries are
        // dropped.
        for (int i = newSortingsValuesList.size() - 1; i >= 0; i--) {
            if (!canBusinessTariffBeDisplayed
                    && "hrsBusinessTariff".equals(newSortingsValuesList.get(i))) {
                newSortingsPrefsList.remove(i);
                newSortingsValuesList.remove(i);
            }
            if (!canCompanyRatesBeDisplayed
                    && "hrsCompanyRates".equals(newSortingsValuesList.get(i))) {
                newSortingsPrefsList.remove(i);
                newSortingsValuesList.remove(i);
            }
        }

        final String[] newSortingsPrefsArray = newSortingsPrefsList.toArray(
                new String[newSortingsValuesList.size()]);
        final String[] newSortingsValuesArray = newSortingsValuesList.toArray(
                new String[newSortingsValuesList.size()]);
        // Maps each remaining value to its label for the summary lookups below.
        final Map<String, String> sortingsMap = new HashMap<>();
        for (int i = 0; i < newSortingsPrefsArray.length; i++) {
            sortingsMap.put(newSortingsValuesArray[i], newSortingsPrefsArray[i]);
        }

        sortOrder = (CustomListPreference) findPreference(getString(R.string.Preference_Settings_Sorting));
        sortOrder.setEntries(newSortingsPrefsArray);
        sortOrder.setEntryValues(newSortingsValuesArray);

        final String currentSortingValue;
        final String currentSortingDescription;
        // A stored order no longer offered, such as a removed company rates value, falls back to
        // "default" and the default label.
        if (sortingsMap.containsKey(prefs.getSortOrder())) {
            currentSortingDescription = sortingsMap.get(prefs.getSortOrder());
            currentSortingValue = prefs.getSortOrder();
        } else {
            currentSortingDescription = getString(R.string.Result_Sort_Default);
            currentSortingValue = "default";
        }

        sortOrder.setSummary(currentSortingDescription);
        sortOrder.setValue(currentSortingValue);
        // The listener holds this call's sortingsMap, so a later rebuild replaces both together. A
        // newly chosen value missing from the map shows the default label.
        sortOrder.setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    if (newValue != null) {
                        prefs.setSortOrder((String) newValue);

                        if (sortingsMap.containsKey(prefs.getSortOrder())) {
                            preference.setSummary(sortingsMap.get(prefs.getSortOrder()));
                        } else {
                            preference.setSummary(getString(R.string.Result_Sort_Default));
                        }
                    }
                    return true;
                }
        );
    }

    /**
     * The tag tells which dialog was confirmed; a tag not listed here is ignored.
     */
    @Override
    public void onPositiveButtonClick(@NonNull final SimpleDialogFragment dialog) {
        switch (dialog.getTag()) {
            case FRAGMENT_TAG_HRS_PASSWORD:
                if (dialog instanceof SimpleEditDialogFragment) {
                    final SimpleEditDialogFragment frag = (SimpleEditDialogFragment) dialog;

                    // The entry is accepted only when it equals the stored password. Only then is
                    // the box unchecked and the flag cleared; otherwise the dialog stays open with
                    // an error.
                    if (frag.getEditedText().toString().equals(myHRSAccountManager.getPassword())) {
                        myHRSPassword.setChecked(false);
                        prefs.askForPassword = false;
                        dialog.dismiss();
                    } else {
                        frag.setError(getString(R.string.Reservation_MyHRS_Password_Invalid));
                    }
                }
                break;

            // Confirming the logout warning clears the customer key and refreshes the corporate
            // summary.
            case FRAGMENT_TAG_ALERT_LOGOUT_WARNING:
                dialog.dismiss();
                prefs.setCustomerKey("");
                refreshHRSCorporateView();
                break;

            // This dialog is confirmed after a CUSTOM endpoint choice; the summary, the clipboard
            // and the SOAP service are then updated.
            case FRAGMENT_TAG_CUSTOM_URL:
                updateSoapEndpointData();
                dialog.dismiss();
                break;

            // Runs the preference's change listener, which stores the key in devOptionsPreferences
            // and refreshes the summary. It then also writes the key to the preference's own
            // SharedPreferences under its key. An empty entry is passed on as an empty string.
            case FRAGMENT_TAG_CI_MAIN_CUSTOMER_KEY:
                if (dialog instanceof SimpleEditDialogFragment) {
                    final SimpleEditDialogFragment frag = (SimpleEditDialogFragment) dialog;
                    final String newCiMainCustomerKey = frag.getEditedText().toString();
                    devOptionCiMainCustomerKeyAfterLogin.callChangeListener(newCiMainCustomerKey);
                    devOptionCiMainCustomerKeyAfterLogin.getSharedPreferences().edit().putString("dev_option_ci_main_customer_key_after_login", newCiMainCustomerKey).apply();
                    dialog.dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Every dialog here just closes on cancel.
     */
    @Override
    public void onNegativeButtonClick(@NonNull final SimpleDialogFragment dialog) {
        dialog.dismiss();
    }


    // --------------------------------------------------------------
    // HRS Corporate Info
    // --------------------------------------------------------------
    private void refreshHRSCorporateView() {
        // When signed in, the summary names the corporate client, or uses an empty name if no
        // client is available, and the email click listener is removed. The other branch sets the
        // not-logged-in text but leaves the listener as it is.
        if (corporateDataProvider.isCorporateLoggedIn()) {
            final String hrsAccountName = corporateDataProvider.getCorporateClient() != null ? corporateDataProvider.getCorporateClient().getName() : "";

            hrsCorporateInfo.setSummary(
                    getString(R.string.Ci_Config_Settings_info, hrsAccountName));

            hrsCorporateInfo.setOnPreferenceClickListener(null);

        } else {
            hrsCorporateInfo.setSummary(getString(R.string.Settings_CorporateCustomerKey_NotLoggedInInformation,
                    getString(R.string.Settings_CustomerKey_Email)));
        }
    }

    private void refreshCorporateDevOptions() {
    }

    /**
     * Adds the database endpoint and remote config fetch entries under their own category.
     */
    private void addDevOptionsFirebase() {

        final PreferenceCategory devOptionsCategory = createPreferenceCategory();
        devOptionsCategory.setTitle(R.string.DevOptions_Firebase);
        addPreferenceCategory(devOptionsCategory);

        addDevOptionFirebaseDbEndpoint(devOptionsCategory);
        addDevOptionFirebaseRemoteConfigFetch(devOptionsCategory);
    }

    /**
     * Adds the campaign and advertising id entries under a pushes category.
     */
    private void addDevOptionsTracking() {

        final PreferenceCategory devOptionsCategory = createPreferenceCategory();
        devOptionsCategory.setTitle("Developer options - Pushes");
        addPreferenceCategory(devOptionsCategory);

        addDevDeeplinkInfo(devOptionsCategory);
        addDevAdvertisingIdInfo(devOptionsCategory);
    }

    /**
     * forceFetch runs in the task's mapping step. The toast uses the fragment handed to
     * onDelivered, not this instance.
     */
    private void fetchRemoteConfig() {
        FragmentHelper
                .prepare(getContext(), "fetchRemoteConfig", SettingsFragment.class, Void.class)
                .mapResult((ctx, input, taskContext) -> {
                    RemoteConfigManager.forceFetch();
                    return null;
                })
                .onDelivered((fragment, output) -> {
                    Toast.makeText(
                            fragment.getActivity(),
                            R.string.DevOptions_Firebase_RemoteConfigFetched,
                            Toast.LENGTH_SHORT).show();
                })
                .start(null, COMPONENT_ID);
    }

    /**
     * The order of calls here fixes the order of the endpoint entries on screen.
     */
    private void addDevOptionsEndpoints() {

        final PreferenceCategory devOptionsCategory = createPreferenceCategory();
        devOptionsCategory.setTitle("Developer options - Endpoints");
        addPreferenceCategory(devOptionsCategory);

        addDevOptionsSoap(devOptionsCategory);
        HotelSearchHelper.setupApacEndpointPreference(getContext(), devOptionsCategory,
                createListPreference(), soapRetrofitService);
        addDevOptionsMatchMaker(devOptionsCategory);
        addDevOptionsUpdateAndMovement(devOptionsCategory);
    }

    /**
     * Values double as labels and values[0] is the default, so the endpoint list must not be
     * empty.
     */
    private void addDevOptionsMatchMaker(PreferenceCategory devOptionsCategory) {
        final ListPreference matchmakerEndpointPreference = createListPreference();
        matchmakerEndpointPreference.setKey("dev_option_match_maker_endpoint");
        matchmakerEndpointPreference.setTitle("MatchMaker Endpoint");

        final String[] values = DevOptionsPreferences.getMatchMakerEndpoints();
        matchmakerEndpointPreference.setEntryValues(values);
        matchmakerEndpointPreference.setEntries(values);
        matchmakerEndpointPreference.setDefaultValue(values[0]);
        // The endpoint is stored for any non-null value. The summary is updated only when the
        // value is one of the list entries, showing the stored endpoint and the current host, e.g.
        // "X (Y)".
        matchmakerEndpointPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue != null) {
                String stringValue = (String) newValue;

                devOptionsPreferences.setMatchMakerEndpoint(stringValue);

                final int index = Arrays.asList(values).indexOf(stringValue);

                if (index > -1 && index < values.length) {
                    devOptionsPreferences.setMatchMakerEndpoint(stringValue);
                    final String endpoint = devOptionsPreferences.getMatchMakerEndpoint();
                    final String vpnMode = ConnectivityHelper.getHost();

                    preference.setSummary(String.format("%s (%s)", endpoint, vpnMode));
                }
            }
            return true;
        });

        String endpoint = devOptionsPreferences.getMatchMakerEndpoint();
        final String vpnMode = ConnectivityHelper.getHost();
        matchmakerEndpointPreference.setSummary(String.format("%s (%s)", endpoint, vpnMode));

        devOptionsCategory.addPreference(matchmakerEndpointPreference);
    }

    /**
     * The summary shows the stored endpoint and its version with a "v" prefix, then the endpoint
     * with suffix on the next line. For example, endpoint A with version 3 gives "A (v3)" followed
     * by the suffixed URL.
     */
    private void addDevOptionsSoap(final PreferenceCategory devCategory) {

        soapEndpoint = createListPreference();
        soapEndpoint.setKey("dev_option_soap_endpoint");
        soapEndpoint.setTitle("SOAP Endpoint");

        final String[] values = DevOptionsPreferences.getSoapEndpoints();
        soapEndpoint.setEntryValues(values);
        soapEndpoint.setEntries(values);
        soapEndpoint.setDefaultValue(devOptionsPreferences.getSoapEndpoint());

        // A listed value is stored; if it is CUSTOM the URL dialog opens and the update waits for
        // its confirmation, otherwise the update runs at once. The value is stored again after the
        // check, so unlisted non-null values are stored too.
        soapEndpoint.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue != null) {
                final int index = Arrays.asList(values).indexOf(newValue);
                if (index > -1 && index < values.length) {
                    devOptionsPreferences.setSoapEndpoint((String) newValue);
                    if ("CUSTOM".equals(newValue)) {
                        showCustomUrlDialog();
                    } else {
                        updateSoapEndpointData();
                    }
                }
                devOptionsPreferences.setSoapEndpoint((String) newValue);
            }
            return true;
        });

        // display
        final String versionNumber = ConnectivityHelper.getEndpointVersion(getContext());
        final String configString = ConnectivityHelper.getEndpointWithSuffix(getContext());

        soapEndpoint.setSummary(String.format("%s (v%s)%n%s", devOptionsPreferences.getSoapEndpoint(),
                versionNumber, configString));
        devCategory.addPreference(soapEndpoint);
    }

    /**
     * Targets this fragment so its confirmation reaches onPositiveButtonClick under the custom URL
     * tag.
     */
    private void showCustomUrlDialog() {
        final CustomEndPointUrlDialog dialog = CustomEndPointUrlDialog.newInstance();
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), FRAGMENT_TAG_CUSTOM_URL);
    }

    /**
     * Needs soapEndpoint built by addDevOptionsSoap. Recomputes the summary, copies the suffixed
     * URL to the clipboard and points soapRetrofitService at the stored endpoint.
     */
    private void updateSoapEndpointData() {
        // display
        final String versionNumber = ConnectivityHelper.getEndpointVersion(getContext());
        final String configString = ConnectivityHelper.getEndpointWithSuffix(getContext());
        soapEndpoint.setSummary(
                String.format("%s (v%s)%n%s",
                        devOptionsPreferences.getSoapEndpoint(), versionNumber, configString));

        copyToClipboard(getContext(), "SOAP URL", configString);

        soapRetrofitService.setEndpoint(devOptionsPreferences.getSoapEndpoint());
    }

    /**
     * Values double as labels and values[0] is the default, so the list must not be empty. The
     * current URLs are loaded once at build, without copying.
     */
    private void addDevOptionsUpdateAndMovement(PreferenceCategory devOptionsCategory) {

        updateAndMovementListPreference = createListPreference();
        updateAndMovementListPreference.setKey("dev_option_update_and_movement_urls");
        updateAndMovementListPreference.setTitle("App Update/Movement URLs");

        final String[] values = DevOptionsPreferences.getUpdateUrlOptions();
        updateAndMovementListPreference.setEntryValues(values);
        updateAndMovementListPreference.setEntries(values);
        updateAndMovementListPreference.setDefaultValue(values[0]);
        // A listed value is stored and the URLs are reloaded with copying, so the new URLs land on
        // the clipboard.
        updateAndMovementListPreference.setOnPreferenceChangeListener((preference, newValue) -> {

            if (newValue != null) {
                final int index = Arrays.asList(values).indexOf(newValue);

                if (index > -1 && index < values.length) {
                    devOptionsPreferences.setUpdateAndMovementUrls((String) newValue);

                    fetchUpdateAndMovementConfig(true);

                }
            }
            return true;
        });

        fetchUpdateAndMovementConfig(false);

        devOptionsCategory.addPreference(updateAndMovementListPreference);
    }

    // Loads the update/movement URLs in the background and shows them; on a user change they are copied too.
    private void fetchUpdateAndMovementConfig(final boolean copyUrls) {
        FragmentHelper
                .prepare(getContext(), "updateAndMovementConfigTask", SettingsFragment.class, Void.class)
                .mapResult((ctx, input, taskContext) -> ConnectivityHelper.getUpdateUrls(ctx))
                .onDelivered((fragment, output) -> {
                    // The summary shows the selected option, then the update URL and the movement
                    // URL under their own headings, taken from the pair's first and second items.
                    final String configString =
                            String.format("%s\n\nUpdate:\n%s\n\nMovement:\n%s",
                                    fragment.devOptionsPreferences.getUpdateAndMovementUrls(),
                                    output.first, output.second);

                    if (copyUrls) {
                        copyToClipboard(fragment.getContext(), "Update/Movement URLs", configString);
                    }

                    fragment.updateAndMovementListPreference.setSummary(
                            configString);
                })
                .start(null, COMPONENT_ID);
    }

    /**
     * Built with this fragment as target and the password tag, so the OK button is checked in
     * onPositiveButtonClick. OK is disabled while the field is empty.
     */
    private void askForMyHRSPassword() {
        final SimpleEditDialogFragment frag = new SimpleEditDialogFragment.Builder()
                .setTitle(getString(R.string.Settings_Security_Change_Title))
                .setMessage(getString(R.string.Reservation_MyHRS_PasswordPrompt))
                .setHint2(getString(R.string.MyHRS_Password))
                .setInputConstraints(1)
                .setDisablePositiveButtonOnEmptyText(true)
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .setNegativeButtonText(getString(R.string.Dialog_cancelButton))
                .build();
        frag.setTargetFragment(this, 0);
        frag.show(getFragmentManager(), FRAGMENT_TAG_HRS_PASSWORD);
    }

    /**
     * Pre-filled with the current key and given only an OK button; the entry is applied in
     * onPositiveButtonClick.
     */
    private void showCiMainCustomerKeyDialog() {
        final SimpleEditDialogFragment frag = new SimpleEditDialogFragment.Builder()
                .setTitle(getString(R.string.DevOptions_CiMainCustomerKey_Title))
                .setInputConstraints(3)
                .setMessage(getString(R.string.DevOptions_CiMainCustomerKey_Message))
                .setPositiveButtonText(getString(R.string.Dialog_okButton))
                .setDefaultText(devOptionsPreferences.getCiMainCustomerKey())
                .build();
        frag.setTargetFragment(this, 0);
        frag.show(getFragmentManager(), FRAGMENT_TAG_CI_MAIN_CUSTOMER_KEY);
    }

    /**
     * A null or empty key shows just the explanation; otherwise the current key is appended on a
     * new line.
     */
    private void refreshDevOptionCiMainCustomerKeyAfterLogin() {
        if (StringUtils3.isNullOrEmpty(devOptionsPreferences.getCiMainCustomerKey())) {
            devOptionCiMainCustomerKeyAfterLogin.setSummary(R.string.DevOptions_CiMainCustomerKey_Message);
        } else {
            devOptionCiMainCustomerKeyAfterLogin.setSummary(getString(R.string.DevOptions_CiMainCustomerKey_Message) + "\nCurrent key: " + devOptionsPreferences.getCiMainCustomerKey());
        }
    }

    /**
     * After the corporate developer screen, a lost corporate login or access resets the stored
     * sort order to the first value of the full resource array. The reset happens before the
     * options are rebuilt, so the rebuilt summary reflects it.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CORPORATE_ACCOUNT_SETTING) {
            if (!corporateDataProvider.isCorporateLoggedIn() || !prefs.hasCorporateAccess()) {
                // reset cached sort order to the first sorting value
                prefs.setSortOrder(getResources().getStringArray(R.array.sortingsValues)[0]);
                sortOrder.setValue(prefs.getSortOrder());
            }
            updateSortingOptions();
        }
    }

    /**
     * Assigned in the constructor. initViews sets it on the corporate info entry, and
     * refreshHRSCorporateView removes it while a corporate login is active.
     */
    private final Preference.OnPreferenceClickListener onCorporatePreferenceClickListener;
}
