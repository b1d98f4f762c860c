/*
 * Read-only iterator over a non-null array that advances one index per next() call and rejects
 * remove.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Operation;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
  public final T[] array;

  public int index;

  public ArrayIterator(T[] array) {
    Intrinsics.checkNotNullParameter(array, "array");
    this.array = array;
  }

  @Override
  public boolean hasNext() {
    return (this.index < this.array.length);
  }

  @Override
  public T next() {
    try {
      return this.array[this.index++];
    } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
      // Undoes the post-increment so index stays at array.length after the end is reached, and
      // each further next() call fails the same way.
      this.index--;
      throw new NoSuchElementException(arrayIndexOutOfBoundsException.getMessage());
    } 
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
