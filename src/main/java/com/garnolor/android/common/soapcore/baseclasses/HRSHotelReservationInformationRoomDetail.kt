/*
 * Holds the details of one hotel reservation as a mutable data class that Simple XML reads and
 * writes field by field. Every member is optional, so elements missing from a response leave nulls
 * or, for the two repeated entries, empty lists. Payment, hotel, offer, orderer and billing data
 * sit in nested types.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * FIELD mode serializes each backing field without needing its own annotation, and required =
 * false lets parsing succeed when any of them is absent.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelReservationInformationRoomDetail(
        var hotelKey: String? = null,
        var customerKey: String? = null,
        var paymentMode: HRSHotelPaymentMode? = null,
        var reservationMode: String? = null,
        var creditCard: HRSCreditCard? = null,
        var reservationStatus: String? = null,
        var reservation: String? = null,
        var cancellation: String? = null,
        var from: String? = null,
        var to: String? = null,
        var reservationWish: String? = null,
        var hotelDetail: HRSHotelDetail? = null,
        var reservationRoomOfferDetail: HRSHotelReservationRoomOfferDetail? = null,
        var orderer: HRSHotelPerson? = null,
        var billingAddress: HRSBillingAddress? = null,
        @field:ElementList(entry = "customerNotifications", inline = true, required = false)
        var customerNotifications: MutableList<HRSHotelCustomerNotification> = ArrayList(),
        @field:ElementList(entry = "ciReservationInputFields", inline = true, required = false)
        var ciReservationInputFields: MutableList<HRSCIReservationInputField> = ArrayList(),
        var externalLoyaltyId: String? = null,
        var ratingEmail: String? = null
)
