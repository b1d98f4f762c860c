/*
 * Adapts suspend tasks into ExecutableTasks that report through a ResultCallback, and runs any
 * ExecutableTask with a LiveDataCallback so its results are observable. Result-style tasks report
 * an Outcome: Pending first, then Failure or Success.
 */
package com.garnolor.android.common.viewmodel.tasks

import androidx.lifecycle.LiveData
import unnamed.ExecutableTask
import unnamed.Outcome
import unnamed.SuspendResultTask
import unnamed.SuspendTask
import unnamed.SuspendTaskWithParams

/**
 * Executes the task with a callback that is also a LiveData, so its results can be
 * observed by LifecycleOwners and the like
 */
internal fun <Result> ExecutableTask<Result>.toLiveData(taskExecutor: TaskExecutor): LiveData<Result> =
    LiveDataCallback<Result>().also {
        // Execution starts here, before any observer exists; the LiveData keeps the latest result
        // for whoever observes later.
        execute(taskExecutor, it)
    }.asLiveData()

internal fun <Result> SuspendTask<Result>.toOneTimeTask(): ExecutableTask<Result> =
    toOneTimeTask(Unit)

internal fun <Params, Result> SuspendTaskWithParams<Params, Result>.toOneTimeTask(
    params: Params
): ExecutableTask<Result> =
    ExecutableTask {
        it.onResult(run(params))
    }

internal fun <Params, Result, Error : Exception> SuspendResultTask<Params, Result, Error>.toOneTimeTask(
    params: Params
): ExecutableTask<Outcome<Result, Error>> =
    ExecutableTask {
        // Every run emits two values: Pending before work begins, then exactly one of Failure
        // carrying result.error or Success carrying result.value.
        it.onResult(Outcome.Pending())
        val result = run(params)
        if (result.isFailure) it.onResult(Outcome.Failure(result.error)) else it.onResult(Outcome.Success(result.value))
    }
