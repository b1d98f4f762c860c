/*
 * Eager singleton; getCurrentDate builds a fresh Date from the clock on each call and stores
 * nothing.
 */
package unnamed;

import java.util.Date;

/**
 * Source of the current date for the Accengage geofence jobs.
 */
public final class DateProvider {

    private static final DateProvider INSTANCE = new DateProvider();

    private DateProvider() {
    }

    public static DateProvider getInstance() {
        return INSTANCE;
    }

    public Date getCurrentDate() {
        return new Date();
    }
}
