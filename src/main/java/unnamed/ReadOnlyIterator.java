/*
 * Base class for iterators that yield int values. A subclass supplies computeValue and hasNext,
 * next boxes the computed value as an Integer, and remove throws on every call.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import androidx.work.Operation;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator, KMappedMarker {
   public final int currentValue() {
      return this.computeValue();
   }

   public abstract int computeValue();

   @Override
   public Object next() {
      return Integer.valueOf(this.currentValue());
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
