/*
 * Declares how to list, count, size, clear and shut down a pool of entries.
 */
package unnamed;

import java.util.Collection;

public interface WorkerPool {

    public Collection<PoolEntry> getEntries();

    public int size();

    public int getCapacity();

    public int getActiveCount();

    public void clear();

    public void shutdown();
}
