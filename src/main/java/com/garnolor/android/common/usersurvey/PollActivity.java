/*
 * Hosts the survey screen: it injects dependencies, installs a toolbar with an up arrow, embeds
 * PollFragment inline instead of as a dialog, and paints the root view white. Leaving the screen,
 * by the up arrow or any other finish, runs DateUtils2.applyScaleTransition right after the
 * activity finishes.
 */
package com.garnolor.android.common.usersurvey;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.R$id;
import com.garnolor.android.common.R$layout;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;

import unnamed.AppComponent3;
import androidx.core.content.res.ResourcesCompat;
import unnamed.DateUtils2;

public class PollActivity extends HrsBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so anything the base class does during creation
        // already sees the injected members.
        injectDependencies(AppComponent3.Builder.build());
        super.onCreate(savedInstanceState);
        setContentView(R$layout.base_activity);
        Toolbar hrsToolbar = (Toolbar) findViewById(R$id.hrs_toolbar);
        setSupportActionBar(hrsToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        DialogFragment pollFragment = PollFragment.newInstance();
        // With showsDialog false the DialogFragment puts its view into fragment_wrapper instead of
        // opening a dialog window, and PollFragment reads this flag to pick full-size layout
        // params.
        pollFragment.setShowsDialog(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (savedInstanceState == null) {
            transaction.add(R$id.fragment_wrapper, pollFragment);
        }
        // A new fragment is added only on first creation; after recreation the restored one is kept.
        transaction.commit();
        View parentView = findViewById(R$id.main_parent_view);
        if (parentView != null) {
            // ResourcesCompat resolves the color against the current theme and also works on API
            // levels without the themed getColor overload.
            int themeColor = ResourcesCompat.getColor(getResources(), android.R.color.white, getTheme());
            parentView.setBackgroundColor(themeColor);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // android.R.id.home is the up arrow enabled above, and it closes this screen instead of
        // navigating to a parent.
        if (menuItemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void finish() {
        // Applied after super.finish so the transition takes the place of the default exit
        // animation.
        super.finish();
        DateUtils2.applyScaleTransition(this);
    }
}
