/*
 * Lazily created process-wide singleton that maps hotel keys to their latest detail model. Every
 * access is synchronized, and the shown code never removes entries, so the map only grows.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The last converted detail model of each hotel, by hotel key, for the whole process.
 */
public final class HotelDetailsCache {
    private static HotelDetailsCache instance;

    private final Map<String, HotelDetailsModel> models = new HashMap<>();

    public static synchronized HotelDetailsCache getInstance() {
        if (instance == null) {
            instance = new HotelDetailsCache();
        }
        return instance;
    }

    public synchronized void cacheModel(HotelDetailsModel model) {
        if (model != null) {
            // A second model with the same key replaces the first one. HashMap also accepts a null
            // key, so models without a key share one slot.
            models.put(model.getHotelKey(), model);
        }
    }

    public synchronized HotelDetailsModel getModel(String hotelKey) {
        // Null when nothing was cached under the key.
        return models.get(hotelKey);
    }
}
