/*
 * Checks that the distance unit survives a round trip through the UI. The side menu's settings
 * action is captured as an intent, and that intent builds SettingsActivity. The list preference's
 * dialog is opened and its second entry clicked. The value is then read back from AppPreferences
 * and from the summary shown by a freshly built activity. Two helpers find the preference through
 * the fragment tagged "fgmt_settings" and the dialog's ListView by a depth-first walk.
 */
package com.garnolor.android.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.android.settings.widget.CustomListPreference;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPreferences;

/**
 * The side menu's settings entry opens the settings screen; a distance unit chosen there is kept
 * in the preferences and shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void distanceUnitChosenInSettingsIsKept() {
        SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
        menu.onSettingsClicked();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        CustomListPreference unit = distanceUnit(controller.get());
        unit.performClick();
        // Idling runs what performClick posted to the main looper before the dialog's views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second entry, which the test expects to store "miles"; list() returns
        // null when no ListView is found, which fails here with a NullPointerException.
        list(unit.getDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The value is read only after pause, stop and destroy, so the assertions see what was
        // stored rather than what the open screen holds.
        controller.pause().stop().destroy();

        assertEquals("miles", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getDistanceUnit());
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertEquals(reopened.getString(R.string.Settings_Measurement_Imperial), distanceUnit(reopened).getSummary().toString());
    }

    /**
     * Returns the view itself if it is a ListView, else the first one found depth-first in child
     * order, else null; for a leaf the instanceof test ends the loop at once.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CustomListPreference distanceUnit(SettingsActivity activity) {
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("fgmt_settings");
        return fragment.findPreference(activity.getString(R.string.Preference_Settings_DistanceUnit));
    }
}
