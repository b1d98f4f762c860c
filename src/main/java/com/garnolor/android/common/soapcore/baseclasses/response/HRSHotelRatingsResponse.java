/*
 * Holds user ratings together with a count and two page numbers. The three numbers are nullable
 * Integers that stay null when absent or unset, while the constructors and setter keep the ratings
 * list non-null. The list is stored and returned as the same instance, so edits made through the
 * getter change the response itself.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

/**
 * Not final, so result-page responses can reuse these fields. Serializable, so the response can be
 * passed in fragment arguments. Every field is mapped by Simple XML, and a missing element is allowed.
 */
@Default(required = false, value = DefaultType.FIELD)
public class HRSHotelRatingsResponse extends HRSResponse implements Serializable {
    /**
     * Set independently of the list, so it can differ from userRatings.size(); nothing here keeps
     * the two in step.
     */
    private Integer userRatingCount;
    /**
     * No range is checked, and nothing orders it against maxPageNumber.
     */
    private Integer pageNumber;
    private Integer maxPageNumber;
    @ElementList(entry = "userRatings", inline = true, required = false)
    private List<HRSHotelUserRating> userRatings;

    /**
     * Only the list is checked; the three numbers may be null.
     */
    public HRSHotelRatingsResponse(Integer userRatingCount, Integer pageNumber, Integer maxPageNumber, List<HRSHotelUserRating> userRatings) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        // Throws with userRatings named in its message when the list is null.
        Intrinsics.checkNotNullParameter(userRatings, "userRatings");
        this.userRatingCount = userRatingCount;
        this.pageNumber = pageNumber;
        this.maxPageNumber = maxPageNumber;
        this.userRatings = userRatings;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSHotelRatingsResponse(Integer userRatingCount, Integer pageNumber, Integer maxPageNumber, List userRatings, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 userRatingCount, 2 pageNumber, 4 maxPageNumber, 8 userRatings; lists default to a new empty ArrayList, everything else to null.
        this((mask & 1) != 0 ? null : userRatingCount,
                (mask & 2) != 0 ? null : pageNumber,
                (mask & 4) != 0 ? null : maxPageNumber,
                (mask & 8) != 0 ? new ArrayList() : userRatings);
    }

    /**
     * Ends with three null numbers and an empty ArrayList, the list coming from bit 8 of the mask.
     */
    public HRSHotelRatingsResponse() {
        // 15 sets all 4 bits, so every field starts at its default.
        this(null, null, null, null, 15, null);
    }

    public final Integer getUserRatingCount() {
        return this.userRatingCount;
    }

    public final Integer getPageNumber() {
        return this.pageNumber;
    }

    public final Integer getMaxPageNumber() {
        return this.maxPageNumber;
    }

    /**
     * Never null through the constructors and setter here, so callers can iterate without a check.
     */
    public final List<HRSHotelUserRating> getUserRatings() {
        return this.userRatings;
    }

    public final void setUserRatingCount(Integer userRatingCount) {
        this.userRatingCount = userRatingCount;
    }

    public final void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setMaxPageNumber(Integer maxPageNumber) {
        this.maxPageNumber = maxPageNumber;
    }

    public final void setUserRatings(List<HRSHotelUserRating> userRatings) {
        // Null is rejected here too, naming the parameter <set-?>.
        Intrinsics.checkNotNullParameter(userRatings, "<set-?>");
        this.userRatings = userRatings;
    }
}
