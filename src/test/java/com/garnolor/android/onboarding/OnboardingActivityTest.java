/*
 * Starts CorporateOnboardingActivity with an explicit intent, checks that it hosts an
 * OnboardingFragment under its tag and that oneTrustManager is set, then clicks search and checks
 * that it starts SideMenuActivity and finishes itself.
 */
package com.garnolor.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.onboarding.corporateonboarding.CorporateOnboardingActivity;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The onboarding that the corporate set-up starts: it shows its pages, and its search button ends
 * it on the search mask screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void onboardingShowsAndEndsOnTheSearchMask() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CorporateOnboardingActivity.class);
        CorporateOnboardingActivity activity = Robolectric.buildActivity(CorporateOnboardingActivity.class, start).setup().get();
        // The idle runs the fragment transaction committed during setup, so the lookup by tag
        // below can find it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fgmt_onboarding") instanceof OnboardingFragment);
        assertNotNull(activity.oneTrustManager);

        activity.findViewById(R.id.search_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns the activity the search click started.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Compares class names because the started intent's component carries only the target's
        // package and class name.
        assertEquals(SideMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
