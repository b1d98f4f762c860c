/*
 * Immutable result holder with two states. The state depends only on error: a null error means
 * success, even when value is also null. map, fold and handle all branch on isSuccess, so callers
 * can choose a path without reading the fields.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The result of a use case: either a value or the exception that stopped it.
 */
public final class SuccessOrFailure<T, E extends Exception> {

    public final T value;
    public final E error;

    private SuccessOrFailure(T value, E error) {
        this.value = value;
        this.error = error;
    }

    public static <T, E extends Exception> SuccessOrFailure<T, E> success(T value) {
        return new SuccessOrFailure<>(value, null);
    }

    /**
     * failure(null) gives a result with no error, and isSuccess then reports it as a success.
     */
    public static <T, E extends Exception> SuccessOrFailure<T, E> failure(E error) {
        return new SuccessOrFailure<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public boolean isFailure() {
        return error != null;
    }

    public T getValue() {
        return value;
    }

    public E getError() {
        return error;
    }

    public E getException() {
        return error;
    }

    /**
     * Maps the value of a success; a failure keeps its exception.
     */
    public <R> SuccessOrFailure<R, E> map(Function<? super T, ? extends R> mapper) {
        // The mapper runs only on success. A failure becomes a new result with the new value type
        // and the same exception.
        return isSuccess() ? new SuccessOrFailure<R, E>(mapper.apply(value), null) : new SuccessOrFailure<R, E>(null, error);
    }

    public <R> R fold(Function<? super T, ? extends R> onSuccess, Function<? super E, ? extends R> onFailure) {
        // Exactly one of the two functions runs, and its result is returned as it is.
        return isSuccess() ? onSuccess.apply(value) : onFailure.apply(error);
    }

    public void handle(Consumer<? super T> onSuccess, Consumer<? super E> onFailure) {
        if (isSuccess()) {
            onSuccess.accept(value);
        } else {
            onFailure.accept(error);
        }
    }
}
