/*
 * Runs a company search end to end: it logs in and syncs company data through StandInServer, opens
 * the home screen's location input, taps the company-location shortcut, and walks the picker two
 * levels down. The picker's result is handed back to the home activity by hand. It then starts the
 * search, builds the result screen from the captured intent, and polls until hotels load. The list
 * is laid out to reach the divider row, and the result map is opened to count its markers.
 * Activities never start one another here: each started intent is taken from the shadow and built
 * explicitly.
 */
package com.garnolor.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.map.HotelsMapActivityV2;
import com.garnolor.android.search.companylocations.CompanyLocationsActivity;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.HotelResultAdapter;
import unnamed.StandInServer;

/**
 * A company account logs in and its company's data syncs from the stand-in server: the search
 * mask's location input then offers the company's offices, the office picked is searched around
 * (the list comes from the stand-in server), and the company's price limit divider takes the
 * company's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyLocationSearchTest {

    @After
    public void tearDown() {
        // Runs after every test, passing or failing, so no test leaves the server running for the
        // next.
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchesAroundTheCompanyOfficePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        StandInServer.logInAndSync(app, "li@example.cn", "secret2");
        // Both calls complete before the home activity is built, so the company data is present
        // when the screen first loads.
        StandInServer.syncCompany(app);

        SideMenuActivity home = Robolectric.buildActivity(SideMenuActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(app, SideMenuActivity.class))).setup().get();
        idle();
        home.findViewById(R.id.locationEditText).performClick();
        idle();
        // The location shortcuts are the header of the suggestion list.
        ListView suggestions = home.findViewById(R.id.suggestion_list);
        // The row is built directly through the adapter, so no layout pass is needed; its click
        // listener still runs on performClick.
        View button = suggestions.getAdapter().getView(0, null, suggestions).findViewById(R.id.company_location_layout);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The shortcut starts the picker for a result, so the intent is captured here and the
        // picker is built from that same intent.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CompanyLocationsActivity.class.getName(), picker.intent.getComponent().getClassName());

        CompanyLocationsActivity locations = Robolectric.buildActivity(CompanyLocationsActivity.class, picker.intent).setup().get();
        idle();
        ListView list = locations.findViewById(R.id.companyLocations);
        // Item 0 of the top level opens the next level rather than returning.
        list.performItemClick(list, 0, 0);
        idle();
        // Looked up again after the level change, since the screen may swap the ListView and a
        // stale reference would click the old level.
        list = locations.findViewById(R.id.companyLocations);
        list.performItemClick(list, 0, 0);
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(locations).getResultCode());
        // Robolectric does not pass results between activities, so the picker's result is
        // delivered to home by hand together with the original request intent.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(locations).getResultIntent());
        idle();

        home.findViewById(R.id.searchMaskStartButton).performClick();
        idle();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The picked office's name becomes the location text handed to the result screen.
        assertEquals("Jade Shanghai Office", search.getStringExtra("locationInput"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        RecyclerView hotels = results.findViewById(R.id.result_listView);
        // Polls at most 400 rounds of a 100 ms looper advance plus a 50 ms sleep, so about 20 s of
        // real time at worst, until four rows exist: header, price header, hotel and divider.
        for (int i = 0; i < 400 && (hotels.getAdapter() == null || hotels.getAdapter().getItemCount() < 4); i++) {
            idle();
            Thread.sleep(50);
        }
        // header, price header, the hotel near the office, then the company's price limit divider in the company's colour
        assertEquals("Bund Riverside Hotel", ((HotelResultAdapter) hotels.getAdapter()).hotels.get(0).getHotelName());
        // RecyclerView creates view holders only during layout, so a fixed 1080 by 5000 pixel
        // measure and layout is forced before position 3 can be found.
        hotels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        hotels.layout(0, 0, 1080, 5000);
        View border = hotels.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.divider_botoom_border);
        // Compared as an exact ARGB int, so the background must be a ColorDrawable and any change
        // in alpha fails too.
        assertEquals(0xFF00A86B, ((ColorDrawable) border.getBackground()).getColor());

        // The result map marks the office (a marker without a hotel key) beside the hotel and the search centre.
        assertTrue(shadowOf(results).clickMenuItem(R.id.action_map));
        HotelsMapActivityV2 map = Robolectric.buildActivity(HotelsMapActivityV2.class, shadowOf(results).getNextStartedActivity()).setup().get();
        idle();
        MapView mapView = map.getSupportFragmentManager().findFragmentByTag("tagHotelMapFragment").getView().findViewById(R.id.baido_map);
        // Exactly three overlays: one for the hotel, one for the office and one for the search
        // centre.
        assertEquals(3, mapView.getMap().getOverlays().size());
        Marker office = mapView.getMap().getOverlays().get(1); // hotels, offices, centre: BaiduMapFragment.focusMap order
        assertEquals(null, office.getExtraInfo().getString("key"));
        // The office marker's latitude must be within 0.001 degrees of 31.24.
        assertEquals(31.24, office.getPosition().latitude, 0.001);
    }

    /**
     * Advances the main looper's clock by 100 ms and runs whatever falls due in that time; it
     * never waits for background threads, which is why the tests poll.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
