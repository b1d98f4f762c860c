/*
 * Hosts one of two child fragments in R.id.fragment_layout, chosen by login state: subclasses
 * supply both, and each is kept in the child fragment manager under the tag LOGGED_IN or
 * NON_LOGGED_IN. While resumed it listens on loginLogoutObservable; onResume shows the fragment
 * matching myHrsAccountManager.isLoggedIn(), and a logout notice swaps in the non-logged-in one.
 * onClearAddedFragments drops both children so the next update builds them anew.
 */
package com.garnolor.android.home.nonloggedinstate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.cn.android.R;

import unnamed.LoginLogoutObservable;
import unnamed.LoginStateListener;
import unnamed.MyHrsSessionManager;

public abstract class BasicNonLoggedInFragmentHostForSideMenuFragment extends BaseSideMenuFragment implements LoginStateListener {
    public LoginLogoutObservable loginLogoutObservable;
    public MyHrsSessionManager myHrsAccountManager;

    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
    }

    public abstract Fragment createLoggedInFragment();

    public abstract Fragment createNonLoggedInFragment();

    private Fragment getNewFragment(boolean aLoggedIn) {
        return aLoggedIn ? createLoggedInFragment() : createNonLoggedInFragment();
    }

    /**
     * Reuses a child already found under the tag by attaching it; otherwise creates one and
     * replaces the container contents with it. Each branch commits its own transaction.
     */
    private void updateLayout(boolean aLoggedIn) {
        Fragment lLayoutFragment = getChildFragmentManager().findFragmentByTag(getTag(aLoggedIn));
        if (lLayoutFragment == null) {
            Fragment lFragment = getNewFragment(aLoggedIn);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, lFragment, getTag(aLoggedIn)).commit();
        } else {
            getChildFragmentManager().beginTransaction().attach(lLayoutFragment).commit();
        }
    }

    private String getTag(boolean aLoggedIn) {
        return aLoggedIn ? "LOGGED_IN" : "NON_LOGGED_IN";
    }

    @Override
    public void onClearAddedFragments() {
        if (!isAdded()) {
            return;
        }

        // Both removals share one transaction so both children leave in a single commit; the
        // isAdded check above returns before getChildFragmentManager is used on a fragment that is
        // not added.
        FragmentTransaction lFragmentTransaction = getChildFragmentManager().beginTransaction();

        Fragment lFragment = getChildFragmentManager().findFragmentByTag(getTag(true));
        if (lFragment != null) {
            lFragmentTransaction.remove(lFragment);
        }

        lFragment = getChildFragmentManager().findFragmentByTag(getTag(false));
        if (lFragment != null) {
            lFragmentTransaction.remove(lFragment);
        }

        lFragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_host_for_non_logged_in_side_menu_layout, container, false);
    }

    @Override
    public void onLoginLogoutChanged(boolean aLoggedIn) {
        // Only logout is handled here; a login is picked up by the layout update in the next
        // onResume.
        if (!aLoggedIn) {
            updateLayout(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loginLogoutObservable.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener added here is removed in onPause, so login notices arrive only between
        // these two callbacks.
        loginLogoutObservable.addListener(this);

        updateLayout(myHrsAccountManager.isLoggedIn());
    }
}
