/*
 * Dagger Android injector for DevOptionsCorporateActivity, with a nested factory that Dagger uses
 * to create it.
 */
package unnamed;

import com.garnolor.android.settings.corporate.DevOptionsCorporateActivity;

public interface DevOptionsCorporateActivitySubcomponent extends dagger.android.AndroidInjector<DevOptionsCorporateActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<DevOptionsCorporateActivity> {
    }
}
