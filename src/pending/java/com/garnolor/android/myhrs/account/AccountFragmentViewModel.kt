package com.garnolor.android.myhrs.account

import androidx.lifecycle.LiveData
import com.garnolor.android.common.cognito.AWSCognitoHelper
import com.garnolor.android.common.viewmodel.livedata.filter
import com.garnolor.android.common.viewmodel.livedata.map
import com.garnolor.android.common.viewmodel.livedata.signalWhen
import com.garnolor.android.common.viewmodel.livedata.switchMap
import com.garnolor.android.common.viewmodel.livedata.toEvent
import com.garnolor.android.common.viewmodel.livedata.withValue
import com.garnolor.android.common.viewmodel.tasks.asOneTimeTask
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager
import com.garnolor.cn.android.R
import unnamed.BaseViewModel
import unnamed.ExceptionHolder
import unnamed.LiveTrigger
import unnamed.LogOutUseCase
import unnamed.LoyaltyProgramsManager
import unnamed.MutableValueLiveData
import unnamed.SignalEvent

/**
 * Reports logout outcomes as events: a toast on success and a corporate-config warning message id
 * when the use case gives false.
 */
class AccountFragmentViewModel(
        private val corporateConfigurationProcessManager: CorporateConfigurationProcessManager,
        loyaltyProgramsManager: LoyaltyProgramsManager,
        awsCognitoHelper: AWSCognitoHelper, private val logOutUseCase: LogOutUseCase
) : BaseViewModel() {
    private val logOutTrigger: LiveTrigger = LiveTrigger()
    /**
     * Both login flags are read once, at construction, and are not refreshed afterwards.
     */
    val loyaltyProgramsEnabled: LiveData<Boolean> = withValue(MutableValueLiveData(), loyaltyProgramsManager.isLoggedIn())
    val signedOut: LiveData<Boolean> = withValue(MutableValueLiveData(), !awsCognitoHelper.isLoggedIn())
    /**
     * Each trigger runs the logout use case again as a one-time task; logOutLiveData carries its
     * Boolean result.
     */
    val logOutLiveData: LiveData<Boolean> = switchMap(logOutTrigger) {
        execute(logOutUseCase.asOneTimeTask())
    }
    /**
     * Signals only when the logout result is true.
     */
    val showToastAfterLogoutEventLiveData: LiveData<SignalEvent> = signalWhen(logOutLiveData) {
        it
    }

    /**
     * Only a false result passes the filter, is mapped to a message id and is wrapped as an event
     * so the dialog appears once per result.
     */
    val showLogOutWarningDialogEventLiveData: LiveData<ExceptionHolder<Int>> = toEvent(map(filter(logOutLiveData) {
        !it
    }) {
        return@map getLogOutWarningMessageId()
    })

    private fun getLogOutWarningMessageId(): Int {
        // The wording depends on whether a corporate configuration is active at the moment the
        // result arrives.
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
