/*
 * Runs logout as a one-time task and turns its Boolean result into single-use signals for the
 * account screen. Calling logOut fires the trigger, and switchMap starts a new task execution.
 * Each result feeds a toast action and, when false, also a warning-dialog event that carries a
 * message id. Two further flags are read from their sources when the view model is constructed.
 */
package com.garnolor.android.myhrs.account

import androidx.lifecycle.LiveData
import com.garnolor.android.common.cognito.AWSCognitoHelper
import com.garnolor.android.common.viewmodel.livedata.filter
import com.garnolor.android.common.viewmodel.livedata.map
import com.garnolor.android.common.viewmodel.livedata.mapToOneTimeAction
import com.garnolor.android.common.viewmodel.livedata.mapToOneTimeEvent
import com.garnolor.android.common.viewmodel.livedata.switchMap
import com.garnolor.android.common.viewmodel.livedata.withValue
import androidx.lifecycle.MutableLiveData
import com.garnolor.android.common.viewmodel.tasks.toOneTimeTask
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager
import com.garnolor.cn.android.R
import unnamed.ExceptionHolder
import unnamed.LiveTrigger
import unnamed.LogOutUseCase
import unnamed.LoyaltyProgramRepository
import unnamed.OneTimeAction
import unnamed.TaskViewModel

class AccountFragmentViewModel(
        private val corporateConfigurationProcessManager: CorporateConfigurationProcessManager,
        loyaltyProgramsManager: LoyaltyProgramRepository,
        awsCognitoHelper: AWSCognitoHelper, private val logOutUseCase: LogOutUseCase
) : TaskViewModel() {
    private val logOutTrigger: LiveTrigger = LiveTrigger()
    /**
     * Both flags are seeded with the value read when the view model is created, and nothing in
     * this class updates them later.
     */
    val loyaltyProgramsEnabled: LiveData<Boolean> = withValue(MutableLiveData(), loyaltyProgramsManager.isLoggedIn())
    val signedOut: LiveData<Boolean> = withValue(MutableLiveData(), !awsCognitoHelper.isLoggedIn())
    val logOutLiveData: LiveData<Boolean> = logOutTrigger.switchMap {
        executeOneTimeTask(logOutUseCase.toOneTimeTask())
    }
    val showToastAfterLogoutEventLiveData: LiveData<OneTimeAction> = logOutLiveData.mapToOneTimeAction {
        it
    }

    /**
     * Only a false logout result passes this filter. It is then replaced by a message id and
     * wrapped as a one-time event.
     */
    val showLogOutWarningDialogEventLiveData: LiveData<ExceptionHolder<Int>> = logOutLiveData.filter {
        !it
    }.map {
        getLogOutWarningMessageId()
    }.mapToOneTimeEvent()

    private fun getLogOutWarningMessageId(): Int {
        // Example: with corporate configuration active, the dialog uses the config-cancel text;
        // otherwise it uses the company-config-delete text.
        return if (corporateConfigurationProcessManager.isCorporateConfigActive) {
            R.string.corp_closed_shop_logout_warning_dialog_config_cancel_message
        } else {
            R.string.corp_closed_shop_logout_warning_dialog_company_config_delete_message
        }
    }

    fun logOut() {
        logOutTrigger.trigger()
    }
}
