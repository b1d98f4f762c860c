/*
 * Stores items in two levels, group then key, so one key can appear once per group. Lookups,
 * listing and removal all go through the same registry, and the group "" holds ungrouped items.
 * The outer map is a ConcurrentHashMap, which rejects null keys; each group's inner HashMap is
 * created on the first add to that group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedEntryStore {
    // group -> (key -> item)
    public final Map<String, Map<String, KeyedItem>> registry = new ConcurrentHashMap();

    /**
     * Creates the group's map on first use. For a repeated group and key, the stored item's merge
     * is called with the new item, and the new item itself is not kept.
     */
    public void add(KeyedItem keyedItem) {
        String group = keyedItem.getGroup();
        String key = keyedItem.getKey();
        if (!this.registry.containsKey(group)) {
            this.registry.put(group, new HashMap<>());
        }
        if (this.registry.get(group).containsKey(key)) {
            this.registry.get(group).get(key).merge(keyedItem);
        } else {
            this.registry.get(group).put(key, keyedItem);
        }
    }

    public void clear() {
        this.registry.clear();
    }

    public KeyedItem getByKeyDefault(String key) {
        return getByKey(key, "");
    }

    /**
     * A null group means "". An unknown group makes registry.get return null, and the resulting
     * NullPointerException is caught so null is returned, the same result as a missing key.
     */
    public KeyedItem getByKey(String key, String group) {
        if (group == null) {
            group = "";
        }
        try {
            return this.registry.get(group).get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Flattens every group into one new list in no defined order, since neither map type orders
     * its entries.
     */
    public List<KeyedItem> getAll() {
        ArrayList<KeyedItem> arrayList = new ArrayList<>();
        Iterator<Map.Entry<String, Map<String, KeyedItem>>> it = this.registry.entrySet().iterator();
        while (it.hasNext()) {
            for (Map.Entry<String, KeyedItem> entry : it.next().getValue().entrySet()) {
                arrayList.add(entry.getValue());
            }
        }
        return arrayList;
    }

    public List<KeyedItem> getAllByGroup(String group) {
        ArrayList<KeyedItem> arrayList = new ArrayList<>();
        try {
            for (Map.Entry<String, KeyedItem> entry : this.registry.get(group).entrySet()) {
                arrayList.add(entry.getValue());
            }
        } catch (NullPointerException e) {
            // unknown group: empty result
        }
        return arrayList;
    }

    public List<KeyedItem> getUngrouped() {
        return getAllByGroup("");
    }

    public boolean isEmpty() {
        return this.registry.isEmpty();
    }

    /**
     * Leaves the group's inner map in place even when emptied, so isEmpty stays false until clear.
     */
    public void removeOne(KeyedItem keyedItem) {
        String group = keyedItem.getGroup();
        String key = keyedItem.getKey();
        if (this.registry.containsKey(group) && this.registry.get(group).containsKey(key)) {
            this.registry.get(group).remove(key);
        }
    }

    public void removeAll(List<KeyedItem> list) {
        synchronized (this.registry) {
            for (KeyedItem item : list) {
                removeOne(item);
            }
        }
    }

    /**
     * Returns the removed items, or an empty list for an unknown group.
     */
    public List<KeyedItem> removeGroup(String group) {
        List<KeyedItem> allByGroup = getAllByGroup(group);
        if (!allByGroup.isEmpty()) {
            removeAll(allByGroup);
        }
        return allByGroup;
    }
}
