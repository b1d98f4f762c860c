/*
 * Holds a form input as LiveData, so observers hear every update. Like any LiveData setValue,
 * update must run on the main thread.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData

/**
 * An input of a form: the view writes it, the view model reads its current value.
 */
open class FormField<T> : MediatorLiveData<T>() {
    fun current(): T? = value

    fun update(newValue: T) {
        value = newValue
    }
}
