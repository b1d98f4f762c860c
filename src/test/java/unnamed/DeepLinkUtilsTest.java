/*
 * Feeds URI strings and one Bundle through DeepLinkUtils.parse and fromBundle and checks the
 * resulting DeepLink: host flags, app views, dates, rooms, corporate values and filter settings.
 * Relative dates are compared against a Calendar computed in the test itself, so those checks
 * assume the run does not cross midnight. A Parcel round trip checks that DeepLink.CREATOR
 * rebuilds the parsed link, and one parse runs on its own thread so that a loop inside it cannot
 * block the test run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.deeplink.DeepLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * Each host that DeepLinkUtils parses becomes its flag or app view, with the values of its query.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkUtilsTest {

    /**
     * NO_WRAP keeps line breaks out of the encoded text, which would otherwise end up inside a
     * query value; the corporate-config parameters are passed Base64-encoded.
     */
    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void hotelLinkCarriesHotelStayAndRooms() {
        DeepLink link = DeepLinkUtils.parse("hrs://hotel?hotelnumber=12345&startDateDay=3&startDateMonth=5"
                + "&startDateYear=2030&endDateDay=6&endDateMonth=5&endDateYear=2030&singleRooms=1&doubleRooms=2&adults=3");
        assertTrue(link.isHotelDeepLink());
        assertEquals("12345", link.getHotelNumber());
        // startDateMonth=5 must come out as Calendar.MAY, whose value is 4, so the query's months
        // are one-based while Calendar's are zero-based.
        assertEquals(3, link.getStartDate().get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MAY, link.getStartDate().get(Calendar.MONTH));
        assertEquals(2030, link.getStartDate().get(Calendar.YEAR));
        assertEquals(6, link.getEndDate().get(Calendar.DAY_OF_MONTH));
        assertEquals(1, link.getSingleRooms());
        assertEquals(2, link.getDoubleRooms());
        assertEquals(12345 + "", DeepLinkUtils.toHotelDetailsModel(link).getHotelKey());
    }

    @Test
    public void searchLinkStartsSearchAroundMeAndSorts() {
        // dynStartDate=2 puts the start two days after today and dynEndDate=3 puts the end three
        // days after that start, e.g. today plus 5, as the two add calls below trace.
        DeepLink link = DeepLinkUtils.parse("hrs://search?location=AroundMe&sort=price_ascending&dynStartDate=2&dynEndDate=3");
        assertTrue(link.isStartSearch());
        assertTrue(link.isCurrentLocationSearch());
        assertNull(link.getDestinationName());
        assertEquals(SortingSettings.SortType.PRICE_ASC, DeepLinkUtils.toSortType(link.getSortingType()));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 2);
        // Only DAY_OF_YEAR is compared, so the time of day held in the link's calendar does not
        // affect the result.
        assertEquals(start.get(Calendar.DAY_OF_YEAR), link.getStartDate().get(Calendar.DAY_OF_YEAR));
        start.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(start.get(Calendar.DAY_OF_YEAR), link.getEndDate().get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void hostsBecomeAppViews() {
        assertEquals("bookingRequest", DeepLinkUtils.parse("hrs://bookingrequest?processNumber=77&bookingAccessCode=ab").getAppView());
        assertEquals("77", DeepLinkUtils.parse("hrs://bookingrequest?processNumber=77").getBookingProcessNumber());
        assertEquals("HRSDeals", DeepLinkUtils.parse("hrs://deals").getAppView());
        assertEquals("HRSDealDetail", DeepLinkUtils.parse("hrs://deals?hotelnumber=9").getAppView());
        assertEquals("HRSHolidays", DeepLinkUtils.parse("hrs://hrsHolidays").getAppView());
        // For the myhrs host the action decides the view, and "login" and "REGISTER" both match,
        // so the action is compared without regard to case; with no action there is no view.
        assertEquals("myHRSLogin", DeepLinkUtils.parse("hrs://myhrs?action=login").getAppView());
        assertEquals("myHRSRegister", DeepLinkUtils.parse("hrs://myhrs?action=REGISTER&usrMail=a@b.c").getAppView());
        assertNull(DeepLinkUtils.parse("hrs://myhrs").getAppView());
        // Host rules win over an appView from the query.
        assertEquals("HRSHolidays", DeepLinkUtils.parse("hrs://hrsholidays?appView=other").getAppView());
    }

    @Test
    public void oneTrustPagesAreCheckedByName() {
        // The path segment after onetrust names the page: "Imprint" is accepted and yields the
        // lower-case view "imprint", while an unknown name clears the valid flag and leaves no
        // view.
        DeepLink imprint = DeepLinkUtils.parse("hrs://onetrust/Imprint");
        assertEquals("imprint", imprint.getAppView());
        assertTrue(imprint.oneTrustPageValid);
        DeepLink other = DeepLinkUtils.parse("hrs://onetrust/other");
        assertFalse(other.oneTrustPageValid);
        assertNull(other.getAppView());
    }

    @Test
    public void corporateConfigNeedsNameCustomerAndVerify() {
        DeepLink link = DeepLinkUtils.parse("hrs://corporateconfig?corpName=" + b64("ACME") + "&corpMCustomerID="
                + b64("K1") + "&verify=" + b64("v"));
        assertEquals("corporateConfig", link.getAppView());
        assertEquals("ACME", link.getCorpName());
        assertEquals("K1", link.getCorpMCustomerId());
        // A corporate link that lacks the customer id and verify values is not rejected with an
        // exception; its view becomes "unparseable" instead.
        assertEquals("unparseable", DeepLinkUtils.parse("hrs://corporateconfig?corpName=" + b64("ACME")).getAppView());
    }

    @Test
    public void valuesAreCutAtTheSeparatorAndBadCustomerIdIsIgnored() {
        // SEPARATOR inside a value cuts it, so "Inn" + SEPARATOR + "tail" keeps only "Inn"; a
        // non-numeric customerID falls back to 0, unlike the locationID in the next test, which
        // throws.
        DeepLink link = DeepLinkUtils.parse("hrs://search?hotelname=Inn" + DeepLinkUtils.SEPARATOR + "tail&customerID=x");
        assertEquals("Inn", link.getHotelName());
        assertEquals(0, link.getCustomerId());
    }

    @Test(expected = NumberFormatException.class)
    public void otherBadNumbersFail() {
        DeepLinkUtils.parse("hrs://search?locationID=x");
    }

    @Test
    public void weekdayRuleReplacesTheStay() {
        // startDateDayOfWeek=7 must land on Calendar.SUNDAY, so 7 is the last day of a week
        // counted from Monday; the end is the start plus nightCount days, computed with the same
        // addDays helper.
        DeepLink link = DeepLinkUtils.parse("hrs://search?startDateDayOfWeek=7&nightCount=2");
        assertEquals(Calendar.SUNDAY, link.getStartDate().get(Calendar.DAY_OF_WEEK));
        Calendar end = DeepLinkUtils.addDays(link.getStartDate(), 2);
        assertEquals(end.get(Calendar.DAY_OF_YEAR), link.getEndDate().get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void bundleFilterValuesGoIntoFilterSettings() {
        Bundle params = new Bundle();
        // Prices arrive as doubles and the filter keeps whole units: 120.9 becomes 120, so the
        // fraction is dropped, not rounded; activity=hotel alone marks the link as a hotel link.
        params.putDouble("filterminprice", 50);
        params.putDouble("filtermaxprice", 120.9);
        params.putString("activity", "hotel");
        DeepLink link = DeepLinkUtils.fromBundle(params);
        assertTrue(link.isHotelDeepLink());
        assertEquals(50, link.toFilterSettings().getPriceMin());
        assertEquals(120, link.toFilterSettings().getPriceMax());
    }

    @Test
    public void parsedLinkSurvivesTheParcelToTheMainScreen() {
        DeepLink link = DeepLinkUtils.parse("hrs://myhrs?action=register&usrFirst=Ann&usrMail=a@b.c&pushclick=p1");
        Parcel parcel = Parcel.obtain();
        link.writeToParcel(parcel, 0);
        // After writing, the parcel position sits at the end, so it must be reset to 0 before
        // createFromParcel can read the link back.
        parcel.setDataPosition(0);
        DeepLink read = DeepLink.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("myHRSRegister", read.getAppView());
        assertEquals("Ann", read.getUserFirstName());
        assertEquals("a@b.c", read.getUserEmail());
        // Comparing milliseconds checks that the start date crosses the parcel with its full
        // timestamp, not just its day.
        assertEquals(link.getStartDate().getTimeInMillis(), read.getStartDate().getTimeInMillis());
    }

    /** A start weekday past Sunday (8) starts the stay today instead of hanging the parse. */
    @Test
    public void weekdayPastSundayStartsTheStayToday() throws Exception {
        // A one-element array lets the lambda hand back its result, since a lambda may only
        // capture effectively final locals.
        DeepLink[] link = new DeepLink[1];
        Thread parse = new Thread(() -> link[0] = DeepLinkUtils.parse("hrs://hotel?hotelnumber=12345&startDateDayOfWeek=8"));
        // As a daemon the thread cannot keep the JVM alive if the parse never returns; join then
        // gives up after ten seconds, link[0] stays null and the assertion fails instead of
        // hanging.
        parse.setDaemon(true);
        parse.start();
        parse.join(10000);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), link[0].getStartDate().get(Calendar.DAY_OF_YEAR));
    }
}
