/*
 * Builds per-room price data for a hotel offer and, when a stay has more than one room, inflates
 * one price row per room into a wrapper layout. The constructor picks the wrapper through
 * bindRoomPricesWrapper, which must happen before rows are added or visibility is set.
 * addRoomPriceRows walks the rate manager's room criteria, has createRoomPriceItem look up each
 * room's offer and fill in its label, totals and breakfast texts, collects every item in
 * roomPriceItems and renders a row from it. Items and rows accumulate across calls; nothing here
 * removes earlier ones.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescriptionType;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoomPricesSection {
    public final Context context;
    public final RateDisplayHelper priceFormatter;
    /**
     * Chosen once in the constructor; setVisible and row inflation dereference it, so the chosen
     * id must exist in the passed view.
     */
    public LinearLayout roomPricesWrapper;
    /**
     * Gets one entry per room criterion on every addRoomPriceRows call, including the single-room
     * case in which no row view is drawn.
     */
    public final List<RoomPriceItem> roomPriceItems = new ArrayList<>();

    public RoomPricesSection(View view, Context context, RateDisplayHelper rateDisplayHelper) {
        this.context = context;
        this.priceFormatter = rateDisplayHelper;
        bindRoomPricesWrapper(view);
    }

    public final void addRoomPriceRows(HotelDetailRateManager rateManager, boolean showCustomerPrices) {
        // Rooms are numbered from 1 in criteria order, so the third criterion gets room number 3
        // and a label starting with "3. ".
        for (int i = 0; i < rateManager.getRoomCriteria().size(); i++) {
            HRSHotelAvailRoomCriterion hrsHotelAvailRoomCriterion = rateManager.getRoomCriteria().get(i);
            int roomNumber = i + 1;
            RoomPriceItem createRoomPriceItem = createRoomPriceItem(rateManager, hrsHotelAvailRoomCriterion, roomNumber, showCustomerPrices);
            roomPriceItems.add(createRoomPriceItem);
            // Rows are drawn only for multi-room stays: with one criterion the item is collected
            // but no view is inflated, while with two criteria two rows are added.
            if (rateManager.getRoomCriteria() != null && rateManager.getRoomCriteria().size() > 1) {
                // Stays null when the offer or its hotel detail is missing, and is then passed to
                // the price view as null.
                String countryIsoCode = null;
                HRSHotelDetailAvailHotelOffer hotelOffer = rateManager.getHotelOffer();
                if (hotelOffer != null) {
                    HRSHotel hotel = hotelOffer.getHotelDetail();
                    if (hotel != null) {
                        countryIsoCode = hotel.getIso3Country();
                    }
                }
                // Inflated with attachToRoot false so the layout params come from the wrapper,
                // then attached explicitly by addView below.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.jolo_view_booking_mask_room_price_entry, this.roomPricesWrapper, false);
                ((TextView) inflate.findViewById(R.id.room_price_label_text)).setText(createRoomPriceItem.getLabel());
                JoloPriceView priceView = (JoloPriceView) inflate.findViewById(R.id.room_price_price_view);
                // Passes both the customer and the hotel total together with showCustomerPrices
                // and the country code resolved above.
                priceView.setTotalPrices(createRoomPriceItem.getTotalPriceCustomer(), createRoomPriceItem.getTotalPriceHotel(), showCustomerPrices, false, countryIsoCode);
                priceView.setBreakfastInfo(createRoomPriceItem.getBreakfastText(), createRoomPriceItem.getBreakfastSurchargeText());
                this.roomPricesWrapper.addView(inflate);
            }
        }
    }

    /**
     * Returns an item that always carries the room type; only when the criterion has an id does it
     * also get a label, totals and breakfast texts, read from the offer found through the
     * manager's offer key at that id's index. Throws a RuntimeException when no offer exists for
     * that key.
     */
    public final RoomPriceItem createRoomPriceItem(HotelDetailRateManager manager, HRSHotelAvailRoomCriterion hrsHotelAvailRoomCriterion, int roomNumber, boolean showCustomerPrices) {
        String iso3Country;
        String breakfastSurchargeText = null;
        HRSHotelDetailAvailHotelOffer hotelOffer = manager.getHotelOffer();
        HRSHotel hotel;
        if (hotelOffer != null && (hotel = hotelOffer.getHotelDetail()) != null) {
            iso3Country = hotel.getIso3Country();
        } else {
            iso3Country = null;
        }
        RoomPriceItem roomPriceItem = new RoomPriceItem();
        roomPriceItem.setRoomType(hrsHotelAvailRoomCriterion.getRoomType());
        // The id serves as an index into getOfferKeys, so it must lie within that list's range.
        Integer id = hrsHotelAvailRoomCriterion.getId();
        if (id != null) {
            HRSHotelOfferDetail offerDetail = manager.findOfferByKey(manager.getOfferKeys().get(id.intValue()));
            if (offerDetail == null) {
                throw new RuntimeException("Couldn't find an offer");
            }
            // 1 for a single room, 2 otherwise
            int occupancy = 2;
            if ("single".equals(hrsHotelAvailRoomCriterion.getRoomType())) {
                occupancy = 1;
            }
            String roomDescription;
            // Only the first room description is consulted; with no descriptions, or a null
            // description type, the formatter is called with null instead.
            if (offerDetail.getRoomDescriptions().size() > 0) {
                HRSHotelRoomDescriptionType roomDescriptionType = offerDetail.getRoomDescriptions().get(0).getRoomDescriptionType();
                if (roomDescriptionType != null) {
                    roomPriceItem.setRoomDescriptionType(roomDescriptionType.getValue());
                    roomDescription = RoomDescriptionFormatter.format(roomDescriptionType.getValue(), occupancy, this.context, true);
                } else {
                    roomDescription = RoomDescriptionFormatter.format(null, occupancy, this.context, true);
                }
            } else {
                roomDescription = RoomDescriptionFormatter.format(null, occupancy, this.context, true);
            }
            // Example: room number 2 and a formatted description D give the label "2. D", with the
            // number formatted in the default locale.
            roomPriceItem.setLabel(String.format(Locale.getDefault(), "%d. %s", Integer.valueOf(roomNumber), roomDescription));
            roomPriceItem.setTotalPriceCustomer(offerDetail.getTotalPriceCustomer());
            roomPriceItem.setTotalPriceHotel(offerDetail.getTotalPriceHotel());
            String breakfastType = offerDetail.getBreakfastType();
            // The plain breakfast text is computed for every offer found, with its three boolean
            // flags all false.
            String breakfastSurchargeText1 = this.priceFormatter.breakfastSurchargeText(breakfastType, offerDetail.getAverageBreakfastPriceCustomer(), offerDetail.getAverageBreakfastPriceHotel(), offerDetail.getAverageRoomPriceCustomer(), false, false, false, this.context, showCustomerPrices, iso3Country);
            // The surcharge text is built only when the manager reports a currency mismatch;
            // otherwise breakfastSurchargeText stays null and the item carries none.
            if (manager.hasCurrencyMismatchFlag()) {
                breakfastSurchargeText = this.priceFormatter.buildBreakfastSurchargeText(breakfastType, offerDetail.getAverageBreakfastPriceCustomer(), offerDetail.getAverageBreakfastPriceHotel(), offerDetail.getAverageRoomPriceCustomer(), false, true, true, true, this.context, showCustomerPrices, iso3Country);
            }
            roomPriceItem.setBreakfastText(breakfastSurchargeText1);
            roomPriceItem.setBreakfastSurchargeText(breakfastSurchargeText);
        }
        return roomPriceItem;
    }

    public final void bindRoomPricesWrapper(View view) {
        // Tablets in landscape use the _t wrapper id; every other device and orientation uses the
        // _p one.
        if (DateUtils2.isTablet(this.context) && DateUtils2.isLandscape(this.context)) {
            this.roomPricesWrapper = (LinearLayout) view.findViewById(R.id.hotel_card_room_prices_wrapper_t);
        } else {
            this.roomPricesWrapper = (LinearLayout) view.findViewById(R.id.hotel_card_room_prices_wrapper_p);
        }
    }

    /**
     * Delegates unchanged to addRoomPriceRows, so repeated calls append a further set of items and
     * rows.
     */
    public void updateRoomPrices(HotelDetailRateManager hotelOfferRateManager, boolean showCustomerPrices) {
        addRoomPriceRows(hotelOfferRateManager, showCustomerPrices);
    }

    /**
     * GONE removes the wrapper from layout rather than only hiding it, so it takes up no space.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            this.roomPricesWrapper.setVisibility(View.VISIBLE);
        } else {
            this.roomPricesWrapper.setVisibility(View.GONE);
        }
    }
}
