/*
 * Checks that ReservationLoader reads a reservation row and its room rows back from
 * MyHrsContentProvider under Robolectric. insertReservation writes a reservation row through the
 * app's ContentResolver and returns its row id, which the room row then references through
 * fk_reservation_id. The first test loads through loadInBackground and then looks the same key up
 * with another password. The second writes a row flagged as basic information only, and expects
 * findReservation to return null for it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reservation stored in the MyHRS provider is loaded back with its hotel and rooms. */
@RunWith(RobolectricTestRunner.class)
public class ReservationLoaderTest {

    /**
     * Returns the id that ContentUris.parseId reads from the last path segment of the inserted
     * row's URI. onlyBasicInformation fills the only_basic_information column: the tests pass 0
     * for a full reservation and 1 for a basic-information row.
     */
    private long insertReservation(ContentResolver resolver, String processKey, int onlyBasicInformation) {
        ContentValues values = new ContentValues();
        values.put(MyHrsContentProvider.Reservation.PROCESS_KEY, processKey);
        values.put(MyHrsContentProvider.Reservation.PROCESS_PASSWORD, "secret");
        values.put("hotel_name", "Hotel Stand-in");
        values.put("hotel_key", "1002");
        values.put("arrival_date", "2026-12-20");
        values.put("departure_date", "2026-12-22");
        values.put("only_basic_information", onlyBasicInformation);
        Uri uri = resolver.insert(MyHrsContentProvider.RESERVATIONS_URI, values);
        return ContentUris.parseId(uri);
    }

    @Test
    public void loadsStoredReservationWithItsRooms() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        long id = insertReservation(resolver, "4711", 0);
        ContentValues room = new ContentValues();
        // The room is linked to its reservation only through this foreign-key column holding the
        // reservation's row id.
        room.put("fk_reservation_id", id);
        room.put("type", "double");
        resolver.insert(MyHrsContentProvider.RESERVATION_ROOM_DETAIL_MODELS_URI, room);

        // loadInBackground is called directly on the test thread, so the result is there without a
        // LoaderManager.
        ReservationItem reservation = new ReservationLoader(context, "4711", "secret").loadInBackground();

        assertEquals("Hotel Stand-in", reservation.getHotelModel().getHotelName());
        assertEquals("4711", reservation.getReservationModel().getReservationProcessKey());
        assertEquals("2026-12-22", reservation.getReservationModel().getTo());
        assertEquals(1, reservation.getReservationInformation().getRoomReservations().size());
        assertEquals("double", reservation.getReservationInformation().getRoomReservations().get(0).getType());
        // The same process key with a different password yields null, so a match needs both
        // values.
        assertNull(ReservationLoader.findReservation(context, "4711", "wrong"));
    }

    @Test
    public void basicInformationRowIsNoReservation() {
        Context context = RuntimeEnvironment.getApplication();
        insertReservation(context.getContentResolver(), "4712", 1);

        // Even with the flag set to 1 and a null password, no reservation is found.
        assertNull(ReservationLoader.findReservation(context, "4712", null));
    }
}
