/*
 * Callback contract for completion, an error, and a Disposable delivered through onNext.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable error);

    void onNext(Disposable disposable);
}
