/*
 * Gson deserializer that turns a JSON object with distance, targetName and targetKey members into
 * an HRSHotelDistance, wrapping the key string in an HRSHotelDistanceTargetKey. A JSON null in any
 * member falls back to a default (-1 for the distance, an empty string for the two strings), so
 * all three values are always set on the result.
 */
package com.garnolor.android.common.soapcore.controllings;

import com.google.gson.JsonParseException;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDistance;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDistanceTargetKey;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HRSHotelDistanceDeserializer implements JsonDeserializer<HRSHotelDistance> {
    public static final Companion Companion = new Companion(null);


    @Override

    public HRSHotelDistance deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        // getAsJsonObject requires the element to be an object, and each of the three members must
        // be present, because JsonObject.get returns null for an absent member and isJsonNull is
        // then called on that result.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        HRSHotelDistance distance = new HRSHotelDistance();
        // Example: a distance of null stores -1, while a distance of 250 stores 250; getAsInt
        // needs a value that reads as a number.
        int distanceValue = jsonObject.get("distance").isJsonNull() ? -1 : jsonObject.get("distance").getAsInt();
        distance.setDistance(distanceValue);
        String targetName = jsonObject.get("targetName").isJsonNull() ? "" : jsonObject.get("targetName").getAsString();
        distance.setTargetName(targetName);
        String key = !jsonObject.get("targetKey").isJsonNull() ? jsonObject.get("targetKey").getAsString() : "";
        HRSHotelDistanceTargetKey  hotelDistanceTargetKey = new HRSHotelDistanceTargetKey();
        hotelDistanceTargetKey.setValue(key);
        distance.setTargetKey(hotelDistanceTargetKey);
        return distance;
    }

    public static final class Companion {
        public Companion() {


        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
