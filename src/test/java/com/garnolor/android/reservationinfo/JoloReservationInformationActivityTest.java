/*
 * Runs the reservation screen end to end under Robolectric against StandInServer. Each test starts
 * the server either logged in and synced or as a bare client, and stops it again in a finally
 * block. It reaches JoloReservationInformationActivity through the side menu's bookings list,
 * through the find tab, or through an intent built by ReservationInformationNavigator. texts
 * flattens every TextView under a view into one string with "|" after each text, and the
 * assertions match on that string. idle moves time on by advancing the main looper and briefly
 * sleeping. cancelReservation first books through the server's SOAP client, so the cancel flow
 * gets a reservation on the arrival day the test needs.
 */
package com.garnolor.android.reservationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.ReservationInformationNavigator;
import unnamed.StandInServer;

/**
 * A tap on the synced booking in the side menu's bookings list opens the reservation screen, which
 * shows the booked hotel, the reservation's number beside its label and a card for the booked room
 * with its guests from the stand-in server, and hands the stay to the calendar app and the hotel's position to a map
 * app, and a question to the service address by e-mail. A reservation is found by its number and password from the bookings' find tab; one arriving on a later day cancels from its screen, whose shown status then reads cancelled (and, opened again,
 * reads cancelled with no cancel button), one arriving today
 * is past its deadline and the server's refusal shows.
 */
@RunWith(RobolectricTestRunner.class)
public class JoloReservationInformationActivityTest {

    @Before
    public void setUp() {
        // FirebaseApp is initialised at most once per process, because a second initializeApp for
        // the default app throws.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void tappedBookingShowsItsHotelAndNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The try and finally make sure the server is stopped even when an assertion fails.
        try {
            StandInServer.logInAndSync(app, "anna@example.com", "secret1");

            SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            menu.onBookingsClicked();
            RecyclerView list = null;
            // Up to 100 idle rounds until the list exists and has bound at least one row. The view
            // is looked up again each round because the bookings view may not be inflated yet.
            for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
                idle();
                list = menu.findViewById(R.id.reservations_list);
                if (list != null) {
                    // Without an explicit measure and layout the RecyclerView creates no child
                    // rows; 1080 by 1920 pixels gives it a phone-sized area.
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                }
            }
            // Clicks every row whose text contains the hotel's name; getNextStartedActivity below
            // takes the first started intent.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains("Alexanderplatz City Inn")) {
                    list.getChildAt(i).performClick();
                }
            }
            // Null when no row matched, which assertNotNull reports.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertNotNull(intent);

            JoloReservationInformationActivity screen = Robolectric.buildActivity(JoloReservationInformationActivity.class, intent).setup().get();
            String shown = "";
            // Polls until the process number shows, which means the screen has loaded the
            // reservation.
            for (int i = 0; i < 100 && !shown.contains("R100001"); i++) {
                idle();
                shown = texts(screen.getWindow().getDecorView());
            }
            // the hotel's header: its name, then its street and its city with the hotel's phone
            assertTrue(shown, shown.contains("Alexanderplatz City Inn|Karl-Liebknecht-Str. 5|10178 Berlin - +49 30 1000202|"));
            // The label and the number are adjacent TextViews, so in the joined text they appear
            // with a single "|" between them.
            assertTrue(shown, shown.contains(screen.getString(R.string.Email_Process_Number) + "|R100001|"));
            // The first child of the room container is the card for the first booked room.
            String card = texts(((ViewGroup) screen.findViewById(R.id.room_information_container_linearlayout)).getChildAt(0));
            assertTrue(card, card.contains("Double room"));
            // the room's guest names, the first guest's e-mail below the name
            assertTrue(card, card.contains("Anna Schmidt\nanna@example.com|Jonas Schmidt|"));
            // without a billing address its section takes no room above the price guarantee
            View billing = screen.findViewById(R.id.reservation_billing_address_view_container);
            // An unspecified height lets the container report its natural height, and 0 means the
            // billing section contributes nothing to the layout.
            billing.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertEquals(0, billing.getMeasuredHeight());

            // On a phone two rows of two services show; "Add to calendar" waits behind the footer's
            // full list, where it hands the stay to the calendar app as a new event.
            assertNull(screen.findViewById(R.id.ui_automator_extra_service_Add_To_Calendar));
            screen.findViewById(R.id.extra_services_footer_textview).performClick();
            // The idle commits the extra services dialog so it can be found by its tag.
            idle();
            ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("extraServicesDialog"))
                    .getDialog().findViewById(R.id.ui_automator_extra_service_Add_To_Calendar).performClick();
            // The calendar intent is recognised by its MIME type for a single event item.
            assertEquals("vnd.android.cursor.item/event", shadowOf(screen).getNextStartedActivity().getType());
            // "Map" shows the hotel at its synced position, latitude first
            screen.findViewById(R.id.ui_automator_extra_service_Map).performClick();
            // Only the scheme and the start of the latitude are checked, so the exact digits are
            // not fixed by the test.
            assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().startsWith("geo:52.5"));
            // the service team's e-mail, a general question, is written to the service address
            screen.findViewById(R.id.reservation_hrs_service_email).performClick();
            PopupMenu emailMenu = ShadowPopupMenu.getLatestPopupMenu();
            // Calls the popup's listener directly with the general question item, as a tap on that
            // menu item would.
            shadowOf(emailMenu).getOnMenuItemClickListener().onMenuItemClick(emailMenu.getMenu().findItem(R.id.general_question));
            // The started intent is a chooser that carries the mail intent in EXTRA_INTENT.
            Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The pattern requires a mailto URI with exactly one @ and a lowercase top-level
            // domain, without fixing the address itself.
            assertTrue(mail.getDataString(), mail.getDataString().matches("mailto:[^@]+@[^@]+\\.[a-z]+"));
        } finally {
            StandInServer.stop(app);
        }
    }

    @Test
    public void findsAReservationByItsNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // A bare client with nobody logged in, because finding a reservation by number and
            // password needs no account.
            StandInServer.startAsClient(app);
            SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            menu.onBookingsClicked();
            idle();
            ((TabLayout) menu.findViewById(R.id.reservations_tab_layout)).getTabAt(1).view.performClick();
            idle();
            ((EditText) menu.findViewById(R.id.booking_manual_cancellation_process_key)).setText("R100001");
            ((EditText) menu.findViewById(R.id.booking_manual_cancellation_process_password)).setText("pw1001");
            menu.findViewById(R.id.booking_manual_cancellation_find_booking_button).performClick();
            // Keeps syncing until the find has started an activity. peekNextStartedActivity leaves
            // the intent in the queue for the next line to take.
            StandInServer.syncUntil(app, () -> shadowOf(menu).peekNextStartedActivity() != null);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            // The manual view mode marks a reservation reached by number and password, the same
            // mode cancelReservation passes to the navigator.
            assertEquals("extra_view_mode_manual", intent.getStringExtra("extra_view_mode"));
            JoloReservationInformationActivity screen = Robolectric.buildActivity(JoloReservationInformationActivity.class, intent).setup().get();
            idle();
            String shown = texts(screen.getWindow().getDecorView());
            assertTrue(shown, shown.contains("Alexanderplatz City Inn") && shown.contains("R100001"));
        } finally {
            StandInServer.stop(app);
        }
    }

    @Test
    public void cancelsAFutureReservationAndShowsTheRefusalOfOneArrivingToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.startAsClient(app);
            // An arrival seven days ahead is far enough out for the cancellation to succeed, which
            // shows the dialog tagged cancellationSuccessDialog.
            JoloReservationInformationActivity screen = cancelReservation(app, LocalDate.now().plusDays(7));
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("cancellationSuccessDialog"));
            // the status shown, the top bar's, reads cancelled at once
            assertEquals(screen.getString(R.string.Reservation_History_Cancelled), ((TextView) screen.findViewById(R.id.reservation__history_status_view)
                    .findViewById(R.id.reservation_status_value)).getText().toString());
            // opened again, the server's state reads cancelled and offers no second cancellation
            JoloReservationInformationActivity again = Robolectric.buildActivity(JoloReservationInformationActivity.class, screen.getIntent()).setup().get();
            // Waits until the cancellation view exists, which means the reservation has loaded,
            // because the test checks that view's visibility.
            StandInServer.syncUntil(app, () -> again.findViewById(R.id.reservation_cancellation) != null);
            assertTrue(texts(again.getWindow().getDecorView()).contains(again.getString(R.string.Reservation_History_Cancelled)));
            assertEquals(View.GONE, again.findViewById(R.id.reservation_cancellation).getVisibility());

            // An arrival today is past the cancel deadline, so the server refuses, and the refusal
            // shows as a ReservationCancelDialogFragment tagged "dialog" while the status stays
            // uncancelled.
            screen = cancelReservation(app, LocalDate.now());
            assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ReservationCancelDialogFragment);
            assertFalse(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.Reservation_History_Cancelled)));
        } finally {
            StandInServer.stop(app);
        }
    }

    /** Books the flexible single room of hotel 1001 for a night from that day, opens its screen as the find tab does, and cancels it there. */
    private static JoloReservationInformationActivity cancelReservation(Application app, LocalDate from) throws Exception {
        HRSHotelReservationRoomCriterion room = new HRSHotelReservationRoomCriterion();
        // The offer key joins the hotel, room type, arrival day, the following day and the rate
        // with "|", so the booking is for exactly one night.
        room.setOfferKey("1001|single|" + from + "|" + from.plusDays(1) + "|flex");
        HRSHotelReservationCriterion criterion = new HRSHotelReservationCriterion();
        // Arrival and departure are given as ISO dates at midnight, one day apart.
        criterion.setFrom(from + "T00:00:00");
        criterion.setTo(from.plusDays(1) + "T00:00:00");
        criterion.setReservationRoomCriteria(Collections.singletonList(room));
        HRSHotelPerson orderer = new HRSHotelPerson();
        orderer.setLastName("Muster");
        HRSHotelReservationRequest request = new HRSHotelReservationRequest();
        request.setReservationCriterion(criterion);
        request.setOrderer(orderer);
        // The SOAP client returns the response directly, and its process key and password are all
        // the screen needs to load the booking.
        HRSHotelReservationResponse booked = (HRSHotelReservationResponse) StandInServer.soapClient(app).sendRequest(1L, request);

        JoloReservationInformationActivity screen = Robolectric.buildActivity(JoloReservationInformationActivity.class,
                new ReservationInformationNavigator(app, booked.getReservationProcessKey(), booked.getReservationProcessPassword(), "extra_view_mode_manual").build()).setup().get();
        // The cancel button exists only once the reservation has loaded, so the click waits for
        // it.
        StandInServer.syncUntil(app, () -> screen.findViewById(R.id.reservation_cancellation) != null);
        screen.findViewById(R.id.reservation_cancellation).performClick();
        idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("cancellationConfirmationDialog")).getDialog()
                .findViewById(R.id.dialog_button_positive).performClick();
        // Ends on either outcome, the success dialog or the refusal dialog tagged "dialog", so the
        // same helper serves both cancellation cases.
        StandInServer.syncUntil(app, () -> screen.getSupportFragmentManager().findFragmentByTag("cancellationSuccessDialog") != null
                || screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return screen;
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper's clock by 50 ms and sleeps 20 ms real time so work on other
        // threads can progress. The polling loops above repeat this up to 100 times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    /**
     * Depth-first: a TextView gives its text followed by "|", a ViewGroup concatenates its
     * children in order, and any other view adds nothing. For example, two TextViews reading A and
     * B under one group give "A|B|". EditTexts and buttons count too, since they are TextViews.
     */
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
