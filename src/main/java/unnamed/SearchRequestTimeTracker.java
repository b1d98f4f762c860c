/*
 * Measures times since startMeasurement with SystemClock.elapsedRealtime, which is unaffected by
 * changes to the wall clock, and reports them as events through NewRelicTracker. A startTime of -1
 * marks that no measurement is running; resetTracking returns to that state, and then nothing is
 * stopped or reported. The first-page time is fixed once per measurement, while the next-page time
 * is overwritten on every call, and sendSearchEvent prefers the next-page time.
 */
package unnamed;

import android.os.SystemClock;

import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

/**
 * Measures how long a hotel search takes, from the request to the first page and to each further
 * page, and reports the times.
 */
public class SearchRequestTimeTracker {

    private final NewRelicTracker newRelicTracker;
    private long startTime = -1;
    private long firstPageTime = -1;
    private long nextPageTime = -1;

    public SearchRequestTimeTracker(NewRelicTracker newRelicTracker) {
        this.newRelicTracker = newRelicTracker;
    }

    public void startMeasurement() {
        startTime = SystemClock.elapsedRealtime();
        firstPageTime = -1;
        nextPageTime = -1;
    }

    public void stopFirstPageTracking() {
        // The firstPageTime check keeps later calls from replacing it: with a start at 1000 ms and
        // calls at 1800 and 2500, it stays 800.
        if (startTime >= 0 && firstPageTime < 0) {
            firstPageTime = SystemClock.elapsedRealtime() - startTime;
        }
    }

    public void stopNextPageTracking() {
        if (startTime >= 0) {
            nextPageTime = SystemClock.elapsedRealtime() - startTime;
        }
    }

    public void resetTracking() {
        startTime = -1;
        firstPageTime = -1;
        nextPageTime = -1;
    }

    /**
     * Reports the time of the page just shown; nothing is reported without a started measurement.
     */
    public void sendSearchEvent(int hotelCount, String locationName, int locationId, int poiId, float latitude, float longitude,
                                long from, long to) {
        // With a start at 1000 ms, a first page at 1800 and a next page at 3200, the event reports
        // 2200 rather than 800.
        long duration = nextPageTime >= 0 ? nextPageTime : firstPageTime;
        if (duration < 0) {
            return;
        }
        newRelicTracker.trackEvent("SearchRequestTime", null, null, null, duration, hotelCount,
                locationName != null ? locationName : locationId + "/" + poiId, latitude + "," + longitude);
    }

    public void trackSearchCompleted(int hotelCount, String locationName, int locationId, int poiId, float latitude, float longitude,
                                     long from, long to) {
        if (startTime < 0) {
            return;
        }
        // Unlike sendSearchEvent, this measures up to the current moment rather than using a
        // stopped page time.
        newRelicTracker.trackEvent("SearchCompleted", null, null, null, SystemClock.elapsedRealtime() - startTime, hotelCount,
                locationName != null ? locationName : locationId + "/" + poiId, latitude + "," + longitude);
    }

    public void trackPageLoaded(NewRelicTracker.NewRelicSearchResponseModel response, NewRelicTracker.NewRelicSearchParamModel param) {
        if (startTime < 0) {
            return;
        }
        newRelicTracker.trackEvent("SearchPageLoaded", null, null, null, SystemClock.elapsedRealtime() - startTime,
                response.getPage(), param.getLocationName(), response.getVisibleOffers());
    }
}
