/*
 * Bridges a finished Task to a TaskCompletionSource2 through a ResultMapper run on a given
 * executor. onComplete submits a ContinuationRunnable holding this object and the task. The
 * listener methods forward a success result, an exception or a cancellation to source.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult>
        implements SuccessListener<TContinuationResult>, ErrorListener, CanceledListener, TaskListener {

    public final Executor executor;
    public final ResultMapper<TResult, TContinuationResult> continuation;
    public final TaskCompletionSource2<TContinuationResult> source;

    public ContinuationTask(
            Executor executor,
            ResultMapper<TResult, TContinuationResult> continuation,
            TaskCompletionSource2<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    /**
     * Nothing but the submission runs on the thread that reports completion.
     */
    @Override
    public final void onComplete(final Task task) {
        // the continuation runs on the executor
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        source.setResult(result);
    }

    @Override
    public final void onError(Exception e) {
        source.setException(e);
    }

    @Override
    public final void onCanceled() {
        source.setCanceled();
    }

    public static ResultMapper getContinuation(ContinuationTask task) {
        return task.continuation;
    }
}
