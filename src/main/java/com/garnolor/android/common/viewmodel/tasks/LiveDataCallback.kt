/*
 * Each result delivered to the callback becomes the LiveData's current value, and observers are
 * notified from there.
 */
package com.garnolor.android.common.viewmodel.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.LogTags
import unnamed.Logger
import unnamed.ResultCallback4

/**
 * ResultCallback implementation which additionally implements LiveData, so the value could be
 * observed by LifecycleOwners
 */
internal open class LiveDataCallback<Result> : MutableLiveData<Result>(),
    ResultCallback4<Result> {
    override fun onResult(result: Result) {
        Logger.debug(LogTags.tagOf(this), "received a new value: $result, old one is: $value")
        // value is set with setValue, which LiveData permits only on the main thread, so onResult
        // must arrive there; MainScope in ScopedTaskExecutor provides that.
        value = result
    }

    val onActiveCallback: () -> Unit = { }
    val onInactiveCallback: () -> Unit = { }

    override fun onActive() {
        super.onActive()
        onActiveCallback()
    }

    override fun onInactive() {
        super.onInactive()
        onInactiveCallback()
    }

    /**
     * Returns the same object typed read-only.
     */
    fun asLiveData(): LiveData<Result> = this
}
