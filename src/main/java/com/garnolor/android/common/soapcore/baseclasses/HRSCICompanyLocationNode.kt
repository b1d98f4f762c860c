package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Default
/**
 * This class is used as data type for company cost locations tree.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSCICompanyLocationNode
        (
        var companyLocationNodeType: String? = null,

        /**
         * Language specific identifier of a location within the node hierarchy.
         */
        var companyLocationNodeName: String? = null,

        /**
         * Address of the location.
         */
        var companyLocationStreet: String? = null,

        /**
         * zip-code of the location.
         */
        var companyLocationZIP: String? = null,

        /**
         * The name of the location, may differ in the address description.
         */
        var locationName: String? = null,

        /**
         * The language the name is given with.
         */
        var locationLanguage: HRSLanguage? = null,

        var iso3Country: String? = null,

        var locationId: Int? = null,

        var poiId: Int? = null,

        var geoPosition: HRSGeoPosition? = null,

        /**
         * the list of subordinate CompanyLocationNodes below this node
         */
        @field:ElementList(entry = "childCompanyLocationNodes", inline = true, required = false) var childCompanyLocationNodes: MutableList<HRSCICompanyLocationNode> = mutableListOf<HRSCICompanyLocationNode>())
