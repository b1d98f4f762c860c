/*
 * Stores values of one class as JSON strings in a preferences file, keyed by name; an empty file
 * name selects the helper's default file. get parses what put wrote, using the shared converter
 * from IsoDateFormats.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class GsonPreference<T> implements PreferenceStore<T> {
    public Class<T> valueType;
    public DefaultPreferencesHelper preferences;

    public GsonPreference(Class<T> cls, Context context, String preferencesName) {
        valueType = cls;
        if (TextUtils.isEmpty(preferencesName)) {
            preferences = new DefaultPreferencesHelper(context);
        } else {
            preferences = new DefaultPreferencesHelper(context, preferencesName);
        }
    }

    @Override
    public void remove(String key) {
        preferences.remove(key);
    }

    @Override
    public T get(String key) {
        String json = preferences.getString(key, "");
        // A missing key and a stored empty string both give null.
        if (!TextUtils.isEmpty(json)) {
            JsonConverter isoDateFormat = IsoDateFormats.getIsoDateFormat();
            Class<T> type = this.valueType;
            return !(isoDateFormat instanceof JsonConverter) ? isoDateFormat.fromJson(json, type) : GsonUtil.fromJson(isoDateFormat, json, type);
        }
        return null;
    }

    @Override
    public void put(T t, String key) {
        JsonConverter isoDateFormat = IsoDateFormats.getIsoDateFormat();
        String json;
        if (!(isoDateFormat instanceof JsonConverter)) {
            json = isoDateFormat.toJson(t);
        } else {
            json = GsonUtil.toJson(isoDateFormat, t);
        }
        // An empty serialization is not written, so any old value under the key stays.
        if (!TextUtils.isEmpty(json)) {
            preferences.putString(key, json);
        }
    }
}
