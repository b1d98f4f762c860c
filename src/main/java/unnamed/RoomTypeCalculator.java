/*
 * Three key functions, each packing its inputs into an Object array and returning Arrays.hashCode
 * of it. They differ only in their last inputs: maxRooms, a session key, or guest counts with a
 * language code.
 */
package unnamed;

import java.util.Arrays;

/**
 * Keys of a hotel details search: equal inputs give equal keys, so a changed search (hotel,
 * dates, rooms, children and the other inputs) can be told from a repeated one.
 */
public final class RoomTypeCalculator {

    private RoomTypeCalculator() {
    }

    /**
     * The fingerprint of the search shown by the details screen.
     */
    public static int calculateRoomType(String hotelKey, long from, long to, int singleRooms, int doubleRooms, String childrenJson, boolean privateSearch, int maxRooms) {
        // Element order counts: Arrays.hashCode multiplies by 31 at each position, so one single
        // room and two double rooms give a different key from two single rooms and one double
        // room. A null hotel key or children JSON adds 0 rather than failing.
        return Arrays.hashCode(new Object[]{hotelKey, from, to, singleRooms, doubleRooms, childrenJson, privateSearch, maxRooms});
    }

    /**
     * The fingerprint of the search in the details screen's model; the session key makes a search
     * after a login or logout count as new.
     */
    public static int computeSearchFingerprint(String hotelKey, long from, long to, int singleRooms, int doubleRooms, String childrenJson, boolean privateSearch, String sessionKey) {
        return Arrays.hashCode(new Object[]{hotelKey, from, to, singleRooms, doubleRooms, childrenJson, privateSearch, sessionKey});
    }

    /**
     * The cache key of a details request.
     */
    public static int computeRequestKey(String hotelKey, long arrival, long departure, int adultsCount, int childrenCount, String childrenAges, boolean forcePriceOnRequest, String languageCode) {
        return Arrays.hashCode(new Object[]{hotelKey, arrival, departure, adultsCount, childrenCount, childrenAges, forcePriceOnRequest, languageCode});
    }
}
