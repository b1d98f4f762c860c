package unnamed;

import com.newrelic.agent.android.harvest.type.b;
import com.newrelic.agent.android.tracing.ActivityTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds activity traces for one harvest. Adding, removing, clearing and the iteration in c()
 * lock on this object, but reads do not, and getTraces() hands out the live list itself.
 */
public class ActivityTraceBatch extends b {
    public final Collection<ActivityTrace> traces = new ArrayList<>();

    @Override
    public synchronized HarvestData c() {
        HarvestData harvestData = new HarvestData();
        Iterator<ActivityTrace> iterator = this.traces.iterator();
        while (iterator.hasNext()) {
            // Each trace adds one element, in insertion order; an empty batch yields empty
            // HarvestData.
            harvestData.add(iterator.next().b());
        }
        return harvestData;
    }

    public synchronized void addTrace(ActivityTrace trace) {
        this.traces.add(trace);
    }

    public synchronized void clearTraces() {
        this.traces.clear();
    }

    public int getTraceCount() {
        return this.traces.size();
    }

    public Collection<ActivityTrace> getTraces() {
        return this.traces;
    }

    public synchronized void removeTrace(ActivityTrace trace) {
        this.traces.remove(trace);
    }
}
