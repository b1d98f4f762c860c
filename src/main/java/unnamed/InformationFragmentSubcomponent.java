/*
 * Dagger Android subcomponent for injecting InformationFragment, with a nested factory interface.
 */
package unnamed;

import com.garnolor.android.appinfo.InformationFragment;

import dagger.android.AndroidInjector;

public interface InformationFragmentSubcomponent extends AndroidInjector<InformationFragment> {

	public interface InformationFragmentSubcomponentFactory extends AndroidInjector.Factory<InformationFragment> {
	}
}
