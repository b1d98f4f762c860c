/*
 * Runs the closed-shop account-status check as a background operation of AsyncWorkerFragment and
 * hands the resulting action code to an ActionResultCallback. performOperation calls
 * CorporateConfigurationProcessManager.checkAccountStatus with the first Boolean parameter. A
 * finished run passes that code straight to done. A cancelled run passes its code, or
 * OPERATION_CANCELLED (-1) when it produced none.
 */
package com.garnolor.android.corporatesetup;

import android.content.Context;

import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;

import javax.inject.Inject;

public class CheckClosedShopActionAsyncWorkerFragment extends AsyncWorkerFragment<CheckClosedShopActionAsyncWorkerFragment.ActionResultCallback, Integer, Boolean> {
    public static final String TAG = "CheckClosedShopActionAsyncWorkerFragment";
    public static final int OPERATION_CANCELLED = -1;
    @Inject public CorporateConfigurationProcessManager corporateConfigurationProcessManager;

    public CheckClosedShopActionAsyncWorkerFragment() {// EMPTY
    }

    public void check(boolean allowCancel) {
        startOperation(allowCancel);
    }

    @Override
    public void onAttach(Context context) {
        // Fields are injected before the base onAttach runs.
        inject();

        super.onAttach(context);
    }

    @Override
    public void onPreOperation(ActionResultCallback callback) {
        // EMPTY
    }

    @Override
    public Integer performOperation(Boolean... params) {
        return corporateConfigurationProcessManager.checkAccountStatus(appCtx, params[0]);
    }

    @Override
    public void onOperationProgress(ActionResultCallback callback, Void... values) {
        // EMPTY
    }

    @Override
    public void onOperationDone(Integer resultAction, ActionResultCallback callback) {
        callback.done(resultAction);
    }

    @Override
    public void onOperationCancelled(Integer resultAction, ActionResultCallback callback) {
        // A cancellation without a result is still reported, as -1, so the callback hears back in
        // both cases.
        if (resultAction != null) {
            callback.done(resultAction);
        } else {
            callback.done(OPERATION_CANCELLED);
        }
    }

    public interface ActionResultCallback {
        void done(int action);
    }
}
