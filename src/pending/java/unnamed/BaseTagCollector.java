/*
 * BaseCounter subclass whose priority starts at the base default and whose addTagsTo adds nothing.
 */
package unnamed;

import java.util.HashSet;

public abstract class BaseTagCollector extends BaseCounter {
    public int priority = BaseCounter.DEFAULT_PRIORITY;

    @Override
    public void addTagsTo(HashSet<String> set) {
        // Base implementation empty
    }
}
