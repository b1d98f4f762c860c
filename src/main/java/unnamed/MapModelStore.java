/*
 * One eagerly created instance holds a single hotel map model that a writer sets and readers fetch
 * later.
 */
package unnamed;

import com.garnolor.android.common.searchresult.HotelMapModel;

/**
 * Holds the hotels that the map screen shows, set by the result list before it opens the map.
 */
public final class MapModelStore {

    private static final MapModelStore INSTANCE = new MapModelStore();

    private HotelMapModel hotelMapModel;

    private MapModelStore() {
    }

    public static MapModelStore getInstance() {
        return INSTANCE;
    }

    public HotelMapModel getHotelMapModel() {
        return hotelMapModel;
    }

    public void setHotelMapModel(HotelMapModel hotelMapModel) {
        // Each set replaces the previous model; null clears it, and the getter then returns null.
        this.hotelMapModel = hotelMapModel;
    }
}
