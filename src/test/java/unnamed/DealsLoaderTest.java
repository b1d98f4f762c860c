/*
 * Runs DealsLoader against the server that StandInServer.start brings up, under Robolectric with
 * ShadowSaxXml registered as a shadow. DealsManager is built from app preferences and a country
 * detector, the loader's loadInBackground is called directly on the test thread, and the two
 * returned deals are checked for order, ids, name, discount and ranking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.model.Deal;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The deals teaser's loader reads the deals feed of the stand-in server, in ranking order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSaxXml.class)
public class DealsLoaderTest {
    @Test
    public void loadsTheDealsOfTheFeedInRankingOrder() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Both DealsManager collaborators are bound to the Robolectric application, so country
            // detection reads the test device's configuration.
            DealsManager dealsManager = new DealsManager(new AppPreferences(app), CountryDetectorFactory.create(new LocaleProvider2(app)));

            // The start screen's teaser passes no language, so the device's one is used.
            List<Deal> deals = new DealsLoader(app, null, dealsManager).loadInBackground();

            assertEquals(2, deals.size());
            assertEquals("1001", deals.get(0).getHotelId());
            assertEquals("Spree Garden Hotel", deals.get(0).getHotelName());
            assertEquals(20, deals.get(0).getDiscount());
            assertEquals("3001", deals.get(1).getHotelId());
            assertEquals(2, deals.get(1).getRanking());
        } finally {
            // The finally block runs even when an assertion fails, so
            // HttpClientFactory.SERVER_PROPERTY does not carry over to later tests in the same
            // JVM.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
