/*
 * Custom-type measurement carrying a CustomMetric. The four-argument constructor names the
 * measurement and fills the metric's total, count and exclusive values; the no-argument
 * constructor leaves the metric null.
 */
package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;

public class CustomMeasurement extends Measurement {

    public CustomMetric metric;

    public CustomMeasurement() {
        super(MeasurementType.Custom);
    }

    public CustomMeasurement(String name, int count, double totalValue, double exclusiveValue) {
        // Chains to the no-argument constructor first so the Custom type is set before the name
        // and metric.
        this();
        setName(name);
        metric = new CustomMetric(name);
        metric.setTotal(totalValue);
        metric.setCount(count);
        metric.setExclusive(exclusiveValue);
    }

    public CustomMetric getMetric() {
        return metric;
    }
}
