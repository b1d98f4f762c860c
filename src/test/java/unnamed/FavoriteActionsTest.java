/*
 * Connects the SOAP client from StandInServer to WebserviceOperationLandscape, builds
 * ApiClientFactory on it, logs a user in through AccountController and then adds and removes hotel
 * "1003" as a favourite. The login is asserted before either action runs. After each action the
 * result must carry status 0 and the expected favourite flag, and getNames on the same factory
 * must list or drop the key, so the result and the device-side names are checked together.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A logged-in user adds a hotel to the favourites and removes it again: the server and the
 * favourites kept on the device follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActionsTest {

    @Test
    public void addsAndRemovesFavorite() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            HrsSoapWebserviceClient client = StandInServer.soapClient(app);
            WebserviceOperationLandscape soap = new WebserviceOperationLandscape(new LocationProvider(), client);
            // The factory gets a mapper and a remote access that share one landscape, so all
            // server calls go through the same SOAP client.
            ApiClientFactory favorites = new ApiClientFactory(app, new HotelDetailsMapper(soap),
                    new HotelDetailsRemoteAccess(null, soap, new HotelDetailsEnricher()));
            HotelDetailsModel hotel = new HotelDetailsModel();
            hotel.setHotelKey("1003");
            hotel.setHotelName("Potsdamer Grand");

            DevOptionsPreferences devOptions = DevOptionsPreferences.init(app);
            // The same DevOptionsPreferences instance goes both into the controller and into
            // StandInServer.initCognito, so both see one configuration.
            AccountController account = new AccountController(app, new AccountStatus(app, new Gson(), CryptoHelper.getInstance(app)),
                    soap, new PreferenceStore3(app), devOptions, StandInServer.initCognito(app, devOptions), AppPreferences.getInstance(app));
            assertTrue(account.login("anna@example.com", "secret1"));

            FavoriteResult added = new AddFavoriteAction(favorites).execute(new HotelDetailsArgs(hotel));
            assertEquals(0, added.getStatus());
            assertTrue(added.isFavorite());
            assertTrue(favorites.getNames().contains("1003"));

            // Removal takes only the hotel key, not the whole model that adding needed.
            FavoriteResult removed = new RemoveFromFavoriteUseCase(favorites).execute("1003");
            assertEquals(0, removed.getStatus());
            assertFalse(removed.isFavorite());
            assertFalse(favorites.getNames().contains("1003"));
        } finally {
            // Runs in finally, so the server is stopped even when an assertion fails.
            StandInServer.stop(RuntimeEnvironment.getApplication());
        }
    }
}
