/*
 * Holds one user's hotel rating as read from XML by the Simple XML framework: the reviewer's name,
 * type and age group, the language of the text, the stay and rating dates kept as raw strings,
 * lists of votes and texts, and an external-rating flag, all serializable with Java serialization.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable
import java.util.ArrayList

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Each field maps to an XML element of the same name and none is required, so an absent element
 * leaves null. Both lists are inline, so items arrive as repeated sibling elements with no
 * wrapper, and an absent list stays empty.
 */
@Default( required = false, value = DefaultType.FIELD )
data class HRSHotelUserRating ( 
                                var publicUserName: String? = null,
                                var ratingTextLanguage: HRSLanguage? = null ,
                                var ratingPersonType: String? = null,
                                var ratingPersonAgeType: String? = null,
                                var arrivalDate: String? = null,
                                var departureDate: String? = null,
                                var ratingDate: String? = null,
                                @field:ElementList( entry = "ratingVotes", inline = true, required = false )
                                var ratingVotes: List< HRSHotelRatingVote > = ArrayList(),
                                @field:ElementList( entry = "userRatingTexts", inline = true, required = false )
                                var userRatingTexts: List< HRSHotelUserRatingText > = ArrayList(),
                                var externalRating: Boolean? = null
                               ) : Serializable  {

 companion object {
         /**
          * Java serialization version stamp; changing it makes stored instances unreadable.
          */
         private const val serialVersionUID: Long = -717070294
  }

}
