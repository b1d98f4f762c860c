/*
 * Dagger AndroidInjector for ReservationInformationWorkerFragment, with a nested Factory interface
 * named Builder.
 */
package unnamed;

import com.garnolor.android.reservationinfo.ReservationInformationWorkerFragment;

import dagger.android.AndroidInjector;

public interface ReservationInformationInjector extends AndroidInjector<ReservationInformationWorkerFragment> {

    interface Builder extends AndroidInjector.Factory<ReservationInformationWorkerFragment> {
    }
}
