/*
 * Static helpers that range-check latitude/longitude pairs and convert a service geo position into
 * a GeoPositionWithCountry. The service position has boxed coordinates; the result carries float
 * coordinates and a country code. The checks build on each other: isValid delegates to
 * isValidPosition, which adds the unset test on top of isValidCoordinate.
 */
package unnamed;

import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;

/**
 * Checks coordinates and turns the web service's geo position into the app's one.
 */
public final class GeoPositionMapper {

    private GeoPositionMapper() {
    }

    /**
     * Latitude within -90..90 and longitude within -180..180 (NaN fails).
     */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0;
    }

    /**
     * A valid coordinate that is set: 0/0 stands for a missing position.
     */
    public static boolean isValidPosition(double latitude, double longitude) {
        // Example: (0, 0) passes the range check but is rejected. (0, 13.4) is accepted, because
        // only the exact pair 0/0 counts as unset.
        return isValidCoordinate(latitude, longitude) && (latitude != 0.0 || longitude != 0.0);
    }

    public static boolean isValid(double latitude, double longitude) {
        // Gives the same result as isValidPosition, so 0/0 is invalid here too.
        return isValidPosition(latitude, longitude);
    }

    /**
     * Null when the position lacks latitude or longitude.
     */
    public static GeoPositionWithCountry map(HRSGeoPosition position, String iso3Country) {
        if (position == null || position.getLatitude() == null || position.getLongitude() == null) {
            return null;
        }
        // The coordinates are narrowed to float, which keeps about seven significant digits.
        // iso3Country is passed through as given, without any check.
        return new GeoPositionWithCountry(position.getLatitude().floatValue(), position.getLongitude().floatValue(), iso3Country);
    }
}
