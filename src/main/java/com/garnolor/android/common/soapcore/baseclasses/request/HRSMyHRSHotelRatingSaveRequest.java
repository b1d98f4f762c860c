/*
 * Request that saves a hotel rating. It holds hotel and reservation keys, a public user name, the
 * rater's person type and age type, lists of votes and texts, and an external-rating flag. Both
 * types and both lists must be non-null: the full constructor and their setters reject null. The
 * mask constructor puts "unknown" or a new empty ArrayList in place of those values before that
 * check runs. The no-argument constructor passes mask 255, so a bare instance has null keys, name
 * and flag, both types set to "unknown" and two empty lists.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingText;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingVote;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelRatingSaveRequest extends HRSRequest {

    public String hotelKey;
    public String reservationKey;
    public String publicUserName;
    public String ratingPersonType;
    public String ratingPersonAgeType;
    /**
     * inline = true writes each vote as its own "ratingVotes" element directly inside the request,
     * with no list element wrapping them.
     */
    @ElementList(entry = "ratingVotes", inline = true, required = false)
    public List<HRSHotelRatingVote> ratingVotes;
    @ElementList(entry = "ratingTexts", inline = true, required = false)
    public List<? extends HRSHotelRatingText> ratingTexts;
    public Boolean externalRating;

    public HRSMyHRSHotelRatingSaveRequest(String hotelKey, String reservationKey, String publicUserName, String ratingPersonType, String ratingPersonAgeType, List<HRSHotelRatingVote> ratingVotes, List<? extends HRSHotelRatingText> ratingTexts, Boolean externalRating) {
        super(null, null, null, null, null, null, null, null, 255, null);
        // These checks throw before any field is assigned, so a failed call leaves no partly built
        // request.
        Intrinsics.checkNotNullParameter(ratingPersonType, "ratingPersonType");
        Intrinsics.checkNotNullParameter(ratingPersonAgeType, "ratingPersonAgeType");
        Intrinsics.checkNotNullParameter(ratingVotes, "ratingVotes");
        Intrinsics.checkNotNullParameter(ratingTexts, "ratingTexts");
        this.hotelKey = hotelKey;
        this.reservationKey = reservationKey;
        this.publicUserName = publicUserName;
        this.ratingPersonType = ratingPersonType;
        this.ratingPersonAgeType = ratingPersonAgeType;
        this.ratingVotes = ratingVotes;
        this.ratingTexts = ratingTexts;
        this.externalRating = externalRating;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSHotelRatingSaveRequest(String hotelKey, String reservationKey, String publicUserName, String ratingPersonType, String ratingPersonAgeType, List ratingVotes, List ratingTexts, Boolean externalRating, int mask, DefaultConstructorMarker marker) {
        // The bits follow argument order: 1 hotelKey, 2 reservationKey, 4 publicUserName, 8
        // ratingPersonType, 16 ratingPersonAgeType, 32 ratingVotes, 64 ratingTexts, 128
        // externalRating. For example, mask 40 (8 + 32) with a null type and null votes yields
        // "unknown" and a fresh empty list, so the non-null checks pass. Mask 0 with the same
        // nulls fails.
        this((mask & 1) != 0 ? null : hotelKey, (mask & 2) != 0 ? null : reservationKey, (mask & 4) != 0 ? null : publicUserName, (mask & 8) != 0 ? "unknown" : ratingPersonType, (mask & 16) != 0 ? "unknown" : ratingPersonAgeType, (mask & 32) != 0 ? new ArrayList() : ratingVotes, (mask & 64) != 0 ? new ArrayList() : ratingTexts, (mask & 128) != 0 ? null : externalRating);
    }

    public HRSMyHRSHotelRatingSaveRequest() {
        // 255 sets all eight bits, so every null passed here is replaced by its default before the
        // checks.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public final String getHotelKey() {
        return this.hotelKey;
    }

    public final String getReservationKey() {
        return this.reservationKey;
    }

    public final String getPublicUserName() {
        return this.publicUserName;
    }

    public final String getRatingPersonType() {
        return this.ratingPersonType;
    }

    public final String getRatingPersonAgeType() {
        return this.ratingPersonAgeType;
    }

    public final List<HRSHotelRatingVote> getRatingVotes() {
        return this.ratingVotes;
    }

    public final List<HRSHotelRatingText> getRatingTexts() {
        // Returns the stored list itself, only retyped, so changes made through it show up in this
        // request.
        return (List<HRSHotelRatingText>) this.ratingTexts;
    }

    public final Boolean getExternalRating() {
        return this.externalRating;
    }

    public final void setHotelKey(String hotelKey) {
        this.hotelKey = hotelKey;
    }

    public final void setReservationKey(String reservationKey) {
        this.reservationKey = reservationKey;
    }

    public final void setPublicUserName(String publicUserName) {
        this.publicUserName = publicUserName;
    }

    public final void setRatingPersonType(String ratingPersonType) {
        // Applies the constructor's non-null rule; "<set-?>" is the parameter name reported on
        // failure.
        Intrinsics.checkNotNullParameter(ratingPersonType, "<set-?>");
        this.ratingPersonType = ratingPersonType;
    }

    public final void setRatingPersonAgeType(String ratingPersonAgeType) {
        Intrinsics.checkNotNullParameter(ratingPersonAgeType, "<set-?>");
        this.ratingPersonAgeType = ratingPersonAgeType;
    }

    public final void setRatingVotes(List<HRSHotelRatingVote> ratingVotes) {
        Intrinsics.checkNotNullParameter(ratingVotes, "<set-?>");
        this.ratingVotes = ratingVotes;
    }

    public final void setRatingTexts(List<? extends HRSHotelRatingText> ratingTexts) {
        Intrinsics.checkNotNullParameter(ratingTexts, "<set-?>");
        this.ratingTexts = ratingTexts;
    }

    public final void setExternalRating(Boolean externalRating) {
        this.externalRating = externalRating;
    }
}
