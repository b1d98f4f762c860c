/*
 * Operator over a source flow whose observer field refers to itself; accept ignores items.
 */
package unnamed;

public final class SelfObserver<T> extends AbstractOperator<T, T> implements ThrowingConsumer<T> {
    public final ThrowingConsumer<? super T> observer = this;

    public SelfObserver(SourceFlow<T> sourceFlow) {
        super(sourceFlow);
    }

    @Override
    public void accept(T t) {
    }
}
