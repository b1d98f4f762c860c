package com.garnolor.android.appinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.Preference;

import com.garnolor.android.common.appinfo.InformationTextActivity;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The side menu's information entry opens the information screen, which shows the app version
 * and opens the imprint text.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @Test
    public void informationShowsVersionAndOpensImprint() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
        menu.onInformationClicked();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());

        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, started).setup().get();
        InformationFragment fragment = (InformationFragment) activity.getSupportFragmentManager().findFragmentByTag("fgmt_settings");
        Preference version = fragment.findPreference(activity.getString(R.string.Preference_Information_Version));
        assertEquals("3.15.0-build-local", version.getSummary().toString());

        fragment.findPreference(activity.getString(R.string.Preference_Information_Imprint)).performClick();
        Intent imprint = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationTextActivity.class.getName(), imprint.getComponent().getClassName());
        assertEquals(2, imprint.getIntExtra("extraNameViewType", -1));
    }
}
