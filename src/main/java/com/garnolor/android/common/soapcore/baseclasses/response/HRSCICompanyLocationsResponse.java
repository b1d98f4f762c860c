/*
 * Holds the root node object of a location reply read from XML, exposing it through a getter and
 * setter. No check is made on it, so a reply that lacks the element leaves it null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSCICompanyLocationNode;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCICompanyLocationsResponse extends HRSResponse {
    private HRSCICompanyLocationNode rootCompanyLocationNode;

    public HRSCICompanyLocationsResponse(HRSCICompanyLocationNode rootCompanyLocationNode) {
        // The base class receives only null arguments and mask 31, so none of this response's data
        // goes up to it.
        super(null, null, null, null, null, 31, null);
        this.rootCompanyLocationNode = rootCompanyLocationNode;
    }

    // Bit 1 of mask replaces the argument with its default value
    public HRSCICompanyLocationsResponse(HRSCICompanyLocationNode rootCompanyLocationNode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The node is nulled only when bit 1 is set; for example, mask 1 gives null and mask 0
        // keeps the argument.
        this((mask & 1) != 0 ? null : rootCompanyLocationNode);
    }

    public HRSCICompanyLocationsResponse() {
        this(null, 1, null);
    }

    public final HRSCICompanyLocationNode getRootCompanyLocationNode() {
        return this.rootCompanyLocationNode;
    }

    public final void setRootCompanyLocationNode(HRSCICompanyLocationNode rootCompanyLocationNode) {
        this.rootCompanyLocationNode = rootCompanyLocationNode;
    }
}
