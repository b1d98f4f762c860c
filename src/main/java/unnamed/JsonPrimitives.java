/*
 * Wraps possibly null boxed values in Gson JsonPrimitive, replacing null with false, NaN or the
 * string "null".
 */
package unnamed;

import com.google.gson.JsonPrimitive;

public class JsonPrimitives {
    public static final Number NAN_NUMBER = Float.NaN;
    public static final Boolean FALSE_BOOLEAN = false;

    public static JsonPrimitive ofBoolean(Boolean value) {
        return new JsonPrimitive(nullToFalse(value));
    }

    public static JsonPrimitive ofDouble(Double value) {
        // Emits a Long only for a whole value above 2.14748365E9f: 3.0E9 becomes Long 3000000000,
        // while 5.0, 3.5 or null stay Double or become NaN.
        return value == null || ((float) value.doubleValue()) <= 2.14748365E9f || value.longValue() != value.doubleValue() ? new JsonPrimitive(nullToNaN(value)) : new JsonPrimitive(Long.valueOf(value.longValue()));
    }

    public static JsonPrimitive ofNumber(Number number) {
        return new JsonPrimitive(nullToNaN(number));
    }

    public static JsonPrimitive ofString(String value) {
        return new JsonPrimitive(nullToNullString(value));
    }

    public static Boolean nullToFalse(Boolean value) {
        return value == null ? FALSE_BOOLEAN : value;
    }

    public static Number nullToNaN(Number number) {
        return number == null ? NAN_NUMBER : number;
    }

    public static String nullToNullString(String value) {
        // Yields the four-character text null, not a JSON null.
        return value == null ? "null" : value;
    }
}
