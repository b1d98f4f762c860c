/*
 * Static loader that reads the remote string, parses it with Gson into a string-to-string map, and
 * falls back when parsing fails.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the smart-hotel whitelist (hotel key to smart-hotel id, a JSON object) from the remote
 * configuration value under the given key. An unset or unreadable value gives an empty map.
 */
public final class WhitelistRepository {

    private WhitelistRepository() {
    }

    public static Map<String, String> loadWhitelist(String key) {
        String json = FirebaseRemoteConfig.getInstance().getString(key);
        Map<String, String> whitelist = null;
        try {
            // The anonymous TypeToken subclass keeps the Map<String, String> type argument at
            // runtime, which Gson needs to build the generic map.
            whitelist = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            Logger.warn("WhitelistRepository", e);
        }
        // The fallback is a new mutable HashMap on every call, so callers can add entries to it.
        return whitelist != null ? whitelist : new HashMap<>();
    }
}
