/*
 * Builds SOAP requests to cancel a reservation and to fetch its details. Each request is
 * identified by the reservation's process key and password and is sent through the shared
 * soapClient. Only the information response is turned into a ReservationItem, through
 * reservationApi. An HRSException from send propagates to the caller.
 */
package unnamed;

import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelCustomerNotification;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationCancellationRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

public class ReservationRepository {

    /**
     * In this class it is used only to map information responses to ReservationItem.
     */
    public final ReservationApi reservationApi;

    public final WebserviceOperationLandscape soapClient;

    public ReservationRepository(final ReservationApi reservationApi, final WebserviceOperationLandscape soapClient) {
        this.reservationApi = reservationApi;
        this.soapClient = soapClient;
    }

    /**
     * Returns whatever send returns, without checking the response type.
     */
    public HRSResponse cancelReservation(final String reservationProcessKey, final String reservationProcessPassword, final List<ReservationInformation.CustomerNotification> customerNotifications) throws HRSException {
        final HRSHotelReservationCancellationRequest request = new HRSHotelReservationCancellationRequest();
        request.setReservationProcessKey(reservationProcessKey);
        request.setReservationProcessPassword(reservationProcessPassword);

        // The request always gets a list; when CollectionUtils.isEmpty reports the input as empty,
        // that list is empty.
        final List<HRSHotelCustomerNotification> hrsHotelCustomerNotifications = new ArrayList<>();
        if (!CollectionUtils.isEmpty(customerNotifications)) {
            for (final ReservationInformation.CustomerNotification customerNotification : customerNotifications) {
                // Copies only the address and type, one output entry per input entry, in the
                // input's order.
                final HRSHotelCustomerNotification hrsHotelCustomerNotification = new HRSHotelCustomerNotification();
                hrsHotelCustomerNotification.setAddress(customerNotification.getAddress());
                hrsHotelCustomerNotification.setType(customerNotification.getType());

                hrsHotelCustomerNotifications.add(hrsHotelCustomerNotification);
            }
        }
        request.setCustomerNotifications(hrsHotelCustomerNotifications);

        return soapClient.send(request);
    }

    public ReservationItem getReservationInformation(final String reservationProcessKey, final String reservationProcessPassword) throws HRSException {
        final HRSHotelReservationInformationRequest request = new HRSHotelReservationInformationRequest();
        request.setReservationProcessKey(reservationProcessKey);
        request.setReservationProcessPassword(reservationProcessPassword);

        final HRSResponse response = soapClient.send(request);
        // Any other response type, including a null response, gives null instead of an exception.
        if (response instanceof HRSHotelReservationInformationResponse) {
            return reservationApi.toReservationItem((HRSHotelReservationInformationResponse) response);
        } else {
            return null;
        }
    }

    /**
     * The URL a stored hotel picture is loaded from: a URL without scheme ("//host/path") is
     * loaded over https, any other is used as it is.
     */
    public String resolveMediaUrl(final String mediaUrl) {
        // mediaUrl must not be null. A relative path such as "pics/a.jpg" does not start with "//"
        // and is returned unchanged.
        return mediaUrl.startsWith("//") ? "https:" + mediaUrl : mediaUrl;
    }
}
