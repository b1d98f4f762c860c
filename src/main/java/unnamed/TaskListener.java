package unnamed;

public interface TaskListener<TResult> {
  /**
   * Gets the task itself, not a result, so any outcome is read from it.
   */
  void onComplete(Task<TResult> task);
}
