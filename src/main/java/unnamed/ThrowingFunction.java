/*
 * Single-method function from T to R whose apply may throw any exception.
 */
package unnamed;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
