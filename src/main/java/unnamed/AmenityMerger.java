/*
 * A static table maps amenity keys to display codes. merge walks the amenities in order, looks up
 * each key, collects the codes in an insertion-ordered set and copies that set into a new list.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Merges the amenities of all categories into the hotel's top amenities: the amenity codes 0 to 16
 * that the information tab's amenity card shows (HotelInformationServicesAndFacilitiesPresentationModel),
 * each code once, in the order the categories were given. An amenity key that stands for none of
 * them is left out.
 */
public class AmenityMerger {

    /**
     * Amenity keys per code, as the app's own lists name them: 7315 the breakfast facility
     * (HotelInformationServicesAndFacilitiesFragment), the free-service codes of wifi in the room,
     * newspaper and sauna (FreeServiceCodes), and the filter keys whose labels (AmenityFilters.getLabel)
     * name the code's amenity (the rooms' Wi-Fi 7205 is Wi-Fi, the hotel's 5600 Wi-Fi in public areas).
     * Codes 4 (room service), 11 (laundry) and 13 (desk) have no key there.
     */
    private static final Map<Integer, Integer> CODES = new HashMap<>();

    static {
        // Each pair is {amenity key, code}. Several keys may share a code: 5605 and 7205 both give
        // 2.
        int[][] codes = {{7315, 0}, {1129, 1}, {5605, 2}, {7205, 2}, {5225, 3}, {6170, 5}, {5425, 5}, {7035, 6},
                {5430, 7}, {5445, 8}, {5520, 9}, {7175, 9}, {5665, 10}, {6135, 12}, {5600, 14}, {6130, 15}, {3310, 16}};
        for (int[] code : codes) {
            CODES.put(code[0], code[1]);
        }
    }

    public List<Integer> merge(List<HotelAmenity> amenities) {
        // A LinkedHashSet drops repeats but keeps first-seen order; keys 7205, 7315, 5605 give [2,
        // 0].
        Set<Integer> codes = new LinkedHashSet<>();
        for (HotelAmenity amenity : amenities) {
            // The containsKey check skips unknown keys instead of adding a null code.
            if (CODES.containsKey(amenity.getKey())) {
                codes.add(CODES.get(amenity.getKey()));
            }
        }
        // An empty input or no known key gives an empty list; the returned list is a separate copy
        // of the set.
        return new ArrayList<>(codes);
    }
}
