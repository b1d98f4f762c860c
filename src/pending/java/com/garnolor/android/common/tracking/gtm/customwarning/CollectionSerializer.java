package com.garnolor.android.common.tracking.gtm.customwarning;

import java.lang.reflect.Type;
import java.util.Collection;

import unnamed.JsonNode;
import unnamed.JsonTreeSerializer;
import unnamed.SerializationContext;

// Writes empty collections as null and others with the unfiltered mapper.
public final class CollectionSerializer<T> implements JsonTreeSerializer<Collection<?>> {

    public static final CollectionSerializer INSTANCE = new CollectionSerializer<>();

    @Override
    public final JsonNode serialize(Collection<?> collection, Type type, SerializationContext context) {
        if (collection == null || collection.isEmpty()) {
            // A null tree here leaves the mapper to write the field as JSON null.
            return null;
        }
        // Uses the unfiltered mapper, so elements keep excluded field names and masked strings.
        return WarningDescriptionBuilder.getGson().toJsonTree(collection, collection.getClass());
    }
}
