/*
 * Runs each task as its own coroutine in one scope, which defaults to MainScope so callbacks run
 * on the main thread.
 */
package com.garnolor.android.common.viewmodel.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.LogTags
import unnamed.Logger
import unnamed.ResultCallback4

/**
 * Implementation of TaskExecutor backed up by kotlin coroutines and CoroutineScope
 */
class ScopedTaskExecutor(private val scope: CoroutineScope = MainScope()) :
    TaskExecutor {
    override fun <Result> execute(
        task: Task<Result>,
        callback: ResultCallback4<Result>
    ): Job =
        scope.launch {
            Logger.debug(LogTags.tagOf(this), "launching a coroutine task: $task")
            task.block.invoke(callback)

        }

    override fun stop() {
        // Cancels every coroutine launched in the scope; later launches in a cancelled scope do
        // not run.
        scope.cancel()
    }

    companion object {
        /**
         * Shared instance: calling stop on it cancels tasks for all users.
         */
        val DEFAULT = ScopedTaskExecutor(MainScope())
    }
}
