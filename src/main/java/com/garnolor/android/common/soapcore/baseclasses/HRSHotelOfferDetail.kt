/*
 * Holds one hotel offer read from XML by the Simple XML framework: its key, room descriptions,
 * hotel and customer prices, breakfast, rebates, rates, taxes, rate-type and reservation flags,
 * and cancellation data. The class has no logic of its own. Nested types such as HRSPrice and
 * HRSHotelRate are filled during the same parse. Every field is a var, so both the parser and
 * later code can set it.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelOfferDetail(
    var offerKey: String? = null,
    var differentRoomType: String? = null,
    var crsType: String? = null,

    var payNow: Boolean = false,

    var customerContract: Boolean? = null,

    @field:Element(name = "package", required = false)
    var hotelpackage: HRSHotelPackage? = null,

    @field:ElementList(entry = "roomDescriptions", inline = true, required = false, type = HRSHotelRoomDescription::class)
    var roomDescriptions: MutableList<HRSHotelRoomDescription> = ArrayList(),

    var averageRoomPriceHotel: HRSPrice? = null,
    var averageRoomPriceCustomer: HRSPrice? = null,

    var breakfastType: String? = null,
    var averageBreakfastPriceHotel: HRSPrice? = null,
    var averageCalculativeBreakfastPriceHotel: HRSPrice? = null,
    var averageBreakfastPriceCustomer: HRSPrice? = null,
    var averageCalculativeBreakfastPriceCustomer: HRSPrice? = null,

    var totalPriceHotel: HRSPrice? = null,
    var totalPriceCustomer: HRSPrice? = null,

    var includedRebateType: String? = null,
    var includedRebatePercent: Double? = null,
    var includedRebateFreeNights: Int? = null,
    @field:ElementList(entry = "optionalRebates", inline = true, required = false)
    var optionalRebates: MutableList<HRSHotelOptionalRebate> = ArrayList(),

    var averagePrepaymentPercent: Double? = null,
    var averageCancellationFeePercent: Double? = null,

    @field:ElementList(entry = "rates", inline = true, required = false)
    var rates: MutableList<HRSHotelRate> = ArrayList(),

    var taxesAndFees: HRSHotelTaxesAndFees? = null,

    var restrictedRate: Boolean? = null,
    var seniorRate: Boolean? = null,
    var prepayRate: Boolean? = null,
    var depositRate: Boolean? = null,
    var nonRefundableRate: Boolean? = null,

    var cancelable: Boolean? = null,
    var cancellationDeadline: String? = null,
    var creditCardReservationOnly: Boolean? = null,
    var guaranteedReservationOnly: Boolean? = null,

    var negotiatedRate: Boolean? = null,
    var corporateClubRate: Boolean? = null,
    var hotDeal: Boolean? = null,
    var flexOffer: Boolean? = null,
    var basicOffer: Boolean? = null,
    var economyRoom: Boolean? = null,
    var exclusiveRate: Boolean? = null,
    var hrsDeal: Boolean? = null,

    var roomsLeft: Int? = null,

    var checkInLatest: String? = null,
    var creditCardSecurityCodeRequired: Boolean? = null,
    var soapOfferId: String? = null,

    var serviceInformation: HRSServiceInformation? = null)
