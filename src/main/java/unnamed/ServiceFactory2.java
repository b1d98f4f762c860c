/*
 * Builds a LocationSource from two injected providers, asking each for its value anew on every
 * get(), so each call returns a new LocationSource. create and newInstance are static shortcuts
 * for building the factory or the product directly.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ServiceFactory2 implements Factory<LocationSource> {

	public final Provider<ProviderAvailability> availabilityProvider;
	public final Provider<Context> contextProvider;

	public ServiceFactory2(
            Provider<ProviderAvailability> availabilityProvider,
            Provider<Context> contextProvider) {
        this.availabilityProvider = availabilityProvider;
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory2 create(
            Provider<ProviderAvailability> availabilityProvider,
            Provider<Context> contextProvider) {
        return new ServiceFactory2(availabilityProvider, contextProvider);
    }

    @Override
    public LocationSource get() {
        return newInstance(availabilityProvider.get(), contextProvider.get());
    }

    public static LocationSource newInstance(ProviderAvailability availability, Context context) {
        return new LocationSource(availability, context);
    }
}
