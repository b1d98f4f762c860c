/*
 * Stand-in for the Accengage SDK's service.modules.profile.DeviceInformation (not served by any
 * registry): only the members this app calls. It collects values, increments (decrements are
 * negative increments) and deletions; A4S.updateDeviceInformation applies them.
 */
package com.ad4screen.sdk.service.modules.profile;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DeviceInformation {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Double> increments = new LinkedHashMap<>();
    private final Set<String> deletions = new LinkedHashSet<>();

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void set(String key, int value) {
        values.put(key, value);
    }

    public void set(String key, double value) {
        values.put(key, value);
    }

    public void set(String key, boolean value) {
        values.put(key, value);
    }

    public void set(String key, Date value) {
        values.put(key, value);
    }

    public void increment(String key, double value) {
        Double old = increments.get(key);
        increments.put(key, (old == null ? 0d : old) + value);
    }

    public void decrement(String key, double value) {
        increment(key, -value);
    }

    public void delete(String key) {
        deletions.add(key);
    }

    /** What A4S applies: values set, increments by key, keys deleted. */
    public Map<String, Object> values() {
        return values;
    }

    public Map<String, Double> increments() {
        return increments;
    }

    public Set<String> deletions() {
        return deletions;
    }
}
