/*
 * Injection factory for WebserviceOperationLandscape. get takes a LocationProvider and an
 * HrsSoapWebserviceClient from their providers and passes them to
 * provideWebserviceOperationLandscape, which constructs a new instance on every call. create and
 * the static provider method let generated code build the factory or the object without an
 * instance.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new WebserviceOperationLandscape on every get(), over the provided response store and SOAP client.
 */
public final class WebserviceOperationLandscapeFactory implements Factory<WebserviceOperationLandscape> {
  public final Provider<LocationProvider> locationProviderProvider;
  public final Provider<HrsSoapWebserviceClient> hrsSoapWebserviceClientProvider;

  public WebserviceOperationLandscapeFactory(Provider<LocationProvider> locationProviderProvider, Provider<HrsSoapWebserviceClient> hrsSoapWebserviceClientProvider) {
    this.locationProviderProvider = locationProviderProvider;
    this.hrsSoapWebserviceClientProvider = hrsSoapWebserviceClientProvider;
  }

  @Override
  public WebserviceOperationLandscape get() {
    // Both providers are asked on every call, the location provider first, and their results
    // follow the constructor's parameter order.
    return provideWebserviceOperationLandscape(locationProviderProvider.get(), hrsSoapWebserviceClientProvider.get());
  }

  public static WebserviceOperationLandscapeFactory create(Provider<LocationProvider> locationProviderProvider, Provider<HrsSoapWebserviceClient> hrsSoapWebserviceClientProvider) {
    return new WebserviceOperationLandscapeFactory(locationProviderProvider, hrsSoapWebserviceClientProvider);
  }

  public static WebserviceOperationLandscape provideWebserviceOperationLandscape(LocationProvider locationProvider, HrsSoapWebserviceClient hrsSoapWebserviceClient) {
    return new WebserviceOperationLandscape(locationProvider, hrsSoapWebserviceClient);
  }
}
