/*
 * Calls HotelSearchRequestBuilder.createHotelDetailRequest with a proxy CorporateDataProvider2 and
 * checks the request it returns: hotel key, ISO dates, the room criteria in order, and the generic
 * criteria gathered into a map by key. Corporate state reaches the builder only through the proxy:
 * a null client makes the user non-corporate and the fixed defaults are sent, while a client with
 * a search configuration decides the three asserted criteria. The other two constructor arguments
 * are null in every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.garnolor.android.common.corporate.dao.CorporateClient;
import com.garnolor.android.common.corporate.dao.CorporateClientConfiguration;
import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSGenericCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hotel detail request that the booking mask is opened with (BookingMaskLauncher.openBookingMask):
 * rooms, children and the corporate criteria.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchRequestBuilderTest {

    /**
     * isCorporateClient is true exactly when a client is given, and getCorporateClient returns it;
     * other boolean methods answer FALSE and all remaining methods null, so a method with another
     * primitive return type would throw on unboxing.
     */
    private static CorporateDataProvider2 corporate(final CorporateClient client) {
        return (CorporateDataProvider2) Proxy.newProxyInstance(CorporateDataProvider2.class.getClassLoader(),
                new Class<?>[]{CorporateDataProvider2.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isCorporateClient":
                            return client != null;
                        case "getCorporateClient":
                            return client;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // With the fields cleared first, day(5) is midnight of 5 March 2027, which the request
        // formats as "2027-03-05".
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    /**
     * A key sent twice keeps only its last value in the map, so duplicates in the request would
     * not show up here.
     */
    private static Map<String, String> criteria(HRSHotelDetailAvailRequest request) {
        Map<String, String> map = new HashMap<>();
        for (HRSGenericCriterion criterion : request.getGenericCriteria()) {
            map.put(criterion.getKey(), criterion.getValue());
        }
        return map;
    }

    @Test
    public void singleRoomsComeFirstAndAChildWithoutBedGetsItsOwnRoom() {
        // The first child, aged 8, has no accommodation value, while the second, aged 2, sleeps in
        // the parents' bed.
        HRSHotelChildAccommodationCriterion ownBed = new HRSHotelChildAccommodationCriterion(8, null);
        HRSHotelChildAccommodationCriterion parentsBed = new HRSHotelChildAccommodationCriterion(2, "parentsBed");
        HRSHotelDetailAvailRequest request = new HotelSearchRequestBuilder(corporate(null), null, null)
                .createHotelDetailRequest("4711", day(5), day(7), 1, 1, Arrays.asList(ownBed, parentsBed));

        assertEquals("4711", request.getHotelKey());
        assertEquals("2027-03-05", request.getAvailCriterion().getFrom());
        assertEquals("2027-03-07", request.getAvailCriterion().getTo());
        List<HRSHotelAvailRoomCriterion> rooms = request.getAvailCriterion().getRoomCriteria();
        // One single, one double and the child without a bed make 3 rooms: singles come first with
        // id 0, the double gets id 1 and carries the parents'-bed child, and the child's own
        // single room is numbered from 100, apart from the counted rooms.
        assertEquals(3, rooms.size());
        assertEquals(Integer.valueOf(0), rooms.get(0).getId());
        assertEquals("single", rooms.get(0).getRoomType());
        assertEquals(Integer.valueOf(1), rooms.get(1).getId());
        assertEquals("double", rooms.get(1).getRoomType());
        assertEquals(Collections.singletonList(parentsBed), rooms.get(1).getChildAccommodationCriteria());
        assertEquals(Integer.valueOf(100), rooms.get(2).getId());
        assertEquals("single", rooms.get(2).getRoomType());
    }

    @Test
    public void outsideACorporateSearchTheFixedDefaultsAreSent() {
        HRSHotelDetailAvailRequest request = new HotelSearchRequestBuilder(corporate(null), null, null)
                .createHotelDetailRequest("4711", day(5), day(6), 1, 0, Collections.emptyList());

        Map<String, String> criteria = criteria(request);
        // Without a corporate client, package and restricted offers are both requested and strict
        // room type handling stays off.
        assertEquals("true", criteria.get("returnPackageOffers"));
        assertEquals("true", criteria.get("returnRestrictedOffers"));
        assertEquals("false", criteria.get("strictRoomTypeHandling"));
    }

    @Test
    public void aCorporateClientsSearchConfigurationDecidesTheDetailCriteria() {
        CorporateClientConfiguration configuration = new CorporateClientConfiguration();
        // strict room types, no package offers, restricted rates only in the hotel list
        configuration.setCorporateClientHotelSearchConfiguration(new CorporateClientHotelSearchConfiguration(
                false, false, true, false, false, true, false, false, null));
        CorporateClient client = new CorporateClient();
        client.setClientConfiguration(configuration);
        HRSHotelDetailAvailRequest request = new HotelSearchRequestBuilder(corporate(client), null, null)
                .createHotelDetailRequest("4711", day(5), day(6), 1, 0, Collections.emptyList());

        Map<String, String> criteria = criteria(request);
        // Each of the three values is the opposite of the non-corporate default, so the
        // configuration and not the defaults must have decided them.
        assertEquals("false", criteria.get("returnPackageOffers"));
        assertEquals("false", criteria.get("returnRestrictedOffers"));
        assertEquals("true", criteria.get("strictRoomTypeHandling"));
    }
}
