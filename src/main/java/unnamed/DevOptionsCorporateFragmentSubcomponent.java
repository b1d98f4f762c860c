/*
 * Dagger Android subcomponent that injects DevOptionsCorporateFragment, with a nested factory type
 * that creates it.
 */
package unnamed;

import com.garnolor.android.settings.corporate.DevOptionsCorporateFragment;

import dagger.android.AndroidInjector;

public interface DevOptionsCorporateFragmentSubcomponent extends AndroidInjector<DevOptionsCorporateFragment> {

	public interface DevOptionsCorporateFragmentSubcomponentFactory extends AndroidInjector.Factory<DevOptionsCorporateFragment> {
	}
}
