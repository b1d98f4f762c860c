/*
 * Gson serializer for maps with string keys that mirrors CollectionSerializer. Non-empty maps go
 * through WarningDescriptionBuilder's plain mapper, so their values escape the filtered mapper's
 * exclusions and string masking.
 */
package com.garnolor.android.common.tracking.gtm.customwarning;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

// Writes empty maps as a JSON null and others with the unfiltered mapper.
public final class MapSerializer<T> implements JsonSerializer<Map<String, ? extends Object>> {

    public static final MapSerializer INSTANCE = new MapSerializer<>();

    @Override
    public final JsonElement serialize(Map<String, ? extends Object> map, Type type, JsonSerializationContext context) {
        if (map == null || map.isEmpty()) {
            // With Gson's default settings a null value is not written, so an empty map field is
            // left out of the enclosing object.
            return JsonNull.INSTANCE;
        }
        return WarningDescriptionBuilder.getGson().toJsonTree(map, map.getClass());
    }
}
