/*
 * Generic contract for a single operation that maps a parameter to a result.
 */
package unnamed;

/**
 * One step of the app's logic: takes a parameter and returns its result.
 */
public interface UseCase<P, R> {

    R execute(P param);
}
