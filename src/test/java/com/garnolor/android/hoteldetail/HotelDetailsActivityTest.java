package com.garnolor.android.hoteldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnolor.android.common.search.SearchParameterLocation;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.StandInServer;

/**
 * The hotel details screen, started as HotelDetailNavigator starts it from the result list for a
 * Berlin hotel of the stand-in server: it shows the hotel's name and its tabs with the hotel's data,
 * and its book button on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityTest {

    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2027, Calendar.MARCH, dayOfMonth);
        return calendar;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheHotelAndItsTabs() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        try {
            StandInServer.startAsClient(RuntimeEnvironment.getApplication());
            SearchParameterLocation berlin = new SearchParameterLocation();
            berlin.locationId = 1;
            berlin.locationName = "Berlin";
            Intent intent = HotelDetailsActivity.buildStartActivityIntentWithAvailabilities(RuntimeEnvironment.getApplication(),
                    berlin, "Berlin", "1001", null, day(10), day(12), 1, 0, new ArrayList<>(), false, null, null, false, false);

            HotelDetailsActivity activity = Robolectric.buildActivity(HotelDetailsActivity.class, intent).setup().get();
            // the offers tab lists the single room's rate for the two nights; the information and location tabs the hotel's data
            List<String> expected = Arrays.asList("Single room with shower, desk and Wi-Fi", "178.00 EUR",
                    "Quiet house on the river island, five minutes from the museums.", "Am Kupfergraben 7\n10117 Berlin");
            List<String> shown = new ArrayList<>();
            long end = System.currentTimeMillis() + 20000;
            while (!shown.containsAll(expected) && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                shown.clear();
                texts(activity.getWindow().getDecorView(), shown);
            }
            assertEquals("Spree Garden Hotel", String.valueOf(activity.getSupportActionBar().getTitle()));
            assertTrue(shown.toString(), shown.containsAll(expected));
            // with the rates loaded, the book button slides up into its place at the foot of the screen
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View booking = activity.findViewById(R.id.hotel_details_booking_button_layout);
            assertEquals(View.VISIBLE, booking.getVisibility());
            assertEquals(0f, booking.getTranslationY(), 0.5f);
        } finally {
            StandInServer.stop(RuntimeEnvironment.getApplication());
        }
    }
}
