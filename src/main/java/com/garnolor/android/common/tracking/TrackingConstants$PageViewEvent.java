package com.garnolor.android.common.tracking;

/**
 * Page view names sent for screens; the string, not the constant name, is what gets reported.
 */
public enum TrackingConstants$PageViewEvent
{
    SEARCH_MASK("SearchMask"),
    HOTEL_DETAIL_OFFER("HotelDetailOffer"),
    HOTEL_DETAIL_HRS_DEAL("HotelDetailHrsDeal"),
    NEW_HOTEL_LIST("ListLocation"),
    TERMS("Terms"),
    DATA_PROTECTION("DataProtection"),
    DEALS("Deals"),
    BOOKING_MASK("BookingMask"),
    /**
     * This name contains a space; keep it exactly as is.
     */
    COOKIE_POLICY_PAGE("Cookie Policy");

    private String eventName;

    private TrackingConstants$PageViewEvent(String eventName)
    {
        this.eventName = eventName;
    }

    public String getEventName()
    {
        return eventName;
    }
}
