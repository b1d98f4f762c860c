/*
 * Writes the given dispatching Dagger injector straight into a BaseDiFragment's androidInjector
 * field, replacing any value already there.
 */
package unnamed;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjectorBinder {

	public static void setAndroidInjector(BaseDiFragment baseDiFragment, DispatchingAndroidInjector<Object> androidInjector) {
		baseDiFragment.androidInjector = androidInjector;
	}

}
