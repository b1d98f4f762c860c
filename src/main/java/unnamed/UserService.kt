/*
 * Keeps the form's sections in parts and queries them in list order against the profile held by
 * the session manager; isValid returns true when the list is empty.
 */
package unnamed

import com.garnolor.android.common.model.MyHrsProfile

/**
 * Joins the sections of the personal details form: asks each whether it is valid or changed
 * against the stored profile, and applies their edits to a copy of it.
 */
class UserService(private val sessionManager: MyHrsSessionManager) {
    val parts = mutableListOf<PersonalDetailsPart>()

    val isDataChanged: Boolean
        get() = sessionManager.profile.let { profile -> profile != null && parts.any { it.hasChanges(profile) } }

    // Every section is asked, so each marks its own invalid fields.
    fun isValid() = parts.map { it.isInfoValid() }.all { it }

    fun isComplete() = sessionManager.profile != null

    /**
     * Edits go onto a copy, with parts applied in list order, so the stored profile changes only
     * if the caller saves the result.
     */
    fun updatedProfile(): MyHrsProfile = sessionManager.profile.copy().also { profile -> parts.forEach { it.applyTo(profile) } }
}
