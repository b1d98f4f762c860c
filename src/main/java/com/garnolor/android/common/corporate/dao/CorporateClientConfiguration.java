/*
 * Groups one named client configuration: id, name and status strings, the booking and hotel search
 * sub-configurations, and a lock flag for booker data. CorporateClient holds one of these, and its
 * toString prints through this object into both sub-configurations.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

public class CorporateClientConfiguration implements Gsonable {

    private String id;
    private String name;
    private String status;
    /**
     * Both sub-configurations are null until set.
     */
    private CorporateClientBookingConfiguration corporateClientBookingConfiguration;
    private CorporateClientHotelSearchConfiguration corporateClientHotelSearchConfiguration;
    /**
     * Boxed so that it can be absent; null means not set, which isLockBookerData reports as false.
     */
    private Boolean lockBookerData;

    public CorporateClientBookingConfiguration getCorporateClientBookingConfiguration() {
        return corporateClientBookingConfiguration;
    }

    public CorporateClientHotelSearchConfiguration getCorporateClientHotelSearchConfiguration() {
        return corporateClientHotelSearchConfiguration;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isLockBookerData() {
        // Checks for null first, so a missing value gives false instead of a NullPointerException
        // from unboxing; only an explicit true returns true.
        return lockBookerData != null && lockBookerData;
    }

    public void setCorporateClientBookingConfiguration(CorporateClientBookingConfiguration corporateClientBookingConfiguration) {
        this.corporateClientBookingConfiguration = corporateClientBookingConfiguration;
    }

    public void setCorporateClientHotelSearchConfiguration(CorporateClientHotelSearchConfiguration corporateClientHotelSearchConfiguration) {
        this.corporateClientHotelSearchConfiguration = corporateClientHotelSearchConfiguration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLockBookerData(Boolean lockBookerData) {
        this.lockBookerData = lockBookerData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Leaves out lockBookerData, so two configurations that differ only in that flag print the
        // same text.
        return "CorporateClientConfiguration{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", corporateClientBookingConfiguration=" + corporateClientBookingConfiguration +
                ", corporateClientHotelSearchConfiguration=" + corporateClientHotelSearchConfiguration +
                '}';
    }
}
