package com.garnolor.android.reservationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/**
 * A tap on the synced booking in the side menu's bookings list opens the reservation screen, which
 * shows the booked hotel, the reservation's number and a card for the booked room from the stand-in
 * server, and hands the stay to the calendar app.
 */
@RunWith(RobolectricTestRunner.class)
public class JoloReservationInformationActivityTest {

    @Test
    public void tappedBookingShowsItsHotelAndNumber() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.logInAndSync(app, "anna@example.com", "secret1");

            SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            menu.onBookingsClicked();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
                idle();
                list = menu.findViewById(R.id.reservations_list);
                if (list != null) {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                }
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains("Alexanderplatz City Inn")) {
                    list.getChildAt(i).performClick();
                }
            }
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertNotNull(intent);

            JoloReservationInformationActivity screen = Robolectric.buildActivity(JoloReservationInformationActivity.class, intent).setup().get();
            String shown = "";
            for (int i = 0; i < 100 && !shown.contains("R100001"); i++) {
                idle();
                shown = texts(screen.getWindow().getDecorView());
            }
            assertTrue(shown, shown.contains("Alexanderplatz City Inn"));
            assertTrue(shown, shown.contains("R100001"));
            String card = texts(((ViewGroup) screen.findViewById(R.id.room_information_container_linearlayout)).getChildAt(0));
            assertTrue(card, card.contains("Double room"));

            // "To calendar" hands the stay to the calendar app as a new event.
            screen.findViewById(R.id.ui_automator_extra_service_Add_To_Calendar).performClick();
            assertEquals("vnd.android.cursor.item/event", shadowOf(screen).getNextStartedActivity().getType());
        } finally {
            StandInServer.stop(app);
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
