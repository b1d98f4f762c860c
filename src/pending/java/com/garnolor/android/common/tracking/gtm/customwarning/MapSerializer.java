package com.garnolor.android.common.tracking.gtm.customwarning;

import java.lang.reflect.Type;
import java.util.Map;

import unnamed.JsonNode;
import unnamed.JsonNullNode;
import unnamed.JsonTreeSerializer;
import unnamed.SerializationContext;

// Writes empty maps as a JSON null and others with the unfiltered mapper.
public final class MapSerializer<T> implements JsonTreeSerializer<Map<String, ? extends Object>> {

    public static final MapSerializer INSTANCE = new MapSerializer<>();

    @Override
    public final JsonNode serialize(Map<String, ? extends Object> map, Type type, SerializationContext context) {
        if (map == null || map.isEmpty()) {
            // Returns the shared JSON null node so the field is written as null.
            return JsonNullNode.INSTANCE;
        }
        // The unfiltered mapper writes the entries, so the filters do not reach map values.
        return WarningDescriptionBuilder.getGson().toJsonTree(map, map.getClass());
    }
}
