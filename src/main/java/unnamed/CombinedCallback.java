/*
 * One listener type for a Play Services Task's success, failure and cancellation callbacks.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public interface CombinedCallback<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
