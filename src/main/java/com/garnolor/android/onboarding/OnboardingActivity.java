/*
 * Shows OnboardingFragment full-screen and answers its two callbacks by opening the next screen
 * and then finishing, so back never returns to onboarding.
 */
package com.garnolor.android.onboarding;

import android.content.Intent;
import android.os.Bundle;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;

import unnamed.ComponentProvider;

/**
 * Hosts the onboarding pages and leaves them for the search mask or for the MyHRS login or
 * registration.
 */
public class OnboardingActivity extends HrsBaseFragmentActivity implements OnboardingFragment.OnboardingActionCallbacks {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so it is complete before the framework
        // re-attaches any saved fragments during that call.
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        super.onCreate(savedInstanceState);
        // The tag lookup keeps a recreated activity from adding a second fragment.
        if (getSupportFragmentManager().findFragmentByTag("fgmt_onboarding") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new OnboardingFragment(), "fgmt_onboarding")
                    .commit();
        }
    }

    @Override
    public void skipOnboarding(boolean goToSearchMask) {
        // With false the activity only closes, showing whatever lay beneath it.
        if (goToSearchMask) {
            startActivity(new Intent(this, SideMenuActivity.class));
        }
        finish();
    }

    @Override
    public void proceedToMyHrsLoginOrRegister(boolean register) {
        final Intent intent = new Intent(this, MyHrsLoginActivity.class);
        if (register) {
            // The extra is set only for registration; a plain login opens the same activity
            // without it.
            intent.putExtra("showRegistrationOnly", true);
        }
        startActivity(intent);
        // Finishing after startActivity drops onboarding from the back stack once either target is
        // open.
        finish();
    }
}
