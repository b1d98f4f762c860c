/*
 * Adds an execute method to Task that passes this task and its callback to the given TaskExecutor;
 * the suspending task body goes unchanged to Task's constructor.
 */
package unnamed

import com.garnolor.android.common.viewmodel.tasks.Task
import com.garnolor.android.common.viewmodel.tasks.TaskExecutor

/**
 * Wrapper class around a Task that additionally can be executed for a given task runner.
 */
class ExecutableTask<Result>(task: suspend (ResultCallback4<Result>) -> Unit) : Task<Result>(task) {

    /**
     * Execution is delegated entirely to the runner, which receives this task and the callback.
     */
    fun execute(taskExecutor: TaskExecutor, callback: ResultCallback4<Result>) {
        taskExecutor.execute(this, callback)
    }
}
