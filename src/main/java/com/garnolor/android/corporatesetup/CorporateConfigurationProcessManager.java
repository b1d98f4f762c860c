/*
 * Drives corporate (CI) configuration: it reads setups from app restrictions and deep links, shows
 * decision dialogs through CiDialogHelper, and stores the chosen setup in one private
 * SharedPreferences file. While configuration is in progress, checkAccountStatus polls the server
 * account status and maps it to a flow status. State shared between calls lives in that file and
 * in the in-memory flags accountCheckStarted and pendingStatusApply. One of the store methods must
 * run first to set a configuring flag, because checkAccountStatus returns 0 without one.
 * LogoutReceiver clears the setup on logout, and LogoutWarningDialogTargetFragment logs out and
 * restarts onboarding.
 */
package com.garnolor.android.corporatesetup;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.deeplink.DeepLink;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;
import com.garnolor.cn.android.R;

import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.ComponentProvider;
import unnamed.ConfigurationStateStorage;
import unnamed.CorporateDataProvider2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.ParamDecoder;
import unnamed.ReceiverInjector;
import unnamed.StringUtils;

public class CorporateConfigurationProcessManager {

  /**
   * Every key below lives in this one file, so clearConfiguration also wipes the last known
   * status, the asked-for-login flag and the verification-shown flag.
   */
  private static final String SHARED_PREFERENCES_NAME = "CorporateConfigurationProcessManager";

  private static final String SHARED_PREF_KEY_MAIN_CUSTOMER_KEY = "main_customer_key";

  private static final String SHARED_PREF_KEY_CUSTOMER_KEY = "customer_key";

  private static final String SHARED_PREF_KEY_NAME = "name";

  private static final String SHARED_PREF_KEY_VERIFY = "verify";

  /**
   * This flag and the after-login flag below are independent; isConfiguring is true when either
   * one is set.
   */
  private static final String SHARED_PREF_KEY_CONFIGURING = "closed_shop_is_configuring";

  private static final String SHARED_PREF_KEY_CONFIGURING_AFTER_LOGIN =
      "closed_shop_is_configuring_after_login";

  private static final String SHARED_PREF_KEY_LAST_KNOWN_ACCOUNT_STATUS =
      "lastKnownAccountStatus";

  /**
   * Set by checkAccountStatus when the user is not logged in during configuration. Read by
   * resumeConfigDialog and LogoutReceiver.
   */
  private static final String SHARED_PREF_KEY_ASKED_FOR_LOGIN = "asked_for_login";

  private static final String SHARED_PREF_KEY_SKIP_VERIFY = "skipVerify";

  /**
   * Makes server status 4 map to flow status 5 only once per stored configuration.
   */
  private static final String SHARED_PREF_KEY_VERIFICATION_SHOWN = "emailVerficationShown";

  private static final String SHARED_PREF_KEY_ERROR_ON_VERIFICATION_AFTER_LOGIN = "config_after_login_error";

  public final CorporateDataProvider2 loginManager;

  public final MyHrsSessionManager myHrsAccountManager;

  /**
   * In-memory only and reset by clearConfiguration. Once true, checkAccountStatus fetches again
   * only when forceUpdate is set.
   */
  public boolean accountCheckStarted;

  /**
   * Set by setLastKnownAccountStatus and consumed by the next checkAccountStatus call.
   * clearConfiguration does not reset it.
   */
  public boolean pendingStatusApply;

  public CorporateConfigurationProcessManager(final CorporateDataProvider2 loginManager, final MyHrsSessionManager myHrsAccountManager) {
    this.loginManager = loginManager;
    this.myHrsAccountManager = myHrsAccountManager;
  }

  /**
   * Returns true only when a decision dialog was shown. The restriction value must be
   * "key;name;verify", with each part decoded by ParamDecoder. String.split drops trailing empty
   * parts, so "a;b;" yields two parts and is rejected like "a;b".
   */
  public boolean applyRestrictionsConfig(final FragmentManager fragmentManager, final Context context) {
    // only set corporate config if we are not logged in and not in the process of configuring
    if (!Boolean.TRUE.equals(loginManager.isLoggedIn()) && !isConfiguring(context)) {
      final RestrictionsManager restrictionsManager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
      final BaseBundle restrictionsBundle = restrictionsManager.getApplicationRestrictions();
      if (restrictionsBundle != null && restrictionsBundle.containsKey("corporateConfig")) {
        final String corporateConfig = restrictionsBundle.getString("corporateConfig");
        if (!StringUtils.isEmpty(corporateConfig)) {
          final String[] parts = corporateConfig.split(";");
          if (parts.length == 3) {
            final String customerKey = ParamDecoder.decodeToString(parts[0]);
            final String customerName = ParamDecoder.decodeToString(parts[1]);
            final byte[] verify = ParamDecoder.decodeBase64(parts[2]);
            // skipVerify is false here, so the name, the key and a non-null verify are all
            // required.
            if (CiDialogHelper.isValidConfiguration(customerName, customerKey, verify, false)) {
              // anotherCIAlreadyActive is false because this branch runs only when no one is
              // logged in and nothing is being configured.
              CiDialogHelper.showCiDecisionDialog(context, fragmentManager, customerName, customerKey, verify, false);
              return true;
            } else {
              Logger.debug("CorporateConfigurationProcessManager", "Invalid input values for CI configuration. Customer key: " + customerKey + ", customerName: " + customerName + ", verify: " + Arrays.toString(verify));
            }
          } else {
            Logger.debug("CorporateConfigurationProcessManager", "Invalid input values for CI configuration: " + corporateConfig);
          }
        }
      }
    } else {
      Logger.debug("CorporateConfigurationProcessManager", "CI configuration stopped because corporate provider service is disabled or already logged in");
    }
    return false;
  }

  public void clearConfiguration(final Context context) {
    accountCheckStarted = false;
    // apply() writes asynchronously, but reads from the same SharedPreferences instance see the
    // cleared state at once.
    preferencesOf(context).edit().clear().apply();
  }

  /**
   * Clears first so that flags from an earlier run (after-login, asked-for-login,
   * verification-shown) do not survive. It then logs out before storing the new setup.
   */
  public void storeClosedShopConfig(final Context context, final String mainCustomerKey, final String customerKey, final String name, final byte[] verify, final boolean skipVerify) {
    clearConfiguration(context);
    myHrsAccountManager.logout(true);
    preferencesOf(context)
        .edit()
        .putBoolean(SHARED_PREF_KEY_CONFIGURING, true)
        .putString(SHARED_PREF_KEY_MAIN_CUSTOMER_KEY, mainCustomerKey)
        .putString(SHARED_PREF_KEY_CUSTOMER_KEY, customerKey)
        .putString(SHARED_PREF_KEY_NAME, name)
        .putString(SHARED_PREF_KEY_VERIFY, encodeVerify(verify))
        .putBoolean(SHARED_PREF_KEY_SKIP_VERIFY, skipVerify)
        .apply();
  }

  /**
   * Unlike storeClosedShopConfig, this does not log out and stores no verify or skip flag; it sets
   * only the after-login configuring flag.
   */
  public void storeConfigAfterLogin(final Context context, final String mainCustomerKey, final String customerKey, final String name) {
    clearConfiguration(context);
    preferencesOf(context)
        .edit()
        .putBoolean(SHARED_PREF_KEY_CONFIGURING_AFTER_LOGIN, true)
        .putString(SHARED_PREF_KEY_MAIN_CUSTOMER_KEY, mainCustomerKey)
        .putString(SHARED_PREF_KEY_CUSTOMER_KEY, customerKey)
        .putString(SHARED_PREF_KEY_NAME, name)
        .apply();
  }

  public String getCorporateName(final Context context) {
    return preferencesOf(context).getString(SHARED_PREF_KEY_NAME, null);
  }

  public int getLastKnownAccountStatus(final Context context) {
    // A default of -1 means no status was stored; mapAccountStatus turns -1 into 7.
    return preferencesOf(context).getInt(SHARED_PREF_KEY_LAST_KNOWN_ACCOUNT_STATUS, -1);
  }

  public String getMainCustomerKey(final Context context) {
    return preferencesOf(context).getString(SHARED_PREF_KEY_MAIN_CUSTOMER_KEY, null);
  }

  public final SharedPreferences preferencesOf(final Context context) {
    return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  public final String getCustomerKey(final Context context) {
    return preferencesOf(context).getString(SHARED_PREF_KEY_CUSTOMER_KEY, null);
  }

  public byte[] getVerifyBytes(final Context context) {
    final String verifyValue = preferencesOf(context).getString(SHARED_PREF_KEY_VERIFY, null);
    return verifyValue != null ? Base64.decode(verifyValue, Base64.DEFAULT) : null;
  }

  public boolean wasAskedForLogin(final Context context) {
    return preferencesOf(context).getBoolean(SHARED_PREF_KEY_ASKED_FOR_LOGIN, false);
  }

  public boolean isCorporateConfigActive() {
    // A null result from isLoggedIn counts as not logged in. The closed-shop value must be
    // non-null and must not equal "DISABLE" (case-sensitive).
    return Boolean.TRUE.equals(loginManager.isLoggedIn()) && loginManager.getCorporateClient() != null &&
        loginManager.getCorporateClient().getClosedShop() != null && !"DISABLE".equals(loginManager.getCorporateClient().getClosedShop());
  }

  public boolean isConfiguringAfterLogin(final Context context) {
    return preferencesOf(context).getBoolean(SHARED_PREF_KEY_CONFIGURING_AFTER_LOGIN, false);
  }

  public boolean isConfiguring(final Context context) {
    return preferencesOf(context).getBoolean(SHARED_PREF_KEY_CONFIGURING, false) || isConfiguringAfterLogin(context);
  }

  public boolean hasConfigAfterLoginError(final Context context) {
    return preferencesOf(context).getBoolean(SHARED_PREF_KEY_ERROR_ON_VERIFICATION_AFTER_LOGIN, false);
  }

  /**
   * Configuration is only allowed when we aren't logged in and aren't already configuring.
   */
  public boolean isConfigurationBlocked(final Context context) {
    // Blocked when the profile carries a corporate key, the login manager reports a login, or a
    // configuration is in progress. The single | evaluates all three operands on every call.
    return !StringUtils.isEmpty(myHrsAccountManager.getProfileCorporateKey()) | Boolean.TRUE.equals(loginManager.isLoggedIn())
        | isConfiguring(context);
  }

  public boolean isVerifySkipped(final Context context) {
    return preferencesOf(context).getBoolean(SHARED_PREF_KEY_SKIP_VERIFY, false);
  }

  public void registerLogoutReceiver(final Context context) {
    final LogoutReceiver receiver = new LogoutReceiver();
    // Listens for the local "myhrs.loginchanged" broadcast; each call creates and registers a new
    // receiver.
    final IntentFilter filter = new IntentFilter("myhrs.loginchanged");
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
  }

  public void resumeConfigDialog(final FragmentManager fragmentManager, final Context context) {

    // do not resume config dialog if we are configuring and were already asked for login
    if (!(isConfiguring(context) && wasAskedForLogin(context))) {
      final ConfigurationStateStorage configStateStorage = new ConfigurationStateStorage(context);

      // persisted config state before + we are not configured + the dialog is not already shown
      if (configStateStorage.hasPersistedState() && !configStateStorage.isConfigured()
          && fragmentManager.findFragmentByTag("RESUME_CI_DIALOG_ID") == null) {
        CiDialogHelper.showCiReminderDialogIfValid(
            context,
            fragmentManager,
            "RESUME_CI_DIALOG_ID",
            configStateStorage.getCustomerKey(),
            configStateStorage.getCustomerName(),
            configStateStorage.getVerify(),
            configStateStorage.isSkipVerify(),
            configStateStorage.isAnotherCiActive());
      }
    }

  }

  public final String encodeVerify(byte[] bytes) {
    // Uses the same Base64.DEFAULT flags that getVerifyBytes decodes with.
    return bytes != null ? Base64.encodeToString(bytes, Base64.DEFAULT) : null;
  }

  public void setLastKnownAccountStatus(final Context context, final int status) {
    // The next checkAccountStatus call then returns this cached value, mapped, without asking the
    // server.
    pendingStatusApply = true;
    preferencesOf(context).edit().putInt(SHARED_PREF_KEY_LAST_KNOWN_ACCOUNT_STATUS, status).apply();
  }

  public void setConfigAfterLoginError(final Context context, boolean hasError) {
    preferencesOf(context).edit().putBoolean(SHARED_PREF_KEY_ERROR_ON_VERIFICATION_AFTER_LOGIN, hasError).apply();
  }

  /**
   * Checks account status.
   */
  @SuppressWarnings({"checkstyle:cyclomaticcomplexity", "checkstyle:returncount"})
  public int checkAccountStatus(final Context context, final boolean forceUpdate) {

    // Nothing to check unless a configuration is in progress.
    if (!isConfiguring(context)) {
      return 0;
    }

    // after we get the login result, the status should be refreshed
    if (!myHrsAccountManager.isLoggedIn()) {
      // Recording this lets resumeConfigDialog and LogoutReceiver know the user was sent to log
      // in.
      preferencesOf(context).edit().putBoolean(SHARED_PREF_KEY_ASKED_FOR_LOGIN, true).apply();
      return 1;
    }

    // a status was set explicitly, so we can get it from cache and apply it
    if (pendingStatusApply) {
      pendingStatusApply = false;
      return mapAccountStatus(getLastKnownAccountStatus(context), context);
    }

    // Only the first call, or a forced one, reaches the server. For example, a second unforced
    // call after a fetch returns 0 without any network request.
    if (forceUpdate || !accountCheckStarted) {

      accountCheckStarted = true;

      try {
        // The status is fetched for the stored customer key, not the main customer key.
        final int statusCode = myHrsAccountManager.fetchAccountStatus(getCustomerKey(context));
        // A -1 status is neither cached nor broadcast, so the previously stored status stays; it
        // still maps to 7 below.
        if (statusCode != -1) {
          preferencesOf(context).edit().putInt(SHARED_PREF_KEY_LAST_KNOWN_ACCOUNT_STATUS, statusCode).apply();
          LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CorporateConfigurationProcessManager.ACTION_LAST_KNOWN_ACCOUNT_STATUS_CHANGED));
        }
        return mapAccountStatus(statusCode, context);
      } catch (final HRSException e) {
        Logger.error("CorporateConfigurationProcessManager", e);
        // A failed fetch reports 7, the same as a -1 status.
        return 7;
      }
    }

    return 0;
  }

  // Maps the account status from the server to the status of the configuration flow;
  // the email verification hint is only returned once.
  public final int mapAccountStatus(final int status, final Context context) {

    switch (status) {
      case 4:
        if (!preferencesOf(context).getBoolean(SHARED_PREF_KEY_VERIFICATION_SHOWN, false)) {
          preferencesOf(context).edit().putBoolean(SHARED_PREF_KEY_VERIFICATION_SHOWN, true).apply();
          return 5;
        }
        return 0;
      case -1:
        return 7;
      case 0:
        return 3;
      case 1:
        return 2;
      case 3:
        return 4;
      case 5:
        return 6;
      default:
        return 0;
    }
  }

  /**
   * Broadcast by checkAccountStatus whenever a real status (not -1) is cached.
   */
  private static final String ACTION_LAST_KNOWN_ACCOUNT_STATUS_CHANGED = "action_last_known_account_status_changed";

  /**
   * Target fragment of the logout warning dialog; on confirmation it finishes all the activities and starts the corporate onboarding.
   */
  @SuppressWarnings("PMD.BeanMembersShouldSerialize")
  public static class LogoutWarningDialogTargetFragment extends BaseDiFragment implements SimpleDialogFragment.ButtonClickListener {

    /**
     * Assigned by LogoutWarningDialogTargetFragmentMembersInjector.
     */
    public MyHrsSessionManager myHrsAccountManager;

    public static final String LOGOUT_WARNING_DIALOG_TARGET_FRAGMENT_TAG = "logout_warning_dialog_target_fragment_tag";

    public static final String LOGOUT_WARNING_DIALOG_TAG = "logout_warning_dialog_tag";

    @Override
    public void onAttach(final Context context) {
      // Injecting before super.onAttach makes the session manager available to every later
      // fragment callback.
      inject();
      super.onAttach(context);
    }

    @Override
    public void onPositiveButtonClick(final SimpleDialogFragment dialog) {
      // Confirming the dialog logs out, shows a toast, starts onboarding in a cleared task,
      // dismisses the dialog and cancels all of the app's notifications.
      myHrsAccountManager.logout(true);
      Toast.makeText(getContext(), getContext().getString(R.string.MyHRS_LogOut_Success), Toast.LENGTH_LONG).show();
      goToCorporateOnboarding(dialog.getContext());
      dialog.dismiss();
      ((NotificationManager) this.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public void onNegativeButtonClick(final SimpleDialogFragment dialog) {
      dialog.dismiss();
    }

    private void goToCorporateOnboarding(final Context context) {
      final Intent intent = new Intent(context, CorporateOnboardingActivity.class);
      // NEW_TASK with CLEAR_TASK removes the existing activities, so Back cannot return to the
      // logged-in screens.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }

  }

  /**
   * Handles logout events and determines if user is in ci process.
   */
  @SuppressWarnings({"checkstyle:booleanexpressioncomplexity", "PMD.CyclomaticComplexity", "PMD.BeanMembersShouldSerialize", "PMD.AccessorClassGeneration"})
  public static class LogoutReceiver extends BroadcastReceiver {

    // Injection happens lazily on the first broadcast; this flag stops it from running again. The
    // application context must implement ComponentProvider.Holder, or the cast fails.
    public boolean registered = false;

    public CorporateDataProvider2 loginManager;

    public CorporateConfigurationProcessManager configurationManager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
      if (!registered) {
        ReceiverInjector.inject(this, context, ((ComponentProvider.Holder) context.getApplicationContext()).getInjector());
        registered = true;
      }
      // A missing extra is treated as a logout.
      final boolean loggedIn = intent.getBooleanExtra("myhrs.loginchanged.extra_loggedin", false);
      if (!loggedIn) {
        loginManager.onLogout();
        // Resets the stored sorting to the first entry of the sortingsValues array.
        AppPreferences.getInstance().setSortingValue(context.getResources().getStringArray(R.array.sortingsValues)[0]);
        // The setup is cleared only if the user was sent to log in during configuration or an
        // after-login configuration is in progress.
        if (configurationManager.preferencesOf(context)
            .getBoolean(SHARED_PREF_KEY_ASKED_FOR_LOGIN, false) || configurationManager.isConfiguringAfterLogin(context)) {
          configurationManager.clearConfiguration(context.getApplicationContext());
        }
      }
    }
  }

  // ------------------------------------------------------------------------------------------
  // CI DEEP LINKS
  // ------------------------------------------------------------------------------------------

  public void handleDeepLink(final FragmentManager fragmentManager, final Context context, final DeepLink deepLink) {
    // A corporate key on the profile blocks every link. Otherwise a link opens the dialog directly
    // when no one is logged in and nothing is being configured.
    if (!StringUtils.isEmpty(myHrsAccountManager.getProfileCorporateKey())) {
      Logger.debug("CorporateConfigurationProcessManager", "CI configuration link blocked because user uses a corporate config directly from myHRS profile ");
    } else if (!Boolean.TRUE.equals(loginManager.isLoggedIn()) && !isConfiguring(context)) {
      showCiDecisionDialog(fragmentManager, context, deepLink, false);
    } else {
      String mainCustomerKey = getMainCustomerKey(context);

      // A logged-in corporate's main key overrides the stored one.
      if (loginManager.getLoggedInCorporate() != null) {
        mainCustomerKey = loginManager.getLoggedInCorporate().getMainCustomerKey();
      }

      // Case is ignored, so a stored "ABC" blocks a link for "abc". When no key is known, the
      // dialog opens with anotherCIAlreadyActive false.
      if (mainCustomerKey == null || !mainCustomerKey.equalsIgnoreCase(deepLink.getCiMainCustomerKey())) {
        showCiDecisionDialog(fragmentManager, context, deepLink, mainCustomerKey != null);
      } else {
        Logger.debug("CorporateConfigurationProcessManager", "CI configuration link blocked because same corporate is already logged in");
      }
    }
  }

  public final void showCiDecisionDialog(final FragmentManager fragmentManager, final Context context, final DeepLink deepLink, final boolean anotherCIAlreadyActive) {
    CiDialogHelper.showCiDecisionForLink(context, fragmentManager, deepLink, anotherCIAlreadyActive);
  }
}
