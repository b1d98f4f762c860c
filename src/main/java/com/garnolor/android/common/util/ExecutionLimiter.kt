package com.garnolor.android.common.util

import android.os.SystemClock
import unnamed.BooleanTask
import unnamed.LastRunTracker
import unnamed.Task2

/**
 * Runs the supplied code block returning defaultResult when recalled quicker than limitMilliseconds
 * @param limitMilliseconds amount of ms till the code block can be run again
 * @param defaultResult value to return when recalled quicker than limitMilliseconds
 * @param keepLastRunOnDefaultResult whether the last run time stays unchanged when the code block returns defaultResult
 * @param codeBlock the block to run
 */
fun <Return : Any> runWithLimit(limitMilliseconds: Long,
                                defaultResult: Return,
                                keepLastRunOnDefaultResult: Boolean,
                                codeBlock: () -> Return): Return {
    // Uptime is monotonic and does not jump when the wall clock is changed.
    val currentTime = SystemClock.uptimeMillis()

    // The tracker is shared, so any limited call blocks every other one for the interval. Example:
    // last run at 1000 with limit 600 means calls up to 1600 return the default.
    return if (currentTime - LastRunTracker.lastRun > limitMilliseconds) {
        val returnValue = codeBlock()
        // With keepLastRunOnDefaultResult, a run returning the default does not start a new
        // interval, so the next call may run at once.
        if (!keepLastRunOnDefaultResult || defaultResult != returnValue) {
            LastRunTracker.lastRun = currentTime
        }
        returnValue
    } else defaultResult
}

fun runOnce(limitMilliseconds: Long = 600, codeBlock: Task2) =
        runWithLimit(limitMilliseconds, Unit, false) { codeBlock.run() }

fun runLimitedBlock(limitMilliseconds: Long = 600, codeBlock: () -> Unit) =
        runWithLimit(limitMilliseconds, Unit, false, codeBlock)

fun runOnceDefault(codeBlock: Task2) =
        runOnce(codeBlock = codeBlock)

/**
 * False is the default, so an unhandled selection leaves the limit open for the next one.
 */
fun runOnceOnOptionsItemSelected(limitMilliseconds: Long = 600, codeBlock: BooleanTask<Boolean>) =
        runWithLimit(limitMilliseconds, false, true) { codeBlock.run() }

fun runOnceDefaultBoolean(codeBlock: BooleanTask<Boolean>) =
        runOnceOnOptionsItemSelected(codeBlock = codeBlock)
