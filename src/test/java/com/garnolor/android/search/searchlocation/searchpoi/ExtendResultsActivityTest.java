/*
 * Runs the metro and brand lists of a city end to end under Robolectric against StandInServer.
 * Both tests share one helper that starts the server and opens ExtendResultsActivity for the given
 * category and city "3". It waits until the list fills, taps the first entry, and returns the
 * PoiModel from the result intent. The helper clears the HttpClientFactory server property in its
 * finally block, whatever the outcome.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;
import com.garnolor.cn.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.StandInServer;

/** The metro and brand lists of a city come from the stand-in server; a tapped entry goes back as the chosen POI. */
@RunWith(RobolectricTestRunner.class)
public class ExtendResultsActivityTest {

    @Test
    public void metroStationIsReturnedAsChosenPoi() throws Exception {
        // The metro category's first entry must be 南京东路.
        assertEquals("南京东路", chosenPoi(ExtendResultsActivity.ARG_CATEGORY_METRO).getName());
    }

    @Test
    public void hotelBrandIsReturnedAsChosenPoi() throws Exception {
        // The brand category's first entry must be Jade Bund.
        assertEquals("Jade Bund", chosenPoi(ExtendResultsActivity.ARG_CATEGORY_BRAND).getName());
    }

    /** Opens the category's list for city 3 and taps its first entry. */
    private static PoiModel chosenPoi(int category) throws Exception {
        StandInServer.start();
        try {
            // The category travels as an int under ARG_CATEGORY; the city id is a string under the
            // literal key "city_id", which must match what the activity reads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtendResultsActivity.class)
                    .putExtra(ExtendResultsActivity.ARG_CATEGORY, category)
                    .putExtra("city_id", "3");
            // setup() brings the activity to resumed, which is where the list request is expected
            // to go out.
            ActivityController<ExtendResultsActivity> controller = Robolectric.buildActivity(ExtendResultsActivity.class, intent).setup();
            ExtendResultsActivity activity = controller.get();
            RecyclerView stations = activity.findViewById(R.id.rv_extra_list);
            // Polls at most 300 rounds, each advancing the main looper 50 ms and sleeping 20 ms of
            // real time, until the adapter reports an entry, so the worst case is about 6 s.
            for (int i = 0; i < 300 && stations.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertTrue(stations.getAdapter().getItemCount() > 0);
            // Without measure and layout the RecyclerView has no children; the exact 1000×2000 px
            // frame makes the first entry a real child that can be clicked.
            stations.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            stations.layout(0, 0, 1000, 2000);
            stations.getChildAt(0).performClick();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The result is read under the literal key "selected_poi_info" and cast to PoiModel,
            // so the key must match the one the activity writes.
            return (PoiModel) shadowOf(activity).getResultIntent().getSerializableExtra("selected_poi_info");
        } finally {
            // Runs even when an assertion fails, so no server property leaks into later tests.
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
