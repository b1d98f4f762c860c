package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A linked list of key-value entries whose iterators stay valid while entries are removed.
 */
public class IterableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

	/**
	 * Entries are kept in insertion order: head is the oldest entry and tail the newest, and both
	 * are null when the map is empty.
	 */
	public Node2<K, V> head;

	public Node2<K, V> tail;

	/**
	 * Iterators are held weakly so that abandoned ones can be collected. remove notifies every
	 * live iterator before unlinking a node.
	 */
	public WeakHashMap<SupportRemoveCallback<K, V>, Boolean>
          iterators = new WeakHashMap<>();

	public int size = 0;

	/**
	 * Returns with the first added {@link Map.Entry}.
	 *
	 * @return The first added {@link Map.Entry}
	 */
	public Map.Entry<K, V> eldest() {
		return head;
	}

	/**
	 * Linear search from head. Stored keys must be non-null, because equals is called on them.
	 */
	public Node2<K, V> find(K k) {
		Node2<K, V> node = head;
		while (node != null && !node.key.equals(k)) {
			node = node.next;
		}
		return node;
	}

	public Iterator<Map.Entry<K, V>> descendingIterator() {
		DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
		iterators.put(iterator, false);
		return iterator;
	}

	/**
	 * Reads head and next links at every step, so entries appended during iteration are still
	 * visited.
	 */
	public IterableLinkedMap<K, V>.ForwardIterator iteratorWithAdditions() {
		ForwardIterator iterator = new ForwardIterator();
		iterators.put(iterator, false);
		return iterator;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof IterableLinkedMap)) {
			return false;
		}
		IterableLinkedMap<?, ?> map = (IterableLinkedMap<?, ?>) o;
		// Sizes are compared first. Entries are then compared pairwise in insertion order, so the
		// same pairs in a different order are not equal.
		if (size() != map.size()) {
			return false;
		}
		Iterator<Map.Entry<K, V>> iterator1 = iterator();
		Iterator<?> iterator2 = map.iterator();
		while (iterator1.hasNext() && iterator2.hasNext()) {
			Map.Entry<K, V> next1 = iterator1.next();
			Object next2 = iterator2.next();
			if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
				return false;
			}
		}
		return !iterator1.hasNext() && !iterator2.hasNext();
	}

	/**
	 * Returns with the last added {@link Map.Entry}.
	 *
	 * @return The last added {@link Map.Entry}
	 */
	public Map.Entry<K, V> newest() {
		return tail;
	}

	/**
	 * Appends the <tt>key</tt>-<tt>value</tt> pair to the end of the storage.
	 *
	 * @param key   The key.
	 * @param value The value belonging to the given key.
	 * @return the new entry
	 */
	public Node2<K, V> addEntry(K key, V value) {
		// Always appends, even if the key is already present; use putIfAbsent to keep keys unique.
		Node2<K, V> newEntry = new Node2<>(key, value);
		size++;
		if (tail == null) {
			head = tail = newEntry;
			return newEntry;
		}
		tail.next = newEntry;
		newEntry.prev = tail;
		tail = newEntry;
		return newEntry;
	}

	/**
	 * If the key is present, its existing value is kept and returned. Otherwise the pair is
	 * appended and null is returned.
	 */
	public V putIfAbsent(K k, V v) {
		Node2<K, V> current = find(k);
		if (current != null) {
			return current.value;
		} else {
			addEntry(k, v);
			return null;
		}
	}

	@Override
	public int hashCode() {
		int h = 0;
		// An order-independent sum, so equal maps always have equal hashes.
		for (Map.Entry<K, V> anIterator : this) {
			h += anIterator.hashCode();
		}
		return h;
	}

	/**
	 * Returns with an ascending iterator.
	 *
	 * @return The desired {@link Iterator} instance
	 * @see Iterable#iterator()
	 */
	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		// Bounded by the tail at creation time, so entries appended afterwards are not visited.
		AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
		iterators.put(iterator, false);
		return iterator;
	}

	/**
	 * Removes the entry of the given key <tt>k</tt> from the storage.
	 *
	 * @param k Key, which needs to be removed.
	 * @return The value belong to the {@code key}, or <tt>null</tt> if no entry for the
	 * key exists.
	 */
	public V remove(K k) {
		Node2<K, V> toRemove = find(k);
		if (toRemove == null) {
			return null;
		} else {
			size--;
			// Iterators are notified before the links change, so they can still follow the removed
			// node's prev and next.
			if (!iterators.isEmpty()) {
				for (SupportRemoveCallback<K, V> iterator :
                  iterators.keySet()) {
					iterator.onNodeRemoved(toRemove);
				}
			}

			if (toRemove.prev != null) {
				toRemove.prev.next = toRemove.next;
			} else {
				head = toRemove.next;
			}

			if (toRemove.next != null) {
				toRemove.next.prev = toRemove.prev;
			} else {
				tail = toRemove.prev;
			}

			// The removed node's links are cleared, so it no longer reaches the list.
			toRemove.next = null;
			toRemove.prev = null;
			return toRemove.value;
		}
	}

	/**
	 * Returns with how many datas are in the storage.
	 *
	 * @return The number of the stored datas
	 */
	public int size() {
		return size;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		Iterator<Map.Entry<K, V>> iterator = iterator();
		while (iterator.hasNext()) {
			builder.append(iterator.next().toString());
			if (iterator.hasNext()) {
				builder.append(", ");
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * The class what bundles a <tt>key</tt>-<tt>value</tt> pair.
	 *
	 * @param <K>
	 * @param <V>
	 */
	public static class Node2<K, V> implements Map.Entry<K, V> {
		public Node2<K, V> next;

		public Node2<K, V> prev;

		public final K key;

		public final V value;

		public Node2(K key, V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (!(o instanceof Node2)) {
				return false;
			}

			Node2 node2 = (Node2) o;
			// Key and value must be non-null, here and in hashCode.
			return (!key.equals(node2.key) || !value.equals(node2.value)) ? false : true;
		}

		@Override
		public K getKey() {
			return key;
		}

		@Override
		public V getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			return key.hashCode() ^ value.hashCode();
		}

		@Override
		public V setValue(V o) {
			// Entries are immutable because value is final.
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		@Override
		public String toString() {
			return key + "=" + value;
		}
	}

	public interface SupportRemoveCallback<K, V> {
		/**
		 * Called before the given node is removed from the storage.
		 *
		 * @param entry The {@link Node2} what will be deleted from the storage.
		 */
		void onNodeRemoved(Node2<K, V> entry);
	}

	public abstract static class BaseIterator<K, V> implements Iterator<Map.Entry<K, V>>, SupportRemoveCallback<K, V> {

		public Node2<K, V> end;

		public Node2<K, V> cursor;

		public BaseIterator(Node2<K, V> cursor, Node2<K, V> end) {
			this.end = end;
			this.cursor = cursor;
		}

		@Override
		public void onNodeRemoved(Node2<K, V> entry) {
			// Removing the node that is both cursor and end stops the iteration. Otherwise end
			// steps back one node and the cursor moves past the removed node. Example: ascending
			// over A,B,C with the cursor at B, removing B moves the cursor to C.
			if (end == entry && entry == cursor) {
				end = null;
				cursor = null;
			}
			if (end == entry) {
				end = backward(end);
			}
			if (cursor == entry) {
				cursor = nextNode();
			}
		}

		@Override
		public Map.Entry<K, V> next() {
			Node2<K, V> result = cursor;
			cursor = nextNode();
			return result;
		}

		public final Node2<K, V> nextNode() {
			// Iteration stops at end, so it never runs past the bound fixed at creation.
			if (cursor == end || end == null) {
				return null;
			}
			return forward(cursor);
		}

		@Override
		public boolean hasNext() {
			return cursor != null;
		}

		/**
		 * Returns the previous item in the order to be iterated by this iterator
		 *
		 * @param next The first item from which the order is calculated
		 * @return The previous item
		 */
        public abstract Node2<K, V> backward(Node2<K, V> next);

		/**
		 * Returns the next item in the order to be iterated by this iterator
		 *
		 * @param next The first item from which the order is calculated
		 * @return The next item
		 */
		public abstract Node2<K, V> forward(Node2<K, V> next);

	}

	public static class AscendingIterator<K, V> extends BaseIterator<K, V> {

		public AscendingIterator(Node2<K, V> start, Node2<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public Node2<K, V> forward(Node2<K, V> next) {
			return next.next;
		}

		@Override
		public Node2<K, V> backward(Node2<K, V> next) {
			return next.prev;
		}
	}

	public static class DescendingIterator<K, V> extends BaseIterator<K, V> {

		public DescendingIterator(Node2<K, V> start, Node2<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public Node2<K, V> forward(Node2<K, V> next) {
			return next.prev;
		}

		@Override
		public Node2<K, V> backward(Node2<K, V> next) {
			return next.next;
		}
	}

	public class ForwardIterator implements Iterator<Map.Entry<K, V>>, SupportRemoveCallback<K, V> {

		public Node2<K, V> cursor;

		public boolean beforeStart = true;

		@Override
		public void onNodeRemoved(Node2<K, V> entry) {
			// The cursor steps back so that the next call lands on the removed node's successor.
			// Removing the first node puts the iterator back before the start, and it resumes at
			// the new head.
			if (entry == cursor) {
				cursor = cursor.prev;
				beforeStart = cursor == null;
			}
		}

		@Override
		public boolean hasNext() {
			if (beforeStart) {
				return head != null;
			}
			return cursor != null && cursor.next != null;
		}

		@Override
		public Map.Entry<K, V> next() {
			if (beforeStart) {
				beforeStart = false;
				cursor = head;
			} else {
				cursor = cursor != null ? cursor.next : null;
			}
			return cursor;
		}
	}
}
