package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
/**
 * Hotel Offer.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelOffer(
	/** Room type of this offer if it differs from the requested one.  */
	var differentRoomType : String? = null,
	/** CRS type.  */
	var crsType : String? = null,
	/** Flag indicating if the offer is marked as pre-pay offer.  */
	var payNow : Boolean = false,
	/** Flag indicating if the offer is marked as customer contract offer.  */
	var customerContract : Boolean? = null,
	/** Specific hotel package.  */
	@field:Element(name = "package", required = false)
	var hotelpackage : HRSHotelPackage? = null,
	/** Flag indicating if offer is associated with a restricted rate.  */
	var restrictedRate : Boolean? = null,
	/** Flag indicating if a credit card reservation is required.  */
	var creditCardReservationOnly : Boolean? = null,
	/** Average price in hotel currency.  */
	var averagePriceHotel : HRSPrice? = null,
	/** Average price as shown to customer.  */
	var averagePriceCustomer : HRSPrice? = null,
	/** Minimum average price in hotel currency.  */
	var minAveragePriceHotel : HRSPrice? = null,
	/** Minimum average price customer.  */
	var minAveragePriceCustomer : HRSPrice? = null,
	/** Breakfast type.  */
	var breakfastType : String? = null,
	/** Average price of breakfast in hotel.  */
	var averageBreakfastPriceHotel : HRSPrice? = null,
	/** Average price of breakfast for customer.  */
	var averageBreakfastPriceCustomer : HRSPrice? = null,
	/** Room descriptions.  */
	@field:ElementList(entry = "roomDescriptions", inline = true, required = false)
	var roomDescriptions : MutableList<HRSHotelRoomDescription> = mutableListOf(),
	/** Taxes and fees.  */
	var taxesAndFees : HRSHotelTaxesAndFees? = null,
	/** Average calculative breakfast price in hotel currency.  */
	var averageCalculativeBreakfastPriceHotel : HRSPrice? = null,
	/** Average calculative breakfast price in customer currency.  */
	var averageCalculativeBreakfastPriceCustomer : HRSPrice? = null,
	/** Total price in hotel currency.  */
	var totalPriceHotel : HRSPrice? = null,
	/** Total price in customer currency.  */
	var totalPriceCustomer : HRSPrice? = null,
	/** Type of the included rebate.  */
	var includedRebateType : String? = null,
	/** Rebate percent.  */
	var includedRebatePercent : Double? = null,
	/** Free nights.  */
	var includedRebateFreeNights : Int? = null,
	/** Flag indicating if offer is associated with a negotiated rate.  */
	var negotiatedRate : Boolean? = null,
	/** Flag indicating if the rate is based on a corporate club agreement  */
	var corporateClubRate : Boolean? = null,
	/** Flag indicating if offer is associated with a hot deal  */
	var hotDeal : Boolean? = null,
	/** Flag indicating if offer is associated with an exclusive rate  */
	var exclusiveRate : Boolean? = null,
	/** Flag indicating if offer is associated with a platform deal  */
	var hrsDeal : Boolean? = null,
	/** Flag indicating if offer is marked as economy room  */
	var economyRoom : Boolean? = null,
	/** Flag indicating if offer is a flex offer  */
	var flexOffer : Boolean? = null,
	/** Flag indicating if offer is a basic offer  */
	var basicOffer : Boolean? = null,
	/** Number of rooms left for the given guest amount / criteria.  */
	var roomsLeft : Int? = null,
	/** Cancellation deadline defining the expiration date for a free booking cancellation. */
	var cancellationDeadline : String? = null,
	/** Flag indicating if offer is a business package prime offer.  */
	var businessPackagePrime : Boolean? = null,
	/** Flag indicating if offer is a prepay rate.  */
	var prepayRate : Boolean? = null,
	/** Flag indicating if the credit card security code is required.  */
	var creditCardSecurityCodeRequired : Boolean? = null,
	var soapOfferId: String? = null
)
