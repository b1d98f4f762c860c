/*
 * Defines how callers launch a Task with its callback and cancel the work later.
 */
package com.garnolor.android.common.viewmodel.tasks

import kotlinx.coroutines.Job
import unnamed.ResultCallback4

/**
 * Runs tasks and hands their results to the callbacks; stop ends all tasks it runs.
 */
interface TaskExecutor {
    /**
     * The returned Job lets one task be cancelled or joined without stopping the others.
     */
    fun <Result> execute(task: Task<Result>, callback: ResultCallback4<Result>): Job

    fun stop()
}
