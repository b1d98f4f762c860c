/*
 * Stores one SearchParameter as Gson JSON in a private SharedPreferences file, under a key that
 * the hrsDeal flag picks, and caches the last value read or written. restoreFromStorage and load
 * always reread storage and replace the cache, while getSearchParameter reads storage only while
 * the cache is empty. saveToStorage and save set the cache at once and write through apply. The
 * Factory creates a persister for either key from one Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnolor.android.common.search.SearchParameter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Keeps the current search (place, dates, rooms, guests) across screens and app starts: the
 * search mask saves it, the result list, details and booking mask read it back. An HRS deal keeps
 * its own search, apart from the normal one. With nothing stored a default search is returned
 * (one room, one night from today).
 */
public class SearchParameterPersister {
    private static final String PREFS_NAME = "search_parameter";
    private static final String KEY_SEARCH = "searchParameter";
    private static final String KEY_DEAL_SEARCH = "dealSearchParameter";

    public final SharedPreferences preferences;
    public final String key;
    // An unset radius is NaN, which plain JSON cannot hold.
    private final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    private SearchParameter searchParameter;

    public SearchParameterPersister(Context context, boolean hrsDeal) {
        // Uses the application context, so the preferences are not tied to the lifetime of the
        // caller's context.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.key = hrsDeal ? KEY_DEAL_SEARCH : KEY_SEARCH;
    }

    /**
     * Reads the stored search anew; the result is also kept as the current one.
     */
    public SearchParameter restoreFromStorage() {
        final String json = preferences.getString(key, null);
        final SearchParameter stored = json == null ? null : gson.fromJson(json, SearchParameter.class);
        // A missing key gives a new SearchParameter whose values come from its own constructor.
        searchParameter = stored != null ? stored : new SearchParameter();
        return searchParameter;
    }

    public void saveToStorage(SearchParameter parameter) {
        searchParameter = parameter;
        // The cache is set before the write, so this instance returns the new value without
        // reading it back.
        preferences.edit().putString(key, gson.toJson(parameter)).apply();
    }

    public SearchParameter load() {
        return restoreFromStorage();
    }

    public void save(SearchParameter parameter) {
        saveToStorage(parameter);
    }

    /**
     * The current search, read from storage on first use.
     */
    public SearchParameter getSearchParameter() {
        return searchParameter != null ? searchParameter : restoreFromStorage();
    }

    public interface Factory {
        SearchParameterPersister create(boolean hrsDeal);
    }

    public static class SearchParameterPersisterFactory implements Factory {
        public final Context context;

        public SearchParameterPersisterFactory(Context context) {
            this.context = context;
        }

        @Override
        public SearchParameterPersister create(boolean hrsDeal) {
            return new SearchParameterPersister(context, hrsDeal);
        }
    }
}
