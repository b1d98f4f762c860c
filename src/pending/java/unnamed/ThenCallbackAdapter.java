/*
 * Adapts a ServiceCaller to a Play Services task Continuation: then hands the caller and the
 * finished task to ServiceCaller.onTaskDone and returns its result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

public final class ThenCallbackAdapter implements Continuation {
	public static Continuation create(ServiceCaller serviceCaller) {
		return new ThenCallbackAdapter(serviceCaller);
	}

	public final ServiceCaller delegate;

	public ThenCallbackAdapter(ServiceCaller delegate) {
		this.delegate = delegate;
	}

	@Override
	public Object then(Task task) {
		return ServiceCaller.onTaskDone(delegate, task);
	}
}
