/*
 * Collects measurement items in a shared list and hands them out in batches. addMeasurement
 * appends under a lock on the list. getItems copies and empties the list under the same lock, so
 * each item is returned once.
 */
package unnamed;

import com.newrelic.agent.android.logging.AgentLog;
import com.newrelic.agent.android.logging.AgentLogManager;

import com.newrelic.agent.android.measurement.MeasurementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Buffers measurements of one {@link MeasurementType} until they are drained.
 */
public class TransactionProcessor implements CollectionSource {

    public static final AgentLog log = AgentLogManager.getAgentLog();

    public final MeasurementType measurementType;
    public final ArrayList<Item> buffer = new ArrayList<Item>();

    public TransactionProcessor(final MeasurementType measurementType) {
        this.measurementType = measurementType;
    }

    @Override
    public Collection<Item> getItems() {
        synchronized (buffer) {
            // An empty buffer returns the shared immutable empty list and makes no copy.
            if (buffer.size() == 0) {
                return Collections.emptyList();
            }
            // Copy before clearing, so the caller's collection is not affected by later adds.
            final ArrayList<Item> copy = new ArrayList<Item>(buffer);
            buffer.clear();
            return copy;
        }
    }

    public void addMeasurement(Item measurement) {
        synchronized (buffer) {
            // Null measurements are dropped without notice.
            if (measurement != null) {
                buffer.add(measurement);
            }
        }
    }
}
