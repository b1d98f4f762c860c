/*
 * Holds the customer price limit, which Simple XML decodes by direct field access. Both the no-arg
 * constructor and the mask constructor default the inherited base fields through the superclass
 * call and leave priceLimitCustomer null. No method checks for null, so readers of
 * getPriceLimitCustomer must handle a missing limit.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

/**
 * Serialized by field access with the price limit optional, so it is null when the response omits it.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIPriceLimitResponse extends HRSResponse {
    private HRSPrice priceLimitCustomer;

    /**
     * Accepts null, unlike the list-based responses, because the limit is optional.
     */
    public HRSCIPriceLimitResponse(HRSPrice priceLimitCustomer) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        this.priceLimitCustomer = priceLimitCustomer;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSCIPriceLimitResponse(HRSPrice priceLimitCustomer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 priceLimitCustomer; each set bit yields null.
        this((mask & 1) != 0 ? null : priceLimitCustomer);
    }

    public HRSCIPriceLimitResponse() {
        // 1 sets all 1 bits, so every field starts at its default.
        this(null, 1, null);
    }

    public final HRSPrice getPriceLimitCustomer() {
        return this.priceLimitCustomer;
    }

    /**
     * Replaces the value outright; passing null clears the limit.
     */
    public final void setPriceLimitCustomer(HRSPrice priceLimitCustomer) {
        this.priceLimitCustomer = priceLimitCustomer;
    }
}
