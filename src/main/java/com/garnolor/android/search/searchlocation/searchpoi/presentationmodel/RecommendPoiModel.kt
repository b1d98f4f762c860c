/*
 * Mutable, Serializable model of a recommended point of interest, holding display names, address,
 * an optional PoiLocation and nested child models of the same type. Several fields can only be
 * written inside the class.
 */
package com.garnolor.android.search.searchlocation.searchpoi.presentationmodel

import java.io.Serializable

open class RecommendPoiModel : Serializable {

    var name: String = ""
    /**
     * JvmName makes Java see getNameEn/setNameEn instead of accessors built from the underscored
     * property name.
     */
    @get:JvmName("getNameEn") @set:JvmName("setNameEn")
    var name_en: String = ""
    var type: String = "0"
    var isNull: Boolean = false
    var isShowMore: Boolean = false
    var address: String = ""
    var hasMore: Boolean = false
        private set
    var location: PoiLocation? = null
    var locationid: String = ""
    var category: Int = 0
    var isShowMoreVisible: Boolean = false
    var childCount: Int = 0
    /**
     * The list reference cannot be replaced, so children are changed by adding or removing entries
     * in place.
     */
    val listChildModel: ArrayList<RecommendPoiModel> = arrayListOf()
    var poiCityId: String = ""
        private set
    var poiCityLocationId: String = ""
        private set
    var message: String = ""
        private set
    @get:JvmName("getMessageEn")
    var message_en: String = ""
        private set

    // Returns the primary name when requested, otherwise the English name.
    fun getLocalizedName(isChinese: Boolean): String {
        return if (isChinese) name else name_en
    }

    companion object {
        private const val serialVersionUID = 4366846590997151012L
    }
}
