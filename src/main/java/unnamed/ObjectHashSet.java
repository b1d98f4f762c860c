/*
 * Open-addressing hash set with linear probing over an array, where a null slot marks empty. add
 * and remove both hash with hash() and mask, then step one slot at a time until they reach an
 * equal element or a null. remove closes the hole by shifting later entries back, and add doubles
 * the table through resize once size reaches threshold. Elements must be non-null, since their
 * hashCode is called, and must keep a stable hashCode while stored.
 */
package unnamed;

public final class ObjectHashSet<T> {

    public final float loadFactor;
    /**
     * mask is always table length minus one, and threshold is table length times loadFactor. add,
     * remove and resize all read both, so the two must change together with the table.
     */
    public int mask;
    public int size;
    public T[] table;
    public int threshold;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    // spreads the bits of a hash code (multiplication by the golden ratio constant)
    public static int hash(int hashCode) {
        int scrambled = hashCode * -1640531527;
        return scrambled ^ scrambled >>> 16;
    }

    /**
     * Decrements size first and always returns true. Example with mask 7: removing at gap 2, an
     * entry in slot 3 whose home is 2 moves into slot 2, while one whose home is 3 stays. Across
     * the wrap, with gap 7 and slot 0, an entry with home 6 moves and one with home 0 stays. The
     * walk ends at the first null slot, and the last gap is then cleared.
     */
    public boolean shiftBackAfterRemove(int removedIndex, T[] entries, int indexMask) {
        int gap = removedIndex;
        this.size--;
        int next = gap + 1;
        while (true) {
            int slot = next & indexMask;
            T candidate = entries[slot];
            if (candidate == null) {
                entries[gap] = null;
                return true;
            }
            int home = hash(candidate.hashCode()) & indexMask;
            // move the entry into the gap unless its home slot lies between the gap and its current slot
            if (gap <= slot ? gap >= home || home > slot : gap >= home && home > slot) {
                entries[gap] = candidate;
                gap = slot;
            }
            next = slot + 1;
        }
    }

    /**
     * Hands out the backing table itself, null empty slots included, not a list of the elements.
     */
    public final Object[] toArray() {
        return this.table;
    }

    public final boolean add(T element) {
        int newSize;
        T[] entries = this.table;
        int indexMask = this.mask;
        int index = hash(element.hashCode()) & indexMask;
        T current = entries[index];
        if (current != null) {
            do {
                if (current.equals(element)) {
                    return false;
                }
                index = (index + 1) & indexMask;
                current = entries[index];
            } while (current != null);
        }
        entries[index] = element;
        this.size++;
        newSize = this.size;
        // With the default 16 slots and 0.75, threshold is 12, so the twelfth add doubles the
        // table to 32 slots with threshold 24. Keeping free slots lets every probe loop reach a
        // null and stop, as long as loadFactor is below 1.
        if (newSize >= this.threshold) {
            resize();
        }
        return true;
    }

    public final boolean remove(T element) {
        T[] entries = this.table;
        int indexMask = this.mask;
        int index = hash(element.hashCode()) & indexMask;
        T current = entries[index];
        // An empty home slot means the element is absent. The body returns at once, so this loop
        // acts as an if.
        while (current == null) {
            return false;
        }
        if (current.equals(element)) {
            return shiftBackAfterRemove(index, entries, indexMask);
        }
        T next;
        do {
            index = (index + 1) & indexMask;
            next = entries[index];
            if (next == null) {
                return false;
            }
        } while (!next.equals(element));
        return shiftBackAfterRemove(index, entries, indexMask);
    }

    public ObjectHashSet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        // mask = capacity - 1 works as a modulo only if this capacity is a power of two.
        int capacity = PowerOfTwoUtils.nextPowerOfTwo(expectedSize);
        this.mask = capacity - 1;
        this.threshold = (int) (((float) capacity) * this.loadFactor);
        this.table = (T[]) new Object[capacity];
    }

    public void resize() {
        T[] oldTable = this.table;
        int length = oldTable.length;
        // Example: 16 slots holding 12 entries become 32 slots with mask 31 and threshold 24.
        int newCapacity = length << 1;
        int newMask = newCapacity - 1;
        Object[] newTable = new Object[newCapacity];
        // Scans the old table downward from its end and stops after size non-null entries. size
        // must therefore equal the real entry count, or the scan runs below index 0.
        int remaining = this.size;
        while (true) {
            int nextRemaining = remaining - 1;
            if (remaining != 0) {
                do {
                    length--;
                } while (oldTable[length] == null);
                T element = oldTable[length];
                // No equals check is needed here, because entries from the old table are already
                // distinct; the loop only looks for a free slot.
                int index = hash(element.hashCode()) & newMask;
                if (newTable[index] != null) {
                    do {
                        index = (index + 1) & newMask;
                    } while (newTable[index] != null);
                }
                newTable[index] = element;
                remaining = nextRemaining;
            } else {
                this.mask = newMask;
                this.threshold = (int) (newCapacity * this.loadFactor);
                this.table = (T[]) newTable;
                return;
            }
        }
    }
}
