/*
 * Builds TrackingService instances for dependency injection. get takes a tracker from the provider
 * on each call and hands it to newInstance, while create and newInstance let generated code build
 * the factory or the service directly.
 */
package unnamed;

import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import javax.inject.Provider;

/**
 * Builds a new TrackingService on every get(); the component scopes it.
 */
public final class TrackingServiceFactory implements Factory<TrackingService> {
  public final Provider<NewRelicTracker> newRelicTrackerProvider;

  public TrackingServiceFactory(Provider<NewRelicTracker> newRelicTrackerProvider) {
    this.newRelicTrackerProvider = newRelicTrackerProvider;
  }

  @Override
  public TrackingService get() {
    // A new service comes back on every call; two services share a tracker only if the provider
    // returns the same one.
    return newInstance(newRelicTrackerProvider.get());
  }

  public static TrackingServiceFactory create(Provider<NewRelicTracker> newRelicTrackerProvider) {
    return new TrackingServiceFactory(newRelicTrackerProvider);
  }

  public static TrackingService newInstance(NewRelicTracker newRelicTracker) {
    return new TrackingService(newRelicTracker);
  }
}
