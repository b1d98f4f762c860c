/*
 * Stand-in for the Airship SDK's AttributeEditor (not served by any registry): the members this
 * app calls, under their shrunk names (real name on each). Changes are collected and written to
 * the channel by a() (= apply()).
 */
package com.urbanairship.channel;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttributeEditor {

    private final AirshipChannel channel;
    private final Map<String, Object> set = new LinkedHashMap<>();
    private final List<String> removed = new ArrayList<>();

    AttributeEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    /** = setAttribute(String, String) */
    public AttributeEditor i(String key, String value) {
        return put(key, value);
    }

    /** = setAttribute(String, int) */
    public AttributeEditor g(String key, int value) {
        return put(key, value);
    }

    /** = setAttribute(String, double) */
    public AttributeEditor e(String key, double value) {
        return put(key, value);
    }

    /** = setAttribute(String, Date) */
    public AttributeEditor j(String key, Date value) {
        return put(key, value);
    }

    /** = removeAttribute(String) */
    public AttributeEditor d(String key) {
        set.remove(key);
        removed.add(key);
        return this;
    }

    /** = apply() */
    public void a() {
        channel.apply(set, removed);
        set.clear();
        removed.clear();
    }

    private AttributeEditor put(String key, Object value) {
        removed.remove(key);
        set.put(key, value);
        return this;
    }
}
