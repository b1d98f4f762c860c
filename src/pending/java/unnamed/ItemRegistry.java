/*
 * Map of string keys to RegistryItem values that notifies items as they leave: put calls onRemoved
 * on the value it replaces, and clearAll calls clear on every value before emptying the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ItemRegistry {
    public final HashMap<String, RegistryItem> entries = new HashMap<>();

    public final void clearAll() {
        for (RegistryItem entry : this.entries.values()) {
            entry.clear();
        }
        this.entries.clear();
    }

    public final RegistryItem get(String key) {
        return this.entries.get(key);
    }

    public Set<String> keys() {
        // A copy, so callers can keep it while entries change.
        return new HashSet<>(entries.keySet());
    }

    public final void put(String key, RegistryItem item) {
        RegistryItem previous = this.entries.put(key, item);
        if (previous != null) {
            previous.onRemoved();
        }
    }
}
