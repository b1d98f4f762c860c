/*
 * Presentation model for the rate cards of one room. setRates supplies the room's RoomRatesModel,
 * the country code and the number of nights. The indexed getters build each card's title, image,
 * prices, labels, conditions and visibility from the rate at that index. selected holds the
 * highlighted card: a card tap updates it, notifies property_selection and reports the index to
 * the callbacks, while the details button reports the rate's offer key. Only getDialogTitle and
 * getRoomRatesCount check roomRates for null, so the indexed getters expect rates to be set and
 * the index to be below the count.
 */
package com.garnolor.android.hoteldetail.offer.roomrates;

import android.text.TextUtils;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.TextFormatter2;

public class HotelOfferRoomRatesPresentationModel extends
        PresentationModel<HotelOfferRoomRatesPresentationModel.RoomRatesCallbacks> {

    private static final long serialVersionUID = 7213221473739874578L;

    public transient PriceDisplay priceDisplay;

    public transient PriceFormatter priceFormattingHelper;

    /**
     * Transient like the helpers and set only through setRates.
     */
    public transient RoomRatesModel roomRates;

    private String destinationCountry;

    /**
     * Index of the highlighted card; it is 0 until setSelected or a tap changes it.
     */
    private int selected;

    /**
     * Used only to decide whether per-night prices are shown.
     */
    private int nights;

    private boolean isDeal;

    public HotelOfferRoomRatesPresentationModel(PriceDisplay priceDisplay,
                                                PriceFormatter priceFormattingHelper, boolean isDeal) {
        this.priceDisplay = priceDisplay;
        this.priceFormattingHelper = priceFormattingHelper;
        this.isDeal = isDeal;
    }

    /**
     * Gets breakfast text
     */
    @PresentationBindings.TextBinding(id = R.id.simple_room_card_breakfast, property = "property_breakfast_text")
    public String getBreakfastText(int index) {
        return roomRates.getRoomRates()
                .get(index)
                .getDisplayBreakfastInfo();
    }

    /**
     * Gets conditions on rate
     */
    @PresentationBindings.TextBinding(id = R.id.simple_room_card_conditions_info, property = "property_condition_info")
    public CharSequence getConditions(int index) {
        RoomRatesModel.RoomRateModel rate = roomRates.getRoomRates()
                .get(index);

        // The flex flag for the conditions text is true only for flex rates that are not BPP, the
        // same rule showFlex uses.
        return TextFormatter2.formatConditions(rate.getDisplayLines(), rate.isFlexOffer() && !isBppRate(rate), viewHost);
    }

    /**
     * Returns the tag used to identify the details button of a rate.
     */
    @PresentationBindings.TagBinding(id = R.id.simple_room_card_conditions_button, property = "property_simple_conditions_button")
    public String getDetailsButtonTag(int index) {
        // The fragment looks the button up by this tag to start the details transition from it.
        return "DETAILS" + roomRates.getRoomRates()
                .get(index)
                .getOfferKey();
    }

    /**
     * Return the room category
     */
    @PresentationBindings.TextBinding(id = R.id.dialog_title, property = "property_dialog_title")
    public String getDialogTitle() {
        // Empty title when no rates or no room are set.
        if (roomRates == null || roomRates.getRoom() == null) {
            return "";
        }
        return roomRates.getRoom()
                .getDisplayRoomType();
    }

    /**
     * Returns the image
     */
    @PresentationBindings.ImageUrlBinding(id = R.id.simple_room_card_room_image, property = "property_image")
    public String getImageUrl(int index) {
        return roomRates.getRoomRates()
                .get(index)
                .getDisplayImage();
    }

    /**
     * Gets the room price text
     */
    @PresentationBindings.TextBinding(id = R.id.simple_room_card_price, property = "property_price")
    public String getPrice(int index) {
        RoomRatesModel.RoomRateModel rate = roomRates.getRoomRates()
                .get(index);
        // Unlike the single offer view, this always shows the customer total and currency, even
        // when the hotel currency differs.
        double totalPrice = priceDisplay.getDisplayPrice(rate.getTotalPriceCustomer(), destinationCountry, isDeal);
        String currency = roomRates.getRoomRates()
                .get(index)
                .getTotalPriceCustomer()
                .getCurrency();

        /** Format currency exchange amount */
        return priceFormattingHelper.format(totalPrice, currency);
    }

    /**
     * Gets the average price per night text
     */
    @PresentationBindings.TextBinding(id = R.id.simple_room_card_room_price_pn_text, property = "property_price_per_night")
    public String getPricePerNight(int index) {
        RoomRatesModel.RoomRateModel rate = roomRates.getRoomRates()
                .get(index);
        // Uses the average room price rather than the total, formatted into the per-night string
        // resource.
        double totalPrice = priceDisplay.getDisplayPrice(rate.getAverageRoomPriceCustomer(), destinationCountry, isDeal);
        String currency = roomRates.getRoomRates()
                .get(index)
                .getAverageRoomPriceCustomer()
                .getCurrency();

        return TextFormatter2.formatPriceText(
                R.string.Hotel_Detail_Offer_Price_Amount_Per_Night,
                totalPrice, currency, viewHost, priceFormattingHelper);
    }

    /**
     * Gets rate or special offer labels
     */
    @PresentationBindings.ResourceBinding(id = R.id.priceview_rate_label, property = "property_rate_label")
    public int getRateLabel(int index) {
        // The offer detail view's getRateLabel passes its label code through unchanged.
        int labelCode = roomRates.getRoomRates().get(index).getDisplayRateLabel();

        // label code 5 is shown as label code -1 in this dialog
        if (labelCode == 5) {
            labelCode = -1;
        }
        return TextFormatter2.getRateLabelResource(labelCode);
    }

    @PresentationBindings.ItemCountBinding(id = R.id.single_room_cards, property = "property_room_rates_count")
    public int getRoomRatesCount() {
        // 0 when no rates or no rate list are set, so the list has no cards.
        if (roomRates == null || roomRates.getRoomRates() == null) {
            return 0;
        }

        return roomRates.getRoomRates()
                .size();
    }

    @PresentationBindings.SelectedBinding(id = R.id.simple_room_card_selection_radio_button, property = "property_selection")
    public boolean getSelectedState(int index) {
        // Shares the property name property_selection with isSelectionBarMarkerVisible;
        // onSimpleRoomCardTapped notifies that name.
        return selected == index;
    }

    @PresentationBindings.TextBinding(id = R.id.simple_room_card_room_title_text, property = "property_room_title")
    public String getSimpleRoomRateTitle(int index) {
        return roomRates.getRoomRates().get(index)
                .getDisplayName();
    }

    /**
     * Whether the rate contains a special (BPP) rate
     */
    public final boolean isBppRate(RoomRatesModel.RoomRateModel rate) {
        // A rate counts as BPP when RateDisplayHelper.hasSpecialRate finds a special rate among
        // its rates; BPP rates never show the flex view.
        return RateDisplayHelper.hasSpecialRate(rate.getRates());
    }

    @PresentationBindings.BooleanBinding(id = R.id.simple_bpp_label, property = "property_room_bpp")
    public boolean showBpp(int index) {
        return isBppRate(roomRates.getRoomRates().get(index));
    }

    @PresentationBindings.BooleanBinding(id = R.id.simple_room_card_flex_rate_view, property = "property_room_flex")
    public boolean showFlex(int index) {
        RoomRatesModel.RoomRateModel rate = roomRates.getRoomRates()
                .get(index);
        return rate.isFlexOffer() && !isBppRate(rate);
    }

    @PresentationBindings.BooleanBinding(id = R.id.rate_label_pay_at_property, property = "property_simple_pay_at_property")
    public boolean showPayAtPropertySimple(int index) {
        // The opposite of showPayNowSimple, so exactly one payment label is true for each rate.
        return !roomRates.getRoomRates().get(index)
                .isPayNow();
    }

    @PresentationBindings.BooleanBinding(id = R.id.rate_label_pay_now, property = "property_simple_pay_now")
    public boolean showPayNowSimple(int index) {
        return roomRates.getRoomRates().get(index)
                .isPayNow();
    }

    /**
     * Replaces all three values together; the fragment calls it on each data load, before
     * setSelected.
     */
    public void setRates(RoomRatesModel rates,
                  String destinationCountry, int nights) {
        this.roomRates = rates;
        this.nights = nights;
        this.destinationCountry = destinationCountry;
    }

    /**
     * Returns a BooleanBinding to show breakfast TextView
     */
    @PresentationBindings.BooleanBinding(id = R.id.simple_room_card_breakfast, property = "property_breakfast_visibility")
    public boolean isBreakfastTextVisible(int index) {
        return !TextUtils.isEmpty(roomRates.getRoomRates()
                .get(index)
                .getDisplayBreakfastInfo());
    }

    /**
     * Price per night is only shown for stays of more than one night
     */
    @PresentationBindings.BooleanBinding(id = R.id.simple_room_card_room_price_pn_text, property = "property_price_per_night_visibility")
    public boolean isPricePerNightVisible(int index) {
        // Ignores the index, so all cards agree: 1 night hides every per-night text, and 3 nights
        // shows them all.
        return nights > 1;
    }

    @PresentationBindings.SelectionMarkerBinding(id = R.id.simple_room_card_selection_bar_marker, property = "property_selection")
    public boolean isSelectionBarMarkerVisible(int index) {
        return selected == index;
    }

    public void setPriceHelpers(PriceDisplay priceDisplay, PriceFormatter priceFormattingHelper) {
        this.priceDisplay = priceDisplay;
        this.priceFormattingHelper = priceFormattingHelper;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_details_multi_room_dialog_ok)
    public void onCloseClick() {
        if (model != null) {
            model.onCloseDialog();
        }
    }

    @PresentationBindings.ClickBinding(id = R.id.rate_details_dialog_button, singleClickOnly = true)
    public void onDetailsTapped(int index) {
        // Requires setModel to have been called; the offer key identifies the rate for the details
        // screen.
        model.launchDetailsDialog(roomRates.getRoomRates().get(index)
                .getOfferKey());
    }

    @PresentationBindings.ClickBinding(id = R.id.room_rate_price_collapsed, singleClickOnly = true)
    public void onSimpleRoomCardTapped(int index) {
        // selected is updated and notified before the callback, which finishes the activity with
        // this index as its result.
        selected = index;
        notifyPropertyChanged("property_selection");

        model.onRoomSelected(index);
    }

    /**
     * Implemented by HotelOfferRoomRatesFragment.
     */
    public interface RoomRatesCallbacks {

        void launchDetailsDialog(String offerKey);

        void onCloseDialog();

        void onRoomSelected(int index);
    }
}
