/*
 * Runs a MyHrs login as a background operation of AsyncWorkerFragment and reports to a
 * LoginCallbacks host. A caller starts it with startNewOperation or
 * startLoginWithSmartLockOperation. onPreOperation passes the start to onBeforeLogin, and
 * performOperation calls the session manager's login and can wait for a sync-finished local
 * broadcast. onOperationDone hands the LoginResult to onLoginTaskCompleted, while a cancelled run
 * reports nothing to the callbacks.
 */
package com.garnolor.android.myhrs.account.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ConditionVariable;

import com.garnolor.android.common.components.fragment.AsyncWorkerFragment;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import javax.inject.Inject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MyHrsSessionManager;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

public class MyHrsLoginAsyncTaskFragment extends AsyncWorkerFragment<MyHrsLoginAsyncTaskFragment.LoginCallbacks, MyHrsLoginAsyncTaskFragment.LoginResult, MyHrsLoginAsyncTaskFragment.LoginParams> implements TraceFieldInterface {

    /**
     * Set by inject() in onAttach; performOperation calls login on it.
     */
    @Inject
    public MyHrsSessionManager myHrsAccountManager;

    public interface LoginCallbacks {
        /**
         * Method which will be called before the Login Process
         */
        void onBeforeLogin();

        /**
         * Method which will be called when the Login Process is completed
         *
         * @param result the result of the login
         */
        void onLoginTaskCompleted(LoginResult result);

        /**
         * Invoked by onOperationProgress with no arguments, whatever progress values were
         * published.
         */
        void onLoginProgress(Void... values);
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs before super.onAttach so the session manager is set before the base class
        // attaches.
        inject();
        super.onAttach(context);
    }

    /**
     * Works like startNewOperation but also marks the params as a Smart Lock login.
     */
    public void startLoginWithSmartLockOperation(final String username, final String password, boolean syncBlock) {
        final LoginParams params= new LoginParams();
        params.username = username;
        params.password = password;
        params.syncBlock = syncBlock;
        params.smartLockLogin = true;
        startOperation(params);
    }

    /**
     * Starts the login with the given credentials.
     *
     * @param username The user name
     * @param password The users password
     * @param syncBlock Whether to wait for the sync to finish after a successful login
     */
    public void startNewOperation(final String username, final String password, boolean syncBlock) {
        final LoginParams params= new LoginParams();
        params.username = username;
        params.password = password;
        params.syncBlock = syncBlock;
        startOperation(params);
    }

    @Override
    public void onPreOperation(LoginCallbacks callback) {
        callback.onBeforeLogin();
    }

    @Override
    public LoginResult performOperation(LoginParams... params) {
        LoginResult result = new LoginResult();

        try {
            if (params.length == 1 && myHrsAccountManager.login(params[0].username, params[0].password)) {
                if (params[0].syncBlock) {
                    blockMyHrsSync();
                }
                result.error = null;
                result.success = true;
            } else {
                result.error = null;
                result.success = false;
            }
        } catch (HRSException e) {
            result.error = e;
            result.success = false;
        }
        return result;
    }

    /**
     * Registers a receiver for the sync-finished action on the application context, then blocks
     * the calling thread until it fires or 60 * 1000 = 60000 ms pass. The receiver is unregistered
     * in both cases. A timeout returns normally, so the login still counts as successful.
     */
    private void blockMyHrsSync() {

        SyncCompletedBroadcastReceiver myHrsSyncCompletedReceiver = new SyncCompletedBroadcastReceiver();
        IntentFilter filter = new IntentFilter("com.garnolor.android.intent.action.SYNC_FINISHED");
        LocalBroadcastManager.getInstance(appCtx).registerReceiver(myHrsSyncCompletedReceiver, filter);
        // give the sync some time to finish
        myHrsSyncCompletedReceiver.syncFinished.block(60 * 1000);
        LocalBroadcastManager.getInstance(appCtx).unregisterReceiver(myHrsSyncCompletedReceiver);
    }

    @Override
    public void onOperationCancelled(LoginResult result, LoginCallbacks callback) {
    }

    @Override
    public void onOperationDone(LoginResult result, LoginCallbacks callback) {
        callback.onLoginTaskCompleted(result);
    }

    @Override
    public void onOperationProgress(LoginCallbacks callback, Void... values) {
        callback.onLoginProgress();
    }


    public static class LoginParams {

        public boolean syncBlock;

        public String username;

        public String password;

        public boolean smartLockLogin;
    }

    public static class LoginResult {
        public boolean success;

        public HRSException error;
    }

    public static class SyncCompletedBroadcastReceiver extends BroadcastReceiver {
        /**
         * Starts closed; onReceive opens it, which releases the waiting block call and leaves it
         * open.
         */
        public final ConditionVariable syncFinished = new ConditionVariable(false);

        @Override
        public void onReceive(Context context, Intent intent) {
            syncFinished.open();
        }
    }

    @Override
    public void _nr_setTrace(Trace paramTraceContext) {
    }

    public static MyHrsLoginAsyncTaskFragment newInstance(Bundle args) {
        MyHrsLoginAsyncTaskFragment myHrsLoginAsyncTaskFragment = new MyHrsLoginAsyncTaskFragment();
        myHrsLoginAsyncTaskFragment.setArguments(args);
        return myHrsLoginAsyncTaskFragment;
    }
}
