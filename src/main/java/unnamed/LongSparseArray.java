package unnamed;

import androidx.collection.internal.ContainerHelpersKt;

import org.simpleframework.xml.Default;

/**
 * SparseArray alternative for a long key
 * @param <E> type of the value.
 */
public class LongSparseArray<E> implements Cloneable {

	/**
	 * Marks a removed slot. The key stays in place, so mKeys remains sorted and binary search
	 * still works until gc() compacts the arrays.
	 */
	public static final Object TOMBSTONE = new Object();

	/** Internal array which holds the keys. */
	public long[] mKeys;

	/** Internal array which holds the values. */
	public Object[] mValues;

	/** Current size, e.g. number of elements. */
	public int mSize;

	/** Whether the internal array needs to be garbage collected */
	public boolean mGarbage = false;

	/**
	 * Default initial size of the LongSparseArray
	 */
	public LongSparseArray() {
		this(10);
	}

	/**
	 * Constructor
	 * @param initialCapacity minimum desired capacity of the LongSparseArray
	 */
	public LongSparseArray(final int initialCapacity) {
		// A capacity of zero reuses the shared empty arrays, so the first put always has to
		// allocate.
		if (initialCapacity == 0) {
			mKeys = ContainerHelpersKt.EMPTY_LONGS;
			mValues = ContainerHelpersKt.EMPTY_OBJECTS;
		} else {
			final int n = ContainerHelpersKt.idealLongArraySize(initialCapacity);
			mKeys = new long[n];
			mValues = new Object[n];
		}
	}

	/**
	 * Completely removes all values from the internal structure.
	 */
	public void clear() {
		final int size = mSize;
		final Object[] values = mValues;
		// Values are set to null so removed objects can be reclaimed. Keys can stay, since mSize
		// of 0 hides them.
		for (int i = 0; i < size; i++) {
			values[i] = null;
		}
		mSize = 0;
		mGarbage = false;
	}

	@Override
	public LongSparseArray<E> clone() {
		try {
			@SuppressWarnings("unchecked")
			LongSparseArray<E> clone = (LongSparseArray<E>) super.clone();
			// Both arrays are copied, so changes to the clone leave this array alone. The stored
			// value objects are still shared between the two.
			clone.mKeys = mKeys.clone();
			clone.mValues = mValues.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Removes the mapping from the specified key, if there was any.
	 *
	 * @deprecated Use {@link #removeKey(long)}.
	 */
	@Deprecated
	public void remove(long key) {
		removeKey(key);
	}

	/**
	 * Garbage collect the internal array
	 */
	public final void gc() {
		// Moves live entries to the front in their existing order, which keeps the keys sorted.
		// For example, values [a, TOMBSTONE, b] become [a, b] and mSize goes from 3 to 2.
		int n = mSize;
		int o = 0;
		long[] keys = mKeys;
		Object[] values = mValues;

		for (int i = 0; i < n; i++) {
			Object val = values[i];
			if (val != TOMBSTONE) {
				if (i != o) {
					keys[o] = keys[i];
					values[o] = val;
					// Clears the old slot so it holds no stale reference past mSize.
					values[i] = null;
				}
				o++;
			}
		}

		mGarbage = false;
		mSize = o;
	}

	/**
	 * Gets the Object mapped from the specified key, or null if no such mapping has been made.
	 * @param key LongSparseArray key
	 * @return the Object mapped from the specified key, or null if no such mapping has been made.
	 */
	public E get(long key) {
		return getOrDefault(key, null);
	}

	/**
	 * Gets the Object mapped from the specified key, or the specified Object if no such mapping has been made.
	 * @param key LongSparseArray key
	 * @param def the default value to return in case no such pair is found
	 * @return the Object mapped from the specified key, or the specified Object if no such mapping has been made.
	 */
	@SuppressWarnings("unchecked")
	public E getOrDefault(long key, E def) {
		// No gc() here. A tombstoned key is still found by the search and is reported as missing.
		int i = ContainerHelpersKt.binarySearch(mKeys, mSize, key);

		// avoid another lookup by checking against TOMBSTONE
		if (i < 0 || mValues[i] == TOMBSTONE) {
			return def;
		} else {
			return (E) mValues[i];
		}
	}

	/**
	 * Returns the index for which {@link #keyAt} would return the
	 * specified key, or a negative number if the specified
	 * key is not mapped.
	 */
	public int indexOfKey(long key) {
		// Indices only line up with keyAt and valueAt after compaction.
		if (mGarbage) {
			gc();
		}

		return ContainerHelpersKt.binarySearch(mKeys, mSize, key);
	}

	/**
	 * Poor man's debugging helper.
	 */
	@Override
	public String toString() {
		if (size() <= 0) {
			return "{}";
		}

		// Only a starting capacity guess. The builder still grows past it.
		StringBuilder buffer = new StringBuilder(mSize * 28);
		buffer.append('{');
		for (int i = 0; i < mSize; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			long key = keyAt(i);
			buffer.append(key);
			buffer.append('=');
			Object value = valueAt(i);
			// Stops endless recursion when the array contains itself.
			if (value != this) {
				buffer.append(value);
			} else {
				buffer.append("(this Map)");
			}
		}
		buffer.append('}');
		return buffer.toString();
	}

	/**
	 * Given an index in the range <code>0...size()-1</code>, returns
	 * the key from the <code>index</code>th key-value mapping that this
	 * SparseArray stores.
	 *
	 * <p>The keys corresponding to indices in ascending order are guaranteed to
	 * be in ascending order, e.g., <code>keyAt(0)</code> will return the
	 * smallest key and <code>keyAt(size()-1)</code> will return the largest
	 * key.</p>
	 */
	public long keyAt(int index) {
		if (mGarbage) {
			gc();
		}

		return mKeys[index];
	}

	/**
	 * Adds a mapping from the specified key to the specified value,
	 * replacing the previous mapping from the specified key if there
	 * was one.
	 */
	public void put(long key, E value) {
		int i = ContainerHelpersKt.binarySearch(mKeys, mSize, key);

		if (i >= 0) {
			mValues[i] = value;
		} else {
			// Turns the negative search result into the insertion point.
			i = ~i;

			// Reusing a tombstone at the insertion point keeps the keys sorted, because key lies
			// between its neighbours.
			if ((i < mSize) && (mValues[i] == TOMBSTONE)) {
				mKeys[i] = key;
				mValues[i] = value;
				return;
			}

			// Compacting is tried only when the arrays are full, before growing them.
			if (mGarbage && (mSize >= mKeys.length)) {
				gc();

				// Search again because indices may have changed.
				i = ~ContainerHelpersKt.binarySearch(mKeys, mSize, key);
			}

			if (mSize >= mKeys.length) {
				int n = ContainerHelpersKt.idealLongArraySize(mSize + 1);

				long[] nkeys = new long[n];
				Object[] nvalues = new Object[n];

				System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
				System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

				mKeys = nkeys;
				mValues = nvalues;
			}

			// Shifts the tail right by one to open slot i.
			if (mSize - i != 0) {
				System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
				System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
			}

			mKeys[i] = key;
			mValues[i] = value;
			mSize++;
		}
	}

	/**
	 * Removes the mapping from the specified key, if there was any.
	 */
	public void removeKey(long key) {
		// Removal is lazy. The value becomes TOMBSTONE and a later gc() drops it.
		int i = ContainerHelpersKt.binarySearch(mKeys, mSize, key);

		if (i >= 0) {
			if (mValues[i] != TOMBSTONE) {
				mValues[i] = TOMBSTONE;
				mGarbage = true;
			}
		}
	}

	/**
	 * Removes the value at the specified index
	 *
	 * @param index The index of the value to be removed.
	 *
	 */
	public void removeAt(int index) {
		// No gc() runs first, so index refers to the current uncompacted arrays.
		if (mValues[index] != TOMBSTONE) {
			mValues[index] = TOMBSTONE;
			mGarbage = true;
		}
	}

	/**
	 * Given an index in the range <code>0...size()-1</code>, sets a new
	 * value for the <code>index</code>th key-value mapping that this
	 * SparseArray stores.
	 */
	public void setValueAt(int index, E value) {
		if (mGarbage) {
			gc();
		}
		mValues[index] = value;
	}

	/**
	 * Returns the number of key-value mappings that this
	 * SparseArray currently stores.
	 */
	public int size() {
		if (mGarbage) {
			gc();
		}

		return mSize;
	}

	/**
	 * Given an index in the range <code>0...size()-1</code>, returns
	 * the value from the <code>index</code>th key-value mapping that this
	 * SparseArray stores.
	 *
	 * <p>The values corresponding to indices in ascending order are guaranteed
	 * to be associated with keys in ascending order, e.g.,
	 * <code>valueAt(0)</code> will return the value associated with the
	 * smallest key and <code>valueAt(size()-1)</code> will return the value
	 * associated with the largest key.</p>
	 */
	@SuppressWarnings("unchecked")
	public E valueAt(int index) {
		if (mGarbage) {
			gc();
		}
		return (E) mValues[index];
	}
}
