/*
 * Gson deserializer that chooses the concrete AuditStatus class from the JSON object's "type"
 * string and hands the whole object to the context for field binding. Two fixed inspection names
 * go to CleanAndSafeStatus, and names that start with "gsi2_" and end with "_hero" go to
 * GreenStayStatus. Any other input yields null, including a missing or non-primitive type and a
 * null context.
 */
package com.garnolor.android.common.auditstatus.deserializer;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.auditstatus.model.GreenStayStatus;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import kotlin.text.StringsKt;
import unnamed.AuditStatus;

public final class AuditStatusDeserializer implements JsonDeserializer<AuditStatus> {

    @Override
    public AuditStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        CleanAndSafeStatus cleanAndSafeStatus = null;
        if (json != null && json.isJsonObject()) {
            JsonObject hotelImagesObject = json.getAsJsonObject();

            if (hotelImagesObject != null) {
                JsonElement typeJSON = hotelImagesObject.get("type");

                if (typeJSON != null && typeJSON.isJsonPrimitive()) {
                    String type = typeJSON.getAsString();

                    if (type != null) {
                        // Matching ignores case, so "CLEANSAFE_SELF_INSPECTION" also matches, and
                        // the type key is rebound along with every other field of the chosen
                        // class.
                        if (StringsKt.equals("cleansafe_expert_inspection", type, true) || StringsKt.equals("cleansafe_self_inspection", type, true)) {
                            if (context != null) {
                                return (CleanAndSafeStatus) context.deserialize(hotelImagesObject, CleanAndSafeStatus.class);
                            }
                        } else if (StringsKt.startsWith(type, "gsi2_", true) && StringsKt.endsWith(type, "_hero", true)) {

                            return context != null ? (GreenStayStatus) context.deserialize(hotelImagesObject, GreenStayStatus.class) : null;
                        }
                    }
                }
            }
        }

        // Every unmatched input ends here, and the variable still holds null, so the caller
        // receives null.
        return cleanAndSafeStatus;
    }
}
