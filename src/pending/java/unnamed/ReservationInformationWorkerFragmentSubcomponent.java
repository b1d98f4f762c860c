package unnamed;

import com.garnolor.android.reservationinfo.JoloReservationInformationFragment;

/**
 * Declares no members; only the fragment type argument is given.
 */
public interface ReservationInformationWorkerFragmentSubcomponent extends dagger.android.a<JoloReservationInformationFragment> {

    interface ReservationInfoSubcomponent extends dagger.android.a.a_2<JoloReservationInformationFragment> {

    }
}
