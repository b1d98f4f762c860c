/*
 * Adapts a primitive long iterator to the boxed Iterator contract. Subclasses supply nextLongValue
 * and hasNext, next boxes the result, and remove always throws UnsupportedOperationException.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import androidx.work.Operation;

import java.util.Iterator;

public abstract class LongIterator implements Iterator, KMappedMarker {
  public final long nextLong() {
    return nextLongValue();
  }

  @Override
  public Object next() {
    return Long.valueOf(nextLong());
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  public abstract long nextLongValue();
}
