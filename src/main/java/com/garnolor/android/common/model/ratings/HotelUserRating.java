/*
 * Turns HRSHotelUserRating objects into HotelUserRating values and gives those values
 * field-by-field equality, hashing and a readable toString. Companion.fromRating copies the
 * reviewer fields, takes the ISO3 code from the rating's language and parses the date string into
 * ratingDate. It then sets averageRating from the qualifying votes. fromRatings maps a whole list
 * the same way. The mask constructor fills skipped arguments with defaults and hands off to the
 * full constructor, the only place every field is assigned.
 */
package com.garnolor.android.common.model.ratings;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingVote;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRatingText;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DateUtils2;
import unnamed.EqualityUtils;

/**
 * Class holding a user rating for a hotel.
 */
public final class HotelUserRating implements Serializable {

    /**
     * Pinned so that serialized instances stay loadable across builds as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -6275203292124491184L;
    private String publicUserName;
    private String ratingTextLanguageIso3;
    private String ratingPersonType;
    private String ratingPersonAgeType;
    /**
     * Raw date text from the source rating, while ratingDate holds the parsed Date. Both take part
     * in equals and hashCode, so they are compared separately.
     */
    private String ratingDateString;
    private Date ratingDate;
    private List<HRSHotelRatingVote> ratingVotes;
    private List<HRSHotelUserRatingText> userRatingTexts;
    /**
     * Mean of the counted votes. It stays at 0.0 when no vote qualifies, so 0.0 can mean either no
     * usable votes or all-zero votes.
     */
    private double averageRating;

    /**
     * Shared instance through which fromRating and fromRatings are called; it holds no state.
     */
    public static final Companion Companion = new Companion(null);

    public final double getAverageRating() {
        return averageRating;
    }

    public final String getPublicUserName() {
        return publicUserName;
    }

    public final Date getRatingDate() {
        return ratingDate;
    }

    public final String getRatingDateString() {
        return ratingDateString;
    }

    public final String getRatingPersonType() {
        return ratingPersonType;
    }

    public final String getRatingTextLanguageIso3() {
        return ratingTextLanguageIso3;
    }

    public final List<HRSHotelRatingVote> getRatingVotes() {
        return ratingVotes;
    }

    public final List<HRSHotelUserRatingText> getUserRatingTexts() {
        return userRatingTexts;
    }

    public final void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public final void setRatingDate(Date ratingDate) {
        this.ratingDate = ratingDate;
    }

    // Each bit of defaultsMask selects the default value for the matching parameter
    public HotelUserRating(String publicUserName, String ratingTextLanguageIso3, String ratingPersonType, String ratingPersonAgeType, String ratingDateString, Date ratingDate, List ratingVotes, List userRatingTexts, double averageRating, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1 to 256 map to the nine parameters in order. For example, mask 288 is 256 + 32, so
        // ratingDate becomes null and averageRating becomes 0.0 while the other seven arguments
        // are kept. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? null : publicUserName, (defaultsMask & 2) != 0 ? null : ratingTextLanguageIso3, (defaultsMask & 4) != 0 ? null : ratingPersonType, (defaultsMask & 8) != 0 ? null : ratingPersonAgeType, (defaultsMask & 16) != 0 ? null : ratingDateString, (defaultsMask & 32) != 0 ? null : ratingDate, (defaultsMask & 64) != 0 ? null : ratingVotes, (defaultsMask & 128) != 0 ? null : userRatingTexts, (defaultsMask & 256) != 0 ? 0.0 : averageRating);
    }

    public HotelUserRating() {
        // Mask 511 sets all nine bits, so every field gets its default whatever is passed: null
        // for the objects and 0.0 for averageRating.
        this(null, null, null, null, null, null, null, null, 0.0D, 511, null);
    }

    /**
     * Stores each argument as given, with the lists kept by reference; nothing is copied or
     * validated.
     */
    public HotelUserRating(String publicUserName, String ratingTextLanguageIso3, String ratingPersonType, String ratingPersonAgeType, String ratingDateString, Date ratingDate, List<HRSHotelRatingVote> ratingVotes, List<HRSHotelUserRatingText> userRatingTexts, double averageRating) {
        this.publicUserName = publicUserName;
        this.ratingTextLanguageIso3 = ratingTextLanguageIso3;
        this.ratingPersonType = ratingPersonType;
        this.ratingPersonAgeType = ratingPersonAgeType;
        this.ratingDateString = ratingDateString;
        this.ratingDate = ratingDate;
        this.ratingVotes = ratingVotes;
        this.userRatingTexts = userRatingTexts;
        this.averageRating = averageRating;
    }

    public static final class Companion {
        public final HotelUserRating fromRating(HRSHotelUserRating rating) {
            HotelUserRating result;
            // A missing language gives a null ratingTextLanguageIso3 instead of a failure.
            HRSLanguage ratingTextLanguage = rating.getRatingTextLanguage();
            // Mask 288 discards the ratingDate and averageRating arguments. Both are filled in
            // below, from the date string and from the votes.
            result = new HotelUserRating(rating.getPublicUserName(), ratingTextLanguage != null ? ratingTextLanguage.getIso3Language() : null, rating.getRatingPersonType(), rating.getRatingPersonAgeType(), rating.getRatingDate(), null, rating.getRatingVotes(), rating.getUserRatingTexts(), 0.0D, 288, null);
            String ratingDateString = rating.getRatingDate();
            // Only a non-null date string is passed to DateUtils2.parseDateOrNow. With null,
            // ratingDate stays null.
            if(ratingDateString != null) {
             result.setRatingDate(DateUtils2.parseDateOrNow(ratingDateString));
            }

            // Average over all votes except comfort factor and recommendation
            double ratingSum = 0.0D;
            int count = 0;
            // The rating and its vote list are dereferenced directly, so both must be non-null.
            Iterator<HRSHotelRatingVote> iterator = rating.getRatingVotes().iterator();

            while(iterator.hasNext()) {
             HRSHotelRatingVote vote = iterator.next();
             // Skips votes of type comfortFactor or hotelRecommendation, and votes without a
             // value. For example, votes of 8 and 6 plus a comfortFactor of 10 give a sum of 14
             // and a count of 2, so the average is 7.0.
             if(!EqualityUtils.areEqual(vote.getRatingType(), "comfortFactor") && !EqualityUtils.areEqual(vote.getRatingType(), "hotelRecommendation") && vote.getRatingValue() != null) {
                Integer ratingValue = vote.getRatingValue();
                ratingSum += (double)(ratingValue != null ? ratingValue.intValue() : 0);
                ++count;
             }
            }

            // Guards the division. With no counted votes the average keeps the 0.0 set by the
            // constructor, rather than 0.0 / 0 producing NaN.
            if(count != 0) {
             result.setAverageRating(ratingSum / count);
            }

            return result;
         }

         public final List<HotelUserRating> fromRatings(List<HRSHotelUserRating> ratings) {
            List<HotelUserRating> result = new ArrayList<>();
            // A null input list gives an empty result, not null. Each element goes through
            // fromRating, so a null element, or one with a null vote list, throws.
            if(ratings != null) {
             Iterator<HRSHotelUserRating> iterator = ratings.iterator();

             while(iterator.hasNext()) {
                HRSHotelUserRating rating = iterator.next();
                result.add(HotelUserRating.Companion.fromRating(rating));
             }
            }

            return result;
         }

         public Companion() {
         }

       /**
        * Used by the static Companion field. The marker is ignored and the no-argument constructor
        * does the work.
        */
       public Companion(DefaultConstructorMarker marker) {
          this();
       }
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if (!(o instanceof HotelUserRating)) {
            return false;
        } else {
            HotelUserRating that = (HotelUserRating)o;
            // Fields are compared in declaration order, stopping at the first mismatch.
            if (!EqualityUtils.areEqual(this.publicUserName, that.publicUserName)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.ratingTextLanguageIso3, that.ratingTextLanguageIso3)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.ratingPersonType, that.ratingPersonType)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.ratingPersonAgeType, that.ratingPersonAgeType)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.ratingDateString, that.ratingDateString)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.ratingDate, that.ratingDate)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.ratingVotes, that.ratingVotes)) {
                return false;
            } else if (!EqualityUtils.areEqual(this.userRatingTexts, that.userRatingTexts)) {
                return false;
            } else {
                return EqualityUtils.areEqual(this.averageRating, that.averageRating);
            }
        }
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the nine fields in declaration order, where null contributes 0. The
        // alternating result and next variables only carry the running value.
        String text = this.publicUserName;
        int lastHash = 0;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.ratingTextLanguageIso3;
        int next = ((text != null ? text.hashCode() : 0) + result) * 31;
        text = this.ratingPersonType;
        result = ((text != null ? text.hashCode() : 0) + next) * 31;
        text = this.ratingPersonAgeType;
        next = ((text != null ? text.hashCode() : 0) + result) * 31;
        text = this.ratingDateString;
        result = ((text != null ? text.hashCode() : 0) + next) * 31;
        Date date = this.ratingDate;
        next = ((date != null ? date.hashCode() : 0) + result) * 31;
        List list = this.ratingVotes;
        result = ((list != null ? list.hashCode() : 0) + next) * 31;
        list = this.userRatingTexts;
        if (list != null) {
            lastHash = list.hashCode();
        }

        // The last list's hash is added before the final multiply, then Double.hashCode mixes in
        // averageRating.
        return (result + lastHash) * 31 + Double.hashCode(this.averageRating);
    }

    @Override
    public String toString() {
        String publicUserName = this.publicUserName;
        String ratingTextLanguageIso3 = this.ratingTextLanguageIso3;
        String ratingPersonType = this.ratingPersonType;
        String ratingPersonAgeType = this.ratingPersonAgeType;
        String ratingDateString = this.ratingDateString;
        Date ratingDate = this.ratingDate;
        List ratingVotes = this.ratingVotes;
        List userRatingTexts = this.userRatingTexts;
        double averageRating = this.averageRating;
        // Lists and the Date are rendered through their own toString, and both the raw date string
        // and the parsed date appear.
        return "HotelUserRating(publicUserName=" + publicUserName + ", ratingTextLanguageIso3=" + ratingTextLanguageIso3 + ", ratingPersonType=" + ratingPersonType + ", ratingPersonAgeType=" + ratingPersonAgeType + ", ratingDateString=" + ratingDateString + ", ratingDate=" + ratingDate + ", ratingVotes=" + ratingVotes + ", userRatingTexts=" + userRatingTexts + ", averageRating=" + averageRating + ")";
    }
}
