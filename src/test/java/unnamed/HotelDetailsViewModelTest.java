/*
 * Builds HotelDetailsViewModel from working collaborators over the SOAP client of StandInServer:
 * remote access, media manager, favourites store, favourites client and audit helper. Interfaces
 * whose answers do not matter here are replaced by noFlags proxies. Hotel "1001" is loaded for 10
 * to 12 March 2027 and its details, rooms and rates are checked, then key "999" is loaded to check
 * the error model. The server property is cleared in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.myhrs.MyHrsLoginLogoutReceiverObservable;
import com.garnolor.android.hoteldetail.media.HotelMediaManager;
import com.garnolor.android.hoteldetail.media.HotelMediaRemoteAccess;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hotel details screen's data: a hotel with dates is loaded from the stand-in server with its
 * offers, pictures, rating and position; an unknown hotel gives the error model.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsViewModelTest {

    /**
     * Proxy answers every boolean method with FALSE and everything else with null; a method
     * returning another primitive type would throw NullPointerException when null is unboxed, so
     * this only suits interfaces whose methods return boolean or objects.
     */
    private static <T> T noFlags(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
    }

    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields as well, so each day starts at midnight and nothing depends
        // on when the test runs.
        calendar.clear();
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    @Test
    public void loadsHotelWithOffersFromServer() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            WebserviceOperationLandscape soap = new WebserviceOperationLandscape(new LocationProvider(), StandInServer.soapClient(app));
            AppPreferences preferences = AppPreferences.getInstance(app);
            HotelDetailsRemoteAccess remoteAccess = new HotelDetailsRemoteAccess(
                    new HotelSearchRequestBuilder(noFlags(CorporateDataProvider2.class), preferences, null), soap, new HotelDetailsEnricher());
            PriceDisplay priceDisplay = new PriceDisplay(null);
            // The store and its RateDisplayHelper each get their own PriceFormatter here, unlike
            // the single shared one in FavoritesStoreTest.
            FavoritesStore favoritesStore = new FavoritesStore(priceDisplay, new RateDisplayHelper(priceDisplay, new PriceFormatter()), new PriceFormatter());
            HotelDetailsViewModel viewModel = new HotelDetailsViewModel(new MyHrsLoginLogoutReceiverObservable(), remoteAccess,
                    new HotelMediaManager(new HotelMediaRemoteAccess(app, soap), favoritesStore),
                    new ApiClientFactory(app, new HotelDetailsMapper(soap), remoteAccess), preferences, favoritesStore,
                    new LocationProvider(), new AuditStatusHelper(noFlags(FeatureFlagger.class), preferences, noFlags(AuditApiService.class)));

            HotelDetailsModel details = viewModel.loadDetailsForDates(app, "1001", day(10), day(12), 0, 1, "",
                    false, true, false, false).get();

            assertEquals(0, details.getErrorCode());
            assertEquals("Spree Garden Hotel", details.getHotelName());
            assertEquals(4, details.getHotelStars());
            // The latitude is a float, so it is compared within 0.0001 rather than exactly.
            assertEquals(52.5205f, details.getGeoPosition().getLat(), 0.0001f);
            assertEquals(2, details.getHotelPictures().size());
            assertTrue(details.getAverageUserRating() > 0);
            // Two nights follow from day(10) to day(12).
            assertEquals(2, details.getNights());
            RoomRatesModel room = details.getRoomsRatesModel().getRoomsRates().get(0);
            assertEquals("double", room.getRoom().getRoomType());
            assertEquals(2, room.getRoomRates().size());
            // Room order and rate order come from the server response, so index 0 here means the
            // first room and first rate it returned.
            assertFalse(room.getRoomRates().get(0).isCancelable());

            HotelDetailsModel unknown = viewModel.loadDetails(app, "999", false, false).get();
            // An unknown hotel key does not raise an exception; the model comes back with error
            // code 2.
            assertEquals(2, unknown.getErrorCode());
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
