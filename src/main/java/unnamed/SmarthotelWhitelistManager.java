/*
 * Maps hotel keys to smart-hotel venue ids using a whitelist stored as JSON in preferences, under
 * a key supplied by WhitelistKeyProvider. WhitelistCache holds the map for one key at a time. It
 * loads the map from PreferenceStore3 on demand and writes non-empty maps back. The manager reads
 * through the cache to fill in missing venue ids on hotel models. syncWhitelistToDatabase pushes
 * the current map into stored reservations through WhitelistDatabaseWriter, which applies one
 * batched ContentResolver update.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmarthotelWhitelistManager {
  public final WhitelistKeyProvider preferences;

  public final WhitelistDatabaseWriter databaseWriter;

  public final WhitelistCache cache;

  public SmarthotelWhitelistManager(WhitelistKeyProvider preferences, WhitelistDatabaseWriter databaseWriter, WhitelistCache cache) {
    this.preferences = preferences;
    this.databaseWriter = databaseWriter;
    this.cache = cache;
  }

  public void clearCache() {
    this.cache.clear();
  }

  public void persistWhitelist() {
    String key = this.preferences.getKey();
    // An empty preference key leaves the cache untouched, so nothing is fetched or stored.
    if (!StringUtils3.isEmptyText(key))
      this.cache.put(key, WhitelistRepository.loadWhitelist(key)); 
  }

  public String resolveWhitelistId(String hotelKey) {
    if (StringUtils3.isEmptyText(hotelKey))
      return null; 
    String key = this.preferences.getKey();
    // The cache reloads from preferences if it holds a different key, so this lookup can trigger
    // JSON parsing; a hotel key with no entry yields null.
    return StringUtils3.isEmptyText(key) ? null : this.cache.getWhitelist(key).get(hotelKey);
  }

  public boolean applyWhitelistToHotelDetails(HotelDetailsModel model) {
    String currentId = model.getConichiVenueId();
    String smarthotelId = currentId;
    // An id already on the model is kept. Only an empty one is replaced, possibly with null when
    // the whitelist has no entry.
    if (StringUtils3.isEmptyText(currentId)) {
      smarthotelId = resolveWhitelistId(model.getHotelKey());
      model.setConichiVenueId(smarthotelId);
    } 
    return !StringUtils3.isEmptyText(smarthotelId);
  }

  public boolean applyWhitelistToSearchResult(SearchResultHotelModel model) {
    String currentId = model.getConichiVenueId();
    String smarthotelId = currentId;
    if (StringUtils3.isEmptyText(currentId)) {
      smarthotelId = resolveWhitelistId(model.getHotelKey());
      model.setConichiVenueId(smarthotelId);
    } 
    return !StringUtils3.isEmptyText(smarthotelId);
  }

  public void syncWhitelistToDatabase() {
    String key = this.preferences.getKey();
    if (StringUtils3.isEmptyText(key))
      return; 
    Map<String, String> map = this.cache.getWhitelist(key);
    // With an empty map the reservations query is never run.
    if (!StringUtils3.isMapEmpty(map))
      this.databaseWriter.writeToDatabase(map); 
  }

  public static class WhitelistCache {
    /**
     * cachedValues and cachedKey describe one key at a time; both are null until the first load or
     * put, and null again after clear.
     */
    public Map<String, String> cachedValues;

    public String cachedKey;

    public final PreferenceStore3 preferenceStore;

    public Gson serializer;

    public WhitelistCache(PreferenceStore3 preferenceStore, Gson serializer) {
      this.preferenceStore = preferenceStore;
      this.serializer = serializer;
    }

    public final Map<String, String> load(String key) {
      String json = this.preferenceStore.getString(key, "");
      TypeToken<Map<String, String>> typeReference = new TypeToken<Map<String, String>>() {
        
      };
      Type type = typeReference.getType();
      try {
        this.cachedValues = (Map<String, String>)(this.serializer instanceof Gson ? 
          GsonUtil.fromJson(this.serializer, json, type) : 
          this.serializer.fromJson(json, type));
      } catch (JsonSyntaxException jsonSyntaxException) {
        this.cachedValues = null;
      } 
      if (this.cachedValues == null)
        this.cachedValues = new HashMap<>(); 
      this.cachedKey = key;
      return this.cachedValues;
    }

    public void clear() {
      // Removes the stored JSON as well as the in-memory copy, so the next getWhitelist must
      // reload from preferences.
      this.preferenceStore.remove(this.cachedKey);
      this.cachedKey = null;
      this.cachedValues = null;
    }

    public Map<String, String> getWhitelist(String key) {
      // Example: with data cached for key A, getWhitelist(B) calls load(B), which replaces the
      // cached map and key before returning.
      if (this.cachedValues == null || !key.equals(this.cachedKey))
        load(key); 
      return this.cachedValues;
    }

    public void put(String key, Map<String, String> values) {
      if (!StringUtils3.isEmptyText(key)) {
        this.cachedKey = key;
        this.cachedValues = values;
        // The in-memory map is replaced even when it is empty, but the preference is written only
        // for a non-empty map, so an older stored value stays in place.
        if (!StringUtils3.isMapEmpty(values))
          this.preferenceStore.putString(key, this.serializer instanceof Gson ? 
              GsonUtil.toJson(this.serializer, this.cachedValues) : 
              this.serializer.toJson(this.cachedValues)); 
      } 
    }
  }

  public static class WhitelistDatabaseWriter {
    public final ContentResolver resolver;

    public WhitelistDatabaseWriter(ContentResolver resolver) {
      this.resolver = resolver;
    }

    public void writeToDatabase(Map<String, String> whitelist) {
      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      Cursor cursor = null;
      try {
        // Selects only reservations whose conichi_hotel column is neither null nor empty, reading
        // process_key, conichi_hotel and hotel_key.
        cursor = ContentQueryBuilder.newBuilder().select(new String[] { "process_key", "conichi_hotel", "hotel_key" }).raw("conichi_hotel").isNotNull().and().raw("conichi_hotel").notEqualTo("").build().query(this.resolver, MyHrsContentProvider.RESERVATIONS_URI);
        if (cursor != null && cursor.moveToFirst())
          do {
            String smarthotelId = whitelist.get(cursor.getString(cursor.getColumnIndexOrThrow("hotel_key")));
            // continue in a do-while still evaluates moveToNext, so a row without a whitelist
            // match is skipped and the loop goes on.
            if (StringUtils3.isEmptyText(smarthotelId))
              continue; 
            String processKey = cursor.getString(cursor.getColumnIndexOrThrow("process_key"));
            ContentValues contentValues = new ContentValues();
            contentValues.put("conichi_hotel", smarthotelId);
            // Each matching row gets its own update keyed by process_key that sets conichi_hotel
            // to the whitelist id; all updates run together afterwards.
            operations.add(ContentProviderOperation.newUpdate(MyHrsContentProvider.RESERVATIONS_URI)
                .withSelection("process_key=?", new String[] { processKey })
                .withValues(contentValues)
                .build());
            Logger.debug("Smarthotels whitelist", "Update conichiVenueId for already saved reservation, process key = " + processKey);
          } while (cursor.moveToNext()); 
      } finally {
        StringUtils3.closeQuietly(cursor);
      } 
      // Batch failures are printed and swallowed, so callers cannot tell whether the reservations
      // were updated.
      if (!operations.isEmpty())
        try {
          this.resolver.applyBatch(FeatureFlags2.CONTENT_AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException exception) {
          exception.printStackTrace();
        }  
    }
  }
}
