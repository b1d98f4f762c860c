/*
 * Keeps an in-memory map from hotel key to hotel name for up to three favorites. Construction
 * loads them at once and registers a content observer on the favorites URI. Each change
 * notification is delivered on the main thread and reloads the map in a coroutine on the Default
 * dispatcher.
 */
package com.garnolor.android.common.myhrs.favorites

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.util.LruCache
import com.garnolor.android.common.myhrs.MyHrsContentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.QueryBuilder

class LastFavoritesHolder(private val ctx: Context) {
  private val lruCache = LruCache<String, String>(3)

  init {
    synchronizeFavoritesWithDb()

    val contentResolver = ctx.contentResolver
    val mainThreadHandler = Handler(ctx.mainLooper)
    contentResolver.registerContentObserver(MyHrsContentProvider.FAVORITES_URI, false,
        object : ContentObserver(mainThreadHandler) {
          override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            synchronizeFavoritesWithDb()
          }
        })
  }

  private fun synchronizeFavoritesWithDb() {
    // Synchronize MyHRS favorites with the one in memory
    CoroutineScope(Dispatchers.Default).launch {
      // Clearing first means favorites removed from the database do not linger after a reload.
      lruCache.evictAll()
      // Keep at most the 3 most recent favorites, reading from the end of the cursor
      val cursor = QueryBuilder.newBuilder()
          .select("hotel_key", "hotel_name")
          .build()
          .query(ctx.contentResolver, MyHrsContentProvider.FAVORITES_URI)

      cursor?.use {
        if (it.moveToLast()) {
          val keyIndex = it.getColumnIndexOrThrow("hotel_key")
          val nameIndex = it.getColumnIndexOrThrow("hotel_name")

          // A repeated hotel key overwrites its entry without raising the size, so the loop keeps
          // stepping back until three distinct keys are held or the first row has been read.
          do {
            lruCache.put(it.getString(keyIndex), it.getString(nameIndex))
          } while (it.moveToPrevious() && lruCache.size() < 3)
        }
      }
    }
  }
}
