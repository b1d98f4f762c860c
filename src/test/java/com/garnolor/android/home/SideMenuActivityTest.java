package com.garnolor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.SearchMaskFragment;
import com.garnolor.android.searchresult.SearchResultActivity;
import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.StandInServer;

/**
 * The launcher screen: started from the launcher intent it shows the search mask, and its drawer
 * lists the menu items.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuActivityTest {

    @Test
    public void launcherIntentShowsTheSearchMaskAndTheDrawer() {
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SideMenuActivity.class));

        SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class, launch).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchMaskFragment);
        ListView drawer = activity.findViewById(R.id.side_menu_drawer_list);
        assertNotNull(drawer);
        assertTrue(drawer.getAdapter().getCount() > 0);
        assertEquals(activity.drawerModel.getItems().size(), drawer.getAdapter().getCount());
    }

    /** A search typed on the launcher's mask reaches the stand-in server with the program's own client credentials. */
    @Test
    public void searchTypedOnTheLauncherScreenListsTheServersHotels() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // FirebaseInitProvider's part at process start
        StandInServer.start();
        try {
            SideMenuActivity activity = Robolectric.buildActivity(SideMenuActivity.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(new ComponentName(app, SideMenuActivity.class))).setup().get();
            ((EditText) activity.findViewById(R.id.locationEditText)).setText("Berlin");
            activity.findViewById(R.id.searchMaskStartButton).performClick();
            Intent search = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());

            RecyclerView list = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get().findViewById(R.id.result_listView);
            for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 5); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(5, list.getAdapter().getItemCount()); // header, price header, the three Berlin hotels
        } finally {
            StandInServer.stop(app);
        }
    }
}
