package com.garnolor.android.common.prefs.searchhistory;

import java.lang.reflect.Type;

import unnamed.ElementDeserializer;
import com.google.gson.JsonElement;
import unnamed.JsonObject;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.ValueDeserializer;

public final class LocationTypeDeserializer implements ValueDeserializer<String> {
    @Override
     public String deserialize(JsonElement jsonElement, Type type, ElementDeserializer jsonDeserializationContext) {
        if (jsonElement != null) {
            try {
                return jsonElement.getAsString();
            } catch (Exception e) {
                // Falls back to an object form that carries the type in its "value" field
                try {
                    JsonObject asJsonObject = jsonElement.getAsJsonObject();
                    if (asJsonObject != null) {
                        JsonElement jsonElement2 = asJsonObject.get("value");
                        if (jsonElement2 != null) {
                            return jsonElement2.getAsString();
                        }
                    }
                } catch (Exception e2) {
                    Logger.error(LogTags.tagOf(this), "Couldn't deserialize location type", e2);
                }
            }
        }
        return null;
    }
}
