package com.garnolor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.garnolor.android.search.SearchMaskFragment;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
}
