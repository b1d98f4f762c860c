/*
 * Lets Gson store and restore the three destination subtypes behind DestinationItem by tagging
 * each one with a "type" property. serialize lets the context write the object's fields and then
 * adds the tag that matches its runtime class. deserialize reads the tag and hands the same object
 * to the context together with the matching concrete class. Both directions must use the same tag
 * strings, or stored entries can no longer be read back.
 */
package com.garnolor.android.common.prefs.searchhistory;

import com.garnolor.android.common.model.autocompletion.AutoCompletionHotel;
import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.model.autocompletion.DestinationItem;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class DestinationItemTypeAdapter implements JsonDeserializer<DestinationItem>, JsonSerializer<DestinationItem> {
    @Override
     public DestinationItem deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        DestinationItem destinationItem;
        if (jsonElement != null) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject != null) {
                JsonElement typeElement = jsonObject.get("type");
                String typeName = null;
                if (typeElement != null) {
                    typeName = typeElement.getAsString();
                }
                if (typeName != null) {
                    // Switches on the tag's hash and then confirms the match with equals, because
                    // different strings can share a hash; a hash hit with the wrong text returns
                    // null.
                    switch (typeName.hashCode()) {
                        case 1038990240:
                            if (!typeName.equals("autocompletionLocation")) {
                                return null;
                            }
                            if (jsonDeserializationContext != null) {
                                // Passing the concrete class makes the context build that subtype
                                // from the object's fields.
                                destinationItem = (AutoCompletionLocation) jsonDeserializationContext.deserialize(jsonObject, AutoCompletionLocation.class);
                                return destinationItem;
                            }
                            break;
                        case 1434771326:
                            if (!typeName.equals("hrsLocation")) {
                                return null;
                            }
                            if (jsonDeserializationContext != null) {
                                destinationItem = (HRSLocation) jsonDeserializationContext.deserialize(jsonObject, HRSLocation.class);
                                return destinationItem;
                            }
                            break;
                        case 1702897065:
                            if (!typeName.equals("autocompletionHotel")) {
                                return null;
                            }
                            if (jsonDeserializationContext != null) {
                                destinationItem = (AutoCompletionHotel) jsonDeserializationContext.deserialize(jsonObject, AutoCompletionHotel.class);
                                return destinationItem;
                            }
                            break;
                    }
                }
            }
        }
        return null;
    }

    @Override
     public JsonObject serialize(DestinationItem destinationItem, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonElement jsonElement;
        if (jsonSerializationContext == null || (jsonElement = jsonSerializationContext.serialize(destinationItem)) == null) {
            return null;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject == null) {
            return null;
        }
        // The instanceof checks pick the tag. Any other DestinationItem is returned without a tag,
        // and deserialize would turn it into null.
        if (destinationItem instanceof HRSLocation) {
            jsonObject.addProperty("type", "hrsLocation");
            return jsonObject;
        } else if (destinationItem instanceof AutoCompletionHotel) {
            jsonObject.addProperty("type", "autocompletionHotel");
            return jsonObject;
        } else if (!(destinationItem instanceof AutoCompletionLocation)) {
            return jsonObject;
        } else {
            jsonObject.addProperty("type", "autocompletionLocation");
            return jsonObject;
        }
    }
}
