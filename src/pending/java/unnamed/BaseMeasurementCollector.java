/*
 * Aggregates timed measurements into per-name metrics held in metricStore. consume adds each
 * duration to a scoped metric and, by default, to an unscoped one. onFlush reports every stored
 * metric, and onStart, onComplete and onFailure empty the store. Subclasses choose the metric name
 * through normalizeName.
 */
package unnamed;

import com.newrelic.agent.android.measurement.MeasurementType;

public abstract class BaseMeasurementCollector extends MeasurementCollector {

  /**
   * True by default, so every measurement also feeds the unscoped metric for its name.
   */
  public boolean includeUnscopedMetrics;
  public KeyedEntryStore metricStore;

  /**
   * Folds an incoming metric into the stored metric with the same name and scope, or the unscoped
   * one when its scope is null. With no match, the incoming object itself is stored.
   */
  public void mergeMetric(CustomMetric customMetric) {
    CustomMetric metric = null;

    if (customMetric.getScope() != null)
      metric = metricStore.findScoped(customMetric.getName(), customMetric.getScope());
    else
      metric = metricStore.findUnscoped(customMetric.getName());

    if (metric != null) {
      metric.aggregate(customMetric);
      return;
    }

    metricStore.add(customMetric);
  }

  public BaseMeasurementCollector(MeasurementType measurementType) {
    super(measurementType);

    this.metricStore = new KeyedEntryStore();
    this.includeUnscopedMetrics = true;

    MeasurementManager.register(this);
  }

  @Override
  public void onStart() {
    metricStore.clear();
  }

  @Override
  public void onFlush() {
    for (CustomMetric metric : metricStore.getAll()) {
      MeasurementManager.report(metric);
    }
  }

  @Override
  public void consume(TimedMeasurement activity) {
    String metricName = normalizeName(activity.getName());
    String param = activity.getScope();

    // Duration is end minus start. For example, a measurement from 100 to 250 with a scope adds
    // 150 to both its scoped and its unscoped metric.
    double duration = activity.getEndTime() - activity.getStartTime();

    if (param != null) {
      CustomMetric typedMetric = metricStore.findScoped(metricName, param);

      if (typedMetric == null) {
        typedMetric = new CustomMetric(metricName, param);
        metricStore.add(typedMetric);
      }

      typedMetric.sample(duration);
      typedMetric.addExclusive(activity.getExclusiveTime());
    }

    if (includeUnscopedMetrics) {
      CustomMetric metric = metricStore.findUnscoped(metricName);
      if (metric == null) {
        metric = new CustomMetric(metricName);
        metricStore.add(metric);
      }

      metric.sample(duration);
      metric.addExclusive(activity.getExclusiveTime());
    }
  }

  public abstract String normalizeName(String activityName);

  @Override
  public void onComplete() {
    metricStore.clear();
  }

  @Override
  public void onFailure() {
    metricStore.clear();
  }
}
