/*
 * Gson deserializer that reads a JSON element as text and writes that text, by reflection, into a
 * field named "value" on the instance given to the constructor. The same instance is returned for
 * every call, so each decode overwrites the last and all results share one object. Null JSON
 * yields null, and so do a missing field or blocked access, which are also logged.
 */
package com.garnolor.android.common.http.jsonhttp;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.JsonDeserializationContext;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonElement;
import unnamed.LogTags;
import unnamed.Logger;
import com.google.gson.JsonDeserializer;

public final class TypeDeserializer<T> implements JsonDeserializer<T> {
    public static final Companion companion = new Companion(null);

    public final T value;

    private static final String TAG_VALUE = "value";

    public TypeDeserializer(T t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.value = t;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        if (json != null) {
            String text = json.getAsString();
            if (text != null) {
                Intrinsics.checkNotNullExpressionValue(text, "asString");
                Class<?> targetClass = value.getClass();
                try {
                    // getDeclaredField searches only the runtime class itself, not its
                    // superclasses, so the field must be declared there.
                    Field valueField = targetClass.getDeclaredField(TAG_VALUE);
                    valueField.setAccessible(true);
                    // Field.set throws IllegalArgumentException, which is not caught here, when
                    // the field's type cannot hold a String.
                    valueField.set(value, json.getAsString());
                    return value;
                } catch (NoSuchFieldException e) {
                    Logger.error(LogTags.tagOf(this), e.getLocalizedMessage());
                    return null;
                } catch (IllegalAccessException e2) {
                    Logger.error(LogTags.tagOf(this), e2.getLocalizedMessage());
                    return null;
                }
            }
        }
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
