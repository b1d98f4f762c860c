package com.garnolor.android.common.soapcore.baseclasses

import com.garnolor.android.common.model.MyHrsProfile

import org.simpleframework.xml.DefaultType

import unnamed.PrivacyUtils
import org.simpleframework.xml.Default
/**
 * <p>
 * This Object delivers MyHRS User information to the Soap call<br></br>
 * <code>removePersonalData(true)</code> masks the personal fields of this Object.<br></br>
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSUserPerson(
        // from MyHrsProfile
        var title: String? = null,
        // from MyHrsProfile
        var firstName: String? = null,
        // from MyHrsProfile
        var middleName: String? = null,
        // from MyHrsProfile
        var lastName: String? = null,
        // from MyHrsProfile
        var dateOfBirth: String? = null,
        // from MyHrsProfile
        var street: String? = null,
        // from MyHrsProfile
        var postalCode: String? = null,
        // from MyHrsProfile
        var city: String? = null,
        // from MyHrsProfile
        var iso3Country: String? = null,
        // from MyHrsProfile
        var phone: String? = null,
        // from MyHrsProfile
        var mobile: String? = null,
        // from MyHrsProfile
        var fax: String? = null,
        // from MyHrsProfile
        var email: String? = null,
        var phoneLocation: String? = null,
        // from MyHrsProfile
        var phoneCountry: String? = null,
        var mobileLocation: String? = null,
        // from MyHrsProfile
        var mobileCountry: String? = null,
        var faxLocation: String? = null,
        // from MyHrsProfile
        var faxCountry: String? = null
) {

    /**
     * <p>
     * Default constructor to fill HRS User data from MyHRS profile, for object transformation <b>FROM</b> MyHRS Profile object into HRS User.<br></br>
     *
     * @param myHrsProfile - the MyHRS profile from which you want to create a HRS User object.
     */
    constructor(myHrsProfile: MyHrsProfile) : this() {
        // Only fields present on MyHrsProfile are copied. The phone, mobile and fax location
        // fields have no source there and stay null unless they are set later.
        this.title = myHrsProfile.title
        this.firstName = myHrsProfile.firstName
        this.lastName = myHrsProfile.lastName
        this.dateOfBirth = myHrsProfile.dateOfBirth
        this.middleName = myHrsProfile.middleName
        this.street = myHrsProfile.street
        this.postalCode = myHrsProfile.postalCode
        this.city = myHrsProfile.city
        this.iso3Country = myHrsProfile.iso3Country
        this.phone = myHrsProfile.phone
        this.phoneCountry = myHrsProfile.phoneCountry
        this.mobile = myHrsProfile.mobile
        this.mobileCountry = myHrsProfile.mobileCountry
        this.fax = myHrsProfile.fax
        this.faxCountry = myHrsProfile.faxCountry
        this.email = myHrsProfile.email
    }

    /**
     * Only when valueRequired is true are fields masked; with false the object is left unchanged.
     * The mask replaces values in place, so the original data cannot be recovered from this object
     * afterwards.
     */
    fun removePersonalData(valueRequired: Boolean) {
        if (valueRequired) {
            // Title and the phone, mobile and fax country and location fields are never masked, so
            // they still hold their original values after this call.
            firstName = PrivacyUtils.mask(firstName)
            lastName = PrivacyUtils.mask(lastName)
            middleName = PrivacyUtils.mask(middleName)
            dateOfBirth = PrivacyUtils.mask(dateOfBirth)
            street = PrivacyUtils.mask(street)
            postalCode = PrivacyUtils.mask(postalCode)
            city = PrivacyUtils.mask(city)
            iso3Country = PrivacyUtils.mask(iso3Country)
            phone = PrivacyUtils.mask(phone)
            mobile = PrivacyUtils.mask(mobile)
            fax = PrivacyUtils.mask(fax)
            email = PrivacyUtils.mask(email)
        }
    }
}
