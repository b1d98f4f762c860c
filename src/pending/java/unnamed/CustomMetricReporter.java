/*
 * Records custom measurements on TransactionProcessor under the Custom measurement type. Each call
 * builds a name of the form category/name, optionally followed by a unit suffix, and adds one
 * CustomMeasurement with that name.
 */
package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.metric.MetricUnit;

public class CustomMetricReporter extends TransactionProcessor {

    public CustomMetricReporter() {
        super(MeasurementType.Custom);
    }

    /**
     * Strips / [ ] | and * from both parts so they cannot break the name's structure. Example:
     * category "UI/Load" and name "Main" give "UILoad/Main". A value unit alone adds "[label]"; a
     * count unit alone adds "[|label]"; both give "[value|count]".
     */
    public final String buildMetricName(String name, String category, MetricUnit countUnit, MetricUnit valueUnit) {
        StringBuffer scopedMetric = new StringBuffer();
        scopedMetric.append(category.replaceAll("[/\\[\\]|*]", ""));
        scopedMetric.append("/");
        scopedMetric.append(name.replaceAll("[/\\[\\]|*]", ""));
        if (countUnit != null || valueUnit != null) {
            scopedMetric.append("[");
            if (valueUnit != null) {
                scopedMetric.append(valueUnit.getLabel());
            }

            if (countUnit != null) {
                scopedMetric.append("|");
                scopedMetric.append(countUnit.getLabel());
            }

            scopedMetric.append("]");
        }
        return scopedMetric.toString();
    }

    public void recordMetric(String name, String category, int count, double totalValue, double exclusiveValue, MetricUnit countUnit, MetricUnit valueUnit) {
        String metricName = buildMetricName(name, category, countUnit, valueUnit);
        addMeasurement(new CustomMeasurement(metricName, count, totalValue, exclusiveValue));
    }
}
