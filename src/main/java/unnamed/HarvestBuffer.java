/*
 * Collects Harvestable items in a copy-on-write list capped at capacity, and hands them all over
 * in one batch through drainItems, which leaves the buffer empty.
 */
package unnamed;

import com.newrelic.agent.android.harvest.type.Harvestable;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public class HarvestBuffer {
    public final Collection<Harvestable> items = createItemCollection();
    public int capacity = 1024;

    public HarvestBuffer() {
    }

    /**
     * Null items, and any item that arrives once the buffer already holds capacity entries, are
     * dropped without notice.
     */
    public void addItem(Harvestable item) {
        if (item != null) {
            if (items.size() < capacity) {
                items.add(item);
            }
        }
    }

    public Collection<Harvestable> drainItems() {
        if (items.size() == 0) {
            return Collections.emptyList();
        }

        Collection<Harvestable> drained = createItemCollection();
        drained.addAll(items);
        items.clear();

        return drained;
    }

    public Collection<Harvestable> createItemCollection() {
        return new CopyOnWriteArrayList<Harvestable>();
    }
}
