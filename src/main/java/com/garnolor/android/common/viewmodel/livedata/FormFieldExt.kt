/*
 * One helper seeds a FormField through update and returns the field for chaining; the other makes
 * a field mirror a mapped LiveData.
 */
package com.garnolor.android.common.viewmodel.livedata

import androidx.lifecycle.LiveData
import unnamed.FormField

internal fun <T> FormField<T>.withDefault(value: T): FormField<T> = apply { update(value) }

/**
 * A form field that follows the mapped source and can also be set by the view model.
 */
internal fun <A, B> LiveData<A>.mapToMutable(function: (A) -> B): FormField<B> =
    FormField<B>().also { field -> field.addSource(this) { field.value = function(it) } }
