/*
 * Each method receives just the data its action needs: a reservation item, a phone number or email
 * details, or the hotel with its coordinates.
 */
package unnamed;

import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.reservationinfo.ExtraServiceModel;

import java.util.List;

/**
 * The actions of the extra services of a reservation, carried out by the reservation screen.
 */
public interface ExtraServicesCallbacks {

    void showExtraServicesDialog(List<ExtraServiceModel> extraServiceModelList);

    /**
     * Adds the hotel of the reservation to the address book.
     */
    void shareReservation(ReservationItem item);

    void openTrainConnection(ReservationItem reservationItem);

    void sendEmailToHotel(String emailAddress, String subject);

    void openMyHrsLogin();

    void callHotel(String phoneNumber);

    void addToCalendar(ReservationItem reservationItem);

    /**
     * Longitude comes before latitude here, so callers must pass the two values in this order.
     */
    void openMap(double hotelLongitude, double hotelLatitude, HotelModel hotel);

    void sendConfirmationSms(String phoneNumber, String reservationKey, String password);
}
