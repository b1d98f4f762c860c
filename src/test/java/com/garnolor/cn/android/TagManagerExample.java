/*
 * Tag Manager's role is played by reflection and by map(). Each provider gets two maps that name
 * an action under its action key, acc_action or airship_action, and one map without that key.
 * Nothing is asserted: the output is the printed list of tracked items, device information, events
 * and attributes. These are read back from the A4S instance for the application and from the
 * UAirship singleton.
 */
package com.garnolor.cn.android;

import com.ad4screen.sdk.A4S;
import com.google.android.gms.tagmanager.CustomTagProvider;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's Tag Manager example: does Tag Manager's part for the app's custom tags, in the
 * started app. It creates each provider by its class name, executes it with the parameter maps of
 * two of its actions and one map without an action, and prints what the Accengage and Airship
 * stand-ins received.
 */
@RunWith(RobolectricTestRunner.class)
public class TagManagerExample {

    @Test
    public void run() throws Exception {
        CustomTagProvider accengage = create("com.garnolor.android.common.accengage.AccengageCustomTagProvider");
        // Every value is passed as a string, so any number, boolean or date parsing happens inside
        // the provider.
        accengage.execute(map("acc_action", "track_purchase", "string_acc_purchase_id", "R100001",
                "string_acc_purchase_currency", "EUR", "double_acc_purchase_total_price", "259.80",
                "string_accitems_id", "1001", "string_accitems_name", "Spree Garden Hotel",
                "string_accitems_category", "hotel", "double_accitems_price", "129.90", "integer_accitems_quantity", "2"));
        accengage.execute(map("acc_action", "set_udi", "string_home_city", "Berlin", "integer_bookings", "3",
                "boolean_newsletter", "true", "datesplit_last_arrival", "2025-07-01"));
        // This call shows how the provider handles a map with no acc_action key.
        accengage.execute(map("string_home_city", "Paris"));

        CustomTagProvider airship = create("com.garnolor.android.common.airship.AirshipCustomTagProvider");
        airship.execute(map("airship_action", "track_event", "airship_event_name", "booking",
                "airship_value", "259.80", "string_city", "Berlin", "integer_nights", "2"));
        airship.execute(map("airship_action", "set_udi", "string_home_city", "Berlin", "date_last_arrival", "2025-07-01"));
        airship.execute(map("string_home_city", "Paris"));

        A4S a4s = A4S.get(RuntimeEnvironment.getApplication());
        System.out.println("Accengage tracked: " + a4s.getTracked());
        System.out.println("Accengage device information: " + a4s.getDeviceInformation());
        for (CustomEvent event : UAirship.shared().getAnalytics().getTrackedEvents()) {
            System.out.println("Airship event: " + event.name + " value " + event.value + " " + event.properties);
        }
        System.out.println("Airship attributes: " + UAirship.shared().getChannel().getAttributes());
    }

    /** As Tag Manager creates a custom tag: by its class name. */
    public static CustomTagProvider create(String className) throws Exception {
        // Needs an accessible no-argument constructor. newInstance wraps a constructor's exception
        // in InvocationTargetException. The cast throws ClassCastException for a class that is not
        // a CustomTagProvider.
        return (CustomTagProvider) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** A tag's parameter map from keys and values in turn, in their order. */
    public static Map<String, Object> map(String... keysAndValues) {
        // LinkedHashMap keeps insertion order, so printed maps list keys as given; a repeated key
        // keeps its first position but takes the last value.
        Map<String, Object> map = new LinkedHashMap<>();
        // An odd argument count makes keysAndValues[i + 1] throw ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
