/*
 * Callback contract for a stream: it is told of the subscription, each value, completion, or an
 * error.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable e);

    void onNext(T value);
}
