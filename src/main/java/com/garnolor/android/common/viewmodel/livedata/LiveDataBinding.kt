/*
 * Connects LiveData to view-side callbacks for as long as a LifecycleOwner allows. Event and
 * action holders are handed to their own consume method. Plain properties skip null values. The
 * two-way form pushes values into a BoundViewField and copies the field's changes back.
 */
package com.garnolor.android.common.viewmodel.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.BoundViewField
import unnamed.ExceptionHolder
import unnamed.OneTimeAction
import androidx.lifecycle.LifecycleOwner

internal fun <Data> LiveData<ExceptionHolder<Data>>.bindToEvent(
    lifecycleOwner: LifecycleOwner,
    function: (Data) -> Unit
) =
    observe(lifecycleOwner) { it?.consume(function) }

internal fun LiveData<OneTimeAction>.bindToAction(
    lifecycleOwner: LifecycleOwner,
    function: () -> Unit
) =
    observe(lifecycleOwner) { it?.consume(function) }

internal fun <T> LiveData<T>.bindToProperty(
    lifecycleOwner: LifecycleOwner,
    propertyUpdate: (T) -> Unit
) =
    observe(lifecycleOwner) { it?.let(propertyUpdate) }

internal fun <T> MutableLiveData<T>.bindToPropertyTwoWay(
    lifecycleOwner: LifecycleOwner,
    twoWayBindingField: BoundViewField<T>
) {
    observe(lifecycleOwner) { twoWayBindingField.updateBoundProperties(it) }
    twoWayBindingField.setOnValueChanged {
        // Assigns only when the value differs, so a field that reports the value it was just given
        // does not re-notify every observer with the same value.
        if (value != it)
            value = it
    }
}
