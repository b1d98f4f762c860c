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
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject != null) {
                JsonElement typeElement = asJsonObject.get("type");
                String typeName = null;
                if (typeElement != null) {
                    typeName = typeElement.getAsString();
                }
                if (typeName != null) {
                    switch (typeName.hashCode()) {
                        case 1038990240:
                            if (!typeName.equals("autocompletionLocation")) {
                                return null;
                            }
                            if (jsonDeserializationContext != null) {
                                destinationItem = (AutoCompletionLocation) jsonDeserializationContext.deserialize(asJsonObject, AutoCompletionLocation.class);
                                return destinationItem;
                            }
                            break;
                        case 1434771326:
                            if (!typeName.equals("hrsLocation")) {
                                return null;
                            }
                            if (jsonDeserializationContext != null) {
                                destinationItem = (HRSLocation) jsonDeserializationContext.deserialize(asJsonObject, HRSLocation.class);
                                return destinationItem;
                            }
                            break;
                        case 1702897065:
                            if (!typeName.equals("autocompletionHotel")) {
                                return null;
                            }
                            if (jsonDeserializationContext != null) {
                                destinationItem = (AutoCompletionHotel) jsonDeserializationContext.deserialize(asJsonObject, AutoCompletionHotel.class);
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
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        if (asJsonObject == null) {
            return null;
        }
        if (destinationItem instanceof HRSLocation) {
            asJsonObject.addProperty("type", "hrsLocation");
            return asJsonObject;
        } else if (destinationItem instanceof AutoCompletionHotel) {
            asJsonObject.addProperty("type", "autocompletionHotel");
            return asJsonObject;
        } else if (!(destinationItem instanceof AutoCompletionLocation)) {
            return asJsonObject;
        } else {
            asJsonObject.addProperty("type", "autocompletionLocation");
            return asJsonObject;
        }
    }
}
