/*
 * Builds a PopupMenu anchored to a view for one SearchResultHotelModel and sends each picked item
 * to a MenuActionListener call with that hotel. The menu is rebuilt on every show(), so the
 * favourite item reflects the hotel's state at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.cn.android.R;

/**
 * The context menu of a hotel in the result list: share it, pin it as a shortcut, add it to the
 * favourites or book it.
 */
public class ContextOptionsMenu {

    public interface MenuActionListener {
        void showShortcutDialog(SearchResultHotelModel hotel);

        void openHotelDetails(SearchResultHotelModel hotel);

        void requestAddToFavorites(SearchResultHotelModel hotel);

        void bookHotel(SearchResultHotelModel hotel);
    }

    /**
     * The click switch matches on these item ids. A new item needs its own id and a case;
     * otherwise its clicks fall to default and return false.
     */
    private static final int ITEM_SHARE = 1;
    private static final int ITEM_SHORTCUT = 2;
    private static final int ITEM_FAVORITE = 3;
    private static final int ITEM_BOOK = 4;

    private final Context context;
    private final SearchResultHotelModel hotel;
    private final MenuActionListener listener;

    public ContextOptionsMenu(Context context, SearchResultHotelModel hotel, MenuActionListener listener) {
        this.context = context;
        this.hotel = hotel;
        this.listener = listener;
    }

    public void show(View anchor) {
        // A new popup each time, so nothing carries over between shows.
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        // Menu.NONE as the order keeps the items in the order they are added.
        menu.add(Menu.NONE, ITEM_SHARE, Menu.NONE, R.string.Sharing_Share);
        menu.add(Menu.NONE, ITEM_SHORTCUT, Menu.NONE, R.string.Menu_Create_Shortcut);
        // A favourite is not offered again.
        if (!hotel.getIsFavorite()) {
            menu.add(Menu.NONE, ITEM_FAVORITE, Menu.NONE, R.string.Context_Option_Add_To_Favorites);
        }
        menu.add(Menu.NONE, ITEM_BOOK, Menu.NONE, R.string.Context_Option_Book);
        // Returning true marks the click as handled. The hotel is the one given to the constructor
        // and is not looked up again.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case ITEM_SHARE:
                    listener.openHotelDetails(hotel);
                    return true;
                case ITEM_SHORTCUT:
                    listener.showShortcutDialog(hotel);
                    return true;
                case ITEM_FAVORITE:
                    listener.requestAddToFavorites(hotel);
                    return true;
                case ITEM_BOOK:
                    listener.bookHotel(hotel);
                    return true;
                default:
                    return false;
            }
        });
        popupMenu.show();
    }
}
