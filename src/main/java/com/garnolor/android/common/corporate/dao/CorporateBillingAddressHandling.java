/*
 * Holds how the billing address form behaves for one cost center: a cost-center id and four
 * independent flags, all false until set, read and written only through plain accessors that have
 * no checks or side effects.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;

/**
 * Also implements Serializable, so any field added later must itself be serializable for instances
 * to go through Java serialization.
 */
public class CorporateBillingAddressHandling implements Gsonable, Serializable {
    /**
     * Kept as a String here, whereas CorporateClient stores its cost-center id as an int, so
     * matching the two needs a conversion.
     */
    private String costCenterId;
    private boolean fillWithCostCenterAddress;
    private boolean hide;
    private boolean readOnly;
    private boolean useCostCenterAddressInReservation;

    public String getCostCenterId() {
        return costCenterId;
    }

    public boolean isFillWithCostCenterAddress() {
        return fillWithCostCenterAddress;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isUseCostCenterAddressInReservation() {
        return useCostCenterAddressInReservation;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public void setFillWithCostCenterAddress(boolean fillWithCostCenterAddress) {
        this.fillWithCostCenterAddress = fillWithCostCenterAddress;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setUseCostCenterAddressInReservation(boolean useCostCenterAddressInReservation) {
        this.useCostCenterAddressInReservation = useCostCenterAddressInReservation;
    }
}
