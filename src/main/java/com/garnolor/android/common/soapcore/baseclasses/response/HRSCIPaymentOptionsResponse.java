/*
 * Holds a payment-options reply that Simple XML fills by writing fields directly, tolerating
 * missing elements. Every construction path ends in the one-list constructor: new
 * HRSCIPaymentOptionsResponse() passes mask 1 to the mask constructor, and because 1 & 1 is
 * nonzero, a fresh ArrayList replaces the null argument before the null check runs. paymentOptions
 * is therefore never null after construction, while billingAddressHandling has no initialiser and
 * starts null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSCIBillingAddressHandling;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIPaymentOption;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

/**
 * Payment options sit inline as repeated paymentOptions elements; with none present the list stays
 * empty. billingAddressHandling says how the booking mask shows the billing address.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIPaymentOptionsResponse extends HRSResponse {
    /**
     * Inline mapping: each paymentOptions child element becomes one list entry, with no wrapping
     * element, and an absent list leaves the constructed empty list in place.
     */
    @ElementList(entry = "paymentOptions", inline = true, required = false)
    private List<HRSCIPaymentOption> paymentOptions;
    private HRSCIBillingAddressHandling billingAddressHandling;

    public HRSCIPaymentOptionsResponse(List<HRSCIPaymentOption> paymentOptions) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        // Fails fast on a null list, so getPaymentOptions can be used without a null check.
        Intrinsics.checkNotNullParameter(paymentOptions, "paymentOptions");
        this.paymentOptions = paymentOptions;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSCIPaymentOptionsResponse(List paymentOptions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 paymentOptions; lists default to a new empty ArrayList, everything else to null.
        this((mask & 1) != 0 ? new ArrayList() : paymentOptions);
    }

    public HRSCIPaymentOptionsResponse() {
        // 1 sets all 1 bits, so every field starts at its default.
        this(null, 1, null);
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show in this
     * response.
     */
    public final List<HRSCIPaymentOption> getPaymentOptions() {
        return this.paymentOptions;
    }

    public final void setPaymentOptions(List<HRSCIPaymentOption> paymentOptions) {
        Intrinsics.checkNotNullParameter(paymentOptions, "<set-?>");
        this.paymentOptions = paymentOptions;
    }

    public final HRSCIBillingAddressHandling getBillingAddressHandling() {
        return this.billingAddressHandling;
    }

    public final void setBillingAddressHandling(HRSCIBillingAddressHandling billingAddressHandling) {
        this.billingAddressHandling = billingAddressHandling;
    }
}
