/*
 * Builds MyHrsTeaserView straight from a MyHrsTeaserData that is marked logged in and holds one
 * upcoming reservation. It then reads the day, hotel name and city the constructor bound, and
 * checks that time_left is visible. No looper is idled, so the checks rely on the view filling its
 * fields during construction.
 */
package com.garnolor.android.hrsdeals.teaser;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.model.reservation.ParcelableBasicReservation;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MyHrsTeaserData;

/** Logged in with a coming stay, the start screen's MyHRS teaser shows that reservation's card. */
@RunWith(RobolectricTestRunner.class)
public class MyHrsTeaserViewTest {

    @Test
    public void showsTheComingReservation() {
        Context context = RuntimeEnvironment.getApplication();
        MyHrsTeaserData data = new MyHrsTeaserData();
        data.setLoggedIn(true);
        // The "14" expected in teaser_date_day is the day of month of the arrival date set here.
        // The upcoming flag is set on the reservation, and for it the test expects time_left to be
        // visible.
        data.setLatestReservation(new ParcelableBasicReservation.ParcelableBasicReservationBuilder()
                .setProcessKey("P1").setProcessPassword("pw").setHotelKey("1001").setHotelName("Spree Garden Hotel")
                .setCity("Berlin").setArrivalDate("2030-05-14").setDepartureDate("2030-05-16")
                .setReservationStatus("reserved").setUpcoming(true).build());

        // The third constructor argument is passed as null, and construction still succeeds with
        // this data.
        MyHrsTeaserView teaser = new MyHrsTeaserView(context, data, null);

        assertEquals("14", ((TextView) teaser.findViewById(R.id.teaser_date_day)).getText().toString());
        assertEquals("Spree Garden Hotel", ((TextView) teaser.findViewById(R.id.hotel_title_textview)).getText().toString());
        assertEquals("Berlin", ((TextView) teaser.findViewById(R.id.hotel_location_textview)).getText().toString());
        assertEquals(View.VISIBLE, teaser.findViewById(R.id.time_left).getVisibility());
    }
}
