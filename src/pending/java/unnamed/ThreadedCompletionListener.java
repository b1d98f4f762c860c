/*
 * Passes a task's completion to an OnCompleteListener by running it on a given executor.
 * onComplete checks under the lock that the listener is still set, then posts a CompletionRunnable
 * to the executor. The static accessors expose the listener and the lock to that runnable. When
 * the listener is null, completion does nothing.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import androidx.annotation.NonNull;

/**
 * Used to capsulate code to run a completion listener on its appropriate executor.
 */
public final class ThreadedCompletionListener<TResult> implements TaskListener<TResult> {

    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;

    public ThreadedCompletionListener(@NonNull Executor executor,
                                      @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // The lock is held only for the null check; the executor is called outside it.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompletionRunnable(this, task));
    }

    public static OnCompleteListener getListener(ThreadedCompletionListener completionListener) {
        return completionListener.listener;
    }

    public static Object getLock(ThreadedCompletionListener completionListener) {
        return completionListener.lock;
    }
}
