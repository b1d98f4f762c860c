/*
 * Builds a one-line warning description by chaining appends onto one StringBuilder and reading it
 * with build. Requests pass through two Gson mappers set up once in the static block. The plain
 * mapper copies the request. The filtered mapper writes the stripped copy, dropping listed field
 * names, empty collections and maps, and strings containing "info removed". A regex then deletes
 * fields left as empty objects. Request and field entries end with a comma, but exception messages
 * are appended bare.
 */
package com.garnolor.android.common.tracking.gtm.customwarning;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ValueUtils;

public final class WarningDescriptionBuilder {

    public static final Gson gson;
    public static final Regex emptyJsonRegex;
    public static final Gson filteredGson;
    /**
     * Never cleared, so each build returns everything appended so far.
     */
    public final StringBuilder builder = new StringBuilder();

    public final WarningDescriptionBuilder appendRequest(HRSRequest request) {
        if (request != null) {
            Gson mapper = gson;
            // Works on a copy so that the caller's request keeps its personal data.
            HRSRequest copy = mapper.fromJson(mapper.toJson(request), request.getClass());
            copy.removePersonalData(true);
            String json = filteredGson.toJson(copy);
            Regex regex = emptyJsonRegex;
            Intrinsics.checkNotNullExpressionValue(json, "json");
            // For example, {"a":1,"b":{}} and {"b":{},"a":1} both become {"a":1}. This is one pass
            // only, so {"a":{"b":{}}} ends as {"a":{}}.
            json = regex.replace(json, "");
            // A request with nothing left after filtering adds no text at all.
            if (!Intrinsics.areEqual(json, "{}")) {
                this.builder.append("Request:" + json + ",");
            }
        }
        return this;
    }

    public final WarningDescriptionBuilder appendField(String name, Object value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            // The value is rendered through string concatenation. For example, ("code", 404)
            // appends "code:404,".
            this.builder.append(name + ":" + value + ",");
        }
        return this;
    }

    public final WarningDescriptionBuilder appendHRSException(HRSException exception) {
        if (exception != null) {
            String message = exception.getMessage() != null ? exception.getMessage() : "";
            // Appended with no separator, so any text added after it runs straight on.
            this.builder.append(message);
        }
        return this;
    }

    public final WarningDescriptionBuilder appendException(Exception exception) {
        if (exception != null) {
            this.builder.append(ValueUtils.orDefault(exception.getMessage(), ""));
        }
        return this;
    }

    public final String build() {
        String sb = this.builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "builder.toString()");
        return sb;
    }

    public static final Gson getGson() {
        return gson;
    }

    static {
        new Companion(null);
        // Matches a field whose value is an empty object, together with one neighbouring comma.
        String emptyObjectField = "[\"][a-zA-Z0-9_]*[\"]:\\{\\}";
        // The first alternative removes a field with its leading comma when no comma follows, as
        // for a last field. The second removes it with its trailing comma if one follows, as for a
        // first or middle field.
        emptyJsonRegex = new Regex(new StringBuilder().append("(,").append(emptyObjectField).append("(?!,)|").append(emptyObjectField).append(",?)").toString());
        // Must be set before any serialization, because CollectionSerializer and MapSerializer
        // read it through getGson whenever the filtered mapper meets a non-empty collection or
        // map.
        gson = new GsonBuilder().create();
        GsonBuilder filteredBuilder = new GsonBuilder();
        filteredBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                // Matches by field name alone, in any class and at any depth the filtered mapper
                // reaches.
                return CollectionsKt.contains(CollectionsKt.listOf(new String[]{"credentials", "myHRSCredentials", "genericCriteria", "session", "locale", "transactionId"}), field != null ? field.getName() : null);
            }

            @Override
            public boolean shouldSkipClass(Class<?> type) {
                return false;
            }
        });
        filteredBuilder.registerTypeHierarchyAdapter(Collection.class, CollectionSerializer.INSTANCE);
        filteredBuilder.registerTypeHierarchyAdapter(Map.class, MapSerializer.INSTANCE);
        filteredBuilder.registerTypeAdapter(String.class, new TypeAdapter<String>() {
            // Values that were already masked as removed are written as null.
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                // The check is case-sensitive and matches the phrase anywhere in the value, so
                // "Name info removed" is also written as null.
                if (value != null && !StringsKt.contains((CharSequence) value, (CharSequence) "info removed", false)) {
                    if (out != null) {
                        out.value(value);
                    }
                } else if (out != null) {
                    out.nullValue();
                }
            }

            @Override
            public String read(JsonReader in) {
                return String.valueOf(in);
            }
        });
        filteredGson = filteredBuilder.create();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
