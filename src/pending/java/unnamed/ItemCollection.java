/*
 * Item provider over CollectionItem values that can also add an item and test membership.
 */
package unnamed;

import java.util.List;

public interface ItemCollection extends ItemProvider<CollectionItem> {
    @Override
    List<CollectionItem> getItems();

    void addItem(CollectionItem item);

    boolean containsItem(CollectionItem item);
}
