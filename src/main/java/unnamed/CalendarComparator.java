/*
 * Orders Calendar values by date alone: year, then month, then day of month. Time of day is
 * ignored, so two instants on the same day compare equal and return 0.
 */
package unnamed;

import java.util.Calendar;
import java.util.Comparator;

public class CalendarComparator implements Comparator<Calendar> {
    @Override
    public int compare(Calendar currentDate, Calendar newDate) {
        if (currentDate.get(Calendar.YEAR) != newDate.get(Calendar.YEAR)) {
            return currentDate.get(Calendar.YEAR) - newDate.get(Calendar.YEAR);
        } else if (currentDate.get(Calendar.MONTH) != newDate.get(Calendar.MONTH)) {
            return currentDate.get(Calendar.MONTH) - newDate.get(Calendar.MONTH);
        } else
            return currentDate.get(Calendar.DAY_OF_MONTH) - newDate.get(Calendar.DAY_OF_MONTH);
    }
}
