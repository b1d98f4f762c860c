/*
 * Declares a callback that receives a Play services Task once it completes.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskListener<TResult> {
  void onComplete(Task<TResult> task);
}
