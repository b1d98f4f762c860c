/*
 * Thin static pass-throughs to the given Gson's toJson and fromJson overloads. Each method only
 * forwards its arguments and returns Gson's result unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Static (de)serialisation through a given Gson, so that calls can be wrapped in one place.
 */
public final class GsonUtil {

    private GsonUtil() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    /**
     * typeOfSrc lets a generic object such as a List<Foo> be written with its full parameterised
     * type.
     */
    public static String toJson(Gson gson, Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public static String toJson(Gson gson, JsonElement jsonElement) {
        return gson.toJson(jsonElement);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Use the Type overloads for generic targets, because a Class loses its type arguments; for
     * example, pass a TypeToken type for List<Foo>.
     */
    public static <T> T fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Reads from an already parsed JSON tree instead of a string.
     */
    public static <T> T fromJson(Gson gson, JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Gson gson, JsonElement json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
