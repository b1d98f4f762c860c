/*
 * Extends the account login worker with Smart Lock handling after the login itself has run. On
 * success it sends a local ACTION_SMARTLOCK_LOGIN broadcast with a true extra. On failure it
 * deletes the credential made from the same username and password from Smart Lock and logs out of
 * the session manager. myHrsAccountManager is injected in onAttach before any operation.
 */
package com.garnolor.android.myhrs.account.googlesmartlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.credentials.Credential;
import com.garnolor.android.myhrs.account.login.MyHrsLoginAsyncTaskFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MyHrsSessionManager;
import unnamed.SmartLockClient;

public class GoogleSmartlockLoginAsynctaskFragment extends MyHrsLoginAsyncTaskFragment {

    public MyHrsSessionManager myHrsAccountManager;

    public static final String TAG = "GoogleSmartlockLoginAsynctaskFragment";
    public static final String ACTION_SMARTLOCK_LOGIN_EXTRA = "action_smartlock_login_extra";
    public static final String ACTION_SMARTLOCK_LOGIN = "action_smartlock_login";

    /**
     * The arguments bundle is attached as given and read by the base class.
     */
    public static GoogleSmartlockLoginAsynctaskFragment newInstance(final Bundle args) {
        GoogleSmartlockLoginAsynctaskFragment googleSmartLockLoginAsynctaskFragment = new GoogleSmartlockLoginAsynctaskFragment();
        googleSmartLockLoginAsynctaskFragment.setArguments(args);
        return googleSmartLockLoginAsynctaskFragment;
    }

    @Override
    public void onAttach(final Context context) {
        inject();
        super.onAttach(context);
    }

    @Override
    public LoginResult performOperation(final LoginParams... params) {
        // The base class does the login. Only params[0] is read below, so at least one LoginParams
        // must be passed.
        LoginResult result = super.performOperation(params);
        if (result.success) {
            // The broadcast is sent from within performOperation, before the base class delivers
            // the result.
            Intent i = new Intent(ACTION_SMARTLOCK_LOGIN);
            i.putExtra(ACTION_SMARTLOCK_LOGIN_EXTRA, true);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
        } else {
            // The removed credential is the one for the username and password that just failed.
            Credential credential = new Credential.Builder(params[0].username)
                    .setPassword(params[0].password)
                    .build();

            SmartLockClient.getInstance().delete(appCtx, credential);

            // The session is cleared, Cognito included, after the failed login.
            myHrsAccountManager.logout(true);
        }
        // The base class's result is returned unchanged in both branches.
        return result;
    }
}
