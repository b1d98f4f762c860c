/*
 * Two-way list iterator over positions 0 to size-1, with subclasses supplying elementAt. index
 * sits between elements: next reads at index and then moves forward, while previous moves back and
 * then reads. So a call to next followed by a call to previous returns the same element twice.
 */
package unnamed;

import dagger.internal.Preconditions;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends AbstractListIterator<E> {
   public final int size;
   public int index;

   public IndexedListIterator(int size, int position) {
      // The starting position is checked against size before any field is set.
      Preconditions.checkPositionIndex(position, size, "index");
      this.size = size;
      this.index = position;
   }

   public abstract E elementAt(int index);

   @Override
   public final boolean hasNext() {
      return this.index < this.size;
   }

   @Override
   public final E next() {
      if (this.hasNext()) {
         // With size 3 and position 0, next returns elementAt(0) and sets index to 1. A following
         // previous sets index back to 0 and returns elementAt(0) again.
         return this.elementAt(this.index++);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final boolean hasPrevious() {
      return this.index > 0;
   }

   @Override
   public final E previous() {
      if (this.hasPrevious()) {
         return this.elementAt(--this.index);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      // Yields -1 at the start of the list, as ListIterator specifies.
      return this.index - 1;
   }
}
