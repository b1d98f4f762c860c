/*
 * Machine measurement collector that samples memory on each collect and merges a Memory/Used
 * custom metric built from the sample before the base collection runs. Items it receives are
 * ignored, and names pass through unchanged.
 */
package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.tracing.Sample;

public class MachineMemoryMeasurement extends BaseMeasurementCollector {

    @Override
    public void consumeItem(Item item) {
    }

    @Override
    public String normalizeName(String name) {
        return name;
    }

    public MachineMemoryMeasurement() {
        super(MeasurementType.Machine);
    }

    @Override
    public void collect() {
        Sample sample = MemorySampler.sampleMemory();
        // A null sample skips the metric, but the base collect still runs.
        if (sample != null) {
            CustomMetric customMetric = new CustomMetric("Memory/Used");
            customMetric.sample(sample.k().doubleValue());
            mergeMetric(customMetric);
        }
        super.collect();
    }
}
