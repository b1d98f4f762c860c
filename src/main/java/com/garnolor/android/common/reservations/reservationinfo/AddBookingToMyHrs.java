/*
 * Adds a reservation, identified by its process key and password, to a profile through a single
 * webservice request, then tells the reservation callback that the item was selected. The outcome
 * is returned as a Status constant instead of thrown. Service errors are mapped to statuses, and a
 * failed call carries its HRSException on the constant.
 */
package com.garnolor.android.common.reservations.reservationinfo;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.ReservationModel;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfileAddReservationRequest;

import unnamed.ErrorCodes;
import unnamed.ReservationCallback;
import unnamed.UseCase;
import unnamed.WebserviceOperationLandscape;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddBookingToMyHrs implements UseCase<ReservationItem, AddBookingToMyHrs.Status> {
    public final WebserviceOperationLandscape webserviceOperationLandscape;
    public final ReservationCallback myHrsReservationsManager;

    /**
     * Both collaborators are required, and null arguments fail the Kotlin non-null checks
     * immediately.
     */
    public AddBookingToMyHrs(WebserviceOperationLandscape webserviceOperationLandscape, ReservationCallback myHrsReservationsManager) {
        Intrinsics.checkNotNullParameter(webserviceOperationLandscape, "webserviceOperationLandscape");
        Intrinsics.checkNotNullParameter(myHrsReservationsManager, "myHrsReservationsManager");
        this.webserviceOperationLandscape = webserviceOperationLandscape;
        this.myHrsReservationsManager = myHrsReservationsManager;
    }

    @Override
    public Status execute(ReservationItem reservationItem) {
        // A missing item or reservation model skips the request and returns ERROR_UNKNOWN.
        String reservationProcessPassword = null;
        Status status = Status.ERROR_UNKNOWN;
        if (!(reservationItem == null || reservationItem.getReservationModel() == null)) {
            try {
                WebserviceOperationLandscape webservice = this.webserviceOperationLandscape;
                ReservationModel reservationModel = reservationItem.getReservationModel();
                String reservationProcessKey = reservationModel != null ? reservationModel.getReservationProcessKey() : null;
                ReservationModel reservationModel2 = reservationItem.getReservationModel();
                if (reservationModel2 != null) {
                    reservationProcessPassword = reservationModel2.getReservationProcessPassword();
                }
                // The key and password are read from the reservation model and sent as they are,
                // even if either is null.
                webservice.send(new HRSMyHRSHotelReservationProfileAddReservationRequest(reservationProcessKey, reservationProcessPassword));
                // The callback is only reached when send returned without throwing.
                this.myHrsReservationsManager.onReservationSelected(reservationItem, false);
                return Status.SUCCESS;
            } catch (HRSException e) {
                // Service code 503069 maps to ERROR_ALREADY_ADDED, which carries no exception, and
                // every other code maps to ERROR_KNOWN.
                if (ErrorCodes.Companion.matches(e.getCode(), 503069)) {
                    status = Status.ERROR_ALREADY_ADDED;
                } else {
                    status = Status.ERROR_KNOWN;
                    // Enum constants are single shared instances, so this exception stays on
                    // ERROR_KNOWN for every caller until the next known error replaces it.
                    status.setException(e);
                }
            }
        }
        return status;
    }

    /**
     * Only ERROR_KNOWN receives an exception in execute.
     */
    public enum Status {
        SUCCESS(null, 1, null),
        ERROR_UNKNOWN(null, 1, null),
        ERROR_ALREADY_ADDED(null, 1, null),
        ERROR_KNOWN(null, 1, null);
        
        private HRSException exception;

        private Status(HRSException exception) {
            this.exception = exception;
        }

        public final HRSException getException() {
            return this.exception;
        }

        public final void setException(HRSException exception) {
            this.exception = exception;
        }

        /**
         * Bit 0 of mask set means the exception argument is ignored and null is used. Every constant
         * passes 1, so all start with no exception.
         */
        Status(HRSException exception, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? null : exception);
        }
    }
}
