/*
 * Read-only view of a timed measurement: name, category, start, end and duration, success flag,
 * type, and min, average and max values with a unit.
 */
package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;

public interface Item {
	EmptyPlaceholder getCategory();

	String getName();

	long getStartTimeMillis();

	long getEndTimeMillis();

	long getDurationMillis();

	boolean isSuccessful();

	/**
	 * Get type {@link MeasurementType}.
	 *
	 * @see MeasurementType
	 */
	MeasurementType getType();

	double getMaxValue();

	double getAverageValue();

	double getMinValue();

	String getUnit();
}
