package com.garnolor.android.common.autocompletion.deserializers;

import java.lang.reflect.Type;

import unnamed.ElementDeserializer;
import unnamed.JsonTreeElement;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.StringNumbersKt;
import unnamed.ValueDeserializer;

/**
 * Turns a JSON value into an Integer. Null, missing or non-numeric text, and any exception while
 * reading it, all yield null rather than zero.
 */
public final class IntDeserializer implements ValueDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonTreeElement element, Type type, ElementDeserializer context) {
        Integer intOrNull;
        try {
            String value;
            if (element != null && (value = element.getAsText()) != null) {
                intOrNull = StringNumbersKt.parseIntOrNull(value);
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
