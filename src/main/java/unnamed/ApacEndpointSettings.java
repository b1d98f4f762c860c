/*
 * Wraps a SharedPreferences, normally the default one from forContext, to read and write one
 * string setting. The stored value is an endpoint name, and the first name is returned when none
 * was saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The APAC (China) SOAP endpoint chosen in the developer options, by name; kept in the default
 * shared preferences under the key of its list preference ("dev_option_soap_endpoint_apac").
 */
public final class ApacEndpointSettings {

    public static final String KEY_ENDPOINT = "dev_option_soap_endpoint_apac";
    /**
     * The first entry is the fallback that getUrl returns.
     */
    public static final String[] endpointNames = {"PROD-APAC", "IUT-APAC"};

    public final SharedPreferences preferences;

    public ApacEndpointSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static ApacEndpointSettings forContext(Context context) {
        return new ApacEndpointSettings(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static String[] getEndpointNames() {
        // Returns the array itself, so writing into it changes the names and the default for every
        // instance.
        return endpointNames;
    }

    public String getUrl() {
        // The value is a name such as "PROD-APAC", not a URL.
        return preferences.getString(KEY_ENDPOINT, endpointNames[0]);
    }

    public void setUrl(String url) {
        // apply makes the new value visible to getUrl at once and writes it to disk later.
        preferences.edit().putString(KEY_ENDPOINT, url).apply();
    }
}
