/*
 * Builds a reservation request the way the booking mask does, end to end. It fetches hotel details
 * for key 1001 from the StandInServer and keeps the offers whose key ends in |flex. It launches
 * the booking mask through BookingMaskLauncher from a plain activity, fills the orderer and
 * first-guest fields, and calls the fragment's requestHelper with the fragment's own controllers.
 * The assertions tie the request's dates, offer key, guest name, orderer and external order id
 * back to the detail response and the fragment. Firebase, Cognito and the server property must be
 * set up before the mask is built, and both properties are cleared in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.reservationmask.JoloBookingMaskActivity;
import com.garnolor.android.reservationmask.JoloBookingMaskFragment;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The reservation request built from the booking mask, opened for the flexible rate of a
 * stand-in-server hotel, carries the chosen offer, the stay dates, the guest and the orderer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRequestHelperTest {

    /**
     * clear() resets every field, including the time of day, before the date is set. Two calls
     * with the same day therefore give equal calendars, and day(10) to day(12) is a two-night
     * stay.
     */
    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    @Test
    public void requestCarriesOfferDatesAndGuests() throws Exception {
        // This guard initializes the default FirebaseApp only when none exists, so another test in
        // the same process does not initialize it twice.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        StandInServer.start();
        AppPreferences config = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // as on a device, selecting no position (-1: no billing country yet) reports no item
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            StandInServer.initCognito(RuntimeEnvironment.getApplication(), DevOptionsPreferences.init(RuntimeEnvironment.getApplication()));
            // These are the same arguments StandInServer.openBookingMask uses: hotel 1001, days 10
            // to 12, then 1, 0 and an empty list.
            HRSHotelDetailAvailRequest request = new HotelSearchRequestBuilder(new CorporateDataProvider(RuntimeEnvironment.getApplication()), config, null)
                    .createHotelDetailRequest("1001", day(10), day(12), 1, 0, new ArrayList<>());
            // sendRequest returns a general response, so the cast relies on the server answering a
            // detail request with a detail response.
            HRSHotelDetailAvailResponse response = (HRSHotelDetailAvailResponse) StandInServer
                    .soapClient(RuntimeEnvironment.getApplication()).sendRequest(1L, request);
            List<RoomRateSelection> selection = new ArrayList<>();
            HRSHotelRoomOfferDetail room = response.getDetailAvailHotelOffer().getRoomOfferDetails().get(0);
            String offerKey = null;
            // Every offer of the first room whose key ends in |flex is selected, and offerKey
            // keeps the last one. The single room criterion asserted below expects exactly one
            // such offer.
            for (HRSHotelOfferDetail offer : room.getOfferDetails()) {
                if (offer.getOfferKey().endsWith("|flex")) {
                    offerKey = offer.getOfferKey();
                    selection.add(new RoomRateSelection(room.getRoom().getId(), offerKey));
                }
            }
            // LocationProvider holds the request and response that BookingMaskLauncher reads the
            // hotel and stay from.
            LocationProvider cache = new LocationProvider();
            cache.putRequest(request);
            cache.putResponse(response);
            // The launcher needs an activity to start from. Robolectric records the started intent
            // instead of opening the mask, and that intent is read back next.
            Activity details = Robolectric.buildActivity(Activity.class).setup().get();
            new BookingMaskLauncher(new HotelDetailRateManager.RateManagerCache(), cache, null, config, null)
                    .launchBookingMask(details, selection, false, false, false);
            Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
            JoloBookingMaskActivity activity = Robolectric.buildActivity(JoloBookingMaskActivity.class, intent).setup().get();
            // Idling the main looper runs the mask's posted set-up, so the fields exist and are
            // filled before the test edits them.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.booking_mask_orderer_lastName)).setText("Muster");
            ((EditText) activity.findViewById(R.id.booking_mask_1st_guest_firstName)).setText(" Zoë ");
            ((EditText) activity.findViewById(R.id.booking_mask_1st_guest_LastName)).setText("Muster");

            JoloBookingMaskFragment f = activity.getBookingMaskFragment();
            // The fragment's own view controllers and presentation models are passed in, so the
            // request reflects what the mask now holds. The boolean argument is false here.
            HRSHotelReservationRequest reservation = f.requestHelper.buildReservationRequest(response, f.rateManager,
                    f.ordererViewController, f.reservationTypeViewController, f.roomsViewController,
                    f.activeBillingAddressPresentationModel, f.wishesViewController, f.creditCardViewController,
                    f.bookingMaskLoyaltyPresentationModel, false, f.bookingOverRateCapPresentationModel, f.transactionId);

            // The stay dates are copied from the detail response, not from the request's
            // calendars.
            assertEquals(response.getFrom(), reservation.getReservationCriterion().getFrom());
            assertEquals(response.getTo(), reservation.getReservationCriterion().getTo());
            assertEquals(1, reservation.getReservationCriterion().getReservationRoomCriteria().size());
            HRSHotelReservationRoomCriterion booked = reservation.getReservationCriterion().getReservationRoomCriteria().get(0);
            assertEquals(offerKey, booked.getOfferKey());
            assertEquals("Zoe", booked.getReservationPersons().get(0).getFirstName());
            assertEquals("Muster", reservation.getOrderer().getLastName());
            // The fragment's transactionId becomes the request's external order id.
            assertEquals(f.transactionId, reservation.getExternalOrderId());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
