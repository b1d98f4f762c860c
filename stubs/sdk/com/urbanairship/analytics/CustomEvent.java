/*
 * Stand-in for the Airship SDK's CustomEvent with its Builder (not served by any registry): only the
 * members the app calls. track() adds the event to UAirship's Analytics.
 */
package com.urbanairship.analytics;

import com.urbanairship.UAirship;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {

    public final String name;
    public final Double value;
    public final Map<String, Object> properties;

    private CustomEvent(Builder builder) {
        name = builder.name;
        value = builder.value;
        properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    /**
     * This stub only adds the event to an in-memory list that can be read back, while Airship's
     * Analytics queues it for upload to Airship.
     */
    public CustomEvent track() {
        UAirship.shared().getAnalytics().add(this);
        return this;
    }

    public static class Builder {
        private final String name;
        private Double value;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder setEventValue(double value) {
            this.value = value;
            return this;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public Builder addProperty(String key, int value) {
            properties.put(key, value);
            return this;
        }

        public Builder addProperty(String key, double value) {
            properties.put(key, value);
            return this;
        }

        public Builder addProperty(String key, long value) {
            properties.put(key, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
