/*
 * Drives the green-stay screen through a full Robolectric lifecycle. The overview fragment is
 * found by its tag, and its button is clicked. The main looper is drained so the details fragment
 * has been added. The details button must then fire an ACTION_VIEW intent, which the shadow
 * activity records instead of launching.
 */
package com.garnolor.android.searchresult.greenstay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** The green-stay info opens in its own activity; its button shows the details, whose button opens the page. */
@RunWith(RobolectricTestRunner.class)
public class GreenStayActivityTest {

    private GreenStayActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        // setup() runs create, start, resume and visible, so the fragments are attached and
        // isShown can be true; the explicit intent carries no extras.
        return Robolectric.buildActivity(GreenStayActivity.class, new Intent(context, GreenStayActivity.class)).setup().get();
    }

    @Test
    public void opensTheOverviewAndThenTheDetails() {
        GreenStayActivity activity = open();
        assertEquals(activity.getString(R.string.GreenStay_Title), activity.getTitle().toString());
        GreenStayFragment overview = (GreenStayFragment) activity.getSupportFragmentManager().findFragmentByTag(GreenStayFragment.TAG);
        assertNotNull(overview);
        assertTrue(overview.getView().isShown());

        overview.getView().findViewById(R.id.showMoreInfo).performClick();
        // Fragment transactions committed by the click run on the main looper, so without this
        // idle the details fragment could not yet be found by its tag.
        ShadowLooper.idleMainLooper();

        GreenStayDetailsFragment details = (GreenStayDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag(GreenStayDetailsFragment.TAG);
        assertNotNull(details);
        details.getView().findViewById(R.id.showMoreInfo).performClick();
        // getNextStartedActivity returns the recorded intent, or null if the click started none,
        // in which case page.getAction() throws.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.travelbooking.example/enterprise/sustainability/", page.getDataString());
    }
}
