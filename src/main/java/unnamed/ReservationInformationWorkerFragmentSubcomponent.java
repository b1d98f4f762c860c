package unnamed;

import com.garnolor.android.reservationinfo.JoloReservationInformationFragment;

/**
 * Declares no members; only the fragment type argument is given.
 */
public interface ReservationInformationWorkerFragmentSubcomponent extends dagger.android.AndroidInjector<JoloReservationInformationFragment> {

    interface ReservationInfoSubcomponent extends dagger.android.AndroidInjector.Factory<JoloReservationInformationFragment> {

    }
}
