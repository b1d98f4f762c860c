/*
 * Collapses the Outcome of a password change into one of four screen states; the states are
 * singletons with no data, so the screen tells them apart by type alone.
 */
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
        /**
         * Every Outcome subtype other than Pending and Success ends in a failure state; only a
         * Failure carrying the code checked below becomes OldPasswordInvalid.
         */
        fun from(outcome: Outcome<Unit, HRSException>): PasswordChangeResult = when (outcome) {
            is Outcome.Pending -> Loading
            is Outcome.Success -> Success
            // The server refuses the credentials: the old password typed is not the account's.
            is Outcome.Failure -> if (ErrorCodes.INSTANCE.matches(outcome.error?.code, 509076)) OldPasswordInvalid else Failure
            else -> Failure
        }
    }
}
