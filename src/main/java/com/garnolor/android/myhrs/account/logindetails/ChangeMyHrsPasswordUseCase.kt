/*
 * Changes the account password synchronously by passing the old and new password to the session
 * manager's changePassword. The call runs inside UseCaseRunner.runSafely with the manager and
 * HRSException's class, and the result comes back as SuccessOrFailure.
 */
package com.garnolor.android.myhrs.account.logindetails

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import unnamed.ChangeMyHrsPasswordParams
import unnamed.MyHrsSessionManager
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner

class ChangeMyHrsPasswordUseCase(private val myHrsAccountManager: MyHrsSessionManager): UseCase<ChangeMyHrsPasswordParams, SuccessOrFailure<Unit, HRSException>> {
    override fun execute(param: ChangeMyHrsPasswordParams): SuccessOrFailure<Unit, HRSException>  {
        return UseCaseRunner.runSafely(myHrsAccountManager, HRSException::class.java) {
            // The old password is passed first and the new one second, matching the parameter
            // order of changePassword.
            myHrsAccountManager.changePassword(param.oldPassword, param.newPassword)
        }
    }
}
