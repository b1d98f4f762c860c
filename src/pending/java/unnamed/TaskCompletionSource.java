/*
 * Owns one SettableTask and exposes it through the PendingTask type; setResult and setException
 * complete that same task.
 */
package unnamed;

public class TaskCompletionSource<TResult> {
  public final SettableTask<TResult> task = new SettableTask<>();

  public PendingTask<TResult> getTask() {
    return this.task;
  }

  public void setException(Exception e) {
    this.task.setException(e);
  }

  public void setResult(TResult result) {
    this.task.setResult(result);
  }
}
