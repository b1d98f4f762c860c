/*
 * Runs the two city pickers end to end under Robolectric against StandInServer and checks which
 * city each one hands back. Both tests go through one helper that starts the server, opens the
 * screen, optionally types a keyword, and waits until the list fills. It then taps the first row
 * and reads the CityBean from the result intent. The tests differ only in the screen class, the
 * starting intent and the keyword. The helper clears the HttpClientFactory server property in its
 * finally block, so a failing assertion still leaves no server setting behind for the next test.
 */
package com.garnolor.android.search.searchlocation.searchcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.search.searchlocation.LocationSearchActivity;
import com.garnolor.cn.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/** The hot Chinese cities and the city search come from the stand-in server; a tapped city goes back as the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class HotCityListActivityTest {

    @Test
    public void hotChineseCityIsReturnedAsChosenCity() throws Exception {
        // The hot-city screen needs no extras and no typing, so an empty intent and a null keyword
        // are passed; its first row must be 北京.
        assertEquals("北京", chosenCity(HotCityListActivity.class, new Intent(), null).getCity());
    }

    @Test
    public void searchedCityIsReturnedAsChosenCity() throws Exception {
        // Setting SEARCH_TYPE to SEARCH_TYPE_CITY makes the search screen list cities, so typing
        // "Sh" must put 上海 in the first row.
        Intent intent = new Intent().putExtra(LocationSearchActivity.SEARCH_TYPE, LocationSearchActivity.SEARCH_TYPE_CITY);
        assertEquals("上海", chosenCity(LocationSearchActivity.class, intent, "Sh").getCity());
    }

    /** Opens the screen, types the keyword if one is given, and taps the first city row of its list. */
    private static CityBean chosenCity(Class<? extends Activity> screen, Intent intent, String keyword) throws Exception {
        StandInServer.start();
        try {
            // setClass re-targets the caller's intent rather than building a new one, so extras
            // such as SEARCH_TYPE survive; setup() drives the activity through create, start and
            // resume before any view is looked up.
            Activity activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
            if (keyword != null) {
                ((TextView) activity.findViewById(R.id.areaEditText)).setText(keyword);
            }
            RecyclerView cities = activity.findViewById(R.id.rv);
            // Polls at most 300 rounds and stops as soon as the adapter has rows. Each round
            // advances the paused main looper by 50 ms and sleeps 20 ms of real time so the
            // server's reply can arrive, which bounds the wait to about 6 s of real time.
            for (int i = 0; i < 300 && cities.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // If the list is still empty after the polling, the test fails here rather than with a
            // null child below.
            assertTrue(cities.getAdapter().getItemCount() > 0);
            // A RecyclerView creates child views only after measure and layout; an exact 1000×2000
            // px frame gives the first row room, so getChildAt(0) is not null.
            cities.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            cities.layout(0, 0, 1000, 2000);
            cities.getChildAt(0).performClick();

            // The tap must finish the screen with RESULT_OK; the chosen city is read under
            // ARG_SELECTED_CITY and cast, so an extra of another type fails with a
            // ClassCastException.
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            return (CityBean) shadowOf(activity).getResultIntent().getSerializableExtra(HotCityListActivity.ARG_SELECTED_CITY);
        } finally {
            // Cleared on every exit path, including failed assertions, so the next test starts
            // without the server property.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
