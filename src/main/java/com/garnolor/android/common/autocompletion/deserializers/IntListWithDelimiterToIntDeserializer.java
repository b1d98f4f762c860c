/*
 * Gson deserializer that reads a JSON value as text, splits it on the literal "|" character and
 * parses the leading segment as an Integer. It returns null for absent, non-numeric or unreadable
 * input, and logs any exception.
 */
package com.garnolor.android.common.autocompletion.deserializers;

import java.lang.reflect.Type;
import java.util.List;



import unnamed.CollectionUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import unnamed.LogTags;
import unnamed.Logger;
import kotlin.text.StringsKt;
import com.google.gson.JsonDeserializer;

public final class IntListWithDelimiterToIntDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        try {
            String countryId;
            List parts;
            if (element != null && (countryId = element.getAsString()) != null) {
                // The split is literal, case-sensitive and has no limit. For "276|40" the parts
                // are ["276", "40"] and 276 is parsed, while "" splits to [""], for which
                // toIntOrNull yields null.
                parts = StringsKt.split(countryId, new String[]{"|"}, false, 0);
            } else {
                parts = null;
            }
            List countryIds = parts;
            // Only the first of the pipe-separated values is used
            if (countryIds != null && !countryIds.isEmpty()) {
                return StringsKt.toIntOrNull((String) CollectionUtils.first(countryIds));
            }
        } catch (Exception e) {
            Logger.d(LogTags.tagOf(this), "Couldn't deserialize string to int list", e);
        }
        return null;
    }
}
