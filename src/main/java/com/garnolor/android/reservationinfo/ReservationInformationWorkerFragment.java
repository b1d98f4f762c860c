package com.garnolor.android.reservationinfo;

import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest;

/**
 * Retained worker holding the reservation item and the ticket of its information request.
 */
public class ReservationInformationWorkerFragment extends WebserviceWorkerFragment {

    //<editor-fold desc="Members">

// this ticket is returned by addRequest and is used to identify the responsible request
    private long reservationRequestTicket = -1;
    private ReservationItem reservationItem;

//</editor-fold desc="Members">

//<editor-fold desc="Getter/Setter">

    /**
     * returns the request status for getting the reservation item
     */
    public RequestStatus getReservationInformationRequestStatus() {
        // Before any request is sent the ticket is -1.
        return getStatus(reservationRequestTicket);
    }

    /**
     * returns the exception for getting the reservation item
     */
    public HRSException getReservationInformationException() {
        return getException(reservationRequestTicket);
    }

    public ReservationItem getReservationItem() {
        return reservationItem;
    }

    public void setReservationItem(ReservationItem reservationItem) {
        this.reservationItem = reservationItem;
    }

//</editor-fold desc="Getter/Setter">

//<editor-fold desc="Public Methods">

    public void sendReservationInformationRequest(String processId, String processPassword) {
        HRSHotelReservationInformationRequest request = new HRSHotelReservationInformationRequest();
        request.setReservationProcessKey(processId);
        request.setReservationProcessPassword(processPassword);
        // Only the latest ticket is kept; an earlier request's status is no longer queried here.
        reservationRequestTicket = addRequest(request);
    }


//</editor-fold desc="Public Methods">
}
