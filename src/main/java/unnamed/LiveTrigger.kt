/*
 * setValue must be called on the main thread, because MutableLiveData requires that.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Emits once per trigger call, so whatever is switch-mapped on it runs again.
 */
class LiveTrigger : MutableLiveData<Unit>() {
    fun trigger() {
        value = Unit
    }
}
