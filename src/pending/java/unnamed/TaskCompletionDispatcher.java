/*
 * Forwards only failed tasks to an error listener: successful or canceled tasks are dropped, as
 * are failures once the listener is null. Delivery runs in a TaskCompletionRunnable on the given
 * executor. The static accessors expose the listener and its lock outside the instance.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Hands a finished task to the listener on the given executor.
 */
public final class TaskCompletionDispatcher<TResult> implements TaskListener<TResult> {

    public final Executor executor;
    public final Object lock = new Object();
    @Nullable
    @GuardedBy("mLock")
    public ErrorListener listener;

    public TaskCompletionDispatcher(Executor executor, ErrorListener onErrorListener) {
        this.executor = executor;
        this.listener = onErrorListener;
    }

    /**
     * @see TaskListener#onComplete(Task)
     */
    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        // The listener is read under the lock; when it is null, no runnable is scheduled.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }

        executor.execute(new TaskCompletionRunnable(this, task));
    }

    public static ErrorListener getListener(TaskCompletionDispatcher<?> dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(TaskCompletionDispatcher<?> dispatcher) {
        return dispatcher.lock;
    }
}
