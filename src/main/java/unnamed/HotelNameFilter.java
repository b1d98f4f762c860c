/*
 * A case-insensitive substring filter on the hotel name, with value equality on the search text so
 * that filters with the same text compare equal.
 */
package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Locale;
import java.util.Objects;

/**
 * Passes the hotels whose name contains the given text, ignoring case; an empty text lets every
 * hotel pass.
 */
public final class HotelNameFilter implements HotelFilter {
    public final String hotelName;

    public HotelNameFilter(String hotelName) {
        this.hotelName = hotelName;
    }

    @Override
    public boolean isActive() {
        return !TextUtils.isEmpty(this.hotelName);
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        if (!this.isActive()) {
            return true;
        }
        String name = searchResultHotelModel.getHotelName();
        // Both sides are lower-cased with the device locale, and a hotel without a name never
        // passes an active filter. Example: the text "Park" lets "Grand Parkhotel" pass.
        return name != null && name.toLowerCase(Locale.getDefault()).contains(this.hotelName.toLowerCase(Locale.getDefault()));
    }

    @Override
    public boolean equals(Object object) {
        // Two filters with the same text are equal, and so are two filters whose text is null.
        return this == object || object instanceof HotelNameFilter && Objects.equals(this.hotelName, ((HotelNameFilter) object).hotelName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.hotelName);
    }
}
