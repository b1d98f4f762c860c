/*
 * Completes one task source after a fixed number of underlying tasks have reported success,
 * failure or cancellation. Each callback bumps its counter under one lock and calls
 * checkCompletion inside it, so counting and the completion decision never interleave. The source
 * fails if any task failed, is otherwise canceled if any was canceled, and otherwise succeeds with
 * null.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

public final class CountingTaskCompletionListener implements CombinedCallback {
    public final int totalTaskCount;
    public final TaskCompletionSource2<Void> taskSource;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public int successCount;
    @GuardedBy("mLock")
    public int failureCount;
    @GuardedBy("mLock")
    public int cancelledCount;
    @GuardedBy("mLock")
    public Exception exception;
    @GuardedBy("mLock")
    public boolean cancelled;

    public CountingTaskCompletionListener(int totalTaskCount, TaskCompletionSource2<Void> taskCompletionSource) {
        this.totalTaskCount = totalTaskCount;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.failureCount += 1;
            // Only the most recent exception is kept, and it becomes the cause of the final
            // failure.
            this.exception = exception;
            this.checkCompletion();
        }

    }

    @Override
    public final void onSuccess(Object object) {
        Object lock = this.lock;
        synchronized(lock) {
            this.successCount += 1;
            this.checkCompletion();
        }

    }

    @Override
    public final void onCanceled() {
        synchronized(this.lock) {
            this.cancelledCount += 1;
            this.cancelled = true;
            this.checkCompletion();
        }
    }

    @GuardedBy("mLock")
    public final void checkCompletion() {
        // Completion fires when the sum equals the total exactly; later callbacks push it past and
        // complete nothing. With a total of zero the first callback already overshoots, so the
        // source is never completed here.
        if (this.successCount + this.failureCount + this.cancelledCount == this.totalTaskCount) {
            if (this.exception != null) {
                TaskCompletionSource2<Void> taskCompletionSource = this.taskSource;
                int i = this.failureCount;
                int totalCount = this.totalTaskCount;
                // Example: a total of 3 with one failure gives the message "1 out of 3 underlying
                // tasks failed".
                String str = new StringBuilder(54).append(i).append(" out of ").append(totalCount).append(" underlying tasks failed").toString();
                Exception exception = this.exception;
                taskCompletionSource.setException(new ExecutionException(str, exception));
            } else if (this.cancelled) {
                this.taskSource.setCanceled();
            } else {
                this.taskSource.setResult(null);
            }
        }

    }
}
