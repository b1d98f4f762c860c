/*
 * Toggles two views of a search result row so that exactly one of the no-vacancy note and the
 * price list is visible, following the hotel's no-vacancy flag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * Shows either a result row's room prices or its "no vacancy" note.
 */
public class RoomPriceBinder {
    public RelativeLayout noVacantContainer;
    public LinearLayout roomPricesLayout;

    /**
     * Must be called before bind; either view may be null, and bind then leaves that side alone.
     */
    public void attach(RelativeLayout noVacantContainer, LinearLayout roomPricesLayout) {
        this.noVacantContainer = noVacantContainer;
        this.roomPricesLayout = roomPricesLayout;
    }

    public void bind(SearchResultHotelModel hotel) {
        boolean noVacancy = hotel.getShowNoVacantStatus();
        if (noVacantContainer != null) {
            noVacantContainer.setVisibility(noVacancy ? View.VISIBLE : View.GONE);
        }
        if (roomPricesLayout != null) {
            roomPricesLayout.setVisibility(noVacancy ? View.GONE : View.VISIBLE);
        }
    }
}
