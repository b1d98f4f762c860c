package unnamed;

import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

/**
 * The app-wide tracking service, sending through the shared New Relic tracker.
 */
public class TrackingService {

    public final NewRelicTracker newRelicTracker;

    public TrackingService(NewRelicTracker newRelicTracker) {
        this.newRelicTracker = newRelicTracker;
    }
}
