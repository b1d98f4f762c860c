/*
 * Gson deserializer that picks the concrete autocompletion result type from a JSON object's
 * "category" field. "HOT" entries become HRSAutoCompletionHotel, and any other object becomes an
 * HRSAutoCompletionLocation, which is then normalized in place. Both branches hand the field
 * mapping back to the supplied context. Input that is not an object, a null context or a null
 * delegated result all produce null.
 */
package com.garnolor.android.common.autocompletion.deserializers;

import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionHotel;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionLocation;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestContext;
import unnamed.StringUtils2;
import com.google.gson.JsonDeserializer;

public final class HRSAutoCompletionResultDeserializer implements JsonDeserializer<HRSAutoCompletionResult> {
    /**
     * Used only by normalizeLocation, which passes the location's ISO-3 country value through
     * mapCountryId.
     */
    public final RequestContext countryIdMapper;

    public HRSAutoCompletionResultDeserializer(RequestContext countryIdMapper) {
        Intrinsics.checkNotNullParameter(countryIdMapper, "countryIdMapper");
        this.countryIdMapper = countryIdMapper;
    }

    @Override
    public HRSAutoCompletionResult deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        HRSAutoCompletionResult hotel;
        if (element != null && element.isJsonObject()) {
            JsonObject resultElement = element.getAsJsonObject();
            if (resultElement != null) {
                JsonElement category = resultElement.get("category");
                // A missing or non-primitive category is compared as null rather than read with
                // getAsString, which could throw for an object.
                if (StringUtils2.textEquals("HOT", category != null && category.isJsonPrimitive() ? category.getAsString() : null, true)) {
                    hotel = (HRSAutoCompletionResult) (context != null ? (HRSAutoCompletionHotel) context.deserialize(resultElement, HRSAutoCompletionHotel.class) : null);
                } else {
                    hotel = null;
                    if (context != null) {
                        HRSAutoCompletionLocation location = (HRSAutoCompletionLocation) context.deserialize(resultElement, HRSAutoCompletionLocation.class);
                        if (location != null) {
                            normalizeLocation(location);
                        }
                        hotel = location;
                    }
                }
                if (hotel != null) {
                    return hotel;
                }
            }
        }
        return null;
    }

    /**
     * Mutates the location after Gson has built it. The country value is replaced with the
     * mapper's result before the id swap, and for categories other than "POI" and "FPOI" both ids
     * are left unchanged.
     */
    public final void normalizeLocation(HRSAutoCompletionLocation klass) {
        klass.setIso3Country(this.countryIdMapper.mapCountryId(klass.getIso3Country()));
        // For points of interest the location id and the POI id are swapped
        if (Intrinsics.areEqual(klass.getCategory(), "POI") || Intrinsics.areEqual(klass.getCategory(), "FPOI")) {
            Integer locationId = klass.getLocationId();
            klass.setLocationId(klass.getPoiId());
            klass.setPoiId(locationId);
        }
    }
}
