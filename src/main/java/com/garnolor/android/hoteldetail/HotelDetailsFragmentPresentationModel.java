/*
 * Holds the hotel details screen state and acts on it as a Serializable object. Setters store
 * flags and report changes as named property strings through propertyListener, and those reports
 * are dropped while no listener is set. The transient fields (hotel details, listeners, callbacks,
 * session) are not serialized and must be set again after restore. Favourite handling works in
 * steps: onFavoriteClicked flips the flag and disables the button, handleFavoriteResult restores
 * it on failure, and updateFavoriteState keeps favoriteState in line with the loaded details. It
 * also maps pager positions to tab types and titles and keeps the request arguments and a search
 * fingerprint.
 */
package com.garnolor.android.hoteldetail;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.cn.android.R;

import java.io.Serializable;

import unnamed.AppPreferences;
import unnamed.BookingPropertyListener;
import unnamed.FavoriteResult;
import unnamed.RoomTypeCalculator;

public class HotelDetailsFragmentPresentationModel implements Serializable {

    private static final long serialVersionUID = 7213221473735695458L;

    private boolean isBookingButtonVisible;
    private boolean isAvailabilityButtonVisible;
    /**
     * Starts enabled, unlike the visibility flags, which start false.
     */
    private boolean isBookingButtonEnabled = true;
    private boolean favoriteButtonEnabled;
    /**
     * Null after deserialization until setHotelDetails runs again.
     */
    public transient HotelDetailsModel hotelDetails;
    private boolean isRetryRequest;
    private HotelDetailsLoader.LoaderArgumentsModel lastSuccessfulArgs;
    private HotelDetailsLoader.LoaderArgumentsModel requestParameters;
    private boolean dealMode;
    /**
     * Stays UNKNOWN until the first updateFavoriteState with loaded details records a definite
     * state.
     */
    private FavoriteState favoriteState = FavoriteState.UNKNOWN;
    private boolean searchHasChanged;
    private boolean shouldTrackChangedSearchParams;
    private String bookingButtonTotalPrice;
    private int currentPagePosition;
    private boolean availabilityCheckRequired;
    /**
     * -1 means not yet computed; ensureSearchFingerprint fills it only in that case.
     */
    private int searchFingerprint = -1;
    public transient BookingPropertyListener propertyListener;
    public transient ScreenCallback screenCallback;
    public transient LoginStateProvider loginStateProvider;
    public transient AppPreferences session;

    public final void setBookingButtonVisible(boolean isVisible) {
        isBookingButtonVisible = isVisible;
        notifyPropertyChanged("property_booking_button_visibility");
    }

    public final void setAvailabilityButtonVisible(boolean isVisible) {
        isAvailabilityButtonVisible = isVisible;
        notifyPropertyChanged("property_availability_button_visibility");
    }

    public void setBookingButtonEnabled(boolean isEnabled) {
        isBookingButtonEnabled = isEnabled;
        notifyPropertyChanged("property_booking_button_enabled");
    }

    public final void setFavoriteButtonEnabled(boolean isEnabled) {
        favoriteButtonEnabled = isEnabled;
        notifyPropertyChanged("property_favorite_button_enabled");
    }

    public void setCurrentPagePosition(int currentPagePosition) {
        this.currentPagePosition = currentPagePosition;
    }

    /**
     * Keeps the booking and availability buttons exclusive: showing one hides the other, and each
     * change is reported.
     */
    public void updateButtonVisibility(boolean isBookingButtonVisible) {
        setBookingButtonVisible(isBookingButtonVisible);
        setAvailabilityButtonVisible(!isBookingButtonVisible);
    }

    /**
     * updateFavoriteState reads hotelDetails, so passing null fails there.
     */
    public void setHotelDetails(HotelDetailsModel hotelDetails) {
        this.hotelDetails = hotelDetails;
        updateFavoriteState();
    }

    public void setLastSuccessfulArgs(HotelDetailsLoader.LoaderArgumentsModel lastSuccessfulArgs) {
        this.lastSuccessfulArgs = lastSuccessfulArgs;
    }

    public void setLoginStateProvider(LoginStateProvider loginStateProvider) {
        this.loginStateProvider = loginStateProvider;
    }

    public void setPropertyListener(BookingPropertyListener propertyListener) {
        this.propertyListener = propertyListener;
    }

    public void setSession(AppPreferences session) {
        this.session = session;
    }

    public void setRequestParameters(HotelDetailsLoader.LoaderArgumentsModel requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void setRetryRequest(boolean shouldRetry) {
        isRetryRequest = shouldRetry;
    }

    public void setDealMode(boolean dealMode) {
        this.dealMode = dealMode;
    }

    public void setSearchFingerprint(int searchFingerprint) {
        this.searchFingerprint = searchFingerprint;
    }

    public void setSearchHasChanged(boolean searchHasChanged) {
        this.searchHasChanged = searchHasChanged;
    }

    public void setShouldTrackChangedSearchParams(boolean shouldTrackChangedSearchParams) {
        this.shouldTrackChangedSearchParams = shouldTrackChangedSearchParams;
    }

    public final void notifyPropertyChanged(String property) {
        if (propertyListener != null) {
            propertyListener.onPropertyChanged(property);
        }
    }

    /**
     * Requires hotelDetails to be set. The property sent follows the new value: false to true
     * sends the add event.
     */
    public final void toggleFavorite() {
        hotelDetails.setFavorite(!hotelDetails.isFavorite());
        if (hotelDetails.isFavorite()) {
            notifyPropertyChanged("property_add_to_favorites");
        } else {
            notifyPropertyChanged("property_remove_from_favorites");
        }
    }

    public void setScreenCallback(ScreenCallback screenCallback) {
        this.screenCallback = screenCallback;
    }

    public void showAvailabilityDialog() {
        notifyPropertyChanged("property_show_availability_dialog");
    }

    public void createShortcut() {
        notifyPropertyChanged("property_create_shortcut_button");
    }

    public void showDealAvailabilityCalendar() {
        notifyPropertyChanged("property_show_deal_availability_calendar");
    }

    /**
     * With no login provider the user counts as logged in. The button stays disabled here until
     * updateFavoriteState or a failed handleFavoriteResult enables it again.
     */
    public void onFavoriteClicked() {
        if (loginStateProvider != null && !loginStateProvider.isUserLoggedIn()) {
            notifyPropertyChanged("property_my_hrs_advantages_for_favorites");
        } else {
            setFavoriteButtonEnabled(false);
            if (hotelDetails != null)
                toggleFavorite();
        }
    }

    public void shareProperty() {
        notifyPropertyChanged("property_share_button");
    }

    /**
     * Sends every button property, including the deal ones, so a newly attached listener can
     * redraw all buttons at once.
     */
    public void refreshAllButtons() {
        notifyPropertyChanged("property_availability_button_visibility");
        notifyPropertyChanged("property_deal_availability_button_visibility");
        notifyPropertyChanged("property_booking_button_visibility");
        notifyPropertyChanged("property_booking_button_enabled");
        notifyPropertyChanged("property_favorite_button_ui_state");
        notifyPropertyChanged("property_deal_availability_button_text");
    }

    /**
     * For example, with favoriteState FAVORITE and details now not favourite, the mismatch
     * switches the state to NOT_FAVORITE and sends the favourite message. In UNKNOWN the state is
     * only recorded, with no message. A logged-out user is forced to not favourite and UNKNOWN.
     */
    public final void updateFavoriteState() {
        setFavoriteButtonEnabled(true);
        if (loginStateProvider != null && !loginStateProvider.isUserLoggedIn()) {
            favoriteState = FavoriteState.UNKNOWN;
            hotelDetails.setFavorite(false);
            notifyPropertyChanged("property_favorite_button_ui_state");
        } else {
            switch (favoriteState) {
                case FAVORITE:
                case NOT_FAVORITE:
                    boolean shouldChangeState = !((favoriteState == FavoriteState.FAVORITE && hotelDetails.isFavorite())
                            || (favoriteState == FavoriteState.NOT_FAVORITE && !hotelDetails.isFavorite()));
                    if (shouldChangeState) {
                        favoriteState = !hotelDetails.isFavorite() ? FavoriteState.NOT_FAVORITE : FavoriteState.FAVORITE;
                        notifyPropertyChanged("property_favorite_message");
                    }
                    notifyPropertyChanged("property_favorite_button_ui_state");
                    break;
                case UNKNOWN:
                    notifyPropertyChanged("property_favorite_button_ui_state");
                    favoriteState = hotelDetails.isFavorite() ? FavoriteState.FAVORITE : FavoriteState.NOT_FAVORITE;
                    break;
            }
        }
    }

    public HotelDetailsModel getHotelDetails() {
        return hotelDetails;
    }

    public HotelDetailsLoader.LoaderArgumentsModel getLastSuccessfulArgs() {
        // Returns a copy, so callers can change it without touching the stored arguments.
        return lastSuccessfulArgs != null ? new HotelDetailsLoader.LoaderArgumentsModel(lastSuccessfulArgs) : null;
    }

    /**
     * For example, position 0 in deal mode gives type 0 and the deal title. Type 1 and any
     * unmapped type fall through to the offer title.
     */
    public int getTabTitleResId(int position) {
        switch (getTabType(position)) {
            case 2:
                return R.string.Information_Title;
            case 3:
                return R.string.Hotel_Detail_Info_Location;
            case 0:
                return R.string.Hotel_Detail_HRSDeal_Title;
        }
        return R.string.Hotel_Detail_Offer_Tab_Title;
    }

    /**
     * Position 0 is the offer tab, or the deal tab in deal mode; 1 is information and 2 is
     * location. Any other position is treated as the offer tab.
     */
    public int getTabType(int position) {
        int type;
        switch (position) {
            case 2:
                type = 3;
                break;
            case 1:
                type = 2;
                break;
            case 0:
                type = dealMode ? 0 : 1;
                break;
            default:
                type = 1;
        }
        return type;
    }

    /**
     * Before returning, this copies availabilityCheckRequired into the request. When no request
     * exists it asks the screen to finish and still returns null.
     */
    public HotelDetailsLoader.LoaderArgumentsModel getRequestParameters() {
        if (requestParameters != null) {
            requestParameters.setFullDetailsRequired(availabilityCheckRequired);
        } else if (screenCallback != null) {
            screenCallback.finishScreen();
        }
        return requestParameters;
    }

    public int getSearchFingerprint() {
        return searchFingerprint;
    }

    /**
     * Status 0 reports success without enabling the button again. Statuses 1 and 2 enable the
     * button and set the flag to the opposite of result.isFavorite(). Other statuses are ignored.
     * Requires screenCallback and hotelDetails to be set.
     */
    public void handleFavoriteResult(FavoriteResult result) {
        switch (result.getStatus()) {
            case 0:
                screenCallback.onFavoriteStateChanged(getHotelDetails().getHotelName(), result.isFavorite(), true);
                break;
            case 1:
                screenCallback.onFavoriteStateChanged(getHotelDetails().getHotelName(), result.isFavorite(), false);
                setFavoriteButtonEnabled(true);
                hotelDetails.setFavorite(!result.isFavorite());
                break;
            case 2:
                screenCallback.openReloginDialog(result.isFavorite());
                setFavoriteButtonEnabled(true);
                hotelDetails.setFavorite(!result.isFavorite());
                break;
        }
    }

    public boolean isAvailabilityButtonShown() {
        // Hidden in deal mode whatever the visibility flag says.
        return isAvailabilityButtonVisible && !dealMode;
    }

    public boolean isAvailabilityCheckRequired() {
        return availabilityCheckRequired;
    }

    public void setAvailabilityCheckRequired(boolean availabilityCheckRequired) {
        this.availabilityCheckRequired = availabilityCheckRequired;
    }

    public boolean isDealMode() {
        return dealMode;
    }

    public boolean isDealModeEnabled() {
        return dealMode;
    }

    public boolean isFavoriteHotel() {
        return hotelDetails != null && hotelDetails.isFavorite();
    }

    public boolean isFavoriteButtonEnabled() {
        return favoriteButtonEnabled;
    }

    public boolean isRetryRequest() {
        return isRetryRequest;
    }

    public boolean hasSearchChanged() {
        return searchHasChanged;
    }

    public boolean isSecretDeal() {
        // True for either secret deal type, and false while details or their deal are missing.
        return hotelDetails != null && hotelDetails.getDeal() != null && (hotelDetails.getDeal().getDealType() == Deal.DealType.SECRET_DEAL || hotelDetails.getDeal().getDealType() == Deal.DealType.SECRET_DEAL_PRIME);
    }

    public boolean shouldTrackChangedSearchParams() {
        return shouldTrackChangedSearchParams;
    }

    /**
     * Computed at most once, while the value is -1, and requires requestParameters to be set.
     * Without a session the customer key is "".
     */
    public void ensureSearchFingerprint() {
        if (getSearchFingerprint() == -1) {
            setSearchFingerprint(RoomTypeCalculator.computeSearchFingerprint(requestParameters.getHotelKey(), requestParameters.getFrom(), requestParameters.getTo(), requestParameters.getSingleRooms(), requestParameters.getDoubleRooms(), requestParameters.getChildrenJson(), requestParameters.hasPrivateSearch(), (session != null) ? session.getCustomerKey() : ""));
        }
    }

    public int getTabCount() {
        // Fixed at three, matching positions 0 to 2 in getTabType.
        return 3;
    }

    public enum FavoriteState {
        UNKNOWN,
        FAVORITE,
        NOT_FAVORITE
    }

    public interface LoginStateProvider {
        boolean isUserLoggedIn();
    }

    public interface ScreenCallback {
        void finishScreen();

        void openReloginDialog(boolean isDelete);

        void onFavoriteStateChanged(String hotelName, boolean isFavorite, boolean isSuccess);
    }

}
