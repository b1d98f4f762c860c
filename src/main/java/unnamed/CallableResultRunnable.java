/*
 * Runs a Callable and settles a Task completion source with its return value or its failure, so
 * code waiting on that source's task sees the outcome.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableResultRunnable implements Runnable {

    public final TaskCompletionSource future;
    public final Callable callable;

    public CallableResultRunnable(TaskCompletionSource future, Callable callable) {
        this.future = future;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.future.setResult(this.callable.call());
        } catch (Exception e) {
            this.future.setException(e);
        } catch (Throwable e) {
            // setException accepts only Exception, so an Error or other Throwable is wrapped in a
            // RuntimeException first.
            this.future.setException(new RuntimeException(e));
        }
    }
}
