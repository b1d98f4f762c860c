/*
 * Holds the fixed strings that identify tracked user events and screen views, each enum constant
 * pairing a Java name with the exact text a tracker reports. Callers pass the constant around and
 * read its text through getEventName only when sending, which keeps every reported string in one
 * place.
 */
package com.garnolor.android.common.tracking;

/**
 * Names of the tracked events and page views.
 */
public final class TrackingConstants
{
    /**
     * Private and empty, so the class serves only as a namespace for the two enums.
     */
    private TrackingConstants()
    {
    }

    /**
     * Each constant carries the literal event name that getEventName returns for the tracking backend.
     * Renaming a constant leaves that string alone, but editing the string changes what is reported,
     * so existing reports lose continuity. Several strings differ from their constant names, for
     * example SEARCH_PERFORMED sends "SearchTravelDate" and CLICK_ELEMENT sends "ClickElements", and a
     * few are lower camel case or contain a space.
     */
    public enum Event
    {
        APP_ON_FOREGROUND("AppOnForeground"),
        APP_BACKGROUND("AppBackground"),
        SEARCH_PERFORMED("SearchTravelDate"),
        SEARCH_FAILED("SearchFailed"),
        VIEW_SEARCH_RESULTS("ViewSearchResults"),
        VIEW_SEARCH_RESULTS_MAP("ViewSearchResultsMap"),
        LIST_ITEM_CLICK("ListItemClick"),
        ATTRIBUTION_CHANGED("AttributionChanged"),
        SMART_LOCK_SAVED("SmartLockSaved"),
        VIEW_ITEM("ViewItem"),
        VIEW_ITEM_EXTRA("ViewItemExtra"),
        VIEW_ITEM_DEAL("ViewItemDeal"),
        AVAILABILITY_CHECK("AvailabilityCheck"),
        ADD_TO_FAVORITES("AddToFavorites"),

        // User Account Events
        MYHRS_LOGIN_SUCCEED("MyHRSLoginSuccess"),
        MYHRS_LOGIN_FAILED("MyHRSLoginFailed"),
        MYHRS_FORGOT_PASSWORD("MyHRSForgotPassword"),
        MYHRS_LOGOUT("MyHRSLogout"),
        MYHRS_REGISTRATION_INITIATED("MyHRSRegistrationInitiated"),
        MYHRS_REGISTRATION_SUCCEED("MyHRSRegistrationSuccess"),
        /**
         * Sends MyHRSRegistrationFail, without the "ed" that the login failure event carries.
         */
        MYHRS_REGISTRATION_FAILED("MyHRSRegistrationFail"),
        MYHRS_RESERVATIONS_UPDATED("MyHRSReservationsUpdated"),

        // Booking Events
        BOOKING_STARTED("BookingStarted"),
        BOOKING_STARTED_DEALS("BookingStartedDeals"),
        BOOKING_PROGRESS("BookingProgress"),
        BOOKING_PROGRESS_DEAL("BookingProgressDeal"),
        /**
         * The SUCCEED constants send Success, here and in CancellationSuccess, so search reports
         * for the string rather than the constant name.
         */
        BOOKING_SUCCEED("BookingSuccess"),
        CANCELLATION_SUCCEED("CancellationSuccess"),

        // Filter List View Events
        FILTER("Filter"),
        /**
         * The FILTER_APPLIED constants send names prefixed AppApplyFilter, except select and
         * unselect, which send AppSelectFilter and AppUnselectFilter.
         */
        FILTER_APPLIED_DISTANCE("AppApplyFilterDistance"),
        FILTER_APPLIED_RATING("AppApplyFilterRating"),
        FILTER_APPLIED_PRICE_RANGE("AppApplyFilterPriceRange"),
        FILTER_APPLIED_HRS_STARS("AppApplyFilterHRSStars"),
        FILTER_APPLIED_UNSELECT_FILTER("AppUnselectFilter"),
        FILTER_APPLIED_SELECT_FILTER("AppSelectFilter"),

        // Corporate/Closed shop users Events
        CORPORATE_CLOSED_SHOP_PROVISIONED("CorporateClosedShopProvisioned"),
        CORPORATE_PROVISIONED("CorporateProvisioned"),
        CORPORATE_CONFIG_INITIATED("CorporateConfigInitiated"),

        // Onboarding & Deeplink Events
        /** Fired when the user skips onboarding */
        SKIP_ONBOARDING("Skip Onboarding"),
        /**
         * Fired when a deeplink is triggered
         */
        DEEPLINK("DeepLink"),

        // Bonuscard Event
        BOOKING_WITH_INVALID_BONUS_CARD("BookingWithInvalidBonusCard"),
        /**
         * The string drops the With of the constant name; the valid case below has the same form.
         */
        ACCOUNT_SAVE_WITH_INVALID_BONUS_CARD("AccountSaveInvalidBonusCard"),
        ACCOUNT_SAVE_WITH_VALID_BONUS_CARD("AccountSaveValidBonusCard"),

        // Uninstall old app banner
        UNINSTALL_BANNER_CLICK_UNINSTALL("UninstallBannerClickUninstall"),
        UNINSTALL_BANNER_CLICK_LATER("UninstallBannerClickLater"),

        // ClickElement
        CLICK_ELEMENT("ClickElements"),
        /**
         * Sends ClickElementsRatingSorting, with singular Rating unlike the constant's RATINGS.
         */
        CLICK_ELEMENT_RATINGS_SORTING("ClickElementsRatingSorting"),
	
    	// GDPR events
    	GDPR_OPTIN("GDPROptin"),
    	GDPR_OPTOUT("GDPROptout"),

        /**
         * Fired when specific elements on screen are viewed
         */
        APP_ELEMENT_VIEW("AppElementView"),

        CONCUR_ERROR("ConcurError"),

        /**
         * These last two names start lower case, unlike the rest; keep them exactly as sent.
         */
        SEARCH_BOOKING("appSearchBooking"),

        /**
         * The semicolon ends the constant list, so a new constant goes before it, with its
         * reported string.
         */
        ADD_BOOKING_TO_MY_HRS("addBookingToMyHrs");

        /**
         * Set once in the constructor and never changed afterwards.
         */
        private String eventName;

        private Event(String eventName)
        {
            this.eventName = eventName;
        }

        /**
         * Call this when reporting, because name() and the default toString return the constant
         * name, for example ADD_TO_FAVORITES instead of AddToFavorites.
         */
        public String getEventName()
        {
            return eventName;
        }
    }

    /**
     * Page view names sent for screens; the string, not the constant name, is what gets reported.
     */
    public enum PageViewEvent
    {
        SEARCH_MASK("SearchMask"),
        HOTEL_DETAIL_OFFER("HotelDetailOffer"),
        HOTEL_DETAIL_HRS_DEAL("HotelDetailHrsDeal"),
        /**
         * Reported as ListLocation, which differs from the constant name.
         */
        NEW_HOTEL_LIST("ListLocation"),
        TERMS("Terms"),
        DATA_PROTECTION("DataProtection"),
        DEALS("Deals"),
        BOOKING_MASK("BookingMask"),
        /**
         * This name contains a space; keep it exactly as is.
         */
        COOKIE_POLICY_PAGE("Cookie Policy");

        /**
         * Like the field in Event, assigned only in the constructor.
         */
        private String eventName;

        private PageViewEvent(String eventName)
        {
            this.eventName = eventName;
        }

        /**
         * As in Event, use this rather than name(), so that the string and not the constant
         * reaches the report.
         */
        public String getEventName()
        {
            return eventName;
        }
    }
}
