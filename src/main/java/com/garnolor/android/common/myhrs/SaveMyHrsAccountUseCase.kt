package com.garnolor.android.common.myhrs

import com.garnolor.android.common.model.MyHrsProfile
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import unnamed.MyHrsSessionManager
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner

/**
 * Saves a profile by logging in again with the last used login name.
 */
class SaveMyHrsAccountUseCase(private val myHrsAccountManager: MyHrsSessionManager)
  : UseCase<MyHrsProfile, SuccessOrFailure<Boolean, HRSException>> {

  override fun execute(param: MyHrsProfile): SuccessOrFailure<Boolean, HRSException> {
    // HRSException thrown by the save is handed to the runner, which wraps the outcome as success
    // or failure.
    return UseCaseRunner.run(myHrsAccountManager, HRSException::class.java) {
      myHrsAccountManager.saveAccount(param, myHrsAccountManager.password)
    }
  }
}
