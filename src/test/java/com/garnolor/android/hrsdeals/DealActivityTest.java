/*
 * Runs DealActivity against StandInServer with the ShadowSaxXml shadow, waits on real time for the
 * deals feed, then checks the list rows and the intent a deal starts. Both tests poll: they sleep
 * 50 ms and idle the main looper, up to 200 rounds or about ten seconds, because results reach the
 * list only through the looper. Each test clears the HttpClientFactory.SERVER_PROPERTY system
 * property in finally, so a server setting does not carry over to later tests.
 */
package com.garnolor.android.hrsdeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ShadowSaxXml;
import unnamed.StandInServer;

/** The deals screen lists the deals of the server's deals feed with their stay periods; a tapped deal opens its hotel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSaxXml.class)
public class DealActivityTest {

    @Test
    public void listsTheDealsOfTheFeedAndOpensATappedDealsHotel() throws Exception {
        // Started before the activity is set up, so the server is there for any request made
        // during setup.
        StandInServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            DealActivity activity = Robolectric.buildActivity(DealActivity.class, new Intent(context, DealActivity.class)).setup().get();
            RecyclerView list = activity.findViewById(R.id.deals_list);
            // header and the two deals of the feed
            for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, list.getAdapter().getItemCount());
            // An explicit exact measure and layout of 1080 by 6000 pixels gives the list room to
            // create holders for all three items, so the lookup of position 1 is not null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);

            // Position 1 is the first deal, because position 0 is the header.
            View firstDeal = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Spree Garden Hotel", ((TextView) firstDeal.findViewById(R.id.name)).getText().toString());
            // valid to 2027-03-31, that day included
            String interval = ((TextView) firstDeal.findViewById(R.id.deal_interval)).getText().toString();
            // The whole interval text is passed as the assertion message, so a failure shows it;
            // only the text's ending is checked.
            assertTrue(interval, interval.endsWith("Mar 31, 2027"));
            // performClick runs the row's click listener at once, so the intent can be read from
            // the activity's shadow right after.
            firstDeal.performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(HotelDetailsActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }

    /** A deal link's hotel opens once: turning the device back on the deals list does not open it again. */
    @Test
    public void targetHotelOpensOnceAcrossARecreation() throws Exception {
        StandInServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The extra names hotel key "1001" as the one to open. The test then expects the
            // activity to start the hotel details screen without any tap.
            ActivityController<DealActivity> controller = Robolectric.buildActivity(DealActivity.class,
                    new Intent(context, DealActivity.class).putExtra(DealActivity.EXTRA_TARGET_HOTEL_KEY_NAME, "1001")).setup();
            Intent started = null;
            // getNextStartedActivity consumes the intent it returns. After this loop, the shadow
            // only holds starts made later, which is what the null check after recreation depends
            // on.
            for (int i = 0; i < 200 && started == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(controller.get()).getNextStartedActivity();
            }
            assertEquals(HotelDetailsActivity.class.getName(), started.getComponent().getClassName());

            // recreate takes the activity through destruction and creation again, keeping the same
            // intent with its target hotel extra.
            controller.recreate();
            // The wait here is a fixed 20 rounds, about one second, because the test waits for
            // something not to happen and has no event to stop on.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
