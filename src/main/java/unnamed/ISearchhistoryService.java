/*
 * Storage contract for chosen destinations: add records one, and getEntries returns the stored
 * list.
 */
package unnamed;

import com.garnolor.android.common.model.autocompletion.DestinationItem;

import java.util.List;

/**
 * The destinations the user picked before, newest first, as shown under the location input.
 */
public interface ISearchhistoryService {
    void add(DestinationItem destinationItem);

    List<DestinationItem> getEntries();
}
