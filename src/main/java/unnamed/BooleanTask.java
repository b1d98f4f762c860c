/*
 * A generic no-argument callback; the type parameter fixes its result type.
 */
package unnamed;

/**
 * A block of code that returns a result (a Boolean for the options-item handlers).
 */
public interface BooleanTask<T> {

    T run();
}
