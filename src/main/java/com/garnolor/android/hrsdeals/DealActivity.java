/*
 * An activity that shows DealsFragment inside the deal_frame container below a toolbar with a
 * custom logo view. The dependency component is taken from the application before super.onCreate
 * runs. A scale transition is applied whenever the activity finishes.
 */
package com.garnolor.android.hrsdeals;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import unnamed.DateUtils2;

/**
 * Hosts the {@link DealsFragment} below a toolbar showing the deals logo.
 */
public class DealActivity extends HrsBaseFragmentActivity {

    public static final String EXTRA_TARGET_HOTEL_KEY_NAME = "deal_target_hotel_key";
    public static final String EXTRA_DEAL_LANGUAGE_NAME    = "deal_language";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application must implement ComponentProvider.Holder, or this cast throws; the
        // component is set before super.onCreate.
        setComponent(((ComponentProvider.Holder) getApplication()).getComponent());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jolo_view_deal_activity);

        final Toolbar toolbar = findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            // The toolbar is passed as the parent only for layout parameters; the action bar
            // itself attaches the inflated view.
            actionBar.setCustomView(LayoutInflater.from(this)
                                    .inflate(R.layout.view_actionbar_hrs_deals_logo, toolbar, false));
        }

        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            DealsFragment contentFragment = DealsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.deal_frame, contentFragment)
                    .commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is applied after super.finish has run.
        DateUtils2.applyScaleTransition(this);
    }

}
