/*
 * Contract for sources that supply a collection of Item objects.
 */
package unnamed;

import java.util.Collection;

public interface CollectionSource {
    Collection<Item> getItems();
}
