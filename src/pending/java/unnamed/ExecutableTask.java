package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper class around a Task that additionally can be executed for a given task runner.
 */
public final class ExecutableTask<Result> extends Task<Result> {

    /**
     * Creates a [Task] for the given body.
     */
    public ExecutableTask(Function2<? super TaskCallback<Result>, ? super Continuation<? super Unit>, ? extends Object> task) {
        super(task);
        // The null check runs after super(task), so a null task reaches the superclass before it
        // is rejected here.
        Intrinsics.checkNotNullParameter(task, "task");
    }

    /**
     * Execution is delegated entirely to the runner, which receives this task and the callback.
     */
    public final void execute(TaskRunner taskExecutor, TaskCallback<Result> callback) {
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        Intrinsics.checkNotNullParameter(callback, "callback");
        taskExecutor.execute(this, callback);
    }
}
