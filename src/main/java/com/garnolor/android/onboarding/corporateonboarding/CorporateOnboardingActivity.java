/*
 * Runs the same onboarding flow as OnboardingActivity, overriding none of its methods, and adds
 * two public fields holding a OneTrustManager and a ChinaProvider.
 */
package com.garnolor.android.onboarding.corporateonboarding;

import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.android.onboarding.OnboardingActivity;

import unnamed.ChinaProvider;

/**
 * The onboarding that a corporate customer starts again from, after the corporate configuration
 * was reverted or the session expired: the app's task is cleared and the user logs in anew.
 */
public class CorporateOnboardingActivity extends OnboardingActivity {
    public OneTrustManager oneTrustManager;
    public ChinaProvider chinaProvider;
}
