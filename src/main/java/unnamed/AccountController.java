/*
 * Manages the signed-in account. Logins and credential updates load the user account from the web
 * service into accountStatus, store the session token and broadcast a login change, while failures
 * and logouts wipe the session through clearSession. Stored profile, password and login state all
 * live in accountStatus, calls go out through webservice, and shared flags such as session expiry
 * go to preferences. loadAccount is the common load path: login, loginWithCustomerKey and
 * updateCredentials reach it through loadAccountDefaults with different masks. fetchAccountStatus
 * and mapAccountStatus turn a server reply or error into small integer status codes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountSaveRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountSaveResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

public final class AccountController implements MyHrsAccountManager {
    public final Context context;
    public final AccountStatus accountStatus;
    public final WebserviceOperationLandscape webservice;
    public final PreferenceStore3 preferencesHelper;
    public final DevOptionsPreferences devOptions;
    public final AWSCognitoHelper cognitoHelper;
    public final AppPreferences preferences;
    /**
     * Optional listener that is told about a saved profile before it is stored; when it is null,
     * no one is told.
     */
    public MyHrsSessionManager.Listener listener;

    public AccountController(Context context, AccountStatus myHrsAccountStatus, WebserviceOperationLandscape webserviceOperationLandscape, PreferenceStore3 defaultPreferencesHelper, DevOptionsPreferences devOptionsPreferences, AWSCognitoHelper awsCognitoHelper, AppPreferences preferencesImpl) {
        // Each check throws with the parameter name if a caller passes null, so every field set
        // below is non-null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(myHrsAccountStatus, "myHrsAccountStatus");
        Intrinsics.checkNotNullParameter(webserviceOperationLandscape, "webserviceOperationLandscape");
        Intrinsics.checkNotNullParameter(defaultPreferencesHelper, "defaultPreferencesHelper");
        Intrinsics.checkNotNullParameter(devOptionsPreferences, "devOptionsPreferences");
        Intrinsics.checkNotNullParameter(awsCognitoHelper, "awsCognitoHelper");
        Intrinsics.checkNotNullParameter(preferencesImpl, "preferencesImpl");
        this.context = context;
        accountStatus = myHrsAccountStatus;
        webservice = webserviceOperationLandscape;
        preferencesHelper = defaultPreferencesHelper;
        devOptions = devOptionsPreferences;
        cognitoHelper = awsCognitoHelper;
        preferences = preferencesImpl;
    }

    // Bit 1 of the mask selects the default for forceReload, bit 2 the default for customerKey.
    public static void loadAccountDefaults(AccountController controller, boolean forceReload, String customerKey, int mask, Object unused) throws HRSException {
        // Example: mask 3 turns any arguments into loadAccount(false, null), mask 1 keeps
        // customerKey but uses false, and mask 2 keeps forceReload but drops the key. The last
        // parameter is ignored.
        controller.loadAccount((mask & 1) != 0 ? false : forceReload, (mask & 2) != 0 ? null : customerKey);
    }

    @Override
    public String getSessionToken() {
        String token = null;
        // With dev options available and a user logged in, a non-empty CI main customer key
        // replaces the profile's key; a null or empty key, or no login, falls through.
        if (FeatureFlags2.devOptionsAvailable) {
            String ciMainCustomerKey = devOptions.getCiMainCustomerKey();
            int keyEmpty = 1;
            if (ciMainCustomerKey != null) {
                String key = ciMainCustomerKey;
                if (key.length() != 0) {
                    keyEmpty = 0;
                }
                if (keyEmpty == 0 && isLoggedIn()) {
                    return devOptions.getCiMainCustomerKey();
                }
            }
        }
        // Otherwise the token is the stored profile's customer key, or null when no profile is
        // stored.
        MyHrsProfile profile = getProfile();
        if (profile != null) {
            token = profile.getCustomerKey();
        }
        return token;
    }

    @Override
    public boolean saveAccount(MyHrsProfile myHrsProfile, String password) throws HRSException {
        Intrinsics.checkNotNullParameter(myHrsProfile, "profile");
        HRSMyHRSUserAccountSaveRequest hrsMyHRSUserAccountSaveRequest = new HRSMyHRSUserAccountSaveRequest(null, 1, null);
        hrsMyHRSUserAccountSaveRequest.setMyHRSUserAccount(new HRSMyHRSUserAccount(myHrsProfile, password));
        HRSResponse response = webservice.execute(hrsMyHRSUserAccountSaveRequest);
        // Success means only that the reply is a save response; any other type, or null, counts as
        // not saved and leaves the stored profile untouched.
        boolean saved = (response instanceof HRSMyHRSUserAccountSaveResponse ? (HRSMyHRSUserAccountSaveResponse) response : null) != null;
        if (saved) {
            // The listener sees the new profile before accountStatus stores it together with the
            // new password.
            Listener listener = this.listener;
            if (listener != null) {
                listener.onProfileChanged(myHrsProfile);
            }
            accountStatus.storeProfile(myHrsProfile, password, true);
        }
        return saved;
    }

    @Override
    public void reloadAccount() throws HRSException {
        HRSMyHRSUserAccount account;
        HRSResponse response = webservice.execute(new HRSMyHRSUserAccountRequest());

        HRSMyHRSUserAccountResponse temp = !(response instanceof HRSMyHRSUserAccountResponse) ? null : ((HRSMyHRSUserAccountResponse) response);

        // A reply without an account or user is ignored and nothing is stored. Unlike loadAccount,
        // this path does not reset session expiry, record last user data or broadcast.
        if (temp != null && (account = temp.getAccount()) != null && account.getUser() != null) {
            MyHrsProfile myHrsProfile = new MyHrsProfile(account);
            accountStatus.storeProfile(myHrsProfile, account.getPassword(), true);
            storeSessionToken(myHrsProfile.getSessionToken());
        }
    }

    @Override
    public void saveProfile(MyHrsProfile myHrsProfile) {
        Intrinsics.checkNotNullParameter(myHrsProfile, "profile");
        // Keeps the currently stored password, so only the profile data changes.
        accountStatus.storeProfile(myHrsProfile, accountStatus.getPassword(), true);
    }

    @Override
    public String getUsername() {
        return accountStatus.getUsername();
    }

    @Override
    public boolean login(String user, String password) throws HRSException {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(password, "password");
        // The login flag and credentials are set before loading. An HRSException clears the whole
        // session, including signOut, and is rethrown; true comes back whenever no exception
        // occurs, even if the reply held no account.
        accountStatus.setLoginRequested(true);
        accountStatus.setCredentials(user, password);
        try {
            // Mask 3 means loadAccount(false, null).
            loadAccountDefaults(this, false, null, 3, null);
            return true;
        } catch (HRSException e) {
            clearSession(true);
            throw e;
        }
    }

    @Override
    public void logout(boolean signOutCognito) {
        // Clears first, then broadcasts a logged-out change to local receivers.
        clearSession(signOutCognito);
        broadcastLoginChanged(false);
    }

    @Override
    public boolean loginWithCustomerKey(String customerKey) throws HRSException {
        accountStatus.setLoginRequested(true);
        // Resets the session-expired flag before loading, then loads with the given key and no
        // forced reload (mask 1); a failure clears the session as in login.
        preferences.setSessionExpired(false);
        try {
            loadAccountDefaults(this, false, customerKey, 1, null);
            return true;
        } catch (HRSException e) {
            clearSession(true);
            throw e;
        }
    }

    @Override
    public boolean isLoggedIn() {
        return accountStatus.isLoggedIn();
    }

    /** A company account: the stored profile names a main customer key. */
    @Override
    public boolean hasBusinessAccount() {
        // True only when logged in and the profile's corporate key is non-empty; TextUtils.isEmpty
        // treats null as empty.
        return isLoggedIn() && !TextUtils.isEmpty(getProfileCorporateKey());
    }

    /** The same flag that the relogin dialog raises. */
    @Override
    public void setReloginRequired(boolean reloginRequired) {
        preferences.setReloginRequired(reloginRequired);
    }

    @Override
    public MyHrsProfile getProfile() {
        return accountStatus.getProfile();
    }

    @Override
    public boolean isProfileStored() {
        return accountStatus.isProfileStored();
    }

    @Override
    public void changePassword(String currentPassword, String newPassword) throws HRSException {
        // Does nothing when no profile is stored.
        MyHrsProfile profile = getProfile();
        if (profile != null) {
            MyHrsProfile profileCopy = profile.copy();
            // Holds the stored password, so it can be put back if saving fails.
            String previousPassword = getPassword();
            // The stored credentials carry the current password while saveAccount runs, and a
            // successful save then stores the new password with the copied profile. On
            // HRSException the earlier password goes back and the error is rethrown.
            accountStatus.setCredentials(profile.getLoginName(), currentPassword);
            try {
                // Saves a copy, so the listener and store get a separate instance from the
                // current profile.
                saveAccount(profileCopy, newPassword);
            } catch (HRSException e) {
                accountStatus.setCredentials(profile.getLoginName(), previousPassword);
                throw e;
            }
        }
    }

    @Override
    public int fetchAccountStatus(String customerKey) {
        // -1L means no particular request id, so mapErrorCode can never return 6 on this path.
        return fetchAccountStatus(customerKey, -1L);
    }

    @Override
    public String getPassword() {
        return accountStatus.getPassword();
    }

    @Override
    public int fetchAccountStatus(String customerKey, long requestId) {
        // Stays -1 when nobody is logged in, and then no request is sent.
        int status = -1;
        if (isLoggedIn()) {
            HRSRequest request = new HRSMyHRSUserAccountRequest();
            // A non-null key becomes the request's credentials; with null, no credentials are set
            // here.
            if (customerKey != null) {
                HRSCredentials credentials = new HRSCredentials();
                credentials.setCustomerKey(customerKey);
                request.setCredentials(credentials);
            }
            try {
                HRSResponse response = webservice.execute(requestId, request);

                status = mapAccountStatus(response instanceof HRSMyHRSUserAccountResponse ? (HRSMyHRSUserAccountResponse) response : null);
            } catch (HRSException e) {
                // Errors are turned into codes rather than thrown, so this method does not throw
                // HRSException.
                status = mapErrorCode(e, requestId);
            }
        }
        return status;
    }

    @Override
    public void updateCredentials(String user, String password) throws HRSException {
        // Keeps the old password so a failed reload can put it back; the new user name stays
        // either way. Mask 2 means loadAccount(true, null), a forced reload under the newly stored
        // credentials.
        String previous = getPassword();
        this.accountStatus.setCredentials(user, password);
        try {
            loadAccountDefaults(this, true, null, 2, null);
        } catch (HRSException e) {
            this.accountStatus.setCredentials(user, previous);
            throw e;
        }
    }

    public final void storeSessionToken(String token) {
        // Writes through the AppPreferences singleton, not the injected preferences field; passing
        // null clears the token.
        AppPreferences.getInstance().setSessionToken(token);
    }

    public final int mapErrorCode(HRSException hrsException, long requestId) {
        // Code 509076 gives 5 for any request, 509250 gives 6 only for request id 101010, and
        // anything else gives -1.
        if (ErrorCodes.INSTANCE.matches(hrsException.getCode(), 509076)) {
            return 5;
        }
        if (ErrorCodes.INSTANCE.matches(hrsException.getCode(), 509250) && requestId == 101010L) {
            return 6;
        }
        return -1;
    }

    public final int mapAccountStatus(HRSMyHRSUserAccountResponse hrsMyHRSUserAccountResponse) {
        String accountStatus;
        // Example: a reply with status "pending" gives 3, while a null reply, a null status or an
        // unknown string gives -1. Matching is exact and case-sensitive.
        if (hrsMyHRSUserAccountResponse != null) {
            accountStatus = hrsMyHRSUserAccountResponse.getAccountStatus();
        } else {
            accountStatus = null;
        }

        if (accountStatus == null) {
            return -1;
        }
        switch (accountStatus) {
            case "authorized":
                return 1;
            case "pending":
                return 3;
            case "not_authorized":
                return 0;
            case "account_not_confirmed":
                return 4;
            default:
                return -1;
        }
    }

    public final void loadAccount(boolean forceReload, String customerKey) throws HRSException {
        HRSCredentials credentials;
        HRSMyHRSUserAccountRequest request = new HRSMyHRSUserAccountRequest();
        // A non-null customerKey is sent as the request's credentials; otherwise no credentials
        // are set here.
        if (customerKey != null) {
            credentials = new HRSCredentials();
            credentials.setCustomerKey(customerKey);
            request.setCredentials(credentials);
        }
        HRSMyHRSUserAccountResponse response = webservice.sendUserAccountRequest(request, forceReload);
        // Session expiry is reset as soon as the call returns without throwing, even when no
        // account comes back.
        preferences.setSessionExpired(false);
        if (response != null) {
            HRSMyHRSUserAccount account = response.getAccount();
            // Only a reply with both account and user stores the profile, session token and last
            // user data and broadcasts a login; otherwise stored state is left as is.
            if (!(account == null || account.getUser() == null)) {
                MyHrsProfile profile = new MyHrsProfile(account);
                accountStatus.storeProfile(profile, account.getPassword(), true);
                storeSessionToken(profile.getSessionToken());
                preferences.setLastUserData(account.getUser());
                broadcastLoginChanged(true);
            }
        }
    }

    public final void clearSession(boolean signOutCognito) {
        // Wipes stored account state, the expiry flag, last user and account data, the shortcut
        // introduction flags, ResetHelper parameters, the session token and user data. The Cognito
        // sign-out is optional: logout passes the caller's choice, and failed logins pass true.
        accountStatus.clear();
        preferences.setSessionExpired(false);
        preferences.setLastUserData(null);
        preferences.setLastAccountData(null);
        preferencesHelper.remove("shortcutIntroductionShown");
        preferencesHelper.remove("shortcutIntroductionEnabled");
        ResetHelper.clearParams();
        storeSessionToken(null);
        preferences.clearUserData();
        if (signOutCognito) {
            cognitoHelper.signOut();
        }
    }

    public final void broadcastLoginChanged(boolean loggedIn) {
        // A local broadcast stays inside this app's process; receivers listen for this action and
        // read the boolean extra.
        Intent intent = new Intent("myhrs.loginchanged");
        intent.putExtra("myhrs.loginchanged.extra_loggedin", loggedIn);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
