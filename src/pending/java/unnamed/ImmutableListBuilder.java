package unnamed;

import java.util.Iterator;

/**
 * Adds elements through the inherited add. Both methods return this, so calls can be chained.
 */
public final class ImmutableListBuilder<E> extends ImmutableList<E> {

    // the requested size is ignored; the builder always starts with room for four elements
    public ImmutableListBuilder(int expectedSize) {
        super(4);
    }

    public final ImmutableListBuilder<E> append(E element) {
        super.add(element);
        return this;
    }

    /**
     * Drains the iterator. It cannot be reused afterwards.
     */
    public final ImmutableListBuilder<E> appendAll(Iterator<? extends E> iterator) {
        while (iterator.hasNext()) {
            super.add(iterator.next());
        }
        return this;
    }
}
