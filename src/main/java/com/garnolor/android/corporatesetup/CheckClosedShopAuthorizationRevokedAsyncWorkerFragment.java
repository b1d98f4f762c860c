/*
 * Re-reads the account status while a corporate configuration is active and reports it to an
 * AuthorizationResultCallback. performOperation throttles the server call through the static
 * lastAuthorizationRevokedCheckTime, which all instances share. A fetch therefore runs only when
 * more than five minutes have passed since the last completed one, whichever instance made it.
 * Skipped runs, an inactive configuration and an HRSException all yield -1, as do cancelled runs
 * without a result.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;

import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import javax.inject.Inject;

import unnamed.Logger;
import unnamed.MyHrsSessionManager;

/**
 * This async task implements the authorization revoked checks for the closed shop use-case.
 */
public class CheckClosedShopAuthorizationRevokedAsyncWorkerFragment extends AsyncWorkerFragment<CheckClosedShopAuthorizationRevokedAsyncWorkerFragment.AuthorizationResultCallback, Integer, Void> {
    public static final String TAG = CheckClosedShopAuthorizationRevokedAsyncWorkerFragment.class.getSimpleName();
    private static final int OPERATION_CANCELLED = -1;
    private static final long AUTHORIZATION_REVOKED_CHECK_CYCLE_TIME = 5 * 60 * 1000; // 5 minutes

    @Inject public CorporateConfigurationProcessManager corporateConfigurationProcessManager;
    @Inject public MyHrsSessionManager myHrsAccountManager;

    /**
     * Starts at 0, so the first check in a process passes the time test.
     */
    private static long lastAuthorizationRevokedCheckTime = 0;

    public CheckClosedShopAuthorizationRevokedAsyncWorkerFragment() {// EMPTY
    }

    public void check() {
        startOperation();
    }

    @Override
    public void onAttach(Context context) {
        inject();

        super.onAttach(context);
    }

    @Override
    public void onPreOperation(AuthorizationResultCallback callback) {
    }

    @Override
    public Integer performOperation(Void... params) {
        if (corporateConfigurationProcessManager.isCorporateConfigActive()) {
            try {
                // only check if the authorization is revoked every 5 minutes
                long checkTime = System.currentTimeMillis();
                long diff = checkTime - lastAuthorizationRevokedCheckTime;
                // Example: last fetch at time T and a check at T + 200000 ms gives a diff of
                // 200000, not above 300000, so -1 is returned without a call; at T + 300001 ms a
                // fetch runs.
                if (diff > AUTHORIZATION_REVOKED_CHECK_CYCLE_TIME) {
                    int accountStatus = myHrsAccountManager.fetchAccountStatus(null);
                    // The time is stored only after fetchAccountStatus returned, so a failed call is
                    // retried on the next check.
                    lastAuthorizationRevokedCheckTime = checkTime;
                    return accountStatus;
                }

            } catch (HRSException e) {
                Logger.error(CheckClosedShopActionFragment.CLOSED_SHOP_LOG_TAG, e);
            }
        }

        // -1 equals OPERATION_CANCELLED, so the callback gets the same code for skipped, failed
        // and cancelled runs.
        return -1;
    }

    @Override
    public void onOperationProgress(AuthorizationResultCallback callback, Void... values) {
    }

    @Override
    public void onOperationDone(Integer result, AuthorizationResultCallback callback) {
        if (result != null) {
            callback.done(result);
        } else {
            callback.done(OPERATION_CANCELLED);
        }

    }

    @Override
    public void onOperationCancelled(Integer result, AuthorizationResultCallback callback) {
        if (result != null) {
            callback.done(result);
        } else {
            callback.done(OPERATION_CANCELLED);
        }
    }

    public interface AuthorizationResultCallback {
        void done(int resultCode);
    }
}
