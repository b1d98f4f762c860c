package com.garnolor.android.common.viewmodel.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.BoundViewField
import unnamed.ExceptionHolder
import unnamed.OneTimeAction
import unnamed.Scheduler2

internal fun <Data> LiveData<ExceptionHolder<Data>>.bindToEvent(
    lifecycleOwner: Scheduler2,
    function: (Data) -> Unit
) =
    observe(lifecycleOwner) { it?.consume(function) }

internal fun LiveData<OneTimeAction>.bindToAction(
    lifecycleOwner: Scheduler2,
    function: () -> Unit
) =
    observe(lifecycleOwner) { it?.consume(function) }

internal fun <T> LiveData<T>.bindToProperty(
    lifecycleOwner: Scheduler2,
    propertyUpdate: (T) -> Unit
) =
    observe(lifecycleOwner) { it?.let(propertyUpdate) }

internal fun <T> MutableLiveData<T>.bindToPropertyTwoWay(
    lifecycleOwner: Scheduler2,
    twoWayBindingField: BoundViewField<T>
) {
    observe(lifecycleOwner) { twoWayBindingField.updateBoundProperties(it) }
    twoWayBindingField.setOnValueChanged {
        // The equality check stops a value echoed back from the view from being set again, which
        // would notify observers and loop.
        if (value != it)
            value = it
    }
}
