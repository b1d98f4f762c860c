/*
 * ItemStore that keeps nothing: addItem reports true, removeItem does nothing, and getItems
 * returns a fresh empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ArrayListCollector<T> implements ItemStore<T> {
  @Override
  public boolean addItem(T item) {
    return true;
  }
  
  @Override
  public List<T> getItems() {
    return new ArrayList<T>();
  }
  
  @Override
  public void removeItem(T item) {}
}
