/*
 * Gson serializer for any Collection. It hands non-empty collections to
 * WarningDescriptionBuilder's plain mapper, so their elements escape the filtered mapper's field
 * exclusions and "info removed" masking.
 */
package com.garnolor.android.common.tracking.gtm.customwarning;

import java.lang.reflect.Type;
import java.util.Collection;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

// Writes empty collections as null and others with the unfiltered mapper.
public final class CollectionSerializer<T> implements JsonSerializer<Collection<?>> {

    public static final CollectionSerializer INSTANCE = new CollectionSerializer<>();

    @Override
    public final JsonElement serialize(Collection<?> collection, Type type, JsonSerializationContext context) {
        // Returning null makes Gson write a JSON null. With Gson's default settings, that drops
        // the field from the enclosing object.
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        return WarningDescriptionBuilder.getGson().toJsonTree(collection, collection.getClass());
    }
}
