/*
 * Small JSON helpers: one picks between two strings by a version number, the other walks two
 * levels of nested objects.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldReader {
    // type 11 uses the preferred value, others the fallback; empty values become ""
    public String selectValue(int version, String fallback, String preferred) {
        String value;
        if (version == 11) {
            value = preferred;
        } else {
            value = fallback;
        }

        if (!TextUtils.isEmpty(value))
            return value;

        // A null value also ends here, so version 11 with a null preferred gives "" even when
        // fallback has text.
        return "";
    }

    // two-level nested JSONObject lookup
    public JSONObject getNestedObject(JSONObject root, String parentKey, String childKey) throws JSONException {
        // A missing key at either level gives null, but a key that holds a non-object value makes
        // getJSONObject throw JSONException.
        if (!root.has(parentKey))
            return null;
        JSONObject parent = root.getJSONObject(parentKey);
        if (!parent.has(childKey))
            return null;
        return parent.getJSONObject(childKey);
    }
}
