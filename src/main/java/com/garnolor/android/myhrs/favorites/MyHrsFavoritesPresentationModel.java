/*
 * Holds the state of the favorites screen and turns adapter positions into rows of a
 * `HotelDataSource`, with adapter position 0 reserved for the header. Setters fire property-change
 * notifications by name (`data`, `listVisible`, `emptyViewVisible`, `syncState`,
 * `swipeToRefreshVisible`), and actions go back out through the `FavoritesView` held in `model`.
 * `triggerSync` marks the sync as running and asks the view to start it; the view later reports
 * the end through `setSyncState(false)` and `handleSyncError`. A removal remembers its position,
 * so the result toast can name the hotel and a relogin can retry it.
 */
package com.garnolor.android.myhrs.favorites;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.presentationmodel.PresentationModel;

import java.util.ArrayList;

import unnamed.ErrorCodes;
import unnamed.FavoriteResult;
import unnamed.HotelDetailsModelBuilder;

public class MyHrsFavoritesPresentationModel
        extends PresentationModel<MyHrsFavoritesPresentationModel.FavoritesView> {

    /**
     * Supplies the last successful sync time and its display text; `getLastSyncText` depends on it
     * being set.
     */
    public static interface SyncInfoProvider {

        public long getLastSyncSuccess();

        public String getLastSyncSuccessString(long lastSyncSuccess);

    }

    private static final long serialVersionUID = 7213221473739874578L;

    /**
     * The data source for the favorites list. Changing the data source will issue a notification
     * for the data binding.
     */
    public transient HotelDataSource dataSource;

    /**
     * True while a sync runs; it also drives the swipe-to-refresh indicator through
     * `setSyncState`.
     */
    private boolean syncState = false;

    private boolean listVisible = true;

    private boolean emptyViewVisible = false;

    private boolean swipeToRefreshVisible = false;

    /**
     * Adapter position, header included, of the favorite whose removal is in progress; -1 means
     * none is pending.
     */
    private int positionToRemove = -1;

    /**
     * `transient`, so it is not written by Java serialization and must be set again through
     * `setSyncInfoProvider`.
     */
    public transient SyncInfoProvider syncInfoProvider;

    public void createShortcutAt(final int positionInResultSet) {
        model.createShortcut(getHotelKey(positionInResultSet), getHotelName(positionInResultSet),
                getMainMediaUrl(positionInResultSet));
    }

    /**
     * Row getters take an adapter position and subtract the header. For example, adapter position
     * 3 reads data row 2.
     */
    public Double getRating(final int positionInResultSet) {
        return dataSource.getAverageRating(toDataPosition(positionInResultSet));
    }

    public int getCategory(final int positionInResultSet) {
        return dataSource.getCategory(toDataPosition(positionInResultSet));
    }

    public String getCity(final int positionInResultSet) {
        return dataSource.getCity(toDataPosition(positionInResultSet));
    }

    public String getConichiHotel(final int positionInResultSet) {
        return dataSource.getConichiHotel(toDataPosition(positionInResultSet));
    }

    /**
     * Joins the city and a non-empty district with " - ". For example, city "Berlin" and district
     * "Mitte" give "Berlin - Mitte", while an empty or null district gives just "Berlin".
     */
    public String getCityWithDistrict(final int positionInResultSet) {
        int dataPosition = toDataPosition(positionInResultSet);
        String city = "" + dataSource.getCity(dataPosition);
        String district = dataSource.getDistrict(dataPosition);
        return district != null && !"".equals(district) ? city + " - " + district : city;
    }

    public String getDistrict(final int positionInResultSet) {
        return dataSource.getDistrict(toDataPosition(positionInResultSet));
    }

    public String getHotelKey(final int positionInResultSet) {
        return dataSource.getHotelKey(toDataPosition(positionInResultSet));
    }

    public String getMainMediaUrl(final int positionInResultSet) {
        return dataSource.getMainMediaUrl(toDataPosition(positionInResultSet));
    }

    public String getHotelName(final int positionInResultSet) {
        return dataSource.getName(toDataPosition(positionInResultSet));
    }

    /**
     * Empty while a sync runs, or when the recorded success time is 0 or less.
     */
    public String getLastSyncText() {
        long lastSyncSuccess = syncInfoProvider.getLastSyncSuccess();
        if (!syncState && lastSyncSuccess > 0) {
            return syncInfoProvider.getLastSyncSuccessString(lastSyncSuccess);
        }
        return "";
    }

    /**
     * Adds one item for the header when data exists. With no data source at all, the count is 0
     * and not even the header is shown.
     */
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getCount() + 1;
    }

    // Position 0 is the header, all others are favorite cells
    public int getViewType(int position) {
        if (position == 0) {
            return 0;
        }
        else {
            return 1;
        }
    }

    /**
     * Results marked consumed are ignored. Status 2 opens the relogin dialog and keeps
     * `positionToRemove`, so `handleRelogin` can retry the same removal. The hotel name in the
     * toast is read at that position from the current data source.
     */
    public void handleRemoveResult(final FavoriteResult result) {
        if (result.isConsumed()) {
            return;
        }
        switch (result.getStatus()) {
        // 0 -> everything is ok
            case 0:
                model.showFavoriteRemovedResultToast(getHotelName(positionToRemove), true);
                positionToRemove = -1;
                break;
            // 1 -> removal failed
            case 1:
                model.showFavoriteRemovedResultToast(getHotelName(positionToRemove), false);
                positionToRemove = -1;
                break;
            case 2:
                model.openReloginDialog("ACTION_REMOVE_FROM_FAVORITE");
                break;
            default: // do nothing
        }
    }

    /**
     * Each listed action is handled on its own, so one relogin can both retry a removal and
     * restart the sync.
     */
    public void handleRelogin(final ArrayList<String> pendingActions) {
        if (pendingActions.contains("ACTION_REMOVE_FROM_FAVORITE")) {
            removePendingFavorite();
        }
        if (pendingActions.contains("ACTION_FAVORITE_SYNC")) {
            triggerSync();
        }
    }

    /**
     * An error matching code 509076 asks for relogin with the sync action, which `handleRelogin`
     * later turns back into `triggerSync`. Any other code shows a generic error toast.
     */
    public void handleSyncError(int errorCode) {
        if (ErrorCodes.Companion.matches(errorCode, 509076)) {
            model.openReloginDialog("ACTION_FAVORITE_SYNC");
        }
        else {
            model.showUnexpectedErrorToast();
        }
    }

    public boolean hasRating(final int positionInResultSet) {
        // A null rating from the data source counts as no rating.
        Double rating = getRating(positionInResultSet);
        return rating != null && rating > 0.0;
    }

    public boolean isEmptyViewVisible() {
        return emptyViewVisible;
    }

    public boolean isListVisible() {
        return listVisible;
    }

    public boolean isSwipeToRefreshVisible() {
        return swipeToRefreshVisible;
    }

    /**
     * Builds a summary from every column at that position. The local variable `model` shadows the
     * field, hence the `this.model` call.
     */
    public void openHotelDetailAt(final int positionInResultSet) {
        HotelDetailsModel model = new HotelDetailsModelBuilder()
                .hotelKey(getHotelKey(positionInResultSet))
                .hotelName(getHotelName(positionInResultSet))
                .city(getCity(positionInResultSet))
                .district(getDistrict(positionInResultSet))
                .mainMediaUrl(getMainMediaUrl(positionInResultSet))
                .averageRating(getRating(positionInResultSet))
                .category(getCategory(positionInResultSet))
                .conichiHotel(getConichiHotel(positionInResultSet))
                .build();
        this.model.openHotelDetail(getHotelKey(positionInResultSet), model);
    }

    /**
     * Removes the favorite.
     */
    public void removeFromFavorite(final int position) {
        positionToRemove = position;
        model.removeHotelFromFavorite(getHotelKey(position));
    }

    /**
     * Does nothing when no removal is pending.
     */
    public void removePendingFavorite() {
        if (positionToRemove != -1) {
            removeFromFavorite(positionToRemove);
        }
    }

    /**
     * `data` is announced before visibility changes. A null or empty source shows the empty view
     * and hides the list; otherwise the reverse.
     */
    public void setHotelData(final HotelDataSource hotelData) {
        this.dataSource = hotelData;
        notifyPropertyChanged("data");
        if (hotelData == null || hotelData.getCount() == 0) {
            setEmptyViewVisible(true);
            setListVisible(false);
        }
        else {
            setEmptyViewVisible(false);
            setListVisible(true);
        }
    }

    public final void setEmptyViewVisible(boolean emptyViewVisible) {
        this.emptyViewVisible = emptyViewVisible;
        notifyPropertyChanged("emptyViewVisible");
    }

    public final void setListVisible(boolean listVisible) {
        this.listVisible = listVisible;
        notifyPropertyChanged("listVisible");
    }

    public void setSyncInfoProvider(SyncInfoProvider syncInfoProvider) {
        this.syncInfoProvider = syncInfoProvider;

    }

    public final void setSwipeToRefreshVisible(boolean swipeToRefreshVisible) {
        this.swipeToRefreshVisible = swipeToRefreshVisible;
        notifyPropertyChanged("swipeToRefreshVisible");
    }

    /**
     * Returns without any notification when the state is unchanged. Otherwise the refresh
     * indicator follows the new state before `syncState` is announced.
     */
    public void setSyncState(boolean state) {
        if (syncState == state) {
            return;
        }
        else {
            if (state) {
                setSwipeToRefreshVisible(true);
            }
            else {
                setSwipeToRefreshVisible(false);
            }
            syncState = state;
            notifyPropertyChanged("syncState");
        }
    }

    /**
     * Shares the hotel.
     */
    public void shareHotelAt(final int position) {
        model.shareHotel(getHotelKey(position), getHotelName(position), getCity(position));
    }

    /**
     * The state is set before the request so the indicator shows at once. While already syncing,
     * `setSyncState` stays silent, but `startSync` is still called.
     */
    public void triggerSync() {
        setSyncState(true);
        model.startSync();
    }

    /**
     * Subtracts the header entry from the position to access the data source.
     */
    public final int toDataPosition(final int zeroBasedPosition) {
        return zeroBasedPosition - 1;
    }

    /**
     * The model has to implement this interface to act as a view to the presentation model.
     */
    public static interface FavoritesView {

        /**
         * Initiates the creation of a shortcut for the given hotel.
         */
        public void createShortcut(String hotelKey, String hotelName, String mainMediaUrl);

        /**
         * Opens the hotel detail.
         */
        public void openHotelDetail(String hotelKey, HotelDetailsModel hotelSummary);

        public void openReloginDialog(String pendingAction);

        /**
         * Removes the hotel from the favorite list.
         */
        public void removeHotelFromFavorite(String hotelKey);

        /**
         * Shares the hotel.
         */
        public void shareHotel(String hotelKey, String hotelName, String city);

        public void showFavoriteRemovedResultToast(String hotel, boolean success);

        public void showUnexpectedErrorToast();

        public void startSync();

    }

    /**
     * Positions here are zero-based data rows, already shifted past the header by
     * `toDataPosition`.
     */
    public static interface HotelDataSource {

        public Integer getCategory(int position);

        public String getCity(int position);

        public String getConichiHotel(int position);

        public String getDistrict(int position);

        public String getMainMediaUrl(int position);

        public String getHotelKey(int position);

        public Double getAverageRating(int position);

        public int getCount();

        public String getName(int position);
    }
}
