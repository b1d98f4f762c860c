/*
 * Factory for the request and response cache. An instance's get() and the static
 * provideLocationProvider() give the same kind of result, and create() takes no inputs because the
 * provider needs none.
 */
package unnamed;

/**
 * Builds a new LocationProvider (the request and response cache) on every get(); the component
 * scopes it, so all landscapes share one.
 */
public final class LocationProviderModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {

  @Override
  public LocationProvider get() {
    return provideLocationProvider();
  }

  public static LocationProviderModule_ProvideLocationProviderFactory create() {
    return new LocationProviderModule_ProvideLocationProviderFactory();
  }

  public static LocationProvider provideLocationProvider() {
    // Every call returns a new instance, so sharing one cache depends entirely on the component's
    // scope.
    return new LocationProvider();
  }
}
