/*
 * Hosts the loyalty-program screens in the single R.id.holder container. It starts with the list
 * fragment, then swaps in a details fragment with a fade and a shared-element transition, putting
 * that swap on the back stack so Back returns to the list. Back presses go first to the fragment
 * in the container if it implements OnBackPressedHandler, and that fragment can consume them.
 * closeEditFragment skips that check. The toolbar becomes the support action bar with an up arrow,
 * and fragments set its title through setActionBarTitle.
 */
package com.garnolor.android.myhrs.account.loyaltyprograms;

import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.myhrs.account.loyaltyprograms.details.LoyaltyProgramDetailsFragment;
import com.garnolor.android.myhrs.account.loyaltyprograms.list.LoyaltyProgramsListFragment;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import unnamed.OnBackPressedHandler;

public class LoyaltyProgramsActivity extends HrsBaseFragmentActivity {

    /**
     * The shared view's own transition name is reused as the target name, so the details fragment
     * must give its matching view that same name for the animation to link them. The back-stack
     * entry lets Back pop from the details to the list.
     */
    public void openLoyaltyCardDetails(String programType, View sharedElement) {
        Fragment detailsFragment = LoyaltyProgramDetailsFragment.newInstance(programType);
        Fragment listFragment = getSupportFragmentManager().findFragmentById(R.id.holder);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        listFragment.setExitTransition(new Fade());
        detailsFragment.setEnterTransition(new Fade());
        transaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
        transaction.replace(R.id.holder, detailsFragment).addToBackStack(LoyaltyProgramDetailsFragment.class.getName()).commit();
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Calls the base class directly, so this activity's override, and with it the fragment's
     * unsaved-changes check, is skipped.
     */
    public void closeEditFragment() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, which can restore saved fragments, so the
        // activity's fields are set before any of them run.
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_programs);
        setupToolbar();
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // first launch avoids a second list fragment on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.holder, LoyaltyProgramsListFragment.newInstance()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment loyaltyAccountFragment = getSupportFragmentManager().findFragmentById(R.id.holder);

        // If the fragment does not implement the handler or returns false, the default handling
        // pops the back stack or finishes the activity.
        boolean handledByFragment = false;
        if (loyaltyAccountFragment instanceof OnBackPressedHandler) {
            handledByFragment = ((OnBackPressedHandler) loyaltyAccountFragment).handleOnBackPressed();
        }

        if (!handledByFragment) {
            super.onBackPressed();
        }
    }

    public final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.hrs_toolbar));

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
}
