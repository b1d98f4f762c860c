/*
 * Dagger Android injector for SettingsFragment, with its AndroidInjector.Factory builder.
 */
package unnamed;

import com.garnolor.android.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    interface Builder extends AndroidInjector.Factory<SettingsFragment> {
    }
}
