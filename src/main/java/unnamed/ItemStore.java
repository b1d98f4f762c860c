/*
 * Declares a store of items of one type that can list, add and remove them.
 */
package unnamed;

import java.util.List;

public interface ItemStore<T> {
  List<T> getItems();

  void removeItem(T item);

  boolean addItem(T item);
}
