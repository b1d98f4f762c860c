/*
 * Holds the result of a hotel availability query read from XML: paging numbers, counts, from and
 * to strings, a rate percentage, a maximum distance, and lists of offers, events and locations. It
 * extends HRSResponse, passes only null base arguments, and exposes each field through plain
 * getters and setters. The three lists stay non-null through the constructor and setter checks,
 * and the mask and no-argument constructors supply empty ArrayLists in their place. isGlobal is
 * the only overridable method, and here it returns false.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSEvent;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Default;
/**
 * Every field maps to an element of the same name and none is required, so a reply that omits any
 * of them still reads.
 */
@Default(required = false, value = DefaultType.FIELD)
public class BaseHRSHotelAvailResponse extends HRSResponse {
    /**
     * The paging and count values are boxed, so an absent value stays null rather than becoming 0;
     * no range or ordering between pageNumber and maxPageNumber is checked here.
     */
    private Integer pageNumber;
    private Integer maxPageNumber;
    /**
     * Stored separately and never derived from the size of hotelAvailHotelOffers, so the two can
     * differ.
     */
    private Integer hotelAvailHotelOfferCount;
    private Integer primaryClusterResults;
    private String from;
    private String to;
    private Double exclusiveRatePercent;
    /**
     * Each offer appears as a repeated hotelAvailHotelOffers element directly in the response,
     * with no container element; events and locations below are read the same way.
     */
    @ElementList(entry = "hotelAvailHotelOffers", inline = true, required = false)
    private List<HRSHotelAvailHotelOffer> hotelAvailHotelOffers;
    private Integer maxHotelLocationDistance;
    @ElementList(entry = "events", inline = true, required = false)
    private List<HRSEvent> events;
    @ElementList(entry = "locations", inline = true, required = false)
    private List<HRSLocation> locations;

    public BaseHRSHotelAvailResponse(Integer pageNumber, Integer maxPageNumber,
            Integer hotelAvailHotelOfferCount, Integer primaryClusterResults, String from, String to,
            Double exclusiveRatePercent,
            List<HRSHotelAvailHotelOffer> hotelAvailHotelOffers, Integer maxHotelLocationDistance,
            List<HRSEvent> events, List<HRSLocation> locations) {
        // The five base arguments are all null, and 31 sets five low bits, matching the mask
        // pattern used here; none of this class's data reaches the superclass.
        super(null, null, null, null, null, 31, null);
        // Only the three lists are checked, and a null list throws before any field is assigned;
        // every scalar may be null.
        Intrinsics.checkNotNullParameter(hotelAvailHotelOffers, "hotelAvailHotelOffers");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(locations, "locations");
        this.pageNumber = pageNumber;
        this.maxPageNumber = maxPageNumber;
        this.hotelAvailHotelOfferCount = hotelAvailHotelOfferCount;
        this.primaryClusterResults = primaryClusterResults;
        this.from = from;
        this.to = to;
        this.exclusiveRatePercent = exclusiveRatePercent;
        this.hotelAvailHotelOffers = hotelAvailHotelOffers;
        this.maxHotelLocationDistance = maxHotelLocationDistance;
        this.events = events;
        this.locations = locations;
    }

    public final List<HRSEvent> getEvents() {
        return this.events;
    }

    public final Double getExclusiveRatePercent() {
        return this.exclusiveRatePercent;
    }

    public final String getFrom() {
        return this.from;
    }

    public final Integer getHotelAvailHotelOfferCount() {
        return this.hotelAvailHotelOfferCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it show in this response.
     */
    public final List<HRSHotelAvailHotelOffer> getHotelAvailHotelOffers() {
        return this.hotelAvailHotelOffers;
    }

    public final List<HRSLocation> getLocations() {
        return this.locations;
    }

    public final Integer getMaxHotelLocationDistance() {
        return this.maxHotelLocationDistance;
    }

    public final Integer getMaxPageNumber() {
        return this.maxPageNumber;
    }

    public final Integer getPageNumber() {
        return this.pageNumber;
    }

    public final Integer getPrimaryClusterResults() {
        return this.primaryClusterResults;
    }

    public final String getTo() {
        return this.to;
    }

    /**
     * Not final, unlike the accessors, so a subclass may return true; this class never does.
     */
    public boolean isGlobal() {
        return false;
    }

    /**
     * The list setters replace the reference without copying and throw on null, which keeps the
     * non-null rule the constructor sets.
     */
    public final void setEvents(List<HRSEvent> events) {
        Intrinsics.checkNotNullParameter(events, "<set-?>");
        this.events = events;
    }

    public final void setExclusiveRatePercent(Double exclusiveRatePercent) {
        this.exclusiveRatePercent = exclusiveRatePercent;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setHotelAvailHotelOfferCount(Integer hotelAvailHotelOfferCount) {
        this.hotelAvailHotelOfferCount = hotelAvailHotelOfferCount;
    }

    public final void setHotelAvailHotelOffers(List<HRSHotelAvailHotelOffer> hotelAvailHotelOffers) {
        Intrinsics.checkNotNullParameter(hotelAvailHotelOffers, "<set-?>");
        this.hotelAvailHotelOffers = hotelAvailHotelOffers;
    }

    public final void setLocations(List<HRSLocation> locations) {
        Intrinsics.checkNotNullParameter(locations, "<set-?>");
        this.locations = locations;
    }

    public final void setMaxHotelLocationDistance(Integer maxHotelLocationDistance) {
        this.maxHotelLocationDistance = maxHotelLocationDistance;
    }

    public final void setMaxPageNumber(Integer maxPageNumber) {
        this.maxPageNumber = maxPageNumber;
    }

    public final void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPrimaryClusterResults(Integer primaryClusterResults) {
        this.primaryClusterResults = primaryClusterResults;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public BaseHRSHotelAvailResponse(Integer pageNumber, Integer maxPageNumber, Integer hotelAvailHotelOfferCount, Integer primaryClusterResults,
            String from, String to, Double exclusiveRatePercent, List hotelAvailHotelOffers, Integer maxHotelLocationDistance, List events,
            List locations, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 640 (512 + 128) keeps every scalar argument and both passed locations, but
        // gives events and hotelAvailHotelOffers fresh empty lists.
        this(
                (mask & 1) != 0 ? null : pageNumber,
                (mask & 2) != 0 ? null : maxPageNumber,
                (mask & 4) != 0 ? null : hotelAvailHotelOfferCount,
                (mask & 8) != 0 ? null : primaryClusterResults,
                (mask & 16) != 0 ? null : from,
                (mask & 32) != 0 ? null : to,
                (mask & 64) != 0 ? null : exclusiveRatePercent,
                (mask & 128) != 0 ? new ArrayList() : hotelAvailHotelOffers,
                (mask & 256) != 0 ? null : maxHotelLocationDistance,
                (mask & 512) != 0 ? new ArrayList() : events,
                (mask & 1024) != 0 ? new ArrayList() : locations);
    }

    /**
     * 2047 sets all eleven bits, so each scalar starts null and each list starts as a new empty
     * ArrayList, which the main constructor's checks accept.
     */
    public BaseHRSHotelAvailResponse() {
        this(null, null, null, null, null,
                null, null, null, null,
                null, null, 2047, null);
    }
}
