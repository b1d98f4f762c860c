/*
 * Orders hotel ratings so those whose text language matches the user language come first. Ratings
 * on the same side of that test compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.model.ratings.HotelUserRating;

import java.util.Comparator;

public final class HotelRatingLanguageComparator implements Comparator<HotelUserRating> {
    public final String userLanguage;

    public HotelRatingLanguageComparator(final String userLanguage) {
        Intrinsics.checkNotNullParameter(userLanguage, "userLanguage");
        this.userLanguage = userLanguage;
    }

    @Override
    public int compare(final HotelUserRating lhs, final HotelUserRating rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Matching uses StringUtils2.equals with the flag true. The result is -1 when only lhs
        // matches, 1 when only rhs matches, else 0, so a stable sort keeps the order within each
        // group.
        if (StringUtils2.equals(this.userLanguage, lhs.getRatingTextLanguageIso3(), true) && !StringUtils2.equals(this.userLanguage, rhs.getRatingTextLanguageIso3(), true)) {
            return -1;
        }

        return !StringUtils2.equals(this.userLanguage, lhs.getRatingTextLanguageIso3(), true) && StringUtils2.equals(this.userLanguage, rhs.getRatingTextLanguageIso3(), true) ? 1 : 0;
    }
}
