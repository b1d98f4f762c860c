/*
 * Exposes the private address and the phone, mobile and fax fields of a shared profile as LiveData
 * for a form, and writes them back. Every field is derived from the shared view model's
 * profileLiveData, so each part of the personal details screen reads the same profile. The
 * instance joins the shared validatable collection on creation and leaves it in onCleared, so the
 * shared view model can call isInfoValid, hasChanges and applyTo on it alongside other parts.
 */
package com.garnolor.android.myhrs.account.personaldetails.privateaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garnolor.android.common.model.MyHrsProfile
import com.garnolor.android.common.viewmodel.livedata.mapToProperty
import com.garnolor.android.common.widget.PhoneModel
import com.garnolor.android.myhrs.account.personaldetails.shared.SharedPersonalDetailsViewModel
import unnamed.PersonalDetailsPart
import unnamed.StringUtils3

class PrivateAddressFragmentViewModel(
    val sharedPersonalDetailsViewModel: SharedPersonalDetailsViewModel,
) : ViewModel(), PersonalDetailsPart {
    /**
     * Registration happens in init, so the part is known to the shared view model as soon as it
     * exists. It is paired with the removal in onCleared, which keeps a cleared instance out of
     * the collection.
     */
    init {
        sharedPersonalDetailsViewModel.validatable.add(this)
    }

    /**
     * Each property maps the profile to one field. A null profile yields null text, and for the
     * phone properties it yields a PhoneModel built from two nulls.
     */
    val streetLiveData: LiveData<String?> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            personalDetails?.streetAndNumber
        }
    val zipCodeLiveData: LiveData<String?> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            personalDetails?.zipCode
        }
    val cityLiveData: LiveData<String?> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            personalDetails?.city
        }
    val countryLiveData: LiveData<String?> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            personalDetails?.country
        }
    val phoneLiveData: LiveData<PhoneModel> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            PhoneModel(
                personalDetails?.phoneCountryCode,
                personalDetails?.phoneAreaCode
            )
        }
    val mobileLiveData: LiveData<PhoneModel> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            PhoneModel(
                personalDetails?.mobileCountryCode,
                personalDetails?.mobileAreaCode
            )
        }
    val faxLiveData: LiveData<PhoneModel> =
        sharedPersonalDetailsViewModel.profileLiveData.mapToProperty { personalDetails ->
            PhoneModel(
                personalDetails?.faxCountryCode,
                personalDetails?.faxAreaCode
            )
        }

    /**
     * This part adds no validation rule, so it never blocks the shared validity check.
     */
    override fun isInfoValid(): Boolean = true

    /**
     * Address fields are copied unconditionally, so a null LiveData value clears the matching
     * profile field.
     */
    override fun applyTo(profile: MyHrsProfile) {
        profile.streetAndNumber = streetLiveData.value
        profile.zipCode = zipCodeLiveData.value
        profile.city = cityLiveData.value
        profile.country = countryLiveData.value
        // Phone entries are only written when the stored or the entered number is non-empty
        val phone = phoneLiveData.value
        if (!StringUtils3.isNullOrEmpty(profile.phoneCountryCode) || !StringUtils3.isNullOrEmpty(phone?.number)) {
            profile.phoneCountryCode = phone?.number
            profile.phoneAreaCode = phone?.countryCode
        }
        // Mobile and fax follow the same rule as phone, each checked against its own stored field.
        val mobile = mobileLiveData.value
        if (!StringUtils3.isNullOrEmpty(profile.mobileCountryCode) || !StringUtils3.isNullOrEmpty(mobile?.number)) {
            profile.mobileCountryCode = mobile?.number
            profile.mobileAreaCode = mobile?.countryCode
        }
        val fax = faxLiveData.value
        if (!StringUtils3.isNullOrEmpty(profile.faxCountryCode) || !StringUtils3.isNullOrEmpty(fax?.number)) {
            profile.faxCountryCode = fax?.number
            profile.faxAreaCode = fax?.countryCode
        }
    }

    /**
     * The || chain stops at the first differing field. Strings are compared with equalsNullable,
     * while the three phone groups go through isPhoneChanged so that half-filled entries get their
     * own rule.
     */
    override fun hasChanges(profile: MyHrsProfile): Boolean {
        return !StringUtils3.equalsNullable(profile.city, cityLiveData.value) ||
                !StringUtils3.equalsNullable(profile.streetAndNumber, streetLiveData.value) ||
                !StringUtils3.equalsNullable(profile.zipCode, zipCodeLiveData.value) ||
                !StringUtils3.equalsNullable(profile.country, countryLiveData.value) ||
                isPhoneChanged(
                    profile.phoneCountryCode,
                    profile.phoneAreaCode,
                    phoneLiveData.value
                ) ||
                isPhoneChanged(
                    profile.mobileCountryCode,
                    profile.mobileAreaCode,
                    mobileLiveData.value
                ) ||
                isPhoneChanged(
                    profile.faxCountryCode,
                    profile.faxAreaCode,
                    faxLiveData.value
                )
    }

    override fun onCleared() {
        super.onCleared()
        // After this removal the cleared part no longer takes part in shared validation or saving.
        sharedPersonalDetailsViewModel.validatable.remove(this)
    }

    /**
     * A pair counts as complete only when both strings are non-empty. For example, stored "30" and
     * "49" against a model with number "30" and countryCode "49" gives false. The same stored pair
     * against number "30" with a null countryCode gives true, since only one side is complete. Two
     * incomplete sides give false even when their partial values differ.
     */
    fun isPhoneChanged(number: String?, countryCode: String?, phoneModel: PhoneModel?): Boolean {
        val phoneFormerInputsComplete = !number.isNullOrEmpty() && !countryCode.isNullOrEmpty()
        val phoneModelComplete =
            !phoneModel?.number.isNullOrEmpty() && !phoneModel?.countryCode.isNullOrEmpty()
        return if (phoneFormerInputsComplete &&
            phoneModelComplete
        ) {
            !StringUtils3.equalsNullable(number, phoneModel?.number) ||
                    !StringUtils3.equalsNullable(countryCode, phoneModel?.countryCode)
        } else {
            // Only one side being complete counts as a change
            phoneFormerInputsComplete != phoneModelComplete
        }
    }
}
