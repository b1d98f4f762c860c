/*
 * Checks DeepLink two ways. First, a full round trip through an Android Parcel: the link is
 * written, the parcel is rewound and a new object is read back through CREATOR. Second, the
 * conversion of its filter values into FilterSettings. Robolectric supplies a working Parcel on
 * the JVM.
 */
package com.garnolor.android.deeplink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.garnolor.android.common.components.filter.FilterSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * A deep link goes from DeepLinkActivity to the main screen as a Parcelable, and its filter values
 * become the search filter.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void everyValueSurvivesTheParcel() {
        DeepLink link = new DeepLink();
        link.setStartDate(Calendar.getInstance());
        // The end date lies two days after now, and its exact millis are compared after the read,
        // so the parcel must keep the full time and not just the day.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 2);
        link.setEndDate(end);
        link.setHotelKey("12345");
        link.setAppView("myHRSRegister");
        link.setStartSearch(true);
        link.setFilterMinPrice(50);
        link.setCiVerify(new byte[]{1, 2});
        link.setDeeplinkUrl("hrs://myhrs?action=register");
        link.setPendingSearch(true);

        Parcel parcel = Parcel.obtain();
        link.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding to 0 the creator
        // would read past what was written.
        parcel.setDataPosition(0);
        DeepLink read = DeepLink.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("12345", read.getHotelKey());
        assertEquals("myHRSRegister", read.getAppView());
        assertTrue(read.isStartSearch());
        assertEquals(50, read.getFilterMinPrice(), 0);
        assertArrayEquals(new byte[]{1, 2}, read.getCiVerify());
        assertEquals("hrs://myhrs?action=register", read.getDeeplinkUrl());
        assertTrue(read.isPendingSearch());
        // The day in week is never set here, so the read gives back -1 for it.
        assertEquals(-1, read.getFromDayInWeek());
        assertEquals(end.getTimeInMillis(), read.getEndDate().getTimeInMillis());
    }

    @Test
    public void filterPricesKeepTheirSides() {
        DeepLink link = new DeepLink();
        link.setFilterMinPrice(50);
        link.setFilterMaxPrice(120.9);
        link.setFilterMinStars(3);
        FilterSettings filter = link.toFilterSettings();
        assertEquals(50, filter.getPriceMin());
        // 120.9 comes back as 120, so the maximum drops its fraction instead of rounding up to
        // 121. The minimum stays 50 and the star count becomes the category.
        assertEquals(120, filter.getPriceMax());
        assertEquals(3, filter.getCategory());
    }
}
