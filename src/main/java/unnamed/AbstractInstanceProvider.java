/*
 * Implements ComponentContainer's get and setOf through the subclass's getProvider and
 * setOfProvider lookups, so get yields null when no provider exists.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import java.util.Set;

public abstract class AbstractInstanceProvider implements ComponentContainer {
    @Override
    public <T> T get(Class<T> type) {
        Provider<T> provider = getProvider(type);
        return provider == null ? null : provider.get();
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
        return setOfProvider(type).get();
    }
}
