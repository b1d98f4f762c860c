/*
 * Holds one city choice for location search as a mutable, serializable bean. It carries Chinese
 * and English city and country names, ids, a category, a type code and optional coordinates in
 * LocationBean. copy() builds a shallow duplicate, and equals decides a match from cityId, city
 * name and locationid in a fixed order. The display-name methods pick Chinese or English fields by
 * a flag and append the country for non-domestic cities. Because equal beans need not share any
 * one field, hashCode is constant, so every bean lands in the same hash bucket.
 */
package com.garnolor.android.search.searchlocation.searchcity.presentationmodel

import java.io.Serializable

/**
 * isNull is a constructor property but is also assigned directly by copy() and by CityModel; the
 * no-argument constructor passes false.
 */
open class CityBean(var isNull: Boolean) : Serializable {

    var city: String = ""

    /**
     * Any value other than "domestic" makes both display-name methods append the country name when
     * it is non-empty.
     */
    var catgory = "domestic"

    var keyword: String? = null

    var isReset: Boolean = false

    var city_en: String = ""

    var letters: String = ""

    /**
     * Type "4" switches equals to a name-only comparison; ChinaSearchOperator assigns "4" to the
     * city built from the current address.
     */
    var type: String = "1"

    var cityId:String = ""

    var header: Int = 0

    var countryNameCn: String = ""

    var countryNameEn: String = ""

    var locationid: String = ""

    var currentStreet: String? = null

    var parentlocationid: String? = null

    var isForHKeySearch:Boolean = false




    var time: Long = 0


    var location: LocationBean? = null

    constructor() : this(false)

    /**
     * The copy is shallow: both beans share the same LocationBean instance, so changing lat or lng
     * through one shows through the other. isForHKeySearch is not assigned and keeps its default
     * of false.
     */
    fun copy(): CityBean = CityBean().apply {
        city = this@CityBean.city
        currentStreet = this@CityBean.currentStreet
        city_en = this@CityBean.city_en
        letters = this@CityBean.letters
        locationid = this@CityBean.locationid
        isNull = this@CityBean.isNull
        parentlocationid = this@CityBean.parentlocationid
        location = this@CityBean.location
        time = this@CityBean.time
        header = this@CityBean.header
        catgory = this@CityBean.catgory
        type = this@CityBean.type
        keyword = this@CityBean.keyword
        cityId = this@CityBean.cityId
        countryNameCn = this@CityBean.countryNameCn
        countryNameEn = this@CityBean.countryNameEn
        isReset = this@CityBean.isReset
    }

    /**
     * Checks run in order and the first decisive one wins. Matching non-empty cityIds decide
     * first. If this city is non-empty, a type "4" on either side reduces the test to city names;
     * otherwise the cityIds must be equal, and two empty ids count as equal. The locationids
     * decide last. Example: both cityId "", city "Beijing", type "1", locationid "" passes every
     * check and returns true.
     */
    override fun equals(other: Any?): Boolean {
        val cityBean: CityBean? = if (other is CityBean) other else null

        if (cityBean == null) {
            return false
        }

        if (this === cityBean) {
            return true
        }

        if(cityId != "" && cityBean.cityId != "" && cityId == cityBean.cityId) {
            return true
        }

        // An empty city matches only another empty city, and this branch skips both the type check
        // and the cityId check.
        if (city == "") {
            if (cityBean.city != "") {
                return false
            }
        } else {
            if ("4" == type || "4" == cityBean.type) {
                return city == cityBean.city
            }
            if (cityId != cityBean.cityId) {
                return false
            }
        }

        if (locationid == "") {
            if (cityBean.locationid != "") {
                return false
            }
        } else if (cityBean.locationid != "") {
            // locationid is compared only when both are non-empty, ignoring leading and trailing
            // whitespace and control characters. If only one side has one, they are not equal.
            return locationid.trim { it <= ' ' } == cityBean.locationid.trim { it <= ' ' }
        } else {
            return false
        }
        return true
    }

    /**
     * equals can match beans on cityId alone or on city name alone, so no field is shared by all
     * equal beans; the hash is therefore the same for every bean.
     */
    override fun hashCode(): Int {
        return 0
    }


    /**
     * Returns "" when the city in the chosen language is empty. Example: with isChinese false,
     * city_en "Paris", countryNameEn "France" and catgory other than "domestic", the result is
     * "Paris ( France )". With "domestic" or an empty country name, the result is just "Paris".
     */
    fun getLocalizedDisplayName(isChinese: Boolean): String {
        if(this.getCityName(isChinese).isEmpty()) return "" else
        return if ("domestic" != this.catgory && this.getCountryName(isChinese).isNotEmpty())
            "${this.getCityName(isChinese)} ( ${this.getCountryName(isChinese)} )"
        else
            this.getCityName(isChinese)
    }

    fun getCityName(isChinese: Boolean): String =
        if (isChinese) this.city else this.city_en

    fun getCountryName(isChinese: Boolean): String =
        if (isChinese) this.countryNameCn else this.countryNameEn

    /**
     * Follows the same rules as getLocalizedDisplayName but reads the other language's fields,
     * which yields the secondary name.
     */
    fun getAlternateDisplayName(isChinese: Boolean): String {
        if(this.getAlternateCityName(isChinese).isEmpty()) return "" else
        return if ("domestic" != this.catgory && this.getAlternateCountryName(isChinese).isNotEmpty())
            "${this.getAlternateCityName(isChinese)} ( ${this.getAlternateCountryName(isChinese)} )"
        else
            this.getAlternateCityName(isChinese)
    }

    fun getAlternateCityName(isChinese: Boolean): String =
        if (isChinese) this.city_en else this.city

    fun getAlternateCountryName(isChinese: Boolean): String =
        if (isChinese) this.countryNameEn else this.countryNameCn

    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from deriving one from the class
         * shape; LocationBean declares its own.
         */
        private const val serialVersionUID = 4366846500997151712L
    }


    /**
     * Both coordinates are nullable, so a bean can carry a LocationBean with no position, as
     * addCurrentLocationCity produces when no location is known.
     */
    class LocationBean : Serializable {

        var lat: Double? = null
        var lng: Double? = null

        companion object {
                private const val serialVersionUID = 4366846500097151712L
        }
    }

}
