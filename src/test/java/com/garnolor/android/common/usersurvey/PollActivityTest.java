/*
 * Starts PollActivity with a plain intent and takes its first fragment as the PollFragment. It
 * checks which survey URL the fragment's web view loaded, both with the default locale and with
 * the de qualifier. It also checks that the web view client's close-survey link finishes the
 * activity.
 */
package com.garnolor.android.common.usersurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The poll opens in its own activity and loads the survey of the user's language. */
@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {

    private PollFragment open() {
        Context context = RuntimeEnvironment.getApplication();
        PollActivity activity = Robolectric.buildActivity(PollActivity.class, new Intent(context, PollActivity.class)).setup().get();
        // Index 0 assumes the poll fragment has been added by the time setup returns and comes
        // first in the list.
        return (PollFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void opensTheInternationalSurvey() {
        PollFragment fragment = open();

        assertTrue(fragment.webview.isShown());
        assertEquals(PollFragment.POLL_TARGET_URL_INTERNATIONAL, shadowOf(fragment.webview).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "de")
    public void opensTheGermanSurveyForGermanUsers() {
        assertEquals(PollFragment.POLL_TARGET_URL_GERMAN, shadowOf(open().webview).getLastLoadedUrl());
    }

    @Test
    public void aCloseSurveyLinkFinishesTheActivity() {
        PollFragment fragment = open();

        // The inner client is created on the fragment and called directly, so the test does not
        // depend on the web view actually navigating.
        fragment.new PollWebViewClient().shouldOverrideUrlLoading(fragment.webview, "https://www.netigate.se/CloseSurvey");

        assertTrue(fragment.getActivity().isFinishing());
    }
}
