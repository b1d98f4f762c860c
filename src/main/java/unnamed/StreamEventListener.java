/*
 * Receives a StreamCompleteEvent through one method when an instrumented stream completes and
 * through another when it fails.
 */
package unnamed;

import com.newrelic.agent.android.instrumentation.io.StreamCompleteEvent;

public interface StreamEventListener {
    void onStreamComplete(StreamCompleteEvent streamCompleteEvent);

    void onStreamFailed(StreamCompleteEvent streamCompleteEvent);
}
