/*
 * Hosts the booking-profile overview screen: it sets a toolbar with an up arrow and title, and
 * places one MyHrsProfilesFragment into the overview container.
 */
package com.garnolor.android.myhrs.myprofiles;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public class MyProfilesActivity extends HrsBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectDependencies runs before super.onCreate, so whatever it sets up is in place before
        // the base class does its creation work.
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profiles_overview_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.menu_bookingprofiles);
        }

        // After a configuration change the fragment manager restores the fragment under this tag,
        // so a new one is only added on first creation and no second copy is committed.
        MyHrsProfilesFragment myProfilesFragment = (MyHrsProfilesFragment) getSupportFragmentManager()
                .findFragmentByTag("MyHrsProfilesFragment");
        if (myProfilesFragment == null) {
            myProfilesFragment = MyHrsProfilesFragment.newInstance();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The tag given here is the one the lookup above searches for.
            ft.replace(R.id.overview_fragment, myProfilesFragment, "MyHrsProfilesFragment");
            ft.commit();
        }

    }
}
