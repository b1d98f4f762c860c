/*
 * A JSON array, an ordered list of JsonElement2 values that can also act as a single value when it
 * holds exactly one element. add stores JsonNull.INSTANCE in place of a null element. Equality and
 * hash code come from the element list. Each getAs accessor delegates to the only element or
 * throws IllegalStateException.
 */
package unnamed;

import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HarvestData extends JsonElement2 implements Iterable<JsonElement2> {
   public final List<JsonElement2> elements;

   public HarvestData() {
      this.elements = new ArrayList<>();
   }

   public void add(JsonElement2 element) {
      if (element == null) {
         element = JsonNull.INSTANCE;
      }

      this.elements.add(element);
   }

   public void addAll(HarvestData array) {
      // Appends the other array's elements in order, and passing this same array appends a copy of
      // its current elements.
      this.elements.addAll(array.elements);
   }

   public int size() {
      return this.elements.size();
   }

   public JsonElement2 get(int i) {
      // An index outside 0 to size-1 throws IndexOutOfBoundsException from the list.
      return this.elements.get(i);
   }

   @Override
   public Iterator<JsonElement2> iterator() {
      return this.elements.iterator();
   }

   @Override
   public boolean equals(Object obj) {
      // Two arrays are equal when their lists match element by element in order, so [1,2] and
      // [2,1] differ.
      return obj == this || obj instanceof HarvestData && ((HarvestData)obj).elements.equals(this.elements);
   }

   @Override
   public int hashCode() {
      return this.elements.hashCode();
   }

   @Override
   public String getAsString() {
      // For example, a one-element array ["5"] yields "5", while an empty or a two-element array
      // throws.
      if (this.elements.size() == 1) {
         return this.elements.get(0).getAsString();
      } else {
         throw new IllegalStateException();
      }
   }

   @Override
   public int getAsInt() {
      if (this.elements.size() == 1) {
         return this.elements.get(0).getAsInt();
      } else {
         throw new IllegalStateException();
      }
   }

   @Override
   public long getAsLong() {
      if (this.elements.size() == 1) {
         return this.elements.get(0).getAsLong();
      } else {
         throw new IllegalStateException();
      }
   }

   @Override
   public boolean getAsBoolean() {
      if (this.elements.size() == 1) {
         return this.elements.get(0).getAsBoolean();
      } else {
         throw new IllegalStateException();
      }
   }
}
