/*
 * Drives the side menu to the information screen, checks its version row and the hidden holidays
 * imprint, then opens the imprint and waits for its text from the server. StandInServer is started
 * inside the test and stopped in tearDown.
 */
package com.garnolor.android.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.Preference;

import com.garnolor.android.common.appinfo.InformationTextActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/**
 * The side menu's information entry opens the information screen, which shows the app version
 * (the holidays rows hide with their section) and opens the imprint, whose text the stand-in
 * server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @After
    public void tearDown() {
        // Runs after each test even when the test fails, so no server is left running for the next
        // test.
        StandInServer.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void informationShowsVersionAndOpensImprint() throws Exception {
        StandInServer.startAsClient(RuntimeEnvironment.getApplication());
        // Initialising the default Firebase app a second time throws, so it is done only when no
        // app exists yet.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
        menu.onInformationClicked();
        // The click only requests the start; the shadow returns the intent, and the test then
        // builds the activity itself.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());

        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, started).setup().get();
        // The fragment is looked up by the tag under which the activity adds it.
        InformationFragment fragment = (InformationFragment) activity.getSupportFragmentManager().findFragmentByTag("fgmt_settings");
        Preference version = fragment.findPreference(activity.getString(R.string.Preference_Information_Version));
        assertEquals("3.15.0-build-local", version.getSummary().toString());
        assertFalse(fragment.findPreference(activity.getString(R.string.Preference_Information_Holidays_Imprint)).isShown());

        fragment.findPreference(activity.getString(R.string.Preference_Information_Imprint)).performClick();
        Intent imprint = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationTextActivity.class.getName(), imprint.getComponent().getClassName());
        // The view type extra must be 2; the default of -1 would mean the extra is missing.
        assertEquals(2, imprint.getIntExtra("extraNameViewType", -1));

        InformationTextActivity text = Robolectric.buildActivity(InformationTextActivity.class, imprint).setup().get();
        // Runs the sync service that fetches the text, then drains the main looper so the posted
        // result reaches the view before the check.
        StandInServer.runSyncService(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) text.findViewById(android.R.id.text1)).getText().toString().contains("Stand-in server for the app's web services"));
    }
}
