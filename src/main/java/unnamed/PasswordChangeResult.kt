package unnamed

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException

/**
 * The state of a password change as the login details screen shows it.
 */
sealed class PasswordChangeResult {
    object Loading : PasswordChangeResult()
    object Success : PasswordChangeResult()
    object Failure : PasswordChangeResult()
    object OldPasswordInvalid : PasswordChangeResult()

    companion object {
        fun from(outcome: Outcome<Unit, HRSException>): PasswordChangeResult = when (outcome) {
            is Outcome.Pending -> Loading
            is Outcome.Success -> Success
            else -> Failure
        }
    }
}
