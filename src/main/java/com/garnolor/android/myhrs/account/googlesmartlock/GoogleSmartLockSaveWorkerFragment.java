/*
 * Saves the logged-in user's username and password through the Smart Lock client.
 * saveCredentialForCurrentlyLoggedInUser starts the operation. performOperation builds the
 * credential from myHrsAccountManager and maps the client's status to an internal code, and
 * onOperationDone logs it or starts a resolution with request code 51. When no credential can be
 * built, the result is null and nothing more happens. myHrsAccountManager is read during the
 * operation, and onAttach calls inject before that.
 */
package com.garnolor.android.myhrs.account.googlesmartlock;

import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;

import java.util.Locale;

import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.SmartLockClient;

/**
 * Task for saving the credentials of the currently logged-in user in Smart Lock.
 */
public class GoogleSmartLockSaveWorkerFragment
        extends AsyncWorkerFragment<GoogleSmartLockFragment, GoogleSmartLockSaveWorkerFragment.SaveResult, Void> {

    /**
     * Internal codes, set by saveCredentials and switched on in onOperationDone.
     */
    private static final int RESULT_CODE_SAVE_OK = 0;
    private static final int RESULT_CODE_SAVE_FAILED = 1;
    private static final int RESULT_CODE_SAVE_RESOLUTION_REQUIRED = 2;
    private static final int RESULT_CODE_SAVE_CONNECTION_TIMED_OUT = 3;
    public static final String TAG = "GoogleSmartLockSaveWorkerFragment";

    public MyHrsSessionManager myHrsAccountManager;

    /**
     * Builds a credential only if the user is logged in and the username and password are known,
     * otherwise null.
     */
    private Credential credential(final MyHrsSessionManager myHrsAccountManager) {
        // Both values are read before the login check and may be null. Either being null means no
        // credential is built.
        final String username = myHrsAccountManager.getUsername();
        final String password = myHrsAccountManager.getPassword();
        if (myHrsAccountManager.isLoggedIn() && username != null && password != null) {
            return new Credential.Builder(username)
                    .setPassword(password)
                    .build();
        }
        return null;
    }

    private SaveResult saveCredentials() {
        Credential credential = credential(myHrsAccountManager);

        // Without a credential there is no save call, and the null result makes onOperationDone
        // return at once.
        if (credential == null) {
            return null;
        }

        // -1 is a placeholder that every branch below overwrites.
        SaveResult result = new SaveResult(-1, null);

        Status status = SmartLockClient.getInstance().save(appCtx, credential);

        // A null status from the client is treated as a connection timeout.
        if (status != null) {

            result.status = status;

            if (status.isSuccess()) {

                result.resultCode = RESULT_CODE_SAVE_OK;

            } else if (status.hasResolution()) {

                result.resultCode = RESULT_CODE_SAVE_RESOLUTION_REQUIRED;

            } else {

                result.resultCode = RESULT_CODE_SAVE_FAILED;

            }

        } else {

            result.resultCode = RESULT_CODE_SAVE_CONNECTION_TIMED_OUT;

        }

        return result;
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, so myHrsAccountManager is set before any operation
        // reads it.
        inject();
        super.onAttach(context);
    }

    public void saveCredentialForCurrentlyLoggedInUser() {
        startOperation();
    }

    @Override
    public void onPreOperation(final GoogleSmartLockFragment googleSmartLockFragment) {
        // nothing to do here
    }

    @Override
    public void onOperationProgress(final GoogleSmartLockFragment googleSmartLockFragment, final Void... values) {
        // no progress
    }

    @Override
    public void onOperationDone(final SaveResult result, final GoogleSmartLockFragment googleSmartLockFragment) {
        if (result == null) {
            return;
        }

        switch (result.resultCode) {
            case RESULT_CODE_SAVE_OK:
                Logger.info("GoogleSmartLock", "Save: Ok.");
                break;

            case RESULT_CODE_SAVE_RESOLUTION_REQUIRED:
                try {
                    Logger.info("GoogleSmartLock", "Save: Resolution required.");
                    // Request code 51 keeps the save confirmation apart from the retrieval
                    // picker's 53 in onActivityResult.
                    result.status.startResolutionForResult(getActivity(), 51);
                } catch (IntentSender.SendIntentException e) {
                    // A failed launch is only logged.
                    Logger.info("GoogleSmartLock", "Save: Resolution failed.");
                    break;
                }

                break;

            case RESULT_CODE_SAVE_FAILED:
                // The status is not null here, because FAILED is only set when the client returned
                // a status.
                Logger.info("GoogleSmartLock", String.format(Locale.US, "Save: Failed: %s (%d).", result.status.getStatusMessage(),
                        result.status.getStatusCode()));
                break;

            case RESULT_CODE_SAVE_CONNECTION_TIMED_OUT:
                Logger.info("GoogleSmartLock", "Save: Connection timeout.");
                break;
        }
    }

    @Override
    public void onOperationCancelled(final SaveResult result, final GoogleSmartLockFragment googleSmartLockFragment) {
        // no cancellation
    }

    @Override
    public SaveResult performOperation(final Void... params) {
        return saveCredentials();
    }

    /**
     * Result of the Save request to the Google Smart Lock API.
     */
    public static class SaveResult {

        public int resultCode;
        public Status status;

        public SaveResult(final int resultCode, final Status status) {
            this.resultCode = resultCode;
            this.status = status;
        }
    }
}
