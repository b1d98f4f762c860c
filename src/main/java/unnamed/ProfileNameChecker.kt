/*
 * Compares the loaded name with the current one.
 */
package unnamed

/**
 * Keeps the name a reservation profile was loaded with and the name it has now, so the editor's
 * sections can tell whether the profile was renamed.
 */
class ProfileNameChecker {

    private var newName: String? = null

    var oldName: String? = null
        set(value) {
            field = value
            // Loading a name resets the current one, so hasChanged is false right after.
            newName = value
        }

    fun updateName(name: String?) {
        newName = name
    }

    val hasChanged: Boolean
        get() = newName != oldName
}
