/*
 * Builds executors that each run on one thread, wrapped so callers cannot cast them back and
 * reconfigure them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutorFactory implements ExecutorFactory {
    public SingleThreadExecutorFactory() {
    }

    public SingleThreadExecutorFactory(ExecutorModule executorModule) {
        this();
    }

    @Override
    public final ScheduledExecutorService newScheduledExecutor(int count, ThreadFactory threadFactory, int code) {
        // count and code are ignored; the scheduled pool always has one core thread.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

    @Override
    public final ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, int count) {
        // One thread with an unbounded queue; because core timeout is allowed, the thread ends
        // after 60 idle seconds and a new one is created for the next task. The count argument is
        // ignored.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
