/*
 * Records one custom metric per distinct activity name in the agent's current trace batch, and
 * only while measurement is enabled. recordActivityNames copies the batch's traces, cuts each name
 * at its first '#', prefixes it with Mobile/Activity/Name/, and adds a metric of value 1. No
 * metric is added when the aggregator's store already holds a metric whose name starts with that
 * string.
 */
package unnamed;

import com.newrelic.agent.android.AgentImpl;
import com.newrelic.agent.android.instrumentation.TransactionState;

import com.newrelic.agent.android.tracing.ActivityTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityNameMetricTask extends BaseTask {
    @Override
    public void execute() {
        if(MeasurementManager.isEnabled()) {
            recordActivityNames();
        }

    }

    public void recordActivityNames() {
        AgentImpl agent = MeasurementManager.getAgentImpl();
        TransactionState transactionState = agent.getTransactionState();
        ActivityTraceBatch traceBatch = transactionState.getTraceBatch();
        // Nothing is recorded when the batch is missing or empty, or when the aggregator is
        // missing or disabled.
        if(traceBatch != null && traceBatch.getTraceCount() != 0) {
            MetricAggregator metricAggregator = transactionState.getMetricAggregator();
            if(metricAggregator != null && !metricAggregator.isDisabled()) {
                // The batch's add and remove lock on it, so the traces are copied under that lock.
                Iterator traceIterator;
                synchronized(traceBatch) {
                    traceIterator = new ArrayList(traceBatch.getTraces()).iterator();
                }

                while(traceIterator.hasNext()) {
                    ActivityTrace trace = (ActivityTrace)traceIterator.next();
                    String name = trace.c.i;
                    int loc = name.indexOf("#");
                    // A '#' at index 0 is left in place, since cutting there would give an empty
                    // name; for example "Main#onCreate" becomes "Main".
                    if(loc > 0) {
                        name = name.substring(0, loc);
                    }

                    name = "Mobile/Activity/Name/" + name;
                    // record each activity name only once
                    boolean recordMetric = true;
                    List metrics = metricAggregator.getMetricStore().getMetrics();
                    if(metrics != null && metrics.size() > 0) {
                        Iterator metricIterator = metrics.iterator();

                        while(metricIterator.hasNext()) {
                            CustomMetric metric = (CustomMetric)metricIterator.next();
                            // Matching is by prefix, so an existing
                            // "Mobile/Activity/Name/MainActivity" also suppresses a new
                            // "Mobile/Activity/Name/Main".
                            if(metric.getName().startsWith(name)) {
                                recordMetric = false;
                                break;
                            }
                        }
                    }

                    if(recordMetric) {
                        CustomMetric newMetric = new CustomMetric(name);
                        newMetric.setValue(1.0D);
                        metricAggregator.addMetric(newMetric);
                    }
                }
            }

        }
    }
}
