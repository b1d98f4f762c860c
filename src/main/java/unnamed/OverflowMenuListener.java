/*
 * Bound to one result row, it keeps that row's hotel and the screen's listener, and turns a tapped
 * menu id into one listener call with the hotel.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.cn.android.R;

/**
 * Hands the item chosen in a result hotel's overflow menu to the screen's action listener.
 */
public class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchResultHotelModel hotel;
    public final ContextOptionsMenu.MenuActionListener actionListener;

    public OverflowMenuListener(SearchResultHotelModel hotel, ContextOptionsMenu.MenuActionListener actionListener) {
        this.hotel = hotel;
        this.actionListener = actionListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The method returns true for the four ids it handles, so the popup treats the click as
        // consumed; any other id returns false and is left to other handlers.
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            actionListener.openHotelDetails(hotel);
        } else if (id == R.id.menu_favourite) {
            actionListener.requestAddToFavorites(hotel);
        } else if (id == R.id.menu_booking) {
            actionListener.bookHotel(hotel);
        } else if (id == R.id.menu_shortcut) {
            actionListener.showShortcutDialog(hotel);
        } else {
            return false;
        }
        return true;
    }
}
