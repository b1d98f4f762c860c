/*
 * Lets the drawer ask whether the holiday entry is on and, if it is, build its item.
 */
package unnamed;

import com.garnolor.android.home.presentationmodel.NavigationItem;

/**
 * The holiday row of the navigation drawer: shown between the holidays and the bookings rows
 * when enabled.
 */
public interface HolidayConfig {

    boolean isEnabled();

    NavigationItem createHolidayItem();
}
