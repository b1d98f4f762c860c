/*
 * Loader contract: load a value, which may throw IOException, then release resources.
 */
package unnamed;

import java.io.IOException;

public interface IoTask<T> {

    interface TaskFactory<T> {
        Class<T> getTargetClass();

        IoTask<T> createLoader(T t);
    }

    T load() throws IOException;

    void release();
}
