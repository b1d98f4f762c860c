/*
 * Builds a three-level location tree, saves it through CorporateDataProvider, and walks it in
 * CompanyLocationsActivity. The root itself is not listed, only its children. Picking a node with
 * children shows the next level. Picking a leaf finishes the screen with RESULT_OK and that node
 * under extra_selected_location in the result intent.
 */
package com.garnolor.android.search.companylocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CorporateDataProvider;

/**
 * The company locations screen walks the company's location tree level by level and returns the
 * office the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyLocationsActivityTest {

    @Test
    public void picksAnOfficeThroughTheTreeAndReturnsIt() {
        Application application = RuntimeEnvironment.getApplication();
        // Built bottom-up, so each parent gets a list already holding its child; the office has
        // null children, and picking it ends the walk.
        CorporateLocations office = location("Office Munich", null);
        CorporateLocations region = location("Bavaria", new ArrayList<>(Arrays.asList(office)));
        CorporateLocations root = location("Company", new ArrayList<>(Arrays.asList(region)));
        // Saved before the activity starts, so the tree is there when the screen loads it.
        new CorporateDataProvider(application).saveCorporateLocations(root);

        ActivityController<CompanyLocationsActivity> controller =
                Robolectric.buildActivity(CompanyLocationsActivity.class, new Intent(application, CompanyLocationsActivity.class)).setup();
        CompanyLocationsActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.companyLocations);
        // A single entry, Bavaria: the root is the top and only its children are listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bavaria", ((CorporateLocations) list.getAdapter().getItem(0)).getCompanyLocationNodeName());
        list.performItemClick(list, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up again after the click, since moving a level may replace the list.
        ListView next = activity.findViewById(R.id.companyLocations);
        assertEquals("Office Munich", ((CorporateLocations) next.getAdapter().getItem(0)).getCompanyLocationNodeName());
        next.performItemClick(next, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Picking the leaf finishes the activity instead of opening another level.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The node comes back as a Serializable extra and is compared by name.
        CorporateLocations picked = (CorporateLocations) shadowOf(activity).getResultIntent().getSerializableExtra("extra_selected_location");
        assertEquals("Office Munich", picked.getCompanyLocationNodeName());
    }

    /**
     * Only the name and children vary; the node id and country code are fixed and every other
     * field is null, which the screen has to handle.
     */
    private static CorporateLocations location(String name, ArrayList<CorporateLocations> children) {
        return new CorporateLocations("node", name, null, null, null, null, "DEU", null, null, null, children, null);
    }
}
