/*
 * Dagger-style factory that produces a CustomerKeyHelper from five injected providers. create
 * wraps the providers in a new factory, get resolves every provider on each call, and newInstance
 * does the construction. As a result, each get returns a fresh CustomerKeyHelper rather than a
 * shared one.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ServiceFactory implements Factory<CustomerKeyHelper> {
    public final Provider<ResettableValue> serviceProvider;
    public final Provider<AppPreferences> settingsProvider;
    public final Provider<CorporateDataProvider2> cacheProvider;
    public final Provider<CorporateFeatureMapperFactory> trackerProvider;
    public final Provider<Context> contextProvider;

    public ServiceFactory(Provider<ResettableValue> serviceProvider, Provider<AppPreferences> settingsProvider, Provider<CorporateDataProvider2> cacheProvider, Provider<CorporateFeatureMapperFactory> trackerProvider, Provider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.trackerProvider = trackerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CustomerKeyHelper get() {
        return newInstance(serviceProvider.get(), settingsProvider.get(), cacheProvider.get(), trackerProvider.get(), contextProvider.get());
    }

    /**
     * Stores the providers without calling them, so nothing is resolved until get runs.
     */
    public static ServiceFactory create(Provider<ResettableValue> serviceProvider, Provider<AppPreferences> settingsProvider, Provider<CorporateDataProvider2> cacheProvider, Provider<CorporateFeatureMapperFactory> trackerProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(serviceProvider, settingsProvider, cacheProvider, trackerProvider, contextProvider);
    }

    /**
     * Static entry point that builds the helper from already-resolved values, so it works without
     * providers; only the service, cache and context reach the constructor.
     */
    public static CustomerKeyHelper newInstance(ResettableValue service, AppPreferences settings, CorporateDataProvider2 cache, CorporateFeatureMapperFactory tracker, Context context) {
        return new CustomerKeyHelper(service, cache, context);
    }
}
