/*
 * Builds a task that checks an account editor and then saves its updated profile, reporting
 * through the emitter as a sealed Result. Validity is checked before completeness, and Loading is
 * emitted only when both pass. After Loading comes one Success or Failure.
 */
package com.garnolor.android.myhrs.account.personaldetails.shared.usecases

import com.garnolor.android.common.myhrs.SaveMyHrsAccountWithCoroutinesUseCase
import unnamed.ExecutableTask
import unnamed.UserService

class SaveChangesInMyHrsProfileTask(private val saveMyHrsAccountUseCase: SaveMyHrsAccountWithCoroutinesUseCase) {
    fun getTask(myHrsAccountEditorComposite: UserService) = ExecutableTask<Result> { emitter ->
        when {
            !myHrsAccountEditorComposite.isValid() -> emitter.onResult(Result.Invalid)
            !myHrsAccountEditorComposite.isComplete() -> emitter.onResult(Result.Incomplete)
            else -> {
                emitter.onResult(Result.Loading)
                saveMyHrsAccountUseCase.execute(myHrsAccountEditorComposite.updatedProfile()).let {
                    emitter.onResult(
                            when {
                                // Success carries the use case's returned value, and Failure keeps
                                // only the error's code.
                                it.isSuccess -> Result.Success(it.value)
                                else -> Result.Failure(it.error.code)
                            })
                }
            }
        }
    }

    sealed class Result {
        object Loading : Result()
        object Invalid : Result()
        object Incomplete : Result()
        data class Success(val result: Boolean) : Result()
        /**
         * The code is null when the caller gives none.
         */
        data class Failure(val code: Int? = null) : Result()
    }
}
