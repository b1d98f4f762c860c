/*
 * A pure static formatter that combines city and street.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Formats a hotel's location line of the result row from its city and street.
 */
public final class LocationFormatter {

    private LocationFormatter() {
    }

    /**
     * Joins the given parts with ", ", leaving out empty ones.
     */
    public static String format(String city, String street) {
        // Examples: (A, "") gives A, (null, null) gives "", ("", B) gives B, and (A, B) gives "A,
        // B" with the city first.
        if (TextUtils.isEmpty(street)) {
            return city == null ? "" : city;
        }
        if (TextUtils.isEmpty(city)) {
            return street;
        }
        return city + ", " + street;
    }
}
