/*
 * Maps each result of the profile save task to one screen state, with one singleton object per
 * state so that states compare by identity.
 */
package unnamed

import com.garnolor.android.myhrs.account.personaldetails.shared.usecases.SaveChangesInMyHrsProfileTask.Result

/**
 * What the personal details screen does with a save result.
 */
sealed class SaveChangesState {
    object InProgress : SaveChangesState()
    object Invalid : SaveChangesState()
    object Close : SaveChangesState()
    object ReloginRequired : SaveChangesState()
    object SaveSucceeded : SaveChangesState()
    object SaveFailed : SaveChangesState()

    companion object {
        // The server's answer to credentials it no longer accepts.
        private const val CREDENTIALS_REJECTED = -7000

        // Invalid input stays on screen with its errors; without a profile to save there is nothing to do.
        fun fromResult(result: Result): SaveChangesState = when (result) {
            // As a when expression with no else, it must list every Result case, so a new case
            // stops this from compiling until it is mapped. A Success carrying false and a Failure
            // with any code other than -7000 both end in SaveFailed.
            Result.Loading -> InProgress
            Result.Invalid -> Invalid
            Result.Incomplete -> Close
            is Result.Success -> if (result.result) SaveSucceeded else SaveFailed
            is Result.Failure -> if (result.code == CREDENTIALS_REJECTED) ReloginRequired else SaveFailed
        }
    }
}
