/*
 * Runs ReservationRepository against the StandInServer over the app's SOAP client, and checks the
 * reservation item it builds. A wrong password surfaces as an HRSException carrying the server's
 * code, not as a null result. The second test saves one fetched reservation twice through
 * MyHrsReservationsManager, then counts the provider rows for its process key. Each test points
 * the HTTP clients at the server through HttpClientFactory.SERVER_PROPERTY and clears that
 * property in finally, so later tests in the same JVM do not inherit the address.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;


import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The reservation of the stand-in server is read into a reservation item; a wrong password finds
 * none; saving the same reservation again replaces its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRepositoryTest {

    @Test
    public void readsReservationFromServer() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            HrsSoapWebserviceClient client = StandInServer.soapClient(app);
            // The repository reads through a WebserviceOperationLandscape that wraps the SOAP
            // client built by StandInServer.soapClient.
            ReservationRepository repository = new ReservationRepository(new ReservationApi(),
                    new WebserviceOperationLandscape(new LocationProvider(), client));

            ReservationItem reservation = repository.getReservationInformation("R100001", "pw1001");

            assertEquals("Alexanderplatz City Inn", reservation.getHotelModel().getHotelName());
            assertEquals("R100001", reservation.getReservationModel().getReservationProcessKey());
            assertEquals("2026-11-22", reservation.getReservationModel().getTo());
            assertEquals("double", reservation.getReservationInformation().getRoomReservations().get(0).getType());
            // Unlike the loader's lookup, the repository throws on a password mismatch. The test
            // asserts only the code that the server's fault carries.
            try {
                repository.getReservationInformation("R100001", "wrong");
                fail("a wrong password must not find the reservation");
            } catch (HRSException e) {
                assertEquals(Integer.valueOf(-5100), e.getCode());
            }
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    @Test
    public void savingAReservationAgainKeepsOneRow() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ReservationItem reservation = new ReservationRepository(new ReservationApi(),
                    new WebserviceOperationLandscape(new LocationProvider(), StandInServer.soapClient(app)))
                    .getReservationInformation("R100001", "pw1001");
            // The manager needs a whitelist manager built from its database writer and a
            // Gson-backed cache, plus the shared CryptoHelper for the app.
            MyHrsReservationsManager manager = new MyHrsReservationsManager(app, new SmarthotelWhitelistManager(new WhitelistKeyProvider(),
                    new SmarthotelWhitelistManager.WhitelistDatabaseWriter(app.getContentResolver()),
                    new SmarthotelWhitelistManager.WhitelistCache(AppCacheFactory.create(() -> app).get(), new com.google.gson.Gson())),
                    CryptoHelper.getInstance(app));

            // The same item is saved twice, with the same flag both times.
            manager.onReservationSelected(reservation, true);
            manager.onReservationSelected(reservation, true);

            // A count of 1 for this process key shows that the second save replaced the first row
            // instead of adding one. The try-with-resources closes the cursor.
            try (Cursor rows = app.getContentResolver().query(MyHrsContentProvider.RESERVATIONS_URI, null, "process_key=?", new String[]{"R100001"}, null)) {
                assertEquals(1, rows.getCount());
            }
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
