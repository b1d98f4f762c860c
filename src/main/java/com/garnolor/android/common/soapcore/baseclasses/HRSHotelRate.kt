/*
 * Holds one hotel rate bound from XML by the Simple framework: key, label, package, from and to
 * strings, hotel and customer room and breakfast prices, prepayment and cancellation percentages,
 * and rebates.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList

/**
 * Fields bind by their own names and may be absent, staying null; hotelpackage reads the "package"
 * node, and rebates come from repeated inline entries, else an empty list.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRate(
    var rateKey: String? = null,
    var rateLabel: String? = null,
    @field:Element(name = "package", required = false)
    var hotelpackage: HRSHotelPackage? = null,
    var from: String? = null,
    var to: String? = null,
    var roomPriceType: String? = null,
    var roomPriceHotel: HRSPrice? = null,
    var roomPriceCustomer: HRSPrice? = null,
    var priceComment: String? = null,
    var breakfastType: String? = null,
    var breakfastPriceHotel: HRSPrice? = null,
    var calculativeBreakfastPriceHotel: HRSPrice? = null,
    var breakfastPriceCustomer: HRSPrice? = null,
    var calculativeBreakfastPriceCustomer: HRSPrice? = null,
    var prepaymentPercent: Double? = null,
    var cancellationFeePercent: Double? = null,
    @field:ElementList(entry = "optionalRebates", inline = true, required = false)
    var optionalRebates: List<HRSHotelOptionalRebate> = ArrayList(),
    var businessPackagePrime: Boolean? = null
)
