/*
 * Hosts the favourites entry of the side menu. The shared base class chooses between the
 * favourites list for logged-in users and the favourites non-logged-in screen otherwise, under the
 * Favorites action-bar title. Each factory call returns a new fragment instance.
 */
package com.garnolor.android.myhrs.favorites.nonloggedin;

import androidx.fragment.app.Fragment;

import com.garnolor.android.home.nonloggedinstate.BasicNonLoggedInFragmentHostForSideMenuFragment;
import com.garnolor.android.myhrs.favorites.MyHrsFavoritesFragment;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

public class MyHrsFavoritesSideMenuHostFragment extends BasicNonLoggedInFragmentHostForSideMenuFragment {
    public static MyHrsFavoritesSideMenuHostFragment newInstance() {
        return new MyHrsFavoritesSideMenuHostFragment();
    }

    @Override
    public Fragment createLoggedInFragment() {
        return MyHrsFavoritesFragment.newInstance();
    }

    @Override
    public Fragment createNonLoggedInFragment() {
        return FavoriteNonLoggedInFragment.newInstance();
    }

    @Override
    public int getActionBarTitle() {
        return R.string.Menu_Favorites;
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
    }
}
