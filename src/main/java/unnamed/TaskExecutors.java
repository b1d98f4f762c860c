/*
 * Every call returns a new executor and nothing is shared. MainScope combines a supervisor job
 * with the main dispatcher, so tasks run on the main thread and one failing child does not cancel
 * its siblings.
 */
package unnamed;

import com.garnolor.android.common.viewmodel.tasks.ScopedTaskExecutor;
import com.garnolor.android.common.viewmodel.tasks.TaskExecutor;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Gives each caller its own executor on a new main scope, so stopping one leaves the others
 * running.
 */
public final class TaskExecutors {

    private TaskExecutors() {
    }

    public static TaskExecutor getDefaultTaskExecutor() {
        return new ScopedTaskExecutor(CoroutineScopeKt.MainScope());
    }
}
