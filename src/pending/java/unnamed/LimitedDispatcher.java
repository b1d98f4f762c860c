/*
 * Runs coroutine tasks on an underlying dispatcher while at most parallelism workers drain a
 * shared queue at once. dispatch enqueues a task and, if a worker slot is free, hands this object
 * as a Runnable to the underlying dispatcher. run then takes tasks until the queue is empty. Delay
 * calls go to the underlying dispatcher if it implements Delay, otherwise to the default delay.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitedDispatcher extends CoroutineDispatcher implements Runnable, Delay {
    public final CoroutineDispatcher dispatcher;
    public final Delay fallbackDispatcher;
    public final int parallelism;
    public final TaskQueue<Runnable> taskQueue;
    /**
     * Counts the workers holding a slot. It changes only under the lock on this object and is read
     * without the lock in enqueueTask.
     */
    private volatile int runningWorkers = 0;

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Delay delay = dispatcher instanceof Delay ? (Delay) dispatcher : null;
        this.fallbackDispatcher = delay == null ? MainDelayKt.getDefaultDelay() : delay;
        this.taskQueue = new TaskQueue<>(false);
    }

    public final boolean enqueueTask(Runnable runnable) {
        this.taskQueue.addLast(runnable);
        // True means every slot looks busy, so dispatch starts no new worker and a running one
        // picks up the task.
        return runningWorkers >= this.parallelism;
    }

    public final boolean tryAcquireWorker() {
        synchronized (this) {
            if (runningWorkers >= this.parallelism) {
                return false;
            }
            runningWorkers++;
            return true;
        }
    }

    @Override // kotlinx.coroutines.Delay
    public Object delay(long time, Continuation<? super Unit> continuation) {
        return this.fallbackDispatcher.delay(time, continuation);
    }

    @Override // kotlinx.coroutines.Delay
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        this.fallbackDispatcher.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override // kotlinx.coroutines.Delay
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return this.fallbackDispatcher.invokeOnTimeout(timeMillis, block, context);
    }

    @Override // kotlinx.coroutines.CoroutineDispatcher
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        if (!enqueueTask(runnable) && tryAcquireWorker()) {
            this.dispatcher.dispatch(this, this);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        LimitedDispatcher limitedDispatcher = this;
        while (true) {
            int i = 0;
            while (true) {
                Runnable removeFirstOrNull = limitedDispatcher.taskQueue.removeFirstOrNull();
                if (removeFirstOrNull != null) {
                    try {
                        removeFirstOrNull.run();
                    } catch (Throwable th) {
                        // A throwing task is reported and the loop goes on, so one failure neither
                        // stops the worker nor leaks its slot.
                        UncaughtExceptions.handle(EmptyCoroutineContext.INSTANCE, th);
                    }
                    i++;
                    // After a batch of 16 tasks, hand the worker back to the underlying dispatcher if it asks for it.
                    if (i >= 16 && limitedDispatcher.dispatcher.isDispatchNeeded(limitedDispatcher)) {
                        // The slot is kept, not released, because the re-dispatched run goes on
                        // with the same worker count.
                        limitedDispatcher.dispatcher.dispatch(limitedDispatcher, limitedDispatcher);
                        return;
                    }
                } else {
                    synchronized (limitedDispatcher) {
                        // Releasing the slot and re-checking the queue under the lock closes a
                        // gap. With parallelism 1, a dispatch that enqueued while this worker
                        // still counted saw 1 >= 1 and started nobody. This worker therefore takes
                        // the slot back and drains that task.
                        runningWorkers--;
                        if (limitedDispatcher.taskQueue.size() == 0) {
                            return;
                        }
                        runningWorkers++;
                        Unit unit = Unit.INSTANCE;
                    }
                    break;
                }
            }
        }
    }
}
