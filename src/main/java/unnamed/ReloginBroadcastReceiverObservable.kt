/*
 * Registers itself as the listener of a relogin receiver when built and turns each callback into a
 * State on live data. A logout becomes Logout, and a relogin becomes ActionsReceived with its
 * actions. Values are set with setValue, so the callbacks must arrive on the main thread. release
 * must be called to unregister the receiver.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garnolor.android.common.myhrs.relogin.ReloginBroadcastReceiver

/**
 * The outcomes the relogin dialog broadcasts, as live data; release unregisters the receiver.
 */
class ReloginBroadcastReceiverObservable(context: Context) : ReloginListener {
    sealed class State {
        object Logout : State()
        class ActionsReceived(val actions: List<String>) : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState
    /**
     * The receiver is created and registered during construction, so callbacks can arrive as soon
     * as the object exists.
     */
    private val receiver = ReloginBroadcastReceiver(context).also { it.register(this) }

    override fun onLogout(actions: ArrayList<String>) {
        mutableState.value = State.Logout
    }

    override fun onRelogin(actions: ArrayList<String>) {
        mutableState.value = State.ActionsReceived(actions)
    }

    fun release() = receiver.unregister()
}
