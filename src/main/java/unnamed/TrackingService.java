/*
 * Forwards both tracking events and page views to the New Relic tracker in the same way: the
 * event's name plus the bundle's string form.
 */
package unnamed;

import android.os.Bundle;

import com.garnolor.android.common.tracking.TrackingConstants;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

/**
 * The app-wide tracking service, sending through the shared New Relic tracker.
 */
public class TrackingService {

    public final NewRelicTracker newRelicTracker;

    public TrackingService(NewRelicTracker newRelicTracker) {
        this.newRelicTracker = newRelicTracker;
    }

    /** Sends the event under its name; the bundle's values go along as its attributes. */
    public void trackEvent(TrackingConstants.Event event, Bundle data) {
        // Only the name and the bundle's toString text are passed, and the three middle arguments
        // are always null; a null bundle passes null.
        newRelicTracker.trackEvent(event.getEventName(), null, null, null, data != null ? data.toString() : null);
    }

    public void trackPageView(TrackingConstants.PageViewEvent pageView, Bundle data) {
        newRelicTracker.trackEvent(pageView.getEventName(), null, null, null, data != null ? data.toString() : null);
    }
}
