/*
 * Maps int keys to objects in two parallel arrays kept sorted by key, so lookups are binary
 * searches. Removal only marks a slot with DELETED and sets garbage, and gc() later compacts the
 * arrays. size(), keyAt, valueAt, indexOfKey and indexOfValue run gc() first, so their indexes
 * match live entries. insert reuses a deleted slot at the target position, and append skips the
 * search when keys arrive in rising order.
 */
package unnamed;

import androidx.collection.internal.ContainerHelpersKt;

@SuppressWarnings("unchecked")
public class IntSparseArray<E> implements Cloneable {

  // marks a removed slot until the next gc()
  public static final Object DELETED = new Object();


  /**
   * keys is strictly ascending over the first size slots, values[i] belongs to keys[i], and slots
   * past size are spare capacity.
   */
  public int[] keys;

  public Object[] values;

  /**
   * Counts used slots, including DELETED ones until gc() runs; size() gives the live count.
   */
  public int size;

  public boolean garbage = false;

  public IntSparseArray() {
    this(10);
  }

  public IntSparseArray(int initialCapacity) {
    if (initialCapacity == 0) {
      keys = ContainerHelpersKt.EMPTY_INTS;
      values = ContainerHelpersKt.EMPTY_OBJECTS;
    } else {
      int n = ContainerHelpersKt.idealIntArraySize(initialCapacity);
      keys = new int[n];
      values = new Object[n];
    }
  }

  public void append(int key, E value) {
    // A key not above the current last key needs a sorted insert, so only keys larger than every
    // stored one take the fast path.
    if (size != 0 && key <= keys[size - 1]) {
      insert(key, value);
      return;
    }
    if (garbage && size >= keys.length) {
      gc();
    }

    int currentSize = size;
    if (currentSize >= keys.length) {
      int newSize = ContainerHelpersKt.idealIntArraySize(currentSize + 1);

      int[] nkeys = new int[newSize];
      Object[] nvalues = new Object[newSize];

      System.arraycopy(keys, 0, nkeys, 0, keys.length);
      System.arraycopy(values, 0, nvalues, 0, values.length);

      keys = nkeys;
      values = nvalues;
    }

    keys[currentSize] = key;
    values[currentSize] = value;
    size = currentSize + 1;
  }

  /**
   * Nulls the values so they can be collected, but leaves keys and capacity unchanged.
   */
  public void clear() {
    int n = size;
    Object[] vs = values;

    for (int i = 0; i < n; i++) {
      vs[i] = null;
    }

    size = 0;
    garbage = false;
  }

  @Override
  public IntSparseArray<E> clone() {
    try {
      IntSparseArray<E> clone = (IntSparseArray<E>) super.clone();
      // Both arrays are copied so the clone's structure is independent, but the stored value
      // objects are shared with the original.
      clone.keys = keys.clone();
      clone.values = values.clone();
      return clone;
    } catch (CloneNotSupportedException cnse) {
      throw new AssertionError(cnse);
    }
  }

  /**
   * Moves each non-DELETED entry down to the next free position, keeping key order: keys [1, 4, 7]
   * with values [A, DELETED, B] become keys [1, 7], values [A, B] and size 2. Vacated value slots
   * are nulled.
   */
  public final void gc() {
    int n = size;
    int o = 0;
    int[] keys = this.keys;
    Object[] values = this.values;

    for (int i = 0; i < n; i++) {
      Object val = values[i];

      if (val != DELETED) {
        if (i != o) {
          keys[o] = keys[i];
          values[o] = val;
          values[i] = null;
        }

        o++;
      }
    }

    garbage = false;
    size = o;
  }

  public E get(int key) {
    return get(key, null);
  }


  public E get(int key, E valueIfKeyNotFound) {
    int i = ContainerHelpersKt.binarySearch(keys, size, key);
    // Searches the raw arrays without gc() and treats a DELETED slot as missing.
    if (i >= 0 && values[i] != DELETED) {
      return (E) values[i];
    } else {
      return valueIfKeyNotFound;
    }
  }


  public int indexOfKey(int key) {
    if (garbage) {
      gc();
    }
    return ContainerHelpersKt.binarySearch(keys, size, key);
  }

  public int indexOfValue(E value) {
    if (garbage) {
      gc();
    }
    for (int i = 0; i < size; i++) {
      if (values[i] == value) {
        return i;
      }
    }
    return -1;
  }

  public int keyAt(int index) {
    if (garbage) {
      gc();
    }
    return keys[index];
  }

  public void insert(int key, E value) {
    int i = ContainerHelpersKt.binarySearch(keys, size, key);
    if (i >= 0) {
      values[i] = value;
    } else {
      i = ~i;
      // For a missing key, binarySearch returns the complement of its insertion point: inserting 7
      // into keys [2, 5, 9] gives ~2, so i is 2. If slot 2 is DELETED it is reused in place, since
      // order still holds; otherwise 9 shifts right.
      if (i < size && values[i] == DELETED) {
        keys[i] = key;
        values[i] = value;
        return;
      }
      if (garbage && size >= keys.length) {
        gc();
        // Compaction moves entries, so the insertion point must be searched again.
        i = ~ContainerHelpersKt.binarySearch(keys, size, key);
      }
      if (size >= keys.length) {
        int n = ContainerHelpersKt.idealIntArraySize(size + 1);
        int[] nkeys = new int[n];
        Object[] nvalues = new Object[n];
        System.arraycopy(keys, 0, nkeys, 0, keys.length);
        System.arraycopy(values, 0, nvalues, 0, values.length);
        keys = nkeys;
        values = nvalues;
      }
      if (size - i != 0) {
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
      }
      keys[i] = key;
      values[i] = value;
      size++;
    }
  }

  public void delete(int key) {
    int i = ContainerHelpersKt.binarySearch(keys, size, key);
    if (i >= 0 && values[i] != DELETED) {
      values[i] = DELETED;
      garbage = true;
    }
  }

  /**
   * Works on the raw slot without gc() first, so while garbage is pending the index may differ
   * from the one valueAt uses.
   */
  public void removeAt(int index) {
    if (values[index] != DELETED) {
      values[index] = DELETED;
      garbage = true;
    }
  }

  public int size() {
    if (garbage) {
      gc();
    }
    return size;
  }

  public E valueAt(int index) {
    if (garbage) {
      gc();
    }
    return (E) values[index];
  }

  @Override
  public String toString() {
    // size() compacts first, so keyAt and valueAt in the loop never meet DELETED slots.
    if (size() <= 0) {
      return "{}";
    }
    StringBuilder buffer = new StringBuilder(size * 28);
    buffer.append('{');
    for (int i = 0; i < size; i++) {
      if (i > 0) {
        buffer.append(", ");
      }
      int key = keyAt(i);
      buffer.append(key);
      buffer.append('=');
      Object value = valueAt(i);
      // A self-reference prints as "(this Map)" instead of recursing into toString.
      if (value != this) {
        buffer.append(value);
      } else {
        buffer.append("(this Map)");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }
}
