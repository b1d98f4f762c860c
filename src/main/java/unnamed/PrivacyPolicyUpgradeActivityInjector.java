/*
 * Dagger Android injector contract for PrivacyPolicyUpgradeActivity, with a nested factory type
 * that creates the injector.
 */
package unnamed;

import com.garnolor.android.home.china.PrivacyPolicyUpgradeActivity;

import dagger.android.AndroidInjector;

public interface PrivacyPolicyUpgradeActivityInjector extends AndroidInjector<PrivacyPolicyUpgradeActivity>
{
    interface Builder extends AndroidInjector.Factory<PrivacyPolicyUpgradeActivity>
    {
    }
}
