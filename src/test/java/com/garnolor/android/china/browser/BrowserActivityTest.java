/*
 * Starts the browser activity with a URL and a title in its intent. It then checks the URL the
 * shadow web view last loaded and the action bar title. Last, it passes a link to the web view
 * client's override and checks that the same web view loads it.
 */
package com.garnolor.android.china.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The China browser opens the page it is given, with its title in the toolbar, and keeps links inside. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void opensThePageWithItsTitle() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, BrowserActivity.class)
                .putExtra(BrowserActivity.ARG_URL, "https://www.travelco.example/help")
                .putExtra(BrowserActivity.ARG_TITLE, "Help");
        // setup() takes the activity through create, start and resume, so the page from the intent
        // has loaded before the checks.
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        assertEquals("https://www.travelco.example/help", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Help", activity.getSupportActionBar().getTitle().toString());

        // The override's return value is ignored; only the load it makes on the same web view is
        // checked, which shows the link stays in the activity.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://www.travelco.example/next");
        assertEquals("https://www.travelco.example/next", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
