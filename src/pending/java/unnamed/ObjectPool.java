/*
 * Reuses objects up to a pool size of 20: acquire takes a pooled object or calls create when none
 * is pooled, and release keeps an object only while fewer than 20 are pooled, dropping it
 * otherwise.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool<T extends PoolableObject> {
    public final Queue<T> pool = BoundedQueueFactory.newQueue(20);

    public T acquire() {
        T createdObj = pool.poll();
        if (createdObj == null) {
            createdObj = create();
        }
        return createdObj;
    }

    public abstract T create();


    public void release(T obj) {
        if (pool.size() < 20) {
            pool.offer(obj);
        }
    }
}
