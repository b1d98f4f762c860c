/*
 * Dagger Android subcomponent injecting MyHrsReservationsSideMenuHostFragment, plus the nested
 * factory type through which it gets created.
 */
package unnamed;

import com.garnolor.android.myhrs.myreservations.nonloggedin.MyHrsReservationsSideMenuHostFragment;

import dagger.android.AndroidInjector;

public interface MyHrsReservationsSideMenuHostFragmentSubcomponent extends AndroidInjector<MyHrsReservationsSideMenuHostFragment> {

	public interface MyHrsReservationsSideMenuHostFragmentSubcomponentFactory extends AndroidInjector.Factory<MyHrsReservationsSideMenuHostFragment> {
	}
}
