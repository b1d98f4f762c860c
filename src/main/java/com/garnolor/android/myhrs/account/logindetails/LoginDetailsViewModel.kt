/*
 * Drives a password-change form, with the old and new password fields, error flags and screen
 * events all exposed as LiveData. Private triggers start each chain: input changes recompute
 * whether anything was typed, and submit runs validation and, if it passes, hides the keyboard and
 * starts the password-change task. The task's result is mapped into loading, success, failure and
 * old-password-invalid outputs. Field values are read with current() when a trigger fires, not
 * observed continuously.
 */
package com.garnolor.android.myhrs.account.logindetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garnolor.android.common.viewmodel.livedata.filter
import com.garnolor.android.common.viewmodel.livedata.map
import com.garnolor.android.common.viewmodel.livedata.mapToMutable
import com.garnolor.android.common.viewmodel.livedata.mapToOneTimeAction
import com.garnolor.android.common.viewmodel.livedata.switchMap
import com.garnolor.android.common.viewmodel.livedata.withDefault
import com.garnolor.android.common.viewmodel.tasks.toOneTimeTask
import unnamed.ChangeMyHrsPasswordParams
import unnamed.FormField
import unnamed.LiveTrigger
import unnamed.MyHrsSessionManager
import unnamed.OneTimeAction
import unnamed.PasswordChangeResult
import unnamed.PasswordValidator
import unnamed.TaskViewModel

class LoginDetailsViewModel(myHrsAccountManager: MyHrsSessionManager,
                            private val changeMyHrsPasswordUseCase: ChangeMyHrsPasswordWithCoroutinesUseCase) : TaskViewModel() {

    val oldPassword = FormField<String>()
    val newPassword = FormField<String>()
    val username: LiveData<String> = FormField<String>().withDefault(myHrsAccountManager.username ?: "")
    val oldPasswordRequired: MutableLiveData<Boolean> = FormField<Boolean>().withDefault(false)
    val newPasswordError: MutableLiveData<Boolean> = FormField<Boolean>().withDefault(false)
    val formSubmitted: MutableLiveData<Boolean> = FormField<Boolean>().withDefault(false)

    private val inputChangedTrigger = LiveTrigger()
    private val changePasswordTrigger = LiveTrigger()
    private val hideKeyboardTrigger = LiveTrigger()

    /**
     * Recomputed only when onInputChanged fires, so the view must call it on every edit; true if
     * either password field holds any text.
     */
    private val isDataAvailable: LiveData<Boolean> = inputChangedTrigger.map {
        !oldPassword.current().isNullOrEmpty() || !newPassword.current().isNullOrEmpty()
    }

    /**
     * Both events share one source with opposite predicates, so text in either field leads to the
     * exit dialog and two empty fields lead to closing.
     */
    val showExitDialogEvent: LiveData<OneTimeAction> = isDataAvailable.mapToOneTimeAction { it }
    val closeScreenEvent: LiveData<OneTimeAction> = isDataAvailable.mapToOneTimeAction { !it }
    val hideKeyboardEvent: LiveData<OneTimeAction> = hideKeyboardTrigger.mapToOneTimeAction { true }

    /**
     * Each submit starts a fresh task built from the passwords as they stand when the trigger
     * fires.
     */
    private val changePasswordResult: LiveData<PasswordChangeResult> = changePasswordTrigger.switchMap {
        executeOneTimeTask(changeMyHrsPasswordUseCase.toOneTimeTask(ChangeMyHrsPasswordParams(oldPassword.current(), newPassword.current())))
    }.map { PasswordChangeResult.from(it) }

    val showLoading: LiveData<Boolean> = changePasswordResult.map { it is PasswordChangeResult.Loading }
    val changePasswordSucceededEvent: LiveData<OneTimeAction> = changePasswordResult.mapToOneTimeAction { it is PasswordChangeResult.Success }
    val changePasswordFailedEvent: LiveData<OneTimeAction> = changePasswordResult.mapToOneTimeAction { it is PasswordChangeResult.Failure }

    /**
     * Set to true both by a server-side OldPasswordInvalid result and by validateInputs when the
     * old password is empty.
     */
    val oldPasswordError: FormField<Boolean> = changePasswordResult.filter {
        it is PasswordChangeResult.OldPasswordInvalid
    }.mapToMutable { true }

    fun onInputChanged() = inputChangedTrigger.trigger()

    // The new password error is only shown once the old password has been entered.
    fun validateInputs(): Boolean {
        var isValid = false
        var oldPasswordMissing = true
        var oldPasswordValid: Boolean
        if (oldPassword.current().isNullOrEmpty()) {
            oldPasswordError.update(true)
            oldPasswordValid = false
        } else {
            oldPasswordValid = true
            oldPasswordMissing = false
        }
        var newPasswordError: Boolean
        // Example: old "abc" with a new password the validator rejects gives newPasswordError
        // true, oldPasswordRequired false and a result of false. An empty old password with a
        // valid new one gives false, with only oldPasswordRequired set.
        if (!PasswordValidator.isValid(newPassword.current())) {
            newPasswordError = !oldPasswordMissing
        } else {
            isValid = oldPasswordValid
            newPasswordError = false
        }
        // Error flags are pushed on every check, so a valid submit clears the flags an earlier
        // failed check left.
        this.newPasswordError.value = newPasswordError
        this.oldPasswordRequired.value = oldPasswordMissing
        return isValid
    }

    fun submit() {
        // Set before validation, so it is set even when the form is invalid.
        formSubmitted.value = true
        if (validateInputs()) {
            // The keyboard is hidden and the request started only after validation passes.
            hideKeyboardTrigger.trigger()
            changePasswordTrigger.trigger()
        }
    }
}
