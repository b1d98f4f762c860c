/*
 * Stand-in for the Airship SDK's CustomEvent, under the shrunk name this app uses (analytics.e),
 * with its builder e.b (not served by any registry): only the members the app calls, shrunk names
 * with the real name on each. p() (= track()) adds the event to UAirship's Analytics.
 */
package com.urbanairship.analytics;

import com.urbanairship.UAirship;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {

    public final String name;
    public final Double value;
    public final Map<String, Object> properties;

    private e(b builder) {
        name = builder.name;
        value = builder.value;
        properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    /** = CustomEvent.newBuilder(String eventName) */
    public static b o(String eventName) {
        return new b(eventName);
    }

    /** = track() */
    public e p() {
        UAirship.M().g().add(this);
        return this;
    }

    /** = CustomEvent.Builder */
    public static class b {
        private final String name;
        private Double value;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        b(String name) {
            this.name = name;
        }

        /** = setEventValue(double) */
        public b o(double value) {
            this.value = value;
            return this;
        }

        /** = addProperty(String, String) */
        public b l(String key, String value) {
            properties.put(key, value);
            return this;
        }

        /** = addProperty(String, int) */
        public b j(String key, int value) {
            properties.put(key, value);
            return this;
        }

        /** = addProperty(String, double) */
        public b i(String key, double value) {
            properties.put(key, value);
            return this;
        }

        /** = addProperty(String, long) */
        public b k(String key, long value) {
            properties.put(key, value);
            return this;
        }

        /** = build() */
        public e m() {
            return new e(this);
        }
    }
}
