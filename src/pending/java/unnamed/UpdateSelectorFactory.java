/*
 * Dependency-injection factory that builds a new UpdateSelector from an UpdateService and an
 * UpdateChecker. Each is read from its provider at the moment get is called.
 */
package unnamed;

import dagger.internal.InstanceFactory;

public final class UpdateSelectorFactory implements InstanceFactory<UpdateSelector> {
    /**
     * Holds the UpdateChecker provider despite its name.
     */
    public final InstanceProvider<UpdateChecker> analyticsProvider;
    public final InstanceProvider<UpdateService> serviceProvider;

    public UpdateSelectorFactory(InstanceProvider<UpdateService> provider, InstanceProvider<UpdateChecker> provider2) {
        this.serviceProvider = provider;
        this.analyticsProvider = provider2;
    }

    public static UpdateSelectorFactory create(InstanceProvider<UpdateService> provider, InstanceProvider<UpdateChecker> provider2) {
        return new UpdateSelectorFactory(provider, provider2);
    }

    public static UpdateSelector provideInstance(UpdateService updateService, UpdateChecker updateChecker) {
        return new UpdateSelector(updateService, updateChecker);
    }

    @Override
    public UpdateSelector get() {
        // The argument order matches the UpdateSelector constructor, service first and checker
        // second; nothing is cached, so each call returns a new instance.
        return provideInstance(this.serviceProvider.get(), this.analyticsProvider.get());
    }
}
