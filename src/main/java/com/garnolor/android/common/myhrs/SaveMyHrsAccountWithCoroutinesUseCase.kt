/*
 * Runs the blocking save use case on the Default dispatcher so that suspending callers do not
 * block their own thread, and returns its success or failure result as is.
 */
package com.garnolor.android.common.myhrs

import com.garnolor.android.common.model.MyHrsProfile
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CoroutineUseCase
import unnamed.SuccessOrFailure

class SaveMyHrsAccountWithCoroutinesUseCase(private val saveMyHrsAccountUseCase: SaveMyHrsAccountUseCase)
  : CoroutineUseCase<MyHrsProfile, Boolean, HRSException> {

  override suspend fun execute(params: MyHrsProfile): SuccessOrFailure<Boolean, HRSException> {
    return withContext(Dispatchers.Default) { saveMyHrsAccountUseCase.execute(params) }
  }

}
