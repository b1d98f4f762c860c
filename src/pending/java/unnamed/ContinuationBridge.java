/*
 * Chains a completed task to a continuation that returns another task, and carries that second
 * task's outcome into a completion source. When the first task completes, a ContinuationRunnable
 * built with this bridge is posted to the executor. The success, failure and cancel callbacks copy
 * the result, exception or cancellation into task. Static getters give access to the continuation
 * and the source.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationBridge<TResult, TContinuationResult>
    implements SuccessListener<TContinuationResult>, FailureListener, CompleteListener, CancelListener {
  public final Executor executor;
  public final TaskContinuation<TResult, Task<TContinuationResult>> continuation;
  public final TaskCompletionSource2<TContinuationResult> task;

  public ContinuationBridge(
      Executor executor,
      TaskContinuation<TResult, Task<TContinuationResult>> continuation,
      TaskCompletionSource2<TContinuationResult> task) {
    this.executor = executor;
    this.continuation = continuation;
    this.task = task;
  }

  @Override
  public final void onFailure(Exception exc) {
    task.setException(exc);
  }

  @Override
  public final void onComplete(Task completedTask) {
    // The work goes to the executor instead of running inline, so the continuation runs wherever
    // the executor places it rather than on the thread that reported completion.
    executor.execute(new ContinuationRunnable(this, completedTask));
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    task.setResult(result);
  }

  @Override
  public final void onCanceled() {
    task.setCanceled();
  }

  public static TaskContinuation getContinuation(ContinuationBridge bridge) {
    return bridge.continuation;
  }

  public static TaskCompletionSource2 getTask(ContinuationBridge bridge) {
    return bridge.task;
  }
}
