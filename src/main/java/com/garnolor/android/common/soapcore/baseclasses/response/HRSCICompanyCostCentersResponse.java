/*
 * Holds the one root node object of a cost center reply read from XML, with a getter and setter.
 * The node is stored unchecked and may be null when the reply omits it.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSCICompanyCostCenterNode;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCICompanyCostCentersResponse extends HRSResponse {
    private HRSCICompanyCostCenterNode rootCompanyCostCenterNode;

    public HRSCICompanyCostCentersResponse(HRSCICompanyCostCenterNode rootCompanyCostCenterNode) {
        // The base arguments are all null with mask 31, so nothing from this class reaches the
        // superclass.
        super(null, null, null, null, null, 31, null);
        this.rootCompanyCostCenterNode = rootCompanyCostCenterNode;
    }

    // Bit 1 of mask replaces the argument with its default value
    public HRSCICompanyCostCentersResponse(HRSCICompanyCostCenterNode rootCompanyCostCenterNode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 1 matters: any odd mask nulls the node, while an even mask keeps the argument
        // as given.
        this((mask & 1) != 0 ? null : rootCompanyCostCenterNode);
    }

    /**
     * Passes mask 1, so the node starts null.
     */
    public HRSCICompanyCostCentersResponse() {
        this(null, 1, null);
    }

    public final HRSCICompanyCostCenterNode getRootCompanyCostCenterNode() {
        return this.rootCompanyCostCenterNode;
    }

    public final void setRootCompanyCostCenterNode(HRSCICompanyCostCenterNode rootCompanyCostCenterNode) {
        this.rootCompanyCostCenterNode = rootCompanyCostCenterNode;
    }
}
