package unnamed;

import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Date;

/**
 * Intents that open the calendar app with a new event filled in.
 */
public final class CalendarEventIntents {

    private CalendarEventIntents() {
    }

    /**
     * An all-day event from arrival to departure at the given place; the days are midnight UTC
     * moved back by the hotel's UTC offset in hours, so they fall on the hotel's local dates.
     */
    public static Intent createEventIntent(String title, Date arrival, Date departure, String location, int utcOffset) {
        long offsetMillis = utcOffset * 3600000L;
        return new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, arrival.getTime() - offsetMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, departure.getTime() - offsetMillis);
    }
}
