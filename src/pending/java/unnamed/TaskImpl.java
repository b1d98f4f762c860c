/*
 * Completes a Task once, with either a result or an exception; the first setResult or setException
 * wins, and later calls return without effect. Completion, the wake-up of threads waiting on the
 * lock and the listener calls all happen under the same lock, and the listener list is then
 * dropped.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class TaskImpl<TResult> extends Task<TResult> {

    public boolean completed;

    public Exception exception;

    public List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    public final Object lock = new Object();

    public TResult result;

    public final void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.exception = exception;
            lock.notifyAll();
            notifyListeners();
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

    public final void notifyListeners() {
        synchronized (lock) {
            for (OnCompleteListener<TResult> listener : listeners) {
                // A listener failure reaches the caller that completed the task, with checked
                // exceptions wrapped, and the remaining listeners are not called.
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            listeners = null;
        }
    }
}
