/*
 * Reads a location type stored either as a plain JSON string or as an object whose "value" field
 * holds that string, and returns null when neither form fits.
 */
package com.garnolor.android.common.prefs.searchhistory;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import unnamed.LogTags;
import unnamed.Logger;
import com.google.gson.JsonDeserializer;

public final class LocationTypeDeserializer implements JsonDeserializer<String> {
    @Override
     public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement != null) {
            try {
                // getAsString throws for an object element, which sends control to the fallback. A
                // JSON null also fails both attempts, is logged, and yields null.
                return jsonElement.getAsString();
            } catch (Exception e) {
                // Falls back to an object form that carries the type in its "value" field
                try {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    if (jsonObject != null) {
                        JsonElement valueElement = jsonObject.get("value");
                        if (valueElement != null) {
                            return valueElement.getAsString();
                        }
                    }
                } catch (Exception e2) {
                    // Only the second failure is logged; the first exception is the expected route
                    // for the object form and is dropped.
                    Logger.error(LogTags.tagOf(this), "Couldn't deserialize location type", e2);
                }
            }
        }
        return null;
    }
}
