/*
 * Holds a configuration reply read from XML: a client data object, a configuration object, a
 * closedShop string and a triplinkConnected flag. The main constructor stores its arguments
 * unchecked, so any of them may be null. The mask constructor and the no-argument constructor both
 * end in it, and the no-argument one passes 15 so that all four fields start null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSCIClientConfigType;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIClientDataType;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIClientConfigurationResponse extends HRSResponse {
    private HRSCIClientDataType ciClient;
    private HRSCIClientConfigType ciClientConfiguration;
    private String closedShop;
    /**
     * Boxed Boolean: null means the element was absent, which differs from false, so unboxing it
     * without a null test throws.
     */
    private Boolean triplinkConnected;

    public HRSCIClientConfigurationResponse(HRSCIClientDataType ciClient,
                                            HRSCIClientConfigType ciClientConfiguration, String closedShop,
                                            Boolean triplinkConnected) {
        // Each base argument is null with 31 as the mask, so no data from this class reaches the
        // superclass.
        super(null, null, null, null, null, 31, null);
        this.ciClient = ciClient;
        this.ciClientConfiguration = ciClientConfiguration;
        this.closedShop = closedShop;
        this.triplinkConnected = triplinkConnected;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSCIClientConfigurationResponse(HRSCIClientDataType ciClient,
            HRSCIClientConfigType ciClientConfiguration, String closedShop, Boolean triplinkConnected, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(
                (mask & 1) != 0 ? null : ciClient,
                (mask & 2) != 0 ? null : ciClientConfiguration,
                (mask & 4) != 0 ? null : closedShop,
                (mask & 8) != 0 ? null : triplinkConnected);
    }

    public HRSCIClientConfigurationResponse() {
        // 15 sets the four low bits, one per argument, so each field starts null; for example,
        // mask 4 alone would null only closedShop.
        this(null, null, null, null, 15, null);
    }

    public final HRSCIClientDataType getCiClient() {
        return this.ciClient;
    }

    public final HRSCIClientConfigType getCiClientConfiguration() {
        return this.ciClientConfiguration;
    }

    public final String getClosedShop() {
        return this.closedShop;
    }

    public final Boolean getTriplinkConnected() {
        return this.triplinkConnected;
    }

    public final void setCiClient(HRSCIClientDataType ciClient) {
        this.ciClient = ciClient;
    }

    public final void setCiClientConfiguration(HRSCIClientConfigType ciClientConfiguration) {
        this.ciClientConfiguration = ciClientConfiguration;
    }

    public final void setClosedShop(String closedShop) {
        this.closedShop = closedShop;
    }

    public final void setTriplinkConnected(Boolean triplinkConnected) {
        this.triplinkConnected = triplinkConnected;
    }
}
