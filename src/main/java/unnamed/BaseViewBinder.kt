/*
 * Gives subclasses delegated properties whose changes fan out to one or more binding keys.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * View binder whose delegated properties notify their bound property keys on every change.
 */
open class BaseViewBinder<VM : ViewModel>(viewModel: VM) : ViewBinder2<VM>(viewModel) {
    /**
     * Each change notifies every given key in the order passed. With no keys, a change notifies
     * nothing.
     */
    fun <T> propertyBinder(vararg propertyKeys: String) = PropertyBindingDelegate<T> {
        propertyKeys.forEach { notifyPropertyChanged(it) }
    }
}
