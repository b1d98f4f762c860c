/*
 * Keeps editable private details (title, first and last name, email, date of birth) for a profile
 * shared through SharedPersonalDetailsViewModel, each field seeded from the shared
 * profileLiveData. It adds itself to the shared model's validatable collection on creation and
 * removes itself in onCleared. Through the PersonalDetailsPart methods, isInfoValid checks the
 * fields and sets per-field error flags, hasChanges compares the fields with a profile, and
 * applyTo writes them into one.
 */
package com.garnolor.android.myhrs.account.personaldetails.privatedetails

import android.util.Patterns
import com.garnolor.android.common.model.MyHrsProfile
import com.garnolor.android.common.util.PersonTitleUtils
import com.garnolor.android.common.viewmodel.livedata.mapToProperty
import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel
import unnamed.DateFormatParser
import unnamed.PersonalDetailsPart
import androidx.lifecycle.ViewModel
import unnamed.equal
import unnamed.formatDateOfBirth
import unnamed.parseDateOfBirth

class PrivateDetailsFragmentViewModel(
        private val sharedPersonalDetailsViewModel: SharedPersonalDetailsViewModel,
        private val dateOfBirthParser: DateFormatParser
) : ViewModel(), PersonalDetailsPart {

    /**
     * The title is held as the ordinal of the parsed Title, so formatTitle can map it back by
     * indexing Title.values().
     */
    val titleIndexLiveData = sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { profile -> PersonTitleUtils.parseTitle(profile?.title).ordinal }
    val firstNameLiveData = sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { profile -> profile?.firstName }
    val lastNameLiveData = sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { profile -> profile?.lastName }
    val emailLiveData = sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { profile -> profile?.email }
    val dateOfBirthCalendarLiveData = sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { parseDateOfBirth(it?.dateOfBirth) }
    val firstNameErrorLiveData = firstNameLiveData.mapToProperty { false }
    val lastNameErrorLiveData = lastNameLiveData.mapToProperty { false }
    val emailErrorLiveData = emailLiveData.mapToProperty { false }

    init {
        sharedPersonalDetailsViewModel.validatable.add(this)
    }

    /**
     * A null index gives null; an index outside Title.values() throws, so only ordinals like those
     * from titleIndexLiveData work.
     */
    fun formatTitle(titleIndex: Int?): String? = titleIndex?.let { PersonTitleUtils.formatTitle(PersonTitleUtils.Title.values()[it]) }

    override fun applyTo(profile: MyHrsProfile) {
        // With no title selected, applyTo writes the title at index 0, while hasChanges passes the
        // null index to formatTitle and compares null.
        val title = titleIndexLiveData.value ?: 0
        profile.title = formatTitle(title)
        profile.firstName = firstNameLiveData.value
        profile.lastName = lastNameLiveData.value
        profile.email = emailLiveData.value
        profile.dateOfBirth = formatDateOfBirth(dateOfBirthCalendarLiveData.value)
    }

    override fun hasChanges(profile: MyHrsProfile): Boolean {
        // Short-circuiting means the date parsing in isDateOfBirthChanged runs only when title and
        // both names match.
        return !equal(profile.title, formatTitle(titleIndexLiveData.value))
                || !equal(profile.firstName, firstNameLiveData.value)
                || !equal(profile.lastName, lastNameLiveData.value)
                || isDateOfBirthChanged(profile)
                || !equal(profile.email, emailLiveData.value)
    }

    fun isDateOfBirthChanged(profile: MyHrsProfile): Boolean {
        val profileDateOfBirth = parseDateOfBirth(profile.dateOfBirth)
        // If exactly one side is null the result is true; if both are null it is false.
        val dateOfBirth = dateOfBirthCalendarLiveData.value
        // When both dates are set, their formatted forms are compared ignoring case
        return if (profileDateOfBirth != null && dateOfBirth != null) {
            !dateOfBirthParser.format(dateOfBirth).equals(dateOfBirthParser.format(profileDateOfBirth), true)
        } else profileDateOfBirth != dateOfBirth
    }

    override fun isInfoValid(): Boolean {
        // Each flag is set before the combined check, so every invalid field is flagged at once
        // instead of stopping at the first failure.
        firstNameErrorLiveData.value = firstNameLiveData.value.isNullOrEmpty()
        lastNameErrorLiveData.value = lastNameLiveData.value.isNullOrEmpty()
        // Email fails when null, empty or not matching Patterns.EMAIL_ADDRESS; for example "name@"
        // is flagged.
        emailErrorLiveData.value = emailLiveData.value.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailLiveData.value).matches()
        return firstNameErrorLiveData.value == false && lastNameErrorLiveData.value == false && emailErrorLiveData.value == false
    }

    override fun onCleared() {
        super.onCleared()
        sharedPersonalDetailsViewModel.validatable.remove(this)
    }

}
