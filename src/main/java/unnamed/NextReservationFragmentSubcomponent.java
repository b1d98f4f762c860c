/*
 * A Dagger Android injector for NextReservationFragment, whose nested Builder serves as its
 * factory.
 */
package unnamed;

import com.garnolor.android.search.nextreservation.NextReservationFragment;

import dagger.android.AndroidInjector;

public interface NextReservationFragmentSubcomponent extends AndroidInjector<NextReservationFragment> {
    interface Builder extends AndroidInjector.Factory<NextReservationFragment> {

    }
}
