package unnamed;

import java.util.Set;

/**
 * Resolves instances through the subclass's findProvider and findProviderSet.
 */
public abstract class AbstractInstanceProvider implements InstanceProvider {
    @Override
    public <T> T getInstance(Class<T> type) {
        InstanceSupplier<T> provider = findProvider(type);
        // A type with no provider yields null rather than an exception.
        return provider == null ? null : provider.get();
    }

    @Override
    public <T> Set<T> getInstances(Class<T> type) {
        return findProviderSet(type).get();
    }
}
