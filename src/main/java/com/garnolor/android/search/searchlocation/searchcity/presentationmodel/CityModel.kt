/*
 * Extends CityBean with an optional city list and a message, and can be built from an existing
 * CityBean by copying most of its fields.
 */
package com.garnolor.android.search.searchlocation.searchcity.presentationmodel

class CityModel() : CityBean() {
    var cityList: ArrayList<CityBean>? = null
    var message: String? = null

    /**
     * Copies ids, names, location, category, parent id and time. type, letters, keyword, header
     * and currentStreet keep their defaults, isNull is forced to false, and the LocationBean is
     * shared rather than duplicated.
     */
    constructor(cityBean: CityBean) : this() {
        this.cityId = cityBean.cityId
        this.city = cityBean.city
        this.city_en = cityBean.city_en
        this.location = cityBean.location
        this.locationid = cityBean.locationid
        this.catgory = cityBean.catgory
        this.parentlocationid = cityBean.parentlocationid
        this.time = cityBean.time
        this.isNull = false
        this.countryNameCn = cityBean.countryNameCn
        this.countryNameEn = cityBean.countryNameEn
    }

    companion object

}
