/*
 * Holds a client's booking rules: flags for private bookings, guaranteed bookings and required
 * cost-center selection, two policy strings for invoice address and price-limit handling, and an
 * HRSReasons value for price-limit exceptions. Every accessor stores or returns its field
 * directly.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.soapcore.baseclasses.HRSReasons;
import com.garnolor.android.common.util.Gsonable;

public class CorporateClientBookingConfiguration implements Gsonable {

    private boolean privateBookingsAllowed;
    /**
     * All three flags are false until set.
     */
    private boolean requireGuaranteedBooking;
    private boolean costCenterSelectionRequired;
    private String invoiceAddressHandling;
    private String priceLimitPolicyHandling;
    /**
     * Null until set, and returned as the same instance it was set with.
     */
    private HRSReasons priceLimitExceptionReasons;

    public String getInvoiceAddressHandling() {
        return invoiceAddressHandling;
    }

    public HRSReasons getPriceLimitExceptionReasons() {
        return priceLimitExceptionReasons;
    }

    public String getPriceLimitPolicyHandling() {
        return priceLimitPolicyHandling;
    }

    public boolean isPrivateBookingsAllowed() {
        return privateBookingsAllowed;
    }

    public boolean isCostCenterSelectionRequired() {
        return costCenterSelectionRequired;
    }

    public boolean isRequireGuaranteedBooking() {
        return requireGuaranteedBooking;
    }

    public void setCostCenterSelectionRequired(boolean costCenterSelectionRequired) {
        this.costCenterSelectionRequired = costCenterSelectionRequired;
    }

    public void setInvoiceAddressHandling(String invoiceAddressHandling) {
        this.invoiceAddressHandling = invoiceAddressHandling;
    }

    public void setPriceLimitExceptionReasons(HRSReasons priceLimitExceptionReasons) {
        this.priceLimitExceptionReasons = priceLimitExceptionReasons;
    }

    public void setPriceLimitPolicyHandling(String priceLimitPolicyHandling) {
        this.priceLimitPolicyHandling = priceLimitPolicyHandling;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException instead of storing false; the other setters take primitives.
     */
    public void setPrivateBookingsAllowed(Boolean privateBookingsAllowed) {
        this.privateBookingsAllowed = privateBookingsAllowed;
    }

    public void setRequireGuaranteedBooking(boolean requireGuaranteedBooking) {
        this.requireGuaranteedBooking = requireGuaranteedBooking;
    }

    @Override
    public String toString() {
        // Prints priceLimitExceptionReasons through its own toString, and prints null for any
        // string or object field left unset.
        return "CorporateClientBookingConfiguration{" +
                "privateBookingsAllowed=" + privateBookingsAllowed +
                ", requireGuaranteedBooking=" + requireGuaranteedBooking +
                ", costCenterSelectionRequired=" + costCenterSelectionRequired +
                ", invoiceAddressHandling='" + invoiceAddressHandling + '\'' +
                ", priceLimitPolicyHandling=" + priceLimitPolicyHandling +
                ", priceLimitExceptionReasons='" + priceLimitExceptionReasons + '\'' +
                '}';
    }
}
