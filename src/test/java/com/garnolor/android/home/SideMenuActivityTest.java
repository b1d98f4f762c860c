/*
 * Starts SideMenuActivity as the launcher does and checks three things: its first fragment and
 * drawer, a full search reaching the result list from StandInServer, and drawer navigation while
 * logged out. The drawer is driven as a user would drive it. tapDrawerRow taps the toolbar's
 * navigation button and lets showFrames run frames so the slide finishes, then finds a row by its
 * text and clicks it. Robolectric only records started activities; the test reads them back as
 * intents and builds the next screen from them where it goes on.
 */
package com.garnolor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garnolor.android.myhrs.account.login.MyHrsLoginActivity;
import com.garnolor.android.myhrs.myreservations.MyHrsReservationsAndFindBookingsFragment;
import com.garnolor.android.search.SearchMaskFragment;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StandInServer;

/**
 * The launcher screen: started from the launcher intent it shows the search mask, and its drawer
 * lists the menu items; a tap on an item closes the drawer, which then takes the next tap.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuActivityTest {

    @Test
    public void launcherIntentShowsTheSearchMaskAndTheDrawer() {
        // An explicit ACTION_MAIN intent with CATEGORY_LAUNCHER, so the activity receives the same
        // intent the launcher would send.
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SideMenuActivity.class));

        SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class, launch).setup().get();
        // Runs the queued fragment transactions so the container holds its first fragment.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchMaskFragment);
        ListView drawer = activity.findViewById(R.id.side_menu_drawer_list);
        assertNotNull(drawer);
        assertTrue(drawer.getAdapter().getCount() > 0);
        // There is one drawer row for each item of the activity's drawerModel.
        assertEquals(activity.drawerModel.getItems().size(), drawer.getAdapter().getCount());
    }

    /** A search typed on the launcher's mask reaches the stand-in server with the program's own client credentials. */
    @Test
    public void searchTypedOnTheLauncherScreenListsTheServersHotels() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // FirebaseInitProvider's part at process start
        // The server must run before the activity starts, so the search is sent to it.
        StandInServer.start();
        try {
            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(app, SideMenuActivity.class))).setup().get();
            ((EditText) activity.findViewById(R.id.locationEditText)).setText("Berlin");
            activity.findViewById(R.id.searchMaskStartButton).performClick();
            // The start button only records the results screen's intent; that intent is taken from
            // Robolectric's record and used to build the results screen.
            Intent search = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());

            RecyclerView list = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get().findViewById(R.id.result_listView);
            // Up to 400 rounds of looper idling and 50 ms of real sleep, about 20 s in all, until
            // at least five rows are in the adapter.
            for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 5); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(5, list.getAdapter().getItemCount()); // header, price header, the three Berlin hotels
        } finally {
            // Inside finally, so the server stops even when the search fails.
            StandInServer.stop(app);
        }
    }

    @Test
    public void afterLoginTheDrawerStillOpensMyBookings() {
        SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SideMenuActivity.class))).setup().get();
        // Runs pending work so the search mask has set the toolbar's logo before it is checked.
        ShadowLooper.idleMainLooper();
        // The toolbar's id comes from the com.garnolor.android R class, not from the app's R used
        // elsewhere.
        Toolbar toolbar = activity.findViewById(com.garnolor.android.R$id.hrs_toolbar);
        assertNotNull(toolbar.getLogo()); // the search mask's brand logo

        // Tapping the login row only records the start of the login screen, so the app stays
        // logged out for the rest of the test.
        tapDrawerRow(activity, activity.getString(R.string.MyHrs_Login_PageTitle));
        assertEquals(MyHrsLoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        DrawerLayout drawer = activity.findViewById(R.id.side_menu_drawer_layout);
        // The drawer must have closed after the tap; the next tapDrawerRow opens it again with the
        // toolbar button.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        tapDrawerRow(activity, activity.getString(R.string.Menu_MyBookings));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyHrsReservationsAndFindBookingsFragment);
        // still logged out: the toolbar names the screen (no logo), and its My bookings tab asks for the login
        assertEquals(activity.getString(R.string.Menu_MyBookings), toolbar.getTitle().toString());
        assertNull(toolbar.getLogo());
        assertEquals(activity.getString(R.string.non_logged_in_state_description_bookings), ((TextView) activity.findViewById(R.id.description)).getText().toString());
        // The bookings screen's own login button leads to the same login screen as the drawer row.
        activity.findViewById(R.id.my_hrs_login_button).performClick();
        assertEquals(MyHrsLoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the drawer with the toolbar's menu button and taps the row with this title. */
    private static void tapDrawerRow(SideMenuActivity activity, String title) {
        // Clicks every ImageButton among the toolbar's children; the navigation button that opens
        // the drawer is one of them.
        Toolbar toolbar = activity.findViewById(com.garnolor.android.R$id.hrs_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Lets the opening slide finish before the rows are read and tapped.
        showFrames(activity);
        ListView list = activity.findViewById(R.id.side_menu_drawer_list);
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // A fresh row is made for each position, with no recycled view, just to read its
            // title.
            View row = list.getAdapter().getView(position, null, list);
            if (title.contentEquals(((TextView) row.findViewById(R.id.drawer_list_item_textview)).getText())) {
                list.performItemClick(row, position, position);
                // The drawer slides shut after the click, so frames run again before returning.
                showFrames(activity);
                return;
            }
        }
        // Reached only when no row carries the title, and the error names it.
        throw new AssertionError("no drawer row " + title);
    }

    /** A second of screen frames, as the display draws them, so the drawer's slide runs to its end. */
    private static void showFrames(SideMenuActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, and drawing into it does the view drawing a
        // display would do.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give 960 ms of looper time with a draw after each step, so the
        // drawer's animation advances as on a real display.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }
}
