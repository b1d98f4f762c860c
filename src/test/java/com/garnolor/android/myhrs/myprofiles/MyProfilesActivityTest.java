package com.garnolor.android.myhrs.myprofiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.HRSApplication;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.cn.android.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SyncManager;

/** The profiles screen lists the reservation profiles that the content provider holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyProfilesActivityTest.App.class)
public class MyProfilesActivityTest {

    /**
     * The app's Application and graph; only the myHRS sync, which talks to the server through
     * MyHrsSyncService (not in the build yet, so the graph binds no SyncManager), stays idle.
     */
    public static class App extends HRSApplication {
        @Override
        public AndroidInjector<Object> androidInjector() {
            DispatchingAndroidInjector<Object> graph = (DispatchingAndroidInjector<Object>) super.androidInjector();
            return target -> {
                graph.maybeInject(target);
                if (target instanceof MyHrsProfilesFragment) {
                    ((MyHrsProfilesFragment) target).syncManager = new SyncManager() {
                        @Override public void startSync(String action) { }
                        @Override public long getLastSuccess(String action) { return -1; }
                        @Override public void markSyncing() { }
                        @Override public void finishSync(boolean success, String action) { }
                        @Override public boolean isSyncing() { return false; }
                    };
                }
            };
        }
    }

    @Test
    public void listsStoredProfiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.name = MyProfilesActivity.class.getName();
        info.packageName = context.getPackageName();
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        ContentValues profile = new ContentValues();
        profile.put(MyHrsContentProvider.ReservationProfile.PROFILE_NAME, "Business");
        profile.put(MyHrsContentProvider.ReservationProfile.ORDERER_EMAIL, "anna@example.com");
        profile.put(MyHrsContentProvider.ReservationProfile.ORDERER_PHONE, "+49 221 1234");
        context.getContentResolver().insert(MyHrsContentProvider.RESERVATION_PROFILES_URI, profile);

        MyProfilesActivity activity = Robolectric.buildActivity(MyProfilesActivity.class,
                new Intent().setComponent(new ComponentName(context, MyProfilesActivity.class))).setup().get();
        RecyclerView list = activity.findViewById(R.id.profiles_list);
        // The list loads 500 ms after the screen opens, on a loader thread.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView firstLine = list.getChildAt(0).findViewById(R.id.profile_first_line);
        assertEquals("anna@example.com", firstLine.getText().toString());
        assertEquals("Business", ((TextView) list.getChildAt(0).findViewById(R.id.profile_fourth_line)).getText().toString());
    }
}
