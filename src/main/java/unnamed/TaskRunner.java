/*
 * Runs a Callable on a given Executor and exposes its outcome as a Task, which is completed
 * through a TaskCompletionSource that the worker thread fills in.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunner {
    public final <TResult> Task<TResult> runAsync(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<TResult>();
        // Guards the submission itself: if execute throws, for example on rejection, the task
        // fails with that exception instead of the throw reaching the caller.
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // An Exception from the callable fails the task rather than propagating on the
                    // executor's thread.
                    try {
                        completionSource.setResult(callable.call());
                    } catch (Exception ex) {
                        completionSource.setException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            completionSource.setException(ex);
        }
        return completionSource.getTask();
    }
}
