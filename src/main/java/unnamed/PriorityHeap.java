/*
 * Stores elements in an array where each parent compares less than or equal to its children, so
 * index 0 holds the smallest. Each element records which heap holds it and its current array
 * index, kept in step by swap, so remove can locate it without searching. poll, remove and
 * peekSynchronized lock on the heap, while insert, peek and removeAt take no lock themselves.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Binary min-heap whose nodes keep track of their own position in the backing array.
 */
public class PriorityHeap<T extends IndexedNode & Comparable<? super T>> {
    /**
     * Count of live elements; slots at this index and beyond are null. Volatile so size reads see
     * the latest write without locking.
     */
    private volatile int _size = 0;
    public T[] items;

    /**
     * Appends at the end, growing the array first if full, records the index, then sifts up;
     * inserting 1 into [3,5] puts it at index 2, compares it with its parent 3 at index 0, and
     * swaps to give [1,5,3].
     */
    public final void insert(T t) {
        t.setNode(this);
        T[] items = ensureCapacity();
        int i = _size;
        _size = i + 1;
        items[i] = t;
        t.setIndex(i);
        siftUp(i);
    }

    /**
     * Returns the minimum, or null when the array is unallocated or empty, since removed slots are
     * nulled.
     */
    public final T peek() {
        T[] tArr = this.items;
        if (tArr == null) {
            return null;
        }
        return tArr[0];
    }

    public final int size() {
        return this._size;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final T peekSynchronized() {
        T t;
        synchronized (this) {
            t = peek();
        }
        return t;
    }

    /**
     * Allocates four slots on first use and doubles when full, e.g. from 4 to 8 when the fifth
     * element arrives.
     */
    public final T[] ensureCapacity() {
        T[] tArr = this.items;
        if (tArr == null) {
            final T[] tArr2 = (T[]) new IndexedNode[4];
            this.items = tArr2;
            return tArr2;
        } else if (size() >= tArr.length) {
            Object[] copyOf = Arrays.copyOf(tArr, size() * 2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.items = (T[]) ((IndexedNode[]) copyOf);
            return (T[]) ((IndexedNode[]) copyOf);
        } else {
            return tArr;
        }
    }

    public final boolean remove(T t) {
        boolean removed;
        synchronized (this) {
            removed = true;
            // Membership is judged by the element having an owner set, which insert sets and
            // removeAt clears; the stored index then locates it directly.
            if (t.getNode() != null) {
                removeAt(t.getIndex());
            } else {
                removed = false;
            }
        }
        return removed;
    }

    /**
     * Moves the last element into the hole, then restores order upward if it is smaller than its
     * new parent, otherwise downward. Example: removing index 1 from [1,5,3,6,7] moves 7 into
     * index 1, sifts it below 6, and leaves [1,6,3,7].
     */
    public final T removeAt(int i) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        int lastIndex = this._size - 1;
        // Shrinking the count before sifting makes the sift calls ignore the element parked at the
        // old last index.
        this._size = lastIndex;
        if (i < lastIndex) {
            swap(i, lastIndex);
            int parent = (i - 1) / 2;
            if (i > 0) {
                T t = tArr[i];
                Intrinsics.checkNotNull(t);
                Comparable comparable = (Comparable) t;
                T t2 = tArr[parent];
                Intrinsics.checkNotNull(t2);
                if (comparable.compareTo(t2) < 0) {
                    // The moved element is smaller than its new parent, so after this swap it
                    // keeps rising from the parent slot.
                    swap(i, parent);
                    siftUp(parent);
                } else {
                    siftDown(i);
                }
            } else {
                siftDown(i);
            }
        }
        // The removed element now sits at the old last index whether or not a swap happened;
        // clearing its owner and setting index -1 marks it as outside the heap.
        T removed = tArr[this._size];
        Intrinsics.checkNotNull(removed);
        removed.setNode(null);
        removed.setIndex(-1);
        tArr[this._size] = null;
        return removed;
    }

    /**
     * Removes and returns the minimum under the heap's lock, or null when empty.
     */
    public final T poll() {
        synchronized (this) {
            if (this._size > 0) {
                return removeAt(0);
            }
            return null;
        }
    }

    /**
     * Sets the count directly without touching the array or any element's index.
     */
    public final void setSize(int size) {
        this._size = size;
    }

    public final void siftDown(int i) {
        while (true) {
            // Children of i are 2i+1 and 2i+2; the smaller child is chosen so the element moved up
            // stays no larger than its sibling.
            int child = (i * 2) + 1;
            if (child >= this._size) {
                return;
            }
            T[] tArr = this.items;
            Intrinsics.checkNotNull(tArr);
            int rightChild = child + 1;
            if (rightChild < this._size) {
                T t = tArr[rightChild];
                Intrinsics.checkNotNull(t);
                Comparable comparable = (Comparable) t;
                T t2 = tArr[child];
                Intrinsics.checkNotNull(t2);
                if (comparable.compareTo(t2) < 0) {
                    child = rightChild;
                }
            }
            T t3 = tArr[i];
            Intrinsics.checkNotNull(t3);
            Comparable comparable2 = (Comparable) t3;
            T t4 = tArr[child];
            Intrinsics.checkNotNull(t4);
            // Stops once the element is no larger than its smaller child, so ties stay in place.
            if (comparable2.compareTo(t4) <= 0) {
                return;
            }
            swap(i, child);
            i = child;
        }
    }

    public final void siftUp(int i) {
        while (i > 0) {
            T[] tArr = this.items;
            Intrinsics.checkNotNull(tArr);
            // Parent of i is (i-1)/2, so indexes 5 and 6 both map to 2.
            int parent = (i - 1) / 2;
            T t = tArr[parent];
            Intrinsics.checkNotNull(t);
            Comparable comparable = (Comparable) t;
            T t2 = tArr[i];
            Intrinsics.checkNotNull(t2);
            if (comparable.compareTo(t2) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    /**
     * Besides swapping the slots, updates both elements' stored indices, which keeps remove's
     * index lookup correct.
     */
    public final void swap(int i, int j) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        T t = tArr[j];
        Intrinsics.checkNotNull(t);
        T t2 = tArr[i];
        Intrinsics.checkNotNull(t2);
        tArr[i] = t;
        tArr[j] = t2;
        t.setIndex(i);
        t2.setIndex(j);
    }
}
