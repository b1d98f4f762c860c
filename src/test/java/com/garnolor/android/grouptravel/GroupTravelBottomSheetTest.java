package com.garnolor.android.grouptravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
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

import unnamed.ComponentProvider;
import unnamed.CountryCodeProvider;
import unnamed.DependencyComponent;
import unnamed.GroupTravelSupportProvider;
import unnamed.LocaleProvider;

/** The group-travel sheet opens over its host and offers call, email and the portal of the user's country. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GroupTravelBottomSheetTest.App.class)
public class GroupTravelBottomSheetTest {

    /** Stands for the app's Application, which hands out the component. */
    public static class App extends Application implements ComponentProvider.Holder {
        @Override
        public DependencyComponent getComponent() {
            return () -> target -> {
                if (target instanceof GroupTravelBottomSheet) {
                    ((GroupTravelBottomSheet) target).groupTravelSupportProvider = new GroupTravelSupportProvider(new CountryCodeProvider(
                            (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE), new LocaleProvider(getResources())));
                }
            };
        }
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void opensWithTitleAndLeadsToThePortalOfTheUsersCountry() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        GroupTravelBottomSheet sheet = GroupTravelBottomSheet.newInstance(activity);
        sheet.show(activity.getSupportFragmentManager(), "group_travel");
        ShadowLooper.idleMainLooper();

        View view = sheet.getView();
        assertNotNull(view);
        assertEquals(activity.getString(R.string.GroupTravel_Title), ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertNotNull(view.findViewById(R.id.callUsButton));
        assertNotNull(view.findViewById(R.id.emailUsButton));

        view.findViewById(R.id.visitPortalButton).performClick();
        Intent portal = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("https://goo.gl/xpVZmb", portal.getDataString());
    }
}
