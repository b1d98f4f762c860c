package com.garnolor.android.common.autocompletion.deserializers;

import java.lang.reflect.Type;

import unnamed.ElementDeserializer;
import unnamed.JsonTreeElement;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.StringParser;
import unnamed.ValueDeserializer;

/**
 * Turns a JSON value into a Double. Missing, null or unparseable input never yields null; it
 * always yields Double.NaN, so callers must test with Double.isNaN rather than a null check.
 */
public final class DoubleDeserializer implements ValueDeserializer<Double> {
    @Override
    public Double deserialize(JsonTreeElement element, Type type, ElementDeserializer context) {
        try {
            String value;
            Double doubleValue;
            if (element != null && (value = element.getAsText()) != null) {
                doubleValue = StringParser.parseDoubleOrNull(value);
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
