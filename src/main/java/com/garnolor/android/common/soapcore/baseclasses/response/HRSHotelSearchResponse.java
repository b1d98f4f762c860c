/*
 * Holds hotel search results: a page number and maximum page number, a total hotel count, the
 * hotels found, a maximum location distance and matching locations. Simple XML maps every field to
 * a same-named child element, none required. The class is not final, and the result-page response
 * extends it and calls its mask constructor. All constructors end at the six-argument one, so both
 * lists always come from a caller or from the mask defaults.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
@Default(value = DefaultType.FIELD, required = false)
public class HRSHotelSearchResponse extends HRSResponse {
    /**
     * Boxed Integers, so a missing page number, page maximum or hotel count stays null instead of
     * reading as zero.
     */
    private Integer pageNumber;
    private Integer maxPageNumber;
    private Integer searchHotelCount;
    /**
     * Inline: every hotel is a repeated searchHotels element directly under the response with no
     * list wrapper; the locations list below follows the same layout.
     */
    @ElementList(entry = "searchHotels", inline = true, required = false)
    private List<HRSHotelSearchHotel> searchHotels;
    private Integer maxHotelLocationDistance;
    @ElementList(entry = "locations", inline = true, required = false)
    private List<HRSLocation> locations;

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

    public final Integer getSearchHotelCount() {
        return this.searchHotelCount;
    }

    public final List<HRSHotelSearchHotel> getSearchHotels() {
        return this.searchHotels;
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

    public final void setSearchHotelCount(Integer searchHotelCount) {
        this.searchHotelCount = searchHotelCount;
    }

    public final void setSearchHotels(List<HRSHotelSearchHotel> searchHotels) {
        // Both list setters pass their argument to Intrinsics.h with the name "<set-?>". The Integer
        // setters accept null.
        Intrinsics.checkNotNullParameter(searchHotels, "<set-?>");
        this.searchHotels = searchHotels;
    }

    public HRSHotelSearchResponse(Integer pageNumber, Integer maxPageNumber, Integer searchHotelCount, List<HRSHotelSearchHotel> searchHotels, Integer maxHotelLocationDistance, List<HRSLocation> locations) {
        super(null, null, null, null, null, 31, null);
        Intrinsics.checkNotNullParameter(searchHotels, "searchHotels");
        // Both lists are passed to Intrinsics.h, while all the Integer arguments may be null.
        Intrinsics.checkNotNullParameter(locations, "locations");
        this.pageNumber = pageNumber;
        this.maxPageNumber = maxPageNumber;
        this.searchHotelCount = searchHotelCount;
        this.searchHotels = searchHotels;
        this.maxHotelLocationDistance = maxHotelLocationDistance;
        this.locations = locations;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelSearchResponse(Integer pageNumber, Integer maxPageNumber, Integer searchHotelCount, List searchHotels, Integer maxHotelLocationDistance, List locations, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 40 is binary 101000, so bit 8 gives a new empty hotel list and bit
        // 32 a new empty location list, while the three paging and count Integers and the distance
        // pass through. Only bits 8 and 32 produce empty lists; every other bit produces null.
        this((mask & 1) != 0 ? null : pageNumber, (mask & 2) != 0 ? null : maxPageNumber, (mask & 4) != 0 ? null : searchHotelCount, (mask & 8) != 0 ? new ArrayList() : searchHotels, (mask & 16) != 0 ? null : maxHotelLocationDistance, (mask & 32) != 0 ? new ArrayList() : locations);
    }

    public HRSHotelSearchResponse() {
        // Mask 63 sets all six bits: the four Integer fields start null and both lists start
        // empty.
        this(null, null, null, null, null, null, 63, null);
    }
}
