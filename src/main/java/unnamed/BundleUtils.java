/*
 * Writers pick a format by type and readers undo it. getObject returns a stored value of the asked
 * class as it is, or else parses a JSON string; get parses JSON into any generic Type. One shared
 * Gson instance does every conversion.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts objects into intents, bundles and fragment arguments and reads them back: Parcelables and
 * Serializables as they are, other objects as JSON.
 */
public final class BundleUtils {

    private static final Gson GSON = new Gson();

    private BundleUtils() {
    }

    public static void putExtra(Intent intent, Object value, String key) {
        // Parcelable is checked first, so a class that is both is stored as Parcelable. A null
        // value puts nothing.
        if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value != null) {
            intent.putExtra(key, GSON.toJson(value));
        }
    }

    public static void putList(Intent intent, List<?> list, String key) {
        // Always JSON, even for Parcelable items. Read it back with get and a list Type, such as
        // one from Gson's TypeToken.
        intent.putExtra(key, GSON.toJson(list));
    }

    public static void putObject(Bundle bundle, Object value, String key) {
        // Always a JSON string, even for a Parcelable, so only getObject or get read it back.
        bundle.putString(key, GSON.toJson(value));
    }

    public static void put(Fragment fragment, Object value, String key) {
        Bundle arguments = fragment.getArguments();
        // Creates and attaches an arguments bundle when the fragment has none, then writes into
        // it.
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        putObject(arguments, value, key);
    }

    public static <T> T getObject(Bundle bundle, Class<T> type, String key) {
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        // A value already of the asked class is returned directly. Anything else is parsed from
        // the string stored under the key.
        Object value = bundle.get(key);
        return type.isInstance(value) ? type.cast(value) : GSON.fromJson(bundle.getString(key), type);
    }

    public static <T> T get(Bundle bundle, Type type, String key) {
        // Also gives null when the key holds a value that is not a string.
        if (bundle == null || bundle.getString(key) == null) {
            return null;
        }
        return GSON.fromJson(bundle.getString(key), type);
    }

    public static <T> T getParcelable(Bundle bundle, Class<T> type, String key) {
        // Follows the getObject path, so a JSON string under the key is parsed as well.
        return getObject(bundle, type, key);
    }
}
