/*
 * Stand-in for the Airship SDK's AttributeEditor (not served by any registry): the members this
 * app calls. Changes are collected and written to the channel by apply().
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

    public AttributeEditor setAttribute(String key, String value) {
        return put(key, value);
    }

    public AttributeEditor setAttribute(String key, int value) {
        return put(key, value);
    }

    public AttributeEditor setAttribute(String key, double value) {
        return put(key, value);
    }

    public AttributeEditor setAttribute(String key, Date value) {
        return put(key, value);
    }

    public AttributeEditor removeAttribute(String key) {
        set.remove(key);
        removed.add(key);
        return this;
    }

    /**
     * This stub only writes the changes into the channel's in-memory map, while Airship's editor
     * hands them to the channel to upload.
     */
    public void apply() {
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
