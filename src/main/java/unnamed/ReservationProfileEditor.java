/*
 * Contract for one section of the profile editor: load a profile's data, validate the input, copy
 * edits into a profile for saving, and tell whether edits differ from a profile.
 */
package unnamed;

import com.garnolor.android.common.model.MyHrsReservationProfile;

/**
 * One section of the reservation profile editor (guest, orderer, address, payment...): shows the
 * profile's data, checks it and writes the edited values back into a profile.
 */
public interface ReservationProfileEditor {

    void dataUpdated(MyHrsReservationProfile reservationData);

    boolean isInfoValid();

    void onAccountSaveRequested(MyHrsReservationProfile profile);

    boolean isDataChanged(MyHrsReservationProfile profile);
}
