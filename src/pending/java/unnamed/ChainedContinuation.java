/*
 * Continuation for the Tasks API that carries a ServiceCaller and two tasks; when the watched task
 * completes, then passes the stored runner and both tasks, together with the completed task, to
 * ServiceCaller.continueChain and returns its result. Exceptions from continueChain propagate to
 * the Tasks API.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

/**
 * Continuation that hands its two tasks and the completed task on to {@link ServiceCaller}.
 */
public final class ChainedContinuation implements Continuation {

    public final ServiceCaller runner;
    public final Task first;
    public final Task second;

    public ChainedContinuation(ServiceCaller runner, Task continuable, Task taskCompletionSource) {
        this.runner = runner;
        this.first = continuable;
        this.second = taskCompletionSource;
    }

    public static Continuation create(ServiceCaller runner, Task continuable, Task taskCompletionSource) {
        return new ChainedContinuation(runner, continuable, taskCompletionSource);
    }

    @Override
    public Object then(Task task) throws Exception {
        return ServiceCaller.continueChain(runner, first, second, task);
    }
}
