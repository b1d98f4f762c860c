/*
 * Holds a hotel's contact data, build years, reception and check-in times, closing periods, rooms,
 * approaches, equipment groups and accepted credit cards, on top of what HRSHotel provides. Simple
 * XML binds every field by name, and required = false lets any element be missing, leaving null or
 * an empty list. The lists are inline, so their entries sit directly in the parent element.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable
import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Detail information about one hotel.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelDetail (
		var phone: String? = null,
		var fax: String? = null,
		var email: String? = null,
		var constructionYear: Int? = null,
		var renovationYear: Int? = null,
		@field:ElementList(entry = "rooms", inline = true, required = false)
		var rooms: MutableList<HRSHotelRoom> = ArrayList(),
		@field:ElementList(entry = "approaches", inline = true, required = false)
		var approaches: MutableList<HRSHotelApproach> = ArrayList(),
		@field:ElementList(entry = "equipmentGroups", inline = true, required = false)
		var equipmentGroups: MutableList<HRSHotelEquipmentGroup> = ArrayList(),
		var reception1From: String? = null,
		var reception1To: String? = null,
		var reception2From: String? = null,
		var reception2To: String? = null,
		var receptionWeekend1From: String? = null,
		var receptionWeekend1To: String? = null,
		var receptionWeekend2From: String? = null,
		var receptionWeekend2To: String? = null,
		var checkInEarliest: String? = null,
		var checkOutLatest: String? = null,
		var vacationCloseDown1From: String? = null,
		var vacationCloseDown1To: String? = null,
		var vacationCloseDown2From: String? = null,
		var vacationCloseDown2To: String? = null,
		@field:ElementList(entry = "acceptedCreditCards", inline = true, required = false)
		var acceptedCreditCards: MutableList<HRSCreditCardOrganisationType> = ArrayList()
                ) : HRSHotel(), Serializable {

	/**
	 * A const in a companion object compiles to a static field of the class, which is where Java
	 * serialization reads the id.
	 */
	companion object {
		/**
		 * A changed id makes deserializing earlier stored instances throw InvalidClassException.
		 */
		private const val serialVersionUID = -717070294L
	}
}
