package com.garnolor.android.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garnolor.android.home.SideMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A hotel shortcut's link opens the main screen with the hotel's deep link, and the link screen closes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Test
    public void hotelShortcutOpensTheMainScreenWithTheHotel() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class)
                .putExtra("app2app", true).putExtra("activity", "hotel").putExtra("hotelnumber", "1001");

        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SideMenuActivity.class.getName(), started.getComponent().getClassName());
        DeepLink deepLink = started.getParcelableExtra(DeepLinkActivity.EXTRA_DEEPLINK);
        assertEquals("1001", deepLink.getHotelKey());
        assertTrue(deepLink.isWidgetDeepLink());
        assertTrue(activity.isFinishing());
    }
}
