package unnamed;

import okhttp3.Callback;

import java.util.List;

/**
 * Callback for items added to or removed from a list.
 */
public interface ListChangeCallback {

	/**
	 * Called when items are added to the list.
	 *
	 * @param items The list containing added items.
	 */
    void onItemsAdded(List<String> items);

	/**
	 * Called when items are removed from the list.
	 *
	 * @param items The list containing removed items.
	 */
    void onItemsRemoved(List<String> items);

}
