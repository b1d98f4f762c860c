/*
 * Serializable, optional latitude and longitude pair, where either coordinate may be null.
 */
package com.garnolor.android.search.searchlocation.searchpoi.presentationmodel

import java.io.Serializable

data class PoiLocation(val lat: Double? = null, val lng: Double? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 4366846590097151812L
    }
}
