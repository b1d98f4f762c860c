package com.garnolor.android.common.tracking.omniture;

import android.text.TextUtils;

import unnamed.Logger;

/**
 * Tracks one campaign's lifetime, booking count and reporting flags; all ages are measured from
 * construction time.
 */
public class OmnitureCampaign
{
    /**
     * 86400000 ms per day.
     */
    public static final long DAY_IN_MILLISECONDS = 1000L * 60L * 60L * 24L; // 1000mS
                                                                            // =
                                                                            // 1
                                                                            // sec
    public String cmpId;
    public long creationTime;
    public int bookingCount;
    public long maxCampaignLifeTime;
    public long maxCampaignDispatchLifeTime;
    public boolean isReportedToOmniture;
    public boolean isReportedToWebservice;
    public boolean isExpired;

    public OmnitureCampaign(String cmpId, int bookingCount, long maxCampaignLifeTime, long maxCampaignDispatchLifeTime)
    {
        this.cmpId = cmpId;
        // Set at construction and never changed, so a campaign built from stored data gets a fresh
        // age.
        this.creationTime = System.currentTimeMillis();
        this.bookingCount = bookingCount;
        this.maxCampaignLifeTime = maxCampaignLifeTime;
        this.maxCampaignDispatchLifeTime = maxCampaignDispatchLifeTime;
    }

    /**
     * Get the number of bookings made for this campaign.
     */
    public int getBookingCount()
    {
        return bookingCount;
    }

    /**
     * Get the campaign ID.
     */
    public String getCmpId()
    {
        return cmpId;
    }

    /**
     * Get the campaign creation time in milliseconds since January 1, 1970
     * 00:00:00.0 UTC.
     */
    public long getCreationTime()
    {
        return creationTime;
    }

    public long getMaxCampaignDispatchLifeTime()
    {
        return maxCampaignDispatchLifeTime;
    }

    public long getMaxCampaignLifeTime()
    {
        return maxCampaignLifeTime;
    }

    /**
     * Get the instance lifetime.
     */
    public long getTimeSinceCreation()
    {
        return System.currentTimeMillis() - creationTime;
    }

    /**
     * Get the instance lifetime in days.
     */
    public int getTimeSinceCreationDays()
    {
        Logger.log("TIME SINCE CREATION", "" + getTimeSinceCreation());
        // Integer division, so the result rounds down. For example, 47 hours gives 1 day.
        return (int) (getTimeSinceCreation() / DAY_IN_MILLISECONDS);
    }

    /**
     * Increments the booking count by one.
     */
    public void incrementBookingCount()
    {
        bookingCount++;
    }

    /**
     * Determines if the campaign is active.
     * 
     * @return Whether the campaign is still within its lifetime.
     */
    public boolean isActive()
    {
        // Strict comparison, so a lifetime of 0 makes the campaign inactive at once.
        return System.currentTimeMillis() - creationTime < maxCampaignLifeTime;
    }

    /**
     * Only a stored flag set by setExpired; unlike isActive, it does not depend on time.
     */
    public boolean isExpired()
    {
        return isExpired;
    }

    /**
     * Determines if the campaign is inside of the Application's max dispatch
     * lifetime.
     * 
     * @return Whether or not the campaign is still in dispatch lifetime.
     */
    public boolean isInDispatchLifetime()
    {
        return System.currentTimeMillis() - creationTime < maxCampaignDispatchLifeTime;
    }

    public boolean isReportedToOmniture()
    {
        return isReportedToOmniture;
    }

    public boolean isReportedToWebservice()
    {
        return isReportedToWebservice;
    }

    /**
     * Is the campaign valid.
     */
    public boolean isValid()
    {
        // A null or empty id makes the campaign invalid.
        return !TextUtils.isEmpty(cmpId);
    }

    public void setExpired(boolean isExpired)
    {
        this.isExpired = isExpired;
    }

    public void setReportedToOmniture(boolean isReportedToOmniture)
    {
        this.isReportedToOmniture = isReportedToOmniture;
    }

    public void setReportedToWebservice(boolean isReportedToWebservice)
    {
        this.isReportedToWebservice = isReportedToWebservice;
    }
}
