/*
 * Drives SideMenuActivity against StandInServer after StandInServer.logInAndSync has put an
 * account in place, then polls the main looper until the lists or messages appear. The bookings
 * and favourites tests share shownAfterLogin, which opens a side-menu entry, waits for its
 * RecyclerView, lays it out and gathers its texts through texts. The logout test waits in the same
 * way through idle. Every test stops the server in a finally block, so a failing assertion still
 * stops it.
 */
package com.garnolor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.HRSAppInitContentProvider;
import com.garnolor.android.common.myhrs.relogin.ReloginDialogFragment;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountSaveRequest;
import com.garnolor.android.myhrs.myreservations.MyHrsReservationsAndFindBookingsFragment;
import com.garnolor.cn.android.R;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/**
 * After a login and its sync, the side menu's bookings and favourites entries list the account's
 * reservation and favourite hotels from the stand-in server; an account without bookings is told so.
 * A logout while the favourites are shown turns them into the logged-out message.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuAccountListsTest {

    @Test
    public void bookingsListTheAccountsReservation() throws Exception {
        // The entry is passed as a method reference, so one helper serves both bookings and
        // favourites; the hotel name must appear among the texts of the reservations list.
        assertTrue(shownAfterLogin(SideMenuActivity::onBookingsClicked, R.id.reservations_list).contains("Alexanderplatz City Inn"));
    }

    @Test
    public void bookingsSayWhenTheAccountHasNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // This account has no reservations on the server, so the bookings screen ends on its
            // empty view instead of a list.
            StandInServer.logInAndSync(app, "li@example.cn", "secret2");
            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            activity.onBookingsClicked();
            TextView empty = null;
            // At most 100 rounds, each giving 50 ms of looper time and 20 ms of real sleep; the
            // loop ends early once the empty view exists and is visible. The real sleep lets work
            // off the main thread progress and post its answers.
            for (int i = 0; i < 100 && (empty == null || empty.getVisibility() != View.VISIBLE); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                empty = activity.findViewById(R.id.empty_view);
            }
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(activity.getString(R.string.MyHRS_Bookings_Empty), empty.getText().toString());
        } finally {
            // Inside finally, so the server is stopped even when an assertion above fails.
            StandInServer.stop(app);
        }
    }

    @Test
    public void favouritesListTheAccountsHotels() throws Exception {
        assertTrue(shownAfterLogin(SideMenuActivity::onFavouritesClicked, R.id.hotel_list).contains("Spree Garden Hotel"));
    }

    /**
     * The password was changed on another device: removing a favourite asks to log in again, and
     * its "Not now" logs out; the favourites then show the logged-out message, and the drawer's
     * My bookings row opens the bookings.
     */
    @Test
    public void favouritesShowTheLoggedOutMessageAfterALogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Android creates the app's init provider (it registers the app-wide receivers) before any activity.
            Robolectric.setupContentProvider(HRSAppInitContentProvider.class);
            StandInServer.logInAndSync(app, "anna@example.com", "secret1");
            // Saving the account again with a new password, sent straight to the server, leaves
            // the password the app holds out of date, as a change on another device would.
            HRSMyHRSUserAccount elsewhere = new HRSMyHRSUserAccount();
            elsewhere.setPassword("changed99");
            StandInServer.soapClient(app).sendRequest(1L, new HRSMyHRSUserAccountSaveRequest(elsewhere));

            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            activity.onFavouritesClicked();
            View remove = null;
            // Waits until the favourites list has loaded far enough to show a remove button; the
            // first one found is tapped.
            for (int i = 0; i < 100 && remove == null; i++) {
                idle();
                remove = activity.findViewById(R.id.favorite_remove);
            }
            // The removal's request meets the changed password, and the relogin dialog is expected
            // next.
            remove.performClick();
            DialogFragment relogin = null;
            for (int i = 0; i < 100 && relogin == null; i++) {
                idle();
                // The favourites list opens it beside itself, in the side-menu screen's fragments.
                relogin = (DialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                        .getChildFragmentManager().findFragmentByTag(ReloginDialogFragment.TAG);
            }
            // The negative button is the "Not now" that logs out instead of logging in again.
            relogin.getDialog().findViewById(R.id.dialog_button_negative).performClick();
            // One more idle lets the logout reach the favourites screen before its texts are read.
            idle();

            StringBuilder shown = new StringBuilder();
            // Texts of the whole container and not just a list, since after the logout the
            // favourites show a message instead of hotels.
            texts(activity.findViewById(R.id.fragment_container), shown);
            // The gathered texts serve as the failure message, so a failing run shows what was on
            // screen.
            assertTrue(shown.toString(), shown.toString().contains(app.getString(R.string.non_logged_in_state_description_favourite)));

            // The drawer's rows follow the logout: My bookings opens the bookings.
            ListView drawer = activity.findViewById(R.id.side_menu_drawer_list);
            // Rows are made fresh through the adapter's getView with no recycled view, only to
            // read their titles. Every row titled My bookings is clicked, with its position also
            // passed as its id.
            for (int position = 0; position < drawer.getAdapter().getCount(); position++) {
                View row = drawer.getAdapter().getView(position, null, drawer);
                if (app.getString(R.string.Menu_MyBookings).contentEquals(((TextView) row.findViewById(R.id.drawer_list_item_textview)).getText())) {
                    drawer.performItemClick(row, position, position);
                }
            }
            idle();
            // The container must now hold the bookings screen, which shows the drawer rows still
            // work after the logout changed them.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyHrsReservationsAndFindBookingsFragment);
        } finally {
            StandInServer.stop(app);
        }
    }

    /**
     * Advances the main looper by 50 ms of virtual time, then sleeps 20 ms of real time so threads
     * outside the looper can post their results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    /** Logs anna in, syncs, opens the side menu's entry and returns the texts its list shows. */
    private static String shownAfterLogin(Consumer<SideMenuActivity> entry, int listId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.logInAndSync(app, "anna@example.com", "secret1");

            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
            entry.accept(activity);
            RecyclerView list = null;
            // Keeps waiting while the list is missing, has no adapter or has no items yet, with
            // the same 100 rounds as the other loops.
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                list = activity.findViewById(listId);
            }
            assertNotNull(list);
            assertNotNull(list.getAdapter());
            // A RecyclerView creates its item views only during layout, so it is measured and laid
            // out at 1080 × 1920 first. Without this it has no children and texts would find
            // nothing.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            StringBuilder shown = new StringBuilder();
            texts(list, shown);
            return shown.toString();
        } finally {
            StandInServer.stop(app);
        }
    }

    /**
     * A depth-first walk that appends each TextView's text followed by '|'. Visibility is not
     * checked, so hidden texts count too; other leaf views add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
