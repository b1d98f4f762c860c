package unnamed

/**
 * The current and the new password of a password change.
 */
data class ChangeMyHrsPasswordParams(val oldPassword: String?, val newPassword: String?)
