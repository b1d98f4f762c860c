package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;

/**
 * Source of measurements of one {@link MeasurementType}.
 */
public interface MeasurementSource {

    /**
     * The argument type is Measurement.
     */
    void setListener(Measurement measurement);

    MeasurementType getMeasurementType();
}
