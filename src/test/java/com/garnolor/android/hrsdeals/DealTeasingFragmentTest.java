/*
 * Adds DealTeasingFragment to a plain AppCompatActivity served by StandInServer and the
 * ShadowSaxXml shadow. It polls on real time until the deal adapter holds the feed's two deals,
 * then checks the header and footer and the intent a tapped deal starts. The deal count is read
 * from the wrapped adapter, so header and footer views are not counted. The server property is
 * cleared in finally, so its setting does not carry over to later tests.
 */
package com.garnolor.android.hrsdeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.android.common.http.HttpClientFactory;
import com.garnolor.android.hoteldetail.HotelDetailsActivity;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DealTeaserAdapter;
import unnamed.ShadowSaxXml;
import unnamed.StandInServer;

/**
 * The deals teaser of the start screen shows the deals of the server's deals feed below the MyHRS
 * login teaser; a tapped deal opens its hotel in deal mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSaxXml.class)
public class DealTeasingFragmentTest {

    @Test
    public void showsTheDealsOfTheFeedAndOpensATappedDealsHotel() throws Exception {
        StandInServer.start();
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // commitNow adds the fragment synchronously, so its views exist for the findViewById
            // calls that follow.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DealTeasingFragment(), DealTeasingFragment.TAG).commitNow();
            ListView teaserList = host.findViewById(R.id.teaser_list);
            // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter,
            // so the deal adapter is unwrapped to count deals alone.
            DealTeaserAdapter deals = (DealTeaserAdapter) ((HeaderViewListAdapter) teaserList.getAdapter()).getWrappedAdapter();
            // Up to 200 rounds of 50 ms sleep and a looper idle; the count assertion below fails
            // if the two deals never arrive.
            for (int i = 0; i < 200 && deals.getCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, deals.getCount());
            // logged out: the login teaser heads the list; the footer leads to the other deals
            assertTrue(host.findViewById(R.id.teaser_login_button) != null);
            assertEquals(1, teaserList.getFooterViewsCount());

            // getView with a null convertView builds a fresh row outside the list. Its click is
            // still handled because the listener sits on the row view itself and starts the
            // activity from the host.
            View firstDeal = deals.getView(0, null, teaserList);
            assertEquals("Spree Garden Hotel", ((TextView) firstDeal.findViewById(R.id.name)).getText().toString());
            firstDeal.performClick();

            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(HotelDetailsActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            System.clearProperty(HttpClientFactory.SERVER_PROPERTY);
        }
    }
}
