/*
 * Maps a hotel reservation profile to and from XML with the Simple XML framework: scalar fields
 * become optional elements, and each list is written inline as one repeated entry element per
 * item. Persons, orderer, credit cards and billing address are their own mapped classes. Personal
 * data is stripped by passing one call down through those nested objects.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.ElementList
import unnamed.StringUtils3

/**
 * Field access with required false lets missing elements keep their defaults, null for scalars and
 * an empty list for lists.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSHotelReservationProfile(
        var profileName: String? = null,
        var standardProfile: Boolean? = null,
        @field:ElementList(entry = "myHRSHotelReservationPersons", inline = true, required = false) var myHRSHotelReservationPersons: MutableList<HRSMyHRSHotelReservationPerson> = mutableListOf(),
        var myHRSHotelOrdererPerson: HRSMyHRSHotelOrdererPerson? = null,
        @field:ElementList(entry = "myHRSCreditCards", inline = true, required = false) var myHRSCreditCards: MutableList<MyHRSCreditCard> = mutableListOf(),
        var myHRSHotelReservationBillingAddress: HRSMyHRSHotelReservationBillingAddress? = null,
        var reservationWish: String? = null,
        var confirmationInDestinationLanguage: Boolean? = null,
        var confirmationFax: String? = null,
        var confirmationEmail: String? = null,
        var confirmationSMS: String? = null,
        var costCenterId: String? = null,
        @field:ElementList(entry = "ciReservationInputFields", inline = true, required = false) var ciReservationInputFields: MutableList<HRSCIReservationInputField> = mutableListOf(),
        @field:ElementList(entry = "predefinedReservationWishes", inline = true, required = false) var predefinedReservationWishes: MutableList<String> = mutableListOf()
) {
    /**
     * The flag goes unchanged to every nested object, and a null orderer or billing address is
     * skipped.
     */
    fun removePersonalData(anonymize: Boolean) {
        myHRSHotelReservationPersons.forEach { it.removePersonalData(anonymize) }
        myHRSHotelOrdererPerson?.removePersonalData(anonymize)
        myHRSCreditCards.forEach { it.removePersonalData(anonymize) }
        myHRSHotelReservationBillingAddress?.removePersonalData(anonymize)
        // The three confirmation contacts are replaced by their masked form only when anonymize is
        // true.
        if (anonymize) {
            confirmationFax = StringUtils3.mask(confirmationFax)
            confirmationEmail = StringUtils3.mask(confirmationEmail)
            confirmationSMS = StringUtils3.mask(confirmationSMS)
        }
    }
}
