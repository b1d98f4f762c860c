/*
 * Starts StandInServer and calls the client's API synchronously through execute().body(). It
 * checks the first result for a city prefix and the single result for a lowercase hotel prefix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionHotel;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionLocation;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;
import com.garnolor.android.common.http.HttpClientFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The autocompletion client asks the stand-in server for suggestions and turns them into results. */
@RunWith(RobolectricTestRunner.class)
public class AutoCompletionClientTest {
    @Test
    public void suggestsCitiesAndHotelsForATypedPrefix() throws Exception {
        StandInServer.start();
        try {
            // The lambda turns a country id into "iso-" plus the id, so the expected "iso-DEU"
            // shows the client passes DEU through it to fill getIso3Country.
            AutoCompletionClient client = new AutoCompletionClient(countryId -> "iso-" + countryId);

            List<HRSAutoCompletionResult> berlin = client.getApi().getSuggestions("Berl", null, "en").execute().body();
            HRSAutoCompletionLocation city = (HRSAutoCompletionLocation) berlin.get(0);
            assertEquals("Berlin", city.getLocationName());
            assertEquals(Integer.valueOf(1), city.getLocationId());
            assertEquals("iso-DEU", city.getIso3Country());

            // The lowercase prefix still matches, and the result comes back as
            // HRSAutoCompletionHotel, so the client picks the result subclass per suggestion.
            List<HRSAutoCompletionResult> spree = client.getApi().getSuggestions("spree", null, "en").execute().body();
            assertEquals(1, spree.size());
            assertTrue(spree.get(0) instanceof HRSAutoCompletionHotel);
            assertEquals("1001", ((HRSAutoCompletionHotel) spree.get(0)).getHotelId());
        } finally {
            // Clearing HttpClientFactory.SERVER_PROPERTY keeps the server setting from leaking
            // into tests that run later in the same JVM.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
