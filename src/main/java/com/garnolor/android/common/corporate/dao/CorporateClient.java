/*
 * Describes one corporate client: identity and naming strings, company and cost-center numbers, a
 * status, a closed-shop value and the nested CorporateClientConfiguration that holds its booking
 * and search settings. Every member is a direct accessor with no validation. toString descends
 * through the nested configuration, so one call prints the whole client tree down to the hotel
 * search flags.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

public class CorporateClient implements Gsonable {
    private String shortName;
    private String name;
    private String clientType;
    private String status;
    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * company id or cost-center id.
     */
    private int companyId;
    private String companyName;
    private int costCenterId;
    private String primaryClientConfigurationId;
    /**
     * Null until set; callers who reach the booking or search settings through this field must
     * check for null before dereferencing it.
     */
    private CorporateClientConfiguration clientConfiguration;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text is set.
     */
    private String closedShop;
    /**
     * The field keeps the is prefix, while its accessors are isTriplinkConnected and
     * setTriplinkConnected.
     */
    private boolean isTriplinkConnected;

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public String getClientType() {
        return clientType;
    }

    public String getStatus() {
        return status;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCostCenterId() {
        return costCenterId;
    }

    public String getPrimaryClientConfigurationId() {
        return primaryClientConfigurationId;
    }

    public CorporateClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    public String getClosedShop() {
        return closedShop;
    }

    public boolean isTriplinkConnected() {
        return isTriplinkConnected;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCostCenterId(int costCenterId) {
        this.costCenterId = costCenterId;
    }

    public void setPrimaryClientConfigurationId(String primaryClientConfigurationId) {
        this.primaryClientConfigurationId = primaryClientConfigurationId;
    }

    public void setTriplinkConnected(boolean triplinkConnected) {
        isTriplinkConnected = triplinkConnected;
    }

    public void setClientConfiguration(CorporateClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    public void setClosedShop(String closedShop) {
        this.closedShop = closedShop;
    }

    @Override
    public String toString() {
        // The concatenation calls the configuration's toString, which in turn prints its booking
        // and hotel search configurations; a null configuration prints as null without failing,
        // and the boolean at the end is wrapped in quotes.
        return "CorporateClient{" +
                "shortName='" + shortName + '\'' +
                ", name='" + name + '\'' +
                ", clientType='" + clientType + '\'' +
                ", status='" + status + '\'' +
                ", companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", costCenterId=" + costCenterId +
                ", primaryClientConfigurationId='" + primaryClientConfigurationId + '\'' +
                ", clientConfiguration=" + clientConfiguration +
                ", closedShop='" + closedShop + '\'' +
                ", isTriplinkConnected='" + isTriplinkConnected + '\'' +
                '}';
    }
}
