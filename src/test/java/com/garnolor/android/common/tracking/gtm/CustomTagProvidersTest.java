/*
 * Creates the two custom tag providers from class-name strings through TagManagerExample.create,
 * and calls execute with maps built by map from alternating keys and values. The A4S tracked list
 * is measured first so only new entries count: one lead from the Accengage action, none from the
 * map lacking acc_action. Airship attributes are read back from the shared channel, where the keys
 * have lost their string_ and integer_ prefixes and the integer value has been parsed to 2.
 */
package com.garnolor.android.common.tracking.gtm;

import static com.garnolor.cn.android.TagManagerExample.create;
import static com.garnolor.cn.android.TagManagerExample.map;
import static org.junit.Assert.assertEquals;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.analytics.Lead;
import com.google.android.gms.tagmanager.CustomTagProvider;
import com.urbanairship.UAirship;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tag Manager's custom tags, created by class name as its container does: an action reaches the
 * Accengage or Airship SDK with the values given, a map without an action sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTagProvidersTest {

    @Test
    public void actionsReachAccengageAndAirship() throws Exception {
        CustomTagProvider accengage = create("com.garnolor.android.common.accengage.AccengageCustomTagProvider");
        CustomTagProvider airship = create("com.garnolor.android.common.airship.AirshipCustomTagProvider");
        A4S a4s = A4S.get(RuntimeEnvironment.getApplication());
        // The count before the calls is the baseline, since the A4S instance is shared and may
        // already hold entries.
        int tracked = a4s.getTracked().size();

        accengage.execute(map("acc_action", "track_lead", "string_acc_lead_label", "newsletter", "string_acc_lead_value", "yes"));
        accengage.execute(map("string_acc_lead_label", "no action"));
        airship.execute(map("airship_action", "set_udi", "string_home_city", "Berlin", "integer_nights", "2"));
        airship.execute(map("string_home_city", "no action"));

        List<Object> all = a4s.getTracked();
        assertEquals(tracked + 1, all.size());
        Lead lead = (Lead) all.get(tracked);
        assertEquals("newsletter", lead.label);
        assertEquals("yes", lead.value);
        Map<String, Object> attributes = UAirship.shared().getChannel().getAttributes();
        assertEquals("Berlin", attributes.get("home_city"));
        assertEquals(2, attributes.get("nights"));
    }
}
