/*
 * A Dagger Android injector for OnboardingActivity, whose nested Builder serves as its factory.
 */
package unnamed;

import com.garnolor.android.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    interface Builder extends AndroidInjector.Factory<OnboardingActivity> {
    }
}
