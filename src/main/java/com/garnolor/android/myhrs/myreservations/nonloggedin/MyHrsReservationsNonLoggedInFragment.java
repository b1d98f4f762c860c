/*
 * Supplies the bookings icon and texts to the shared non-logged-in screen and connects its
 * presentation model back to this fragment. newInstance packs the four resource ids into the
 * arguments. getLayoutRes and createPresentationModel give the base class its layout and model.
 * initPresentationModel then hands the fragment to that model as its model.
 */
package com.garnolor.android.myhrs.myreservations.nonloggedin;

import android.os.Bundle;

import com.garnolor.android.home.nonloggedinstate.BasicNonLoggedInFragment;
import com.garnolor.android.home.nonloggedinstate.BasicNonLoggedInFragmentPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import unnamed.NonLoggedInActions;

/**
 * Non-logged-in placeholder for the reservations: the base class renders icon, title, description
 * and registration button from the arguments built in newInstance.
 */
public class MyHrsReservationsNonLoggedInFragment extends BasicNonLoggedInFragment<BasicNonLoggedInFragmentPresentationModel<NonLoggedInActions>> {

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        // Runs only after super.initPresentationModel, so presentationModel is set up by the base
        // class before this fragment is handed to it.
        presentationModel.setModel(this);
    }

    public static MyHrsReservationsNonLoggedInFragment newInstance() {
        Bundle args = createArgs(R.drawable.ic_bookings,
                R.string.non_logged_in_state_title_bookings,
                R.string.non_logged_in_state_description_bookings,
                R.string.non_logged_in_state_registration_button_bookings);

        MyHrsReservationsNonLoggedInFragment fragment = new MyHrsReservationsNonLoggedInFragment();
        // Passing the values as arguments rather than through the constructor lets the platform
        // restore them when it recreates the fragment.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_non_logged_in_state;
    }

    @Override
    public BasicNonLoggedInFragmentPresentationModel<NonLoggedInActions> createPresentationModel() {
        return new BasicNonLoggedInFragmentPresentationModel<>();
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
    }
}
