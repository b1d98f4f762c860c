/*
 * Turns an Observable of retrofit Responses into one of Result2 values, so upstream failures
 * arrive as items rather than errors. Each Response is wrapped with Result2.response. An upstream
 * error becomes one Result2.error item followed by completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;

import io.reactivex.exceptions.CompositeException;

public final class ResultObservable<T> extends Observable<Result2<T>> {
    public final Observable<Response<T>> upstream;

    public ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super Result2<T>> observer) {
        this.upstream.subscribe(new ResultObservable.ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {
        public final Observer<? super Result2<R>> downstream;

        public ResultObserver(Observer<? super Result2<R>> downstream) {
            this.downstream = downstream;
        }

        /**
         * Passes the upstream disposable straight through, so disposing downstream disposes
         * upstream.
         */
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        public void onNext(Response<R> response) {
            this.downstream.onNext(Result2.response(response));
        }

        /**
         * If delivering the error item throws, that failure goes to downstream onError and the
         * return skips onComplete. If onError also throws, innerError passes through
         * Exceptions.throwIfFatal, and then both errors go to RxJavaPlugins.onError as one
         * CompositeException.
         */
        public void onError(Throwable throwable) {
            try {
                this.downstream.onNext(Result2.error(throwable));
            } catch (Throwable deliveryError) {
                try {
                    this.downstream.onError(deliveryError);
                } catch (Throwable innerError) {
                    Exceptions.throwIfFatal(innerError);
                    RxJavaPlugins.onError(new CompositeException(new Throwable[]{deliveryError, innerError}));
                }

                return;
            }

            this.downstream.onComplete();
        }

        public void onComplete() {
            this.downstream.onComplete();
        }
    }
}
