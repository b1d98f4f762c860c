/*
 * Looks up the card's six views once in the constructor; bind then fills them from a hotel detail,
 * its rate manager and the stay values. Price formatting, the net/gross choice and the badge
 * lookup are delegated to the injected helpers. bind only turns their results into text and
 * visibility, and can be called again to refresh the card.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.cn.android.R;

/**
 * The booking mask's card of the booked hotel: its name and address, the stay's dates and rooms,
 * the total price and, for a smart hotel, its badge.
 */
public class HotelCardViewController {
    public final Activity activity;
    public final PriceFormatter priceFormatter;
    public final PriceDisplay priceDisplay;
    public final RateDisplayHelper rateDisplayHelper;
    public final SmarthotelWhitelistManager whitelistManager;
    public final TextView nameView;
    public final TextView addressView;
    public final TextView datesView;
    public final TextView roomsView;
    public final TextView priceView;
    public final View smartHotelBadge;

    /**
     * rootView must contain all six ids. A missing id leaves its field null, and bind then fails
     * on it.
     */
    public HotelCardViewController(View rootView, Activity activity, PriceFormatter priceFormatter, PriceDisplay priceDisplay,
            RateDisplayHelper rateDisplayHelper, SmarthotelWhitelistManager whitelistManager) {
        this.activity = activity;
        this.priceFormatter = priceFormatter;
        this.priceDisplay = priceDisplay;
        this.rateDisplayHelper = rateDisplayHelper;
        this.whitelistManager = whitelistManager;
        nameView = rootView.findViewById(R.id.booking_mask_hotel_name);
        addressView = rootView.findViewById(R.id.booking_mask_hotel_address);
        datesView = rootView.findViewById(R.id.booking_mask_hotel_dates);
        roomsView = rootView.findViewById(R.id.booking_mask_hotel_rooms);
        priceView = rootView.findViewById(R.id.booking_mask_hotel_price);
        smartHotelBadge = rootView.findViewById(R.id.booking_mask_hotel_smarthotel);
    }

    public void bind(HRSHotelDetail hotelDetail, HotelDetailRateManager rateManager, String from, String to,
            int singleRooms, int doubleRooms, int children, boolean isHrsDeal, boolean isSecretDeal) {
        nameView.setText(hotelDetail.getHotelName());
        // Example: street Main St 1, postal code 10115 and city Berlin give "Main St 1, 10115
        // Berlin". A null part prints as "null".
        addressView.setText(hotelDetail.getStreet() + ", " + hotelDetail.getPostalCode() + " " + hotelDetail.getCity());
        // from and to are both reformatted for display with the same flag and joined with a dash.
        datesView.setText(DateUtils2.formatDateString(false, from) + " - " + DateUtils2.formatDateString(false, to));
        // The three counts fill the placeholders of the rooms string in the order single rooms,
        // double rooms, children.
        roomsView.setText(activity.getString(R.string.booking_mask_hotel_rooms, singleRooms, doubleRooms, children));
        // The net/gross decision depends on the deal flag and the hotel's country code.
        boolean net = priceDisplay.showsNetPrices(isHrsDeal, hotelDetail.getIso3Country());
        // The total comes from the rate manager's summed customer price, formatted as net or gross
        // according to the line above.
        priceView.setText(priceFormatter.formatPrice(rateManager.sumCustomerPrice(), net));
        // The badge shows only when the whitelist resolves an id for the offer's hotel key. GONE
        // instead of INVISIBLE means no space is kept for it.
        smartHotelBadge.setVisibility(whitelistManager.resolveWhitelistId(rateManager.getHotelOffer().getHotelKey()) != null ? View.VISIBLE : View.GONE);
    }
}
