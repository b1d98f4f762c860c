/*
 * Drives the personal-details screen by turning two triggers into one-time events for the view. A
 * data-changed check reads the shared editor composite's isDataChanged flag. A save runs the save
 * task on that same composite and maps each result to a SaveChangesState, from which the progress,
 * success, failure, relogin and close events are derived. Relogin broadcasts are turned into
 * logout and relogin-success events, and the relogin observable is released in onCleared.
 */
package com.garnolor.android.myhrs.account.personaldetails

import com.garnolor.android.common.viewmodel.livedata.map
import com.garnolor.android.common.viewmodel.livedata.mapToOneTimeAction
import com.garnolor.android.common.viewmodel.livedata.merge
import com.garnolor.android.common.viewmodel.livedata.switchMap
import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel
import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask
import unnamed.ExecutableTask
import unnamed.LiveTrigger
import unnamed.ReloginBroadcastReceiverObservable
import unnamed.SaveChangesState
import unnamed.TaskViewModel

class PersonalDetailsActivityViewModel(
    private val sharedViewModel: SharedPersonalDetailsViewModel,
    private val reloginObservable: ReloginBroadcastReceiverObservable,
    private val saveChangesTask: SaveChangesInMyHrsProfileTask
) : TaskViewModel() {

    /**
     * One relogin state stream feeds both the logout event and the relogin-success event below.
     */
    val reloginState = reloginObservable.state

    val dataChangedTrigger = LiveTrigger()
    val saveTrigger = LiveTrigger()

    /**
     * Each trigger starts a fresh one-time task, so the composite's isDataChanged is read at
     * trigger time, not when the view model is built.
     */
    val isDataChangedLiveData = dataChangedTrigger.switchMap {
        executeOneTimeTask(
            ExecutableTask {
                it.onResult(sharedViewModel.myHrsAccountEditorComposite.isDataChanged)
            }
        )
    }

    /**
     * The composite is handed to the save task only when saveTrigger fires, so edits made before
     * that point are included.
     */
    val saveResultLiveData = saveTrigger.switchMap {
        executeOneTimeTask(saveChangesTask.getTask(sharedViewModel.myHrsAccountEditorComposite))
    }.map {
        SaveChangesState.fromResult(it)
    }

    /**
     * True only while the state is InProgress, so any other result, failures included, clears the
     * flag.
     */
    val isRequestInProgressLiveData = saveResultLiveData.map {
        it is SaveChangesState.InProgress
    }


    /**
     * Any one of the three sources fires the close event, for example a data-changed check that
     * returns false.
     */
    val closeScreenEventLiveData = merge(
        sharedViewModel.initialStatusLiveData.mapToOneTimeAction { !it },
        isDataChangedLiveData.mapToOneTimeAction { !it },
        saveResultLiveData.mapToOneTimeAction { it is SaveChangesState.Close }
    )

    val closeScreenAfterLogoutEventLiveData =
        reloginState.mapToOneTimeAction { it is ReloginBroadcastReceiverObservable.State.Logout }

    val reloginSuccessfulEventLiveData = reloginState.mapToOneTimeAction {
        // Both conditions must hold: the state is ActionsReceived and its actions include the
        // save-failed relogin action.
        it is ReloginBroadcastReceiverObservable.State.ActionsReceived
                && it.actions.contains("ACTION_SAVE_FAILED_RELOGIN")
    }

    val showReloginDialogEventLiveData = saveResultLiveData.mapToOneTimeAction {
        it is SaveChangesState.ReloginRequired
    }

    val saveSucceededEventLiveData = saveResultLiveData.mapToOneTimeAction {
        it is SaveChangesState.SaveSucceeded
    }

    val saveFailedEventLiveData = saveResultLiveData.mapToOneTimeAction {
        it is SaveChangesState.SaveFailed
    }

    /**
     * This complements the close source above: a true check shows the exit dialog, a false one
     * closes the screen.
     */
    val showExitDialogEventLiveData = isDataChangedLiveData.mapToOneTimeAction { it }

    override fun onCleared() {
        super.onCleared()
        reloginObservable.release()
    }

    fun triggerDataChangedCheck() {
        dataChangedTrigger.trigger()
    }

    fun triggerSave() {
        saveTrigger.trigger()
    }
}
