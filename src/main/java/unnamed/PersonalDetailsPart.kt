/*
 * Each section checks its own input, writes it into a profile and compares itself against one.
 */
package unnamed

import com.garnolor.android.common.model.MyHrsProfile

/**
 * One section of the personal details form.
 */
interface PersonalDetailsPart {
    fun isInfoValid(): Boolean

    fun applyTo(profile: MyHrsProfile)

    fun hasChanges(profile: MyHrsProfile): Boolean
}
