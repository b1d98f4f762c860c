/*
 * Holds one cost-center node that Simple XML reads from or writes to XML, with child nodes nested
 * inside it to form a tree.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * All fields map and none are required, so missing elements keep their defaults; the inline lists
 * repeat their entries directly inside the node without a wrapper element.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSCICompanyCostCenterNode (
    var companyCostCenterNodeType: String? = null,
    var companyCostCenterNodeName: String? = null,
    var customerKey: String? = null,
    @field:ElementList(entry = "creditCards", inline = true, required = false)
    var creditCards: List<HRSCICreditCard> = ArrayList(),
    var nodeId: String? = null,
    var parentNodeId: String? = null,
    var address: HRSCICompanyCostCenterNodeAddress? = null,
    @field:ElementList(entry = "childCompanyCostCenterNodes", inline = true, required = false)
    var childCompanyCostCenterNodes: List<HRSCICompanyCostCenterNode> = ArrayList()
)
