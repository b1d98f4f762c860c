/*
 * Writes string values to the app's default SharedPreferences, obtained once from the given
 * Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesStore {
	public SharedPreferences preferences;

	public PreferencesStore(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void saveString(String key, String value) {
		// apply() commits in memory at once and writes to disk in the background, without a
		// result.
		preferences.edit().putString(key, value).apply();
	}
}
