/*
 * Runs one continuation step for a Play services task chain. run applies the source's continuation
 * to the stored task and then forwards the outcome to the source: thrown exceptions go to the
 * source's task, a null result goes to onFailure, and a real result gets the source as success,
 * failure and cancel listener.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import kotlin.coroutines.Continuation;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

public final class ContinuationRunner implements Runnable {

  public final Task continuation;

  public final ContinuationBridge source;
  
  public ContinuationRunner(ContinuationBridge continuationBridge, Task continuation) {
    this.source = continuationBridge;
    this.continuation = continuation;
  }
  
  @Override // java.lang.Runnable
  public final void run() {
    Task localTask;
    try
    {
      // The field named continuation holds the Task that is passed to the continuation's then.
      localTask = (Task) ContinuationBridge.getContinuation(this.source).then(this.continuation);
    }
    catch (RuntimeExecutionException localRuntimeExecutionException)
    {
      // The wrapped cause is stored when it is an Exception, so callers see the original error;
      // otherwise the wrapper itself is stored.
      if ((localRuntimeExecutionException.getCause() instanceof Exception))
      {
        ContinuationBridge.getTask(source).setException((Exception)localRuntimeExecutionException.getCause());
        return;
      }
      ContinuationBridge.getTask(source).setException(localRuntimeExecutionException);
      return;
    }
    catch (Exception localException)
    {
      ContinuationBridge.getTask(source).setException(localException);
      return;
    }
    if (localTask == null)
    {
      // A continuation must return a task; null is reported as a failure rather than thrown.
      source.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }
    // With the direct executor, the source's callbacks run on whichever thread completes the
    // returned task.
    Executor localExecutor = ContinuationExecutors.DIRECT;
    localTask.addOnSuccessListener(localExecutor, source);
    localTask.addOnFailureListener(localExecutor, source);
    localTask.addOnCanceledListener(localExecutor, source);
  }
}
