/*
 * Provider subtype that adds no methods, giving factories a distinct type.
 */
package unnamed;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {}
