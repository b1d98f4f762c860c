/*
 * Inserts one favourite row with a hotel key and a category through the application's
 * ContentResolver. It then queries the favourites URI and checks that exactly one row comes back
 * with the same two values. The resolver reaches the provider that the manifest declares.
 */
package com.garnolor.android.common.myhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider declared in the manifest stores favourites and gives them back, one per id. */
@RunWith(RobolectricTestRunner.class)
public class MyHrsContentProviderTest {
    @Test
    public void storesAndReturnsFavourites() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MyHrsContentProvider.Favorite.HOTEL_KEY, "1002");
        values.put(MyHrsContentProvider.Favorite.CATEGORY, 4);
        // The returned row URI is not needed; the query below is what proves the insert.
        resolver.insert(MyHrsContentProvider.FAVORITES_URI, values);

        // try-with-resources closes the cursor even when an assert fails.
        try (Cursor cursor = resolver.query(MyHrsContentProvider.FAVORITES_URI, null, null, null, null)) {
            // A count of exactly one shows the single insert was stored once.
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("1002", cursor.getString(cursor.getColumnIndexOrThrow(MyHrsContentProvider.Favorite.HOTEL_KEY)));
            // The category went in as an int and is read back with getInt.
            assertEquals(4, cursor.getInt(cursor.getColumnIndexOrThrow(MyHrsContentProvider.Favorite.CATEGORY)));
        }
    }
}
