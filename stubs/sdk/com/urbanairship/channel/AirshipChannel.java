/*
 * Stand-in for the Airship SDK's AirshipChannel (not served by any registry): the attribute editor
 * this app uses (editAttributes()); applied attributes are kept in a map.
 */
package com.urbanairship.channel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AirshipChannel {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public AttributeEditor editAttributes() {
        return new AttributeEditor(this);
    }

    synchronized void apply(Map<String, Object> set, Iterable<String> removed) {
        for (String key : removed) {
            attributes.remove(key);
        }
        attributes.putAll(set);
    }

    public synchronized Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }
}
