/*
 * Hosts CorporateConfigurationFragment under a toolbar with up navigation and defines the extra
 * keys that callers use to start it. finish is overridden, so every exit goes through
 * handleFinish. handleFinish opens SideMenuActivity first when the activity was started after
 * login or with the skip-verify flag.
 */
package com.garnolor.android.corporatesetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;

import javax.inject.Inject;

import unnamed.ComponentProvider;

public class CorporateConfigurationActivity extends HrsBaseFragmentActivity {

    public static final String CI_CONFIGURATION_EXTRA_NAME = "ciName";
    public static final String CI_CONFIGURATION_EXTRA_MAIN_CI_KEY = "ciMainKey";
    public static final String CI_CONFIGURATION_EXTRA_VERIFY = "ciVerify";
    public static final String CI_CONFIGURATION_EXTRA_AFTER_LOGIN = "ciAfterLogin";
    public static final String CI_CONFIGURATION_EXTRA_NO_CHECK_FOR_CLOSED_SHOP = "ciForce";
    public static final String CI_CONFIGURATION_SKIP_VERIFY = "ciSkipVerify";

    @Inject
    public CorporateConfigurationProcessManager corporateConfigurationProcessManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, which may already restore fragments that use the
        // process manager.
        injectDependencies(ComponentProvider.getComponent());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            showConfigurationFragment();
        }
    }

    public final void showConfigurationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();

        Fragment fragment = new CorporateConfigurationFragment();
        transaction.add(R.id.fragment_wrapper, fragment, CorporateConfigurationFragment.TAG);

        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // The toolbar's up arrow behaves like back, which ends in handleFinish.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        handleFinish();
    }

    public final void handleFinish() {
        boolean afterLogin = getIntent().getBooleanExtra(CI_CONFIGURATION_EXTRA_AFTER_LOGIN, false);
        boolean skipVerify = getIntent().getBooleanExtra(CI_CONFIGURATION_SKIP_VERIFY, false);

        // With afterLogin true and skipVerify false, SideMenuActivity is started and this activity
        // finishes. With both false the activity only finishes, returning to whatever started it.
        if (afterLogin || skipVerify) {

            Intent intent = new Intent(this, SideMenuActivity.class);
            // CLEAR_TOP brings an existing SideMenuActivity to the front and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            super.finish();
        } else {
            super.finish();
        }
    }
}
