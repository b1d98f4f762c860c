package unnamed;

import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Merges the amenities of all categories into the hotel's top amenities: each amenity key once,
 * in the order the categories were given.
 */
public class AmenityMerger {

    public List<Integer> merge(List<HotelAmenity> amenities) {
        Set<Integer> keys = new LinkedHashSet<>();
        for (HotelAmenity amenity : amenities) {
            keys.add(amenity.getKey());
        }
        return new ArrayList<>(keys);
    }
}
