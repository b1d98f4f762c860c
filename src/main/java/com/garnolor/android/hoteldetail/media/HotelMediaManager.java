/*
 * Keeps one hotel's media list in memory and fetches it through HotelMediaRemoteAccess when the
 * requested key differs from the cached one. loadMedia and loadInto both check and fill the cache
 * while holding cacheLock, so a caller waiting on the lock reuses the list that the previous
 * caller fetched for the same key. loadInto also writes the list into a HotelDetailsModel, has
 * FavoritesStore fill the room media and, after a fresh fetch, notifies the registered callback.
 * Remote failures surface as HotelMediaManagerException.
 */
package com.garnolor.android.hoteldetail.media;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.FavoritesStore;

public class HotelMediaManager {

    public final HotelMediaRemoteAccess remoteAccess;
    public final FavoritesStore detailsSaver;
    public final Object cacheLock = new Object();
    public final Object listLock = new Object();
    /**
     * cachedMedia and cachedHotelKey form a single-entry cache; both are written only under
     * cacheLock.
     */
    public List<HotelMedia> cachedMedia;
    public String cachedHotelKey;

    /**
     * Only loadInto notifies this callback, and only after a remote fetch, never on a cache hit.
     */
    public MediaListCallback listener;

    public HotelMediaManager(final HotelMediaRemoteAccess remoteAccess, final FavoritesStore detailsSaver) {
        this.remoteAccess = remoteAccess;
        this.detailsSaver = detailsSaver;
    }

    /**
     * Returns copies of the cached list, so callers can change them without touching the cache; a
     * null or empty key gives a new empty list and no fetch.
     */
    public List<HotelMedia> loadMedia(final String key) throws HotelMediaManagerException {
        if (CursorUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        synchronized (cacheLock) {
            if (cachedMedia != null && key.equals(cachedHotelKey)) {
                return new ArrayList<>(cachedMedia);
            }

            try {
                cachedMedia = remoteAccess.fetchMedia(key);
            } catch (final HotelMediaRemoteAccess.HotelMediaRemoteException ignore) {
                // The remote exception's details are dropped, and the cache keeps its previous key
                // and list because nothing is assigned when fetchMedia throws.
                throw new HotelMediaManagerException();
            }
            cachedHotelKey = key;
            return new ArrayList<>(cachedMedia);
        }
    }

    public void loadInto(final HotelDetailsModel model) throws HotelMediaManagerException {
        final String key = model.getHotelKey();
        if (CursorUtils.isEmpty(key)) {
            return;
        }

        synchronized (cacheLock) {
            if (cachedMedia != null && key.equals(cachedHotelKey)) {
                model.setHotelPictures(new ArrayList<>(cachedMedia));
                // On a cache hit, room media are filled only if the model has not mapped them yet,
                // whereas a fresh fetch always fills them.
                if (!model.isRoomImagesMapped()) {
                    detailsSaver.fillRoomMedia(model);
                }
                return;
            }

            List<HotelMedia> result;
            try {
                result = remoteAccess.fetchMedia(key);
                model.setHotelPictures(result);
                detailsSaver.fillRoomMedia(model);
            } catch (final HotelMediaRemoteAccess.HotelMediaRemoteException ignore) {
                throw new HotelMediaManagerException();
            }

            // The cache is updated only after both the fetch and fillRoomMedia have returned
            // without throwing.
            cachedMedia = result;
            cachedHotelKey = key;
            // The callback is read into a local once, so a concurrent setMediaListCallback cannot
            // replace it between the null check and the call; it still runs while cacheLock is
            // held.
            final MediaListCallback listenerRef = listener;
            if (listenerRef != null) {
                listenerRef.onMediaListLoaded(new ArrayList<>(result));
            }
        }
    }

    public void setMediaListCallback(MediaListCallback listener) {
        this.listener = listener;
    }

    public static class HotelMediaManagerException extends Exception {

    }

    public interface MediaListCallback {

        void onMediaListLoaded(List<HotelMedia> media);
    }
}
