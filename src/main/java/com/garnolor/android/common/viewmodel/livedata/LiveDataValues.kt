package com.garnolor.android.common.viewmodel.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The live data, holding the value from the start.
 */
internal fun <T> withValue(liveData: MutableLiveData<T>, value: T): LiveData<T> = liveData.apply { this.value = value }
