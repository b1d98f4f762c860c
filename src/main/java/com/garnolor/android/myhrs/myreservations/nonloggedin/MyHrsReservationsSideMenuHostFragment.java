/*
 * Gives the side-menu host base class the two fragments it chooses between for the bookings entry,
 * plus the action bar title. Each factory method builds a new fragment on every call.
 */
package com.garnolor.android.myhrs.myreservations.nonloggedin;

import androidx.fragment.app.Fragment;

import com.garnolor.android.home.nonloggedinstate.BasicNonLoggedInFragmentHostForSideMenuFragment;
import com.garnolor.android.myhrs.myreservations.MyHrsReservationsFragment;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Side-menu host that picks the reservations list or its non-logged-in placeholder.
 */
public class MyHrsReservationsSideMenuHostFragment extends BasicNonLoggedInFragmentHostForSideMenuFragment {
    /**
     * Takes no arguments, since both child fragments build their own through their newInstance
     * methods.
     */
    public static MyHrsReservationsSideMenuHostFragment newInstance() {
        return new MyHrsReservationsSideMenuHostFragment();
    }

    @Override
    public Fragment createLoggedInFragment() {
        // Shown when a user is logged in.
        return MyHrsReservationsFragment.newInstance();
    }

    @Override
    public Fragment createNonLoggedInFragment() {
        // Shown when no user is logged in.
        return MyHrsReservationsNonLoggedInFragment.newInstance();
    }

    @Override
    public int getActionBarTitle() {
        // A string resource id, not the text itself.
        return R.string.Menu_MyBookings;
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
    }
}
