/*
 * Coroutine dispatcher backed by one CoroutineScheduler, which the constructor builds from the
 * core and maximum pool sizes, the idle keep-alive in nanoseconds and the scheduler name. Both
 * dispatch paths hand runnables to that scheduler: dispatchInternal passes a task descriptor and a
 * fairness flag through, while a ignores the coroutine context and submits the block without a
 * descriptor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public class CoroutineSchedulerDispatcher extends ExecutorCoroutineDispatcher {

    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;

    public CoroutineScheduler coroutineScheduler;

    public CoroutineSchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        coroutineScheduler = createScheduler();
    }

    public final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    public final void dispatchInternal(Runnable block, TaskDescriptor taskContext, boolean fair) {
        coroutineScheduler.l(block, taskContext, fair);
    }

    @Override
    public void a(CoroutineContext context, Runnable block) {
        CoroutineScheduler.m(coroutineScheduler, block, null, false, 6, null);
    }
}
