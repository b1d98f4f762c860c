/*
 * Gson deserializer that reads a JSON value as text and parses it as an Integer, returning null
 * rather than failing when the element is absent, not numeric or cannot be read.
 */
package com.garnolor.android.common.autocompletion.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import unnamed.LogTags;
import unnamed.Logger;
import kotlin.text.StringsKt;
import com.google.gson.JsonDeserializer;

public final class IntDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        Integer intOrNull;
        try {
            String value;
            if (element != null && (value = element.getAsString()) != null) {
                // Kotlin's toIntOrNull accepts only whole numbers in int range, so "42" gives 42,
                // while "4.2" and "3000000000" give null.
                intOrNull = StringsKt.toIntOrNull(value);
            } else {
                intOrNull = null;
            }
            return intOrNull;
        } catch (Exception e) {
            Logger.d(LogTags.tagOf(this), "Couldn't deserialize string to int", e);
            return null;
        }
    }
}
