package unnamed;

import com.google.gson.JsonPrimitive;

public class JsonPrimitives {
    public static final Number NAN_NUMBER = Float.NaN;
    public static final Boolean FALSE_BOOLEAN = false;

    public static JsonPrimitive ofBoolean(Boolean bool) {
        return new JsonPrimitive(nullToFalse(bool));
    }

    /**
     * Whole numbers whose float value exceeds 2.14748365E9 become Long, so 5e9 gives 5000000000.
     * Values such as 5e9 + 0.5, 42.0, negatives, NaN and infinities stay Double.
     */
    public static JsonPrimitive ofDouble(Double d) {
        return d == null || ((float) d.doubleValue()) <= 2.14748365E9f || d.longValue() != d.doubleValue() ? new JsonPrimitive(nullToNaN(d)) : new JsonPrimitive(Long.valueOf(d.longValue()));
    }

    public static JsonPrimitive ofNumber(Number number) {
        return new JsonPrimitive(nullToNaN(number));
    }

    public static JsonPrimitive ofString(String str) {
        return new JsonPrimitive(nullToNullString(str));
    }

    public static Boolean nullToFalse(Boolean bool) {
        return bool == null ? FALSE_BOOLEAN : bool;
    }

    public static Number nullToNaN(Number number) {
        return number == null ? NAN_NUMBER : number;
    }

    /**
     * Null becomes the text "null", not a JSON null.
     */
    public static String nullToNullString(String str) {
        return str == null ? "null" : str;
    }
}
