/*
 * Sends each warning as a "CustomWarning" event through the injected tracker. The message, company
 * name and title fill fixed argument slots, one slot is always null, and a null subsystem is
 * passed as null instead of its name.
 */
package unnamed;

import com.garnolor.android.common.tracking.gtm.customwarning.Subsystem;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;

/**
 * Reports a custom warning (a configuration or data problem the app survived) with its subsystem.
 */
public class CustomWarningTracker {
    public final NewRelicTracker tracker;

    public CustomWarningTracker(NewRelicTracker tracker) {
        this.tracker = tracker;
    }

    public void trackWarning(String title, String message, String companyName, Subsystem subsystem) {
        tracker.trackEvent("CustomWarning", message, null, companyName, title, subsystem != null ? subsystem.name() : null);
    }
}
