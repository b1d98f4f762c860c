package com.garnolor.android.common.viewmodel.tasks

import unnamed.ResultCallback4

/**
 * A piece of work that reports its results to the callback it is run with.
 */
open class Task<Result>(val block: suspend (ResultCallback4<Result>) -> Unit)
