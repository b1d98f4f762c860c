/*
 * Static helpers that prefer a position from the settings to the one in the reservation.
 */
package unnamed;

/**
 * Picks the hotel position for a geofence: the override of the settings where one is set, else
 * the reservation's own value.
 */
public final class LocationOverrides {

    private LocationOverrides() {
    }

    public static float resolveLongitude(LocationSettings settings, float longitude) {
        Float override = settings.getLongitude();
        // Example: a settings longitude of 13.4 wins over the reservation's value. A null setting
        // returns the reservation's longitude unchanged.
        return override != null ? override : longitude;
    }

    public static double resolveLatitude(LocationSettings settings, float latitude) {
        Float override = settings.getLatitude();
        // The latitude stays a float on both paths and is only widened to double on return, so it
        // keeps float precision.
        return override != null ? override : latitude;
    }
}
