package com.garnolor.android.common.autocompletion.deserializers;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.text.StringsKt__StringsKt;

import unnamed.CollectionUtils;
import unnamed.ElementDeserializer;
import unnamed.JsonTreeElement;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.StringNumbersKt;
import unnamed.ValueDeserializer;

/**
 * Reads a pipe-separated list such as "12|34|56" and keeps only its first entry, giving 12 here.
 */
public final class IntListWithDelimiterToIntDeserializer implements ValueDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonTreeElement element, Type type, ElementDeserializer context) {
        try {
            String countryId;
            List parts;
            if (element != null && (countryId = element.getAsText()) != null) {
                // The split keeps empty entries, so an empty string gives one empty part and "|5"
                // gives "" first. In both cases parsing returns null, not the later number.
                parts = StringsKt__StringsKt.split$default(countryId, new String[]{"|"}, false, 0, 6, null);
            } else {
                parts = null;
            }
            List countryIds = parts;
            // Only the first of the pipe-separated values is used
            if (countryIds != null && !countryIds.isEmpty()) {
                return StringNumbersKt.parseIntOrNull((String) CollectionUtils.first(countryIds));
            }
        } catch (Exception e) {
            Logger.d(LogTags.tagOf(this), "Couldn't deserialize string to int list", e);
        }
        return null;
    }
}
