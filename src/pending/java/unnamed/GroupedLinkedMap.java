/*
 * Groups values under pooled keys and keeps those keys in a circular, doubly linked list with a
 * sentinel head, so the least recently requested keys sit toward the tail. put appends a value to
 * its key's group and adds new keys at the tail. get moves the key to the front and pops the last
 * value of that group. removeLast walks from the tail to take a value from the least recently used
 * group. When a key equal to one already mapped is passed in, the passed key is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends PoolableObject, V> {

    public static class Entry<K, V> {
        public final K key;
        /**
         * Self-links make a new entry a one-item circle, so removeEntry on it does nothing before
         * its first insertion.
         */
        public Entry<K, V> next = this;
        public Entry<K, V> prev = this;
        public List<V> values;

        public Entry(K key) {
            this.key = key;
        }

        public Entry() {
            this(null);
        }

        public V removeLast() {
            final int valueSize = size();
            // Values leave a group in last-in, first-out order; an empty group gives null.
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }

    public final Entry<K, V> head = new Entry<>();
    public final Map<K, Entry<K, V>> keyToEntry = new HashMap<>();

    /**
     * Removes and returns the last value stored for the given key, or null if there is none,
     * and moves the key's entry to the front of the list.
     */
    public V get(K key) {
        Entry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry<>(key);
            // An unknown key gets an empty group, and the passed key is kept in the map and list
            // even though null is returned.
            keyToEntry.put(key, entry);
        } else {
            // Released because the map already holds an equal key, which stays in use.
            key.release();
        }
        moveToFront(entry);
        return entry.removeLast();
    }

    public static <K, V> void removeEntry(Entry<K, V> entry1) {
        final Entry<K, V> prev2 = entry1.prev;
        prev2.next = entry1.next;
        entry1.next.prev = prev2;
    }

    /**
     * The caller must set prev and next before calling, so the neighbours can be pointed back at
     * the entry.
     */
    public static <K, V> void linkNode(Entry<K, V> entry) {
        entry.prev.next = entry;
        entry.next.prev = entry;
    }

    public final void moveToFront(Entry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;
        linkNode(entry);
    }

    public final void insertAtTail(Entry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;
        linkNode(entry);
    }

    /**
     * Adds {@code value} to the list of objects for the given key.
     */
    public void put(K key, V value) {
        Entry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry<>(key);
            insertAtTail(entry);

            keyToEntry.put(key, entry);
        } else {
            key.release();
        }
        entry.add(value);
    }

    /**
     * Removes and returns a value from the least recently used entry, dropping entries
     * that have no values left along the way.
     */
    public V removeLast() {
        Entry<K, V> prev = head.prev;
        // Entry does not override equals, so this is an identity check that stops at the sentinel.
        while (!prev.equals(head)) {
            V removed = prev.removeLast();
            if (removed != null) {
                return removed;
            }
            // An empty group is unlinked, dropped from the map and its key released, and then the
            // walk continues toward the head.
            removeEntry(prev);
            keyToEntry.remove(prev.key);

            prev.key.release();
            prev = prev.prev;
        }
        return null;
    }


    @SuppressWarnings("StringBuilderWithoutCapacity")
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        Entry<K, V> current = head.next;
        while (!current.equals(head)) {
            hadAtLeastOneItem = true;
            result.append('{').append(current.key).append(':').append(current.size()).append("}, ");

            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Trims the trailing ", "; for example, one key holding two values prints as
            // "GroupedLinkedMap( {k:2} )".
            result.delete(result.length() - 2, result.length());
        }
        return result.append(" )").toString();
    }
}
