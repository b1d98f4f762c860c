package com.garnolor.android.common.myhrs.relogin

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import unnamed.MyHrsSessionManager
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner

/**
 * Logs in again with the current username and the given password, so a relogin reuses the stored
 * account instead of asking for the username again.
 */
class MyHrsReloginUseCase(private val myHrsAccountManager: MyHrsSessionManager) :
    UseCase<String, SuccessOrFailure<Unit, HRSException>> {

    override fun execute(password: String): SuccessOrFailure<Unit, HRSException> {
        // Any HRSException thrown by the reload is returned as a failure value rather than
        // propagated.
        return UseCaseRunner.run(myHrsAccountManager, HRSException::class.java) {
            myHrsAccountManager.updateCredentials(
                myHrsAccountManager.getUsername(),
                password
            )
        }
    }
}
