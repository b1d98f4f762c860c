/*
 * Supplies the favourites variant of the shared non-logged-in screen. newInstance packs the
 * favourites icon, title, description and registration-button resources into the arguments through
 * createArgs, and the base class shows them in the common non-logged-in layout. The presentation
 * model comes from createPresentationModel and is bound back to this fragment once the base
 * initialisation has run.
 */
package com.garnolor.android.myhrs.favorites.nonloggedin;

import android.os.Bundle;

import com.garnolor.android.home.nonloggedinstate.BasicNonLoggedInFragment;
import com.garnolor.android.home.nonloggedinstate.BasicNonLoggedInFragmentPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import unnamed.NonLoggedInActions;

public class FavoriteNonLoggedInFragment extends BasicNonLoggedInFragment<BasicNonLoggedInFragmentPresentationModel<NonLoggedInActions>> {

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        // Binds the model to this fragment only after the base class initialisation has run.
        presentationModel.setModel(this);
    }

    public static FavoriteNonLoggedInFragment newInstance() {
        // The four resources are passed in this order and read back from the arguments by the base
        // class.
        Bundle args = createArgs(R.drawable.ic_favourites,
                R.string.non_logged_in_state_title_favourites,
                R.string.non_logged_in_state_description_favourite,
                R.string.non_logged_in_state_registration_button_favourite);

        FavoriteNonLoggedInFragment fragment = new FavoriteNonLoggedInFragment();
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
