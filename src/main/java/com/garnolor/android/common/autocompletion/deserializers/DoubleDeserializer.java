/*
 * Gson deserializer that reads a JSON value as text and parses it as a Double, giving Double.NaN
 * instead of null when the element is missing, cannot be parsed or throws while being read.
 */
package com.garnolor.android.common.autocompletion.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import unnamed.LogTags;
import unnamed.Logger;
import kotlin.text.StringsKt;
import com.google.gson.JsonDeserializer;

public final class DoubleDeserializer implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        try {
            String value;
            Double doubleValue;
            if (element != null && (value = element.getAsString()) != null) {
                doubleValue = StringsKt.toDoubleOrNull(value);
            } else {
                doubleValue = null;
            }
            if (doubleValue != null) {
                return doubleValue;
            }
            return Double.NaN;
        } catch (Exception e) {
            Logger.d(LogTags.tagOf(this), "Couldn't deserialize geo coordinates", e);
            return Double.NaN;
        }
    }
}
