/*
 * Shows GroupTravelBottomSheet over a bare AppCompatActivity, checks its title and contact
 * buttons, then taps the portal button to see which ACTION_VIEW intent it starts. The US English
 * locale chosen by the qualifiers decides which portal address is expected.
 */
package com.garnolor.android.grouptravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The group-travel sheet opens over its host and offers call, email and the portal of the user's country. */
@RunWith(RobolectricTestRunner.class)
public class GroupTravelBottomSheetTest {

    @Test
    @Config(qualifiers = "en-rUS")
    public void opensWithTitleAndLeadsToThePortalOfTheUsersCountry() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the sheet is shown, so its layout inflates against the app's
        // styles and not the bare activity's default theme.
        activity.setTheme(R.style.AppTheme);
        GroupTravelBottomSheet sheet = GroupTravelBottomSheet.newInstance(activity);
        sheet.show(activity.getSupportFragmentManager(), "group_travel");
        // show() only queues a fragment transaction; idling the main looper commits it, and
        // without this getView() would still be null.
        ShadowLooper.idleMainLooper();

        View view = sheet.getView();
        assertNotNull(view);
        assertEquals(activity.getString(R.string.GroupTravel_Title), ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertNotNull(view.findViewById(R.id.callUsButton));
        assertNotNull(view.findViewById(R.id.emailUsButton));

        view.findViewById(R.id.visitPortalButton).performClick();
        // Robolectric records started activities instead of launching them, so the portal's intent
        // is read back from that record.
        Intent portal = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("https://goo.gl/xpVZmb", portal.getDataString());
    }
}
