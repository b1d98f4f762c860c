/*
 * Each wrapper keeps its own last accepted time, so throttling applies per wrapped listener and is
 * not shared across views.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a click listener so that a second tap within half a second is ignored.
 */
public final class ClickThrottle {

    private static final long MIN_INTERVAL_MILLIS = 500;

    private ClickThrottle() {
    }

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // elapsedRealtime ignores wall-clock changes. Ignored taps do not move the window:
                // of taps at 1000, 1300 and 1600 ms, the first and last run.
                if (lastClick == 0 || now - lastClick >= MIN_INTERVAL_MILLIS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        };
    }
}
