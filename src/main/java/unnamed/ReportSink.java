package unnamed;

import androidx.work.impl.model.WorkSpec;

/**
 * A report sink that receives messages and events.
 */

public interface ReportSink {

    /**
     * Returns whether the sink is enabled.
     */
    boolean isEnabled();


    /**
     * Dispatch a single message.
     *
     * @param message The message to be dispatched
     */
    void onMessage(String message);

    /**
     * Send some events.
     *
     * @param events The events to be sent
     */
    void dispatchEvents(WorkSpec... events);
}
