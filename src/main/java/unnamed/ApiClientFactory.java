/*
 * Keeps a local favorites table, reached through a ContentResolver, in step with the favorite
 * results the mapper produces. findByName reads a hotel's company-favorite flag, passes it to the
 * mapper, and deletes the row when the mapper reports status 0. findByKey calls the mapper only
 * when no row exists, and inserts the hotel's details on status 0. getNames lists every stored
 * hotel key. Each method opens its own cursor and closes it in a finally block.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garnolor.android.common.hoteldetail.remote.HotelDetailsRemoteAccess;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import java.util.HashSet;

public class ApiClientFactory implements ResourceRegistry
{
    public final Context context;
    public final HotelDetailsMapper localStore;
    public final HotelDetailsRemoteAccess remoteAccess;
    public final String tag = "MyHrsFavoritesManagerImpl";

    public ApiClientFactory(Context context, HotelDetailsMapper mapper, HotelDetailsRemoteAccess access)
    {
        // Keeps the application context rather than the caller's, so a long-lived instance does
        // not hold an activity alive; it is used only to reach the ContentResolver.
        this.context = context.getApplicationContext();
        this.localStore = mapper;
        this.remoteAccess = access;
    }

    @Override
    public FavoriteResult findByName(String hotelKey)
    {
        ContentResolver resolver;
        Cursor cursor;
        boolean isCompanyFavorite;
        FavoriteResult result;

        cursor = null;
        resolver = context.getContentResolver();
        try {
            // Only the flag column is selected, so column 0 below is is_company_favorite, and only
            // the first matching row is read.
            cursor = ContentQueryBuilder.newBuilder().select("is_company_favorite").where("hotel_key").equalTo(hotelKey).build().
                     query(resolver, MyHrsContentProvider.FAVORITES_URI);
            if (cursor.moveToFirst()) {
                // Only a stored 1 counts as a company favorite; any other int yields false.
                isCompanyFavorite = cursor.getInt(0) == 1;
                result = localStore.toFavoriteResult(hotelKey, isCompanyFavorite);
                // drop the local entry once the favorite is gone
                if (result.getStatus() == 0)
                    resolver.delete(MyHrsContentProvider.FAVORITES_URI, "hotel_key=?", new String[] { hotelKey });
            } else
                result = new FavoriteResult(0, false);
        } finally {
            // Runs even when the query or the mapper throws, so the cursor is released on every
            // path.
            StringUtils3.closeQuietly(cursor);
        }
        return result;
    }

    @Override
    public HashSet<String> getNames()
    {
        // A set, so a key stored in several rows appears once; an empty table gives an empty set.
        HashSet<String> hotels = new HashSet<String>();
        Cursor cursor = null;
        try {
            cursor = ContentQueryBuilder.newBuilder().
                     select("hotel_key").
                     build().
                     query(context.getContentResolver(), MyHrsContentProvider.FAVORITES_URI);
            if (cursor.moveToFirst()) {
                // Looked up once before the loop; throws if the result lacks a hotel_key column.
                int hotelKeyCol = cursor.getColumnIndexOrThrow("hotel_key");
                do {
                    hotels.add(cursor.getString(hotelKeyCol));
                } while (cursor.moveToNext());
            }
        } finally {
            StringUtils3.closeQuietly(cursor);
        }
        return hotels;
    }

    @Override
    public FavoriteResult findByKey(FavoriteHotel details)
    {
        ContentResolver resolver;
        Cursor cursor;
        String key;
        FavoriteResult results;

        resolver = context.getContentResolver();
        cursor = null;
        key = details.getHotelKey();
        try {
            cursor = ContentQueryBuilder.newBuilder().
                    select("is_company_favorite").
                    where("hotel_key").
                    equalTo(key).
                    build().
                    query(resolver, MyHrsContentProvider.FAVORITES_URI);
            // Only a hotel with no local row goes to the mapper; an existing row returns status 0
            // with true and inserts nothing.
            if (!cursor.moveToFirst()) {
                results = localStore.createFavoriteResult(key, false);
                // store the hotel locally once it was added
                if (results.getStatus() == 0) {
                    ContentValues values = new ContentValues();
                    values.put("hotel_key", details.getHotelKey());
                    values.put("hotel_name", details.getHotelName());
                    values.put("district", details.getDistrict());
                    values.put("city", details.getCity());
                    values.put("postalcode", details.getPostalCode());
                    values.put("street", details.getStreet());
                    values.put("category", details.getCategory());
                    values.put("utc_offset", details.getUtcOffset());
                    // A new row is always stored as a non-company favorite, matching the false
                    // passed to createFavoriteResult.
                    values.put("is_company_favorite", 0);
                    values.put("average_rating", details.getAverageRating());
                    values.put("conichi_hotel", details.getConichiVenueId());
                    values.put("main_media_url", details.getMainMediaUrl());
                    resolver.insert(MyHrsContentProvider.FAVORITES_URI, values);
                }
            } else
                results = new FavoriteResult(0, true);
        } finally {
            StringUtils3.closeQuietly(cursor);
        }
        return results;
    }
}
