/*
 * A future that callers complete from outside. It makes the protected completion methods of
 * AbstractFuture public, and each one passes its call straight up unchanged.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class SettableFuture<V> extends AbstractFuture<V> {
    public static <T> SettableFuture<T> create() {
        return new SettableFuture<>();
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        // Ties this future's outcome to another future, returning whether this call set it.
        return super.setFuture(future);
    }
}
