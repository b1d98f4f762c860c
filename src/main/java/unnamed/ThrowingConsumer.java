/*
 * Consumer-like callback whose accept may throw checked exceptions.
 */
package unnamed;

public interface ThrowingConsumer<T> {
    public void accept(T t) throws Exception;
}
