/*
 * Two outcomes of a cancellation: failure carries no detail, and success carries the service's
 * cancellation response.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationCancellationResponse;

/**
 * The host of the reservation screen, told how a cancellation ended.
 */
public interface CancellationResultListener {

    void onCancellationFailed();

    void onCancellationSuccess(HRSHotelReservationCancellationResponse response);
}
