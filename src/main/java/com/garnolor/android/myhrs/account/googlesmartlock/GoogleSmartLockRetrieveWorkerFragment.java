/*
 * Asks the Smart Lock client for a saved credential and reacts to the answer.
 * retrieveSmartLockCredentials starts the operation. performOperation checks the
 * GoogleSmartLockModel of the target fragment and maps the client's answer to an internal result
 * code. onOperationDone passes a credential to the listener, starts the resolution UI with request
 * code 53 after marking the model as resolving, or only logs. The model taken from the target
 * GoogleSmartLockFragment is the shared state that decides both whether to start and whether to
 * query. A null result means no query was made.
 */
package com.garnolor.android.myhrs.account.googlesmartlock;

import android.content.IntentSender;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;

import java.util.Locale;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import unnamed.Logger;
import unnamed.SmartLockClient;

/**
 * Task for retrieving credentials from Smart Lock.
 * <p/>
 * The listener receives the retrieved credential via the onSmartLockCredentialRetrieved callback.
 */
public class GoogleSmartLockRetrieveWorkerFragment
        extends AsyncWorkerFragment<GoogleSmartLockRetrieveWorkerFragment.RetrieveListener, GoogleSmartLockRetrieveWorkerFragment.RetrieveResult, Object> {

    /**
     * Internal codes, set by requestCredentials from the client's status and switched on in
     * onOperationDone.
     */
    private static final int RESULT_CODE_RETRIEVE_OK = 0;
    private static final int RESULT_CODE_RETRIEVE_FAILED = 1;
    private static final int RESULT_CODE_RETRIEVE_RESOLUTION_REQUIRED = 2;
    private static final int RESULT_CODE_RETRIEVE_SIGN_IN_REQUIRED = 3;
    private static final int RESULT_CODE_RETRIEVE_CONNECTION_TIMED_OUT = 4;
    public static final String TAG = "GoogleSmartLockRetrievalWorkerFragment";

    /**
     * Interface definition for a callback to be invoked when the Smart Lock retrieval succeeded.
     */
    public interface RetrieveListener {

        /**
         * Called when Smart Lock has retrieved credentials.
         *
         * @param credential
         *         the retrieved credential
         */
        void onSmartLockCredentialRetrieved(Credential credential);
    }

    /**
     * The target fragment must be a GoogleSmartLockFragment, or the cast fails. Without a target,
     * a warning is logged and null is returned, and callers treat null as "no model".
     */
    private GoogleSmartLockModel getSmartLockModel() {
        final GoogleSmartLockFragment googleSmartLockFragment = (GoogleSmartLockFragment) getTargetFragment();
        if (googleSmartLockFragment != null) {
            return googleSmartLockFragment.getGoogleSmartLockModel();
        }
        Logger.warning("GoogleSmartLock", "Retrieve: Target Fragment is null.");
        return null;
    }

    private RetrieveResult requestCredentials() {

        // -1 is a placeholder that every branch below overwrites.
        final RetrieveResult result = new RetrieveResult(-1, null, null);

        CredentialRequestResult credentialResult =
                SmartLockClient.getInstance().retrieve(appCtx);

        // A null answer from the client is treated as a connection timeout, and its status stays
        // null.
        if (credentialResult != null) {

            Status status = credentialResult.getStatus();
            result.status = status;

            // Order matters: success first, then the two status codes that need user action; any
            // other status is a plain failure.
            if (credentialResult.getStatus().isSuccess()) {

                result.credential = credentialResult.getCredential();
                result.resultCode = RESULT_CODE_RETRIEVE_OK;

            } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {

                result.resultCode = RESULT_CODE_RETRIEVE_RESOLUTION_REQUIRED;

            } else if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {

                result.resultCode = RESULT_CODE_RETRIEVE_SIGN_IN_REQUIRED;

            } else {

                result.resultCode = RESULT_CODE_RETRIEVE_FAILED;
            }

        } else {

            result.resultCode = RESULT_CODE_RETRIEVE_CONNECTION_TIMED_OUT;
        }

        return result;
    }

    /**
     * Try to retrieve the credentials from the Smart Lock Credentials API.
     */
    public void retrieveSmartLockCredentials() {
        // The operation starts when there is no model, or when no resolution is running and the
        // user is neither logged in nor resolved. With no model, performOperation then returns
        // null, so nothing is queried.
        if (getSmartLockModel() == null || (!getSmartLockModel().isResolving() && !getSmartLockModel().isUserLoggedInOrResolved())) {
            startOperation();
        } else {
            Logger.info("GoogleSmartLock", "Retrieve: Not necessary anymore.");
        }
    }

    @Override
    public void onPreOperation(final RetrieveListener listener) {
        // nothing to do here
    }

    @Override
    public void onOperationProgress(final RetrieveListener listener, final Void... values) {
        // No progress updates
    }

    @Override
    public void onOperationDone(final RetrieveResult result, final RetrieveListener listener) {
        // Null comes from performOperation when there is no model or no retrieval is needed.
        if (result == null) {
            return;
        }

        switch (result.resultCode) {
            case RESULT_CODE_RETRIEVE_OK:
                Logger.info("GoogleSmartLock", "Retrieve: Ok.");
                listener.onSmartLockCredentialRetrieved(result.credential);
                break;

            case RESULT_CODE_RETRIEVE_RESOLUTION_REQUIRED:
                // The model is marked as resolving before the picker is launched, so later
                // retrieveSmartLockCredentials calls skip a new query.
                final GoogleSmartLockModel smartLockModel = getSmartLockModel();
                if (smartLockModel != null) {
                    smartLockModel.setResolving(true);
                }
                // Show a dialog to allow users to pick one of their saved credentials. onActivityResult
                // is called with the result.
                try {
                    Logger.info("GoogleSmartLock", "Retrieve: Resolution required.");
                    // The picker's result comes back to the activity's onActivityResult under
                    // request code 53.
                    result.status.startResolutionForResult(getActivity(), 53);
                } catch (final IntentSender.SendIntentException ignored) {
                    Logger.info("GoogleSmartLock", "Retrieve: Resolution failed.");
                }

                break;

            // Sign-in required is only logged, and the listener is not called.
            case RESULT_CODE_RETRIEVE_SIGN_IN_REQUIRED:
                Logger.info("GoogleSmartLock", "Retrieve: Sign-in required.");
                break;

            case RESULT_CODE_RETRIEVE_FAILED:
                // The status is not null here, because FAILED is only set when the client returned
                // a status.
                final String logMessage = String.format(Locale.US, "Retrieve: Failed: %s (%d).", result.status.getStatusMessage(), result.status.getStatusCode());
                Logger.info("GoogleSmartLock", logMessage);
                break;

            case RESULT_CODE_RETRIEVE_CONNECTION_TIMED_OUT:
                Logger.info("GoogleSmartLock", "Retrieve: Connection timeout.");
                break;
        }
    }

    @Override
    public void onOperationCancelled(final RetrieveResult result, final RetrieveListener listener) {
        // No cancellation
    }

    @Override
    public RetrieveResult performOperation(final Object... params) {
        // The model is checked again when the operation runs. isRetrievalNeeded is false once the
        // user is logged in or resolved, during closed-shop configuration, after a deep-link
        // start, or after the user cancelled.
        if (getSmartLockModel() != null && getSmartLockModel().isRetrievalNeeded()) {
            return requestCredentials();
        }
        return null;
    }

    /**
     * Result of the retrieval request to the Google Smart Lock API.
     */
    public static class RetrieveResult {

        /**
         * Holds one of the RESULT_CODE_RETRIEVE constants once requestCredentials returns.
         */
        public int resultCode;
        public Credential credential;
        public Status status;

        public RetrieveResult(final int resultCode, final Credential credential, Status status) {
            this.resultCode = resultCode;
            this.credential = credential;
            this.status = status;
        }
    }
}
