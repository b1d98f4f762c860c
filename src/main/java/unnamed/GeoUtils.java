/*
 * Standalone check that a coordinate pair is in range and is not the 0/0 placeholder. It applies
 * the same conditions as GeoPositionMapper.isValidPosition, and NaN fails both.
 */
package unnamed;

public final class GeoUtils {

    private GeoUtils() {
    }

    /**
     * Whether the coordinates name a place: within the valid ranges, and not 0/0, which is what
     * an unset coordinate pair reads as.
     */
    public static boolean isValidLocation(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }
}
