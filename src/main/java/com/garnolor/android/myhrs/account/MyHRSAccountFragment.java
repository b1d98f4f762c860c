/*
 * Side-menu fragment that shows the account host layout and closes itself on logout. Its
 * LoginLogoutReceiver is created in onViewCreated, registered with LocalBroadcastManager in
 * onResume and unregistered in onPause. While resumed, a "myhrs.loginchanged" broadcast without a
 * true logged-in flag calls the host SideMenuActivity's onUserLogOut. Broadcasts sent while the
 * fragment is paused are not seen.
 */
package com.garnolor.android.myhrs.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.newrelic.agent.android.tracing.Trace;

public class MyHRSAccountFragment extends BaseSideMenuFragment {

    private LoginLogoutReceiver loginLogoutReceiver;


    public static MyHRSAccountFragment newInstance() {
        return new MyHRSAccountFragment();
    }

    /**
     * Static entry used by the inner receiver to reach the private hideCurrentFragment.
     */
    public static void hideFragment(final MyHRSAccountFragment myHRSAccountFragment) {
        myHRSAccountFragment.hideCurrentFragment();
    }

    /**
     * Empty trace hook; it only satisfies the override.
     */
    @Override
    public void _nr_setTrace(Trace traceContext) {
    }

    @Override
    public int getActionBarTitle() {
        return R.string.Menu_My_HRS_Account;
    }

    private void hideCurrentFragment() {
        // Assumes the host is a SideMenuActivity. getActivity() is null once the fragment is
        // detached, and the call is then skipped.
        final SideMenuActivity activity = (SideMenuActivity) getActivity();
        if (activity != null) {
            activity.onUserLogOut();
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach.
        inject();
        super.onAttach(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_hrs_account_fragment_host, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the receiver is only active while the fragment
        // is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginLogoutReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the same action that MyHrsSyncTriggerBroadcastReceiver.createIntentFilter
        // matches.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginLogoutReceiver, new IntentFilter("myhrs.loginchanged"));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once per view, so onResume and onPause register and unregister the same
        // instance.
        loginLogoutReceiver = new LoginLogoutReceiver();
    }

    @Override
    public void onClearAddedFragments() {
        // no dynamic children add/remove done in this fragment
    }


    public class LoginLogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Same key as MyHrsSyncTriggerBroadcastReceiver.EXTRA_LOGGED_IN. A missing extra
            // counts as logged out and hides the fragment.
            final boolean isLoggedIn = intent.getBooleanExtra("myhrs.loginchanged.extra_loggedin", false);
            if (!isLoggedIn) {
                hideFragment(MyHRSAccountFragment.this);
            }
        }
    }
}
