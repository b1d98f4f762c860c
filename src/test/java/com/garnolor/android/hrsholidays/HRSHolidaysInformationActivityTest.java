/*
 * Starts the holidays information activity through Robolectric with a view type and a title string
 * id in its intent extras. It then reads back the URL its web view was asked to load and the title
 * its support action bar shows. The extras must be on the intent before buildActivity, because the
 * activity is created from that intent in one step.
 */
package com.garnolor.android.hrsholidays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The holidays information opens the page of the chosen type, with its title in the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class HRSHolidaysInformationActivityTest {

    @Test
    public void opensTheChosenInformationPage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, HRSHolidaysInformationActivity.class)
                .putExtra("extraNameViewType", 2)
                .putExtra("extraNameTitleId", R.string.HRS_Holidays_Information_Imprint);
        // setup() drives the activity through create, start and resume, so the web view's load has
        // already been requested when the assertions run.
        HRSHolidaysInformationActivity activity = Robolectric.buildActivity(HRSHolidaysInformationActivity.class, intent).setup().get();

        WebView page = activity.findViewById(R.id.hrsHolidaysWebView);
        // The shadow web view records the last URL handed to it without fetching anything, so this
        // is a plain string comparison.
        assertEquals("https://vacations.example/info/legal/imprint", shadowOf(page).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.HRS_Holidays_Information_Imprint), activity.getSupportActionBar().getTitle().toString());
    }
}
