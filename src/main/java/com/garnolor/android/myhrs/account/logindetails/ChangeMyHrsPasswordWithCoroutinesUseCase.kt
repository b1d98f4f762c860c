package com.garnolor.android.myhrs.account.logindetails

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ChangeMyHrsPasswordParams
import unnamed.SuccessOrFailure
import unnamed.SuspendResultTask

/**
 * Suspending wrapper that reuses the blocking password-change use case rather than duplicating its
 * logic.
 */
class ChangeMyHrsPasswordWithCoroutinesUseCase(
        private val changeMyHrsPasswordUseCase: ChangeMyHrsPasswordUseCase):
        SuspendResultTask<ChangeMyHrsPasswordParams, Unit, HRSException> {
    override suspend fun run(params: ChangeMyHrsPasswordParams): SuccessOrFailure<Unit, HRSException> {
        // The blocking job runs on Dispatchers.Default, so a caller on the main thread is not
        // blocked while the password is changed.
        return withContext(Dispatchers.Default) {
            changeMyHrsPasswordUseCase.execute(params)
        }
    }
}
