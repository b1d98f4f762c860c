/*
 * Supplies the hotel offer screen's rate cards and booking button from a RoomsRatesModel,
 * answering annotated view bindings and forwarding taps to an OffersActions receiver. A stay with
 * one room is shown as a list of that room's rates, and selected holds the chosen rate index. A
 * stay with several rooms is shown as one card per room: selectedRateForRoom holds each room's
 * chosen rate, and selected names the room whose rate dialog was opened last. Getters answer with
 * empty defaults until setRoomRates supplies rooms and setState sets 3. Booking reads the picks
 * through getSelectedRoomRateInfos, and a failed deferred launch is retried on the next
 * setRoomRates call.
 */
package com.garnolor.android.hoteldetail.offer;

import android.text.TextUtils;
import android.util.Pair;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomsRatesModel;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.presentationmodel.BooleanBinding;
import com.garnolor.android.common.presentationmodel.binding.ClickEvent;
import com.garnolor.android.common.presentationmodel.binding.ContentDescriptionBinding;
import com.garnolor.android.common.presentationmodel.binding.CountBinding;
import com.garnolor.android.common.presentationmodel.binding.DrawableResourceBinding;
import com.garnolor.android.common.presentationmodel.binding.ImageUrlBinding;
import com.garnolor.android.common.presentationmodel.binding.PredicateBinding;
import com.garnolor.android.common.presentationmodel.binding.SelectedBinding;
import com.garnolor.android.common.presentationmodel.binding.TagBinding;
import com.garnolor.android.common.presentationmodel.TextBinding;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.RoomRateSelection;
import unnamed.StringUtils3;
import unnamed.TextFormatter2;

public class HotelOfferOffersPresentationModel extends PresentationModel<HotelOfferOffersPresentationModel.OffersActions> {

    /**
     * Fixed serial version for the model's serialized form; the transient fields below are left
     * out of it.
     */
    private static final long serialVersionUID = -2890439340638384704L;

    /**
     * Chosen rate index per room, indexed by room position. It starts with one zero entry and is
     * replaced by an all-zero array sized to the room count whenever setRoomRates receives
     * different rates.
     */
    private int[] selectedRateForRoom = new int[]{0};
    /**
     * Single room: the index of the chosen rate in the first room's list. Several rooms: the index
     * of the room whose rate dialog was opened last, which selectRateForRoom then writes to.
     */
    private int selected = 0;
    private int singleRooms;
    private int doubleRooms;
    private int childrenCount;
    private Calendar periodFrom;
    private Calendar periodTo;
    /**
     * Transient like the other helpers and roomRates, so it is skipped by serialization and must
     * be set again before getPeriodText runs on a restored model.
     */
    public transient RoomDisplayFormatter formatter;
    /**
     * Set when a deferred booking launch failed; retryPendingBookingLaunch clears it and tries
     * again.
     */
    private boolean shouldRetryLaunchBooking;

    public transient RoomsRatesModel roomRates;

    private boolean requestWithAvailabilities;
    private boolean isDeal;
    /**
     * Compared with 2 for the loading indicator and with 3 for data availability.
     */
    private int state;
    private String destinationCountry;
    private int nights;

    public transient PriceDisplay priceCalculator;
    public transient PriceFormatter moneyFormatter;

    public void setFormatter(RoomDisplayFormatter formatter) {
        this.formatter = formatter;
    }

    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }

    public void setDoubleRooms(int doubleRooms) {
        this.doubleRooms = doubleRooms;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public void setPeriodFrom(Calendar periodFrom) {
        this.periodFrom = periodFrom;
    }

    public void setPeriodTo(Calendar periodTo) {
        this.periodTo = periodTo;
    }

    public void setPriceCalculator(PriceDisplay priceCalculator) {
        this.priceCalculator = priceCalculator;
    }

    public void setMoneyFormatter(PriceFormatter moneyFormatter) {
        this.moneyFormatter = moneyFormatter;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setRequestWithAvailabilities(boolean requestWithAvailabilities) {
        this.requestWithAvailabilities = requestWithAvailabilities;
    }

    public void setRoomRates(RoomsRatesModel roomRates) {
        // Selections reset only for non-null rates that differ by equals from the current ones, so
        // an equal model keeps the user's picks. Example: switching from one room to three rooms
        // gives selectedRateForRoom {0, 0, 0} and selected 0. A null model or null list keeps the
        // old array, and isDataUnavailable then blanks the getters.
        if (roomRates != null && roomRates.getRoomsRates() != null && !roomRates.equals(this.roomRates)) {
            selectedRateForRoom = new int[roomRates.getRoomsRates().size()];
            selected = 0;
        }
        this.roomRates = roomRates;
        notifyPropertyChanged("property_room_count");
        notifyPropertyChanged("property_room_rates_count");

        // Runs after the new rates are stored, so a booking launch deferred earlier can succeed
        // with them.
        retryPendingBookingLaunch();
    }

    public void selectRateForRoom(int selectedRate) {
        // Writes for the room in selected, so onMultiRoomCardFurtherRatesTapped must have set
        // selected first; an index outside selectedRateForRoom throws. The notifications refresh
        // the room cards and the booking views that depend on the picks.
        selectedRateForRoom[selected] = selectedRate;
        notifyPropertyChanged("property_room_count");
        notifyPropertyChanged("property_book_button_text");
        notifyPropertyChanged("property_flex_label_view");
        notifyPropertyChanged("property_paynow_payathotel_error_view");
        notifyPropertyChanged("property_book_button_enabled");
        notifyPropertyChanged("property_pay_now_banner_view");
    }

    public void setSingleRooms(int singleRooms) {
        this.singleRooms = singleRooms;
    }

    @TextBinding(id = R.id.hotel_offer_offer_title, property = "property_nights")
    public String getTitle() {
        if (isDataUnavailable()) {
            return "";
        }
        // The nights value is both the plural quantity and the format argument.
        return viewHost.getQuantityString(R.plurals.hotel_offer_offers_title, nights, nights);
    }

    @TextBinding(id = R.id.hotel_offer_offer_period, property = "property_period")
    public String getPeriodText() {
        final StringBuilder sb = new StringBuilder();

        // Both dates are required; formatter is only used after this check.
        if (periodFrom == null || periodTo == null) {
            return "";
        }

        // Builds text shaped as "from - to, rooms" from the formatter's date and room-count
        // strings.
        return sb.append(formatter.getLocalizedDateInWeekDayFormat(periodFrom)).append(" - ")
                .append(formatter.getLocalizedDateInWeekDayFormat(periodTo)).append(", ")
                .append(formatter.createRoomNumberDisplayText(singleRooms, doubleRooms, childrenCount)).toString();
    }

    @DrawableResourceBinding(id = R.id.hotel_offer_offers_rate_label, property = "property_rate_label")
    public int getRateLabel(int position) {
        if (isDataUnavailable()) {
            return TextFormatter2.getRateLabelDrawable(-1);
        }
        // Simple cards always read the first room's rate list, with position as the rate index.
        final int label = roomRates.getRoomsRates().get(0).getRoomRates().get(position).getDisplayRateLabel();
        // Label value 5 is shown the same as missing data, through the drawable for -1.
        if (label != 5) {
            return TextFormatter2.getRateLabelDrawable(label);
        }
        return TextFormatter2.getRateLabelDrawable(-1);
    }

    @CountBinding(id = R.id.hotel_offer_room_rates_count, property = "property_room_rates_count")
    public int getRoomRatesForFirstRoomCount() {
        if (isDataUnavailable()) {
            return 0;
        }
        // With more than one room the simple list is emptied so the per-room cards are used;
        // getRoomCount does the reverse for one room, so only one of the two lists has items.
        if (roomRates.getRoomsRates().size() > 1) {
            return 0;
        }
        return roomRates.getRoomsRates().get(0).getRoomRates().size();
    }

    @BooleanBinding(id = R.id.hotel_offer_breakfast_text, property = "property_breakfast_visibility")
    public boolean isBreakfastTextVisible(int position) {
        if (isDataUnavailable()) {
            return false;
        }
        // Hidden when the rate's breakfast text is null or empty, per TextUtils.isEmpty.
        if (TextUtils.isEmpty(roomRates.getRoomsRates().get(0).getRoomRates().get(position).getDisplayBreakfastInfo())) {
            return false;
        }
        return true;
    }

    @SelectedBinding(id = R.id.hotel_offer_select, property = "property_selection")
    public boolean getSelectedState(int position) {
        // A rate index only in the single-room list, where selected holds one.
        return selected == position;
    }

    @PredicateBinding(id = R.id.hotel_offer_select_bar, property = "property_selection")
    public boolean isSelectionBarMarkerVisible(int position) {
        return selected == position;
    }

    @TextBinding(id = R.id.hotel_offer_breakfast_text, property = "property_breakfast_text")
    public String getBreakfastText(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        return roomRates.getRoomsRates().get(0).getRoomRates().get(position).getDisplayBreakfastInfo();
    }

    @BooleanBinding(id = R.id.hotel_offer_rate_label, property = "card_visibility")
    public boolean isCardVisible() {
        // The card stays visible while loading, even before nights is set.
        return nights > 0 || isLoadingIndicatorVisible();
    }

    @BooleanBinding(id = R.id.hotel_offer_room_further_offers_all, property = "property_further_rates_visible")
    public boolean isMultiRoomFurtherRoomRatesVisible(int position) {
        // Has no isDataUnavailable guard, so roomRates must be set and position must be within the
        // room list. The further-rates entry shows only when the room has two or more rates.
        return roomRates.getRoomsRates().get(position).getRoomRates().size() > 1;
    }

    @BooleanBinding(id = R.id.hotel_offer_loading_indicator, property = "property_loading_indicator_visibility")
    public boolean isLoadingIndicatorVisible() {
        return state == 2 && requestWithAvailabilities;
    }

    @TextBinding(id = R.id.hotel_offer_offer_room_conditions, property = "property_condition_info")
    public CharSequence getConditions(int position) {
        if (isDataUnavailable()) {
            return "";
        }

        // Simple list: position is a rate of the first room.
        final RoomRatesModel.RoomRateModel rate = roomRates.getRoomsRates().get(0).getRoomRates().get(position);
        // A flex offer is shown as flex only when it is not also a special rate, the same rule as
        // showFlexSimple.
        return TextFormatter2.formatConditions(rate.getDisplayLines(), rate.isFlexOffer() && !isBppRate(rate), viewHost);
    }

    @TextBinding(id = R.id.hotel_offer_multi_room_breakfast_text, property = "property_multi_breakfast_text")
    public String getMultiRoomBreakfastText(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        // Multi-room getters take the room index as position and read that room's chosen rate.
        return roomRates.getRoomsRates().get(position).getRoomRates()
                .get(selectedRateForRoom[position]).getDisplayBreakfastInfo();
    }

    @TextBinding(id = R.id.hotel_offer_multi_room_conditions, property = "property_multi_room_conditions")
    public CharSequence getMultiRoomConditions(int position) {
        if (isDataUnavailable()) {
            return "";
        }

        // The rate index comes from this card's room and is looked up in that room's rate list.
        final RoomRatesModel.RoomRateModel model = roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]);
        return TextFormatter2.formatConditions(model.getDisplayLines(), model.isFlexOffer() && !isBppRate(model), viewHost);
    }

    @TextBinding(id = R.id.hotel_offer_offer_room_price, property = "property_multi_room_price")
    public String getMultiRoomPrice(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        // priceCalculator turns the raw total into the display price using destination and deal
        // flag; the currency is read from the same raw total.
        final double price = priceCalculator.calculateDisplayPrice(roomRates.getRoomsRates().get(position).getRoomRates()
                .get(selectedRateForRoom[position]).getTotalPriceCustomer(), destinationCountry, isDeal);
        final String currencyCode = roomRates.getRoomsRates().get(position).getRoomRates()
                .get(selectedRateForRoom[position]).getTotalPriceCustomer().getCurrency();
        return moneyFormatter.format(price, currencyCode);
    }

    @TextBinding(id = R.id.hotel_offer_offer_room_price_pn, property = "property_price_per_night")
    public String getPricePerNight(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        double pricePerNightCustomer = priceCalculator.calculateDisplayPrice(roomRates
                .getRoomsRates().get(0).getRoomRates().get(position).getAverageRoomPriceCustomer(),
                destinationCountry, isDeal);

        // Per-night text uses the average room price rather than the total.
        return TextFormatter2.formatPricePerNight(R.string.Hotel_Detail_Offer_Price_Amount_Per_Night,
                pricePerNightCustomer, roomRates.getRoomsRates().get(0).getRoomRates().get(position)
                        .getAverageRoomPriceCustomer().getCurrency(), viewHost, moneyFormatter);
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_room_price_pn, property = "property_price_per_night_visibility")
    public boolean isPricePerNightVisible(int position) {
        // Shown only for stays longer than one night; position is not used.
        return nights > 1;
    }

    @TextBinding(id = R.id.hotel_offer_offer_room_price_pn_multi_room, property = "property_price_pn_multi_room")
    public String getMultiRoomPricePerNight(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        double pricePerNightCustomer = priceCalculator.calculateDisplayPrice(roomRates
                .getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position])
                .getAverageRoomPriceCustomer(), destinationCountry, isDeal);

        return TextFormatter2.formatPricePerNight(R.string.Hotel_Detail_Offer_Price_Amount_Per_Night,
                pricePerNightCustomer, roomRates.getRoomsRates().get(position).getRoomRates()
                        .get(selectedRateForRoom[position]).getAverageRoomPriceCustomer()
                        .getCurrency(), viewHost, moneyFormatter);
    }

    @TextBinding(id = R.id.hotel_offer_offer_price_amount, property = "property_price")
    public String getPrice(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        // Same price rule as getMultiRoomPrice, but for a rate of the first room.
        final double priceCustomer = priceCalculator.calculateDisplayPrice(roomRates.getRoomsRates().get(0)
                .getRoomRates().get(position).getTotalPriceCustomer(), destinationCountry, isDeal);
        final String currencyCode = roomRates.getRoomsRates().get(0).getRoomRates().get(position)
                .getTotalPriceCustomer().getCurrency();

        return moneyFormatter.format(priceCustomer, currencyCode);
    }

    @DrawableResourceBinding(id = R.id.hotel_offer_offer_room_rate_label, property = "property_multi_rate_label")
    public int getMultiRoomRateLabel(int position) {
        if (isDataUnavailable()) {
            return TextFormatter2.getRateLabelDrawable(-1);
        }
        // Same label 5 rule as getRateLabel, applied to the room's chosen rate.
        final int label = roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]).getDisplayRateLabel();
        if (label != 5) {
            return TextFormatter2.getRateLabelDrawable(label);
        }
        return TextFormatter2.getRateLabelDrawable(-1);
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_room_price_pn_multi_room, property = "property_multi_room_price_pn_visible")
    public boolean isMultiRoomPricePerNightVisible(int position) {
        return nights > 1;
    }

    @BooleanBinding(id = R.id.hotel_offer_multi_room_breakfast_text, property = "property_multiroom_breakfast_visibility")
    public boolean isMultiRoomBreakfastTextVisible(int position) {
        if (isDataUnavailable()) {
            return false;
        }
        if (TextUtils.isEmpty(roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]).getDisplayBreakfastInfo())) {
            return false;
        }
        return true;
    }

    @ImageUrlBinding(id = R.id.hotel_offer_offer_room_image, property = "property_image")
    public String getImageUrl(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        return roomRates.getRoomsRates().get(0).getRoomRates().get(position).getDisplayImage();
    }

    @ImageUrlBinding(id = R.id.hotel_offer_offer_multi_room_image, property = "property_multi_image")
    public String getMultiRoomImageUrl(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        return roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]).getDisplayImage();
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_room_show_flex_icon, property = "property_multi_room_show_flex")
    public boolean showFlexMulti(int position) {
        if (isDataUnavailable()) {
            // With no data it returns true, while the pay-now getters return false.
            return true;
        }
        RoomRatesModel.RoomRateModel rate = roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]);
        return rate.isFlexOffer() && !isBppRate(rate);
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_flex_logo, property = "property_simple_room_show_flex")
    public boolean showFlexSimple(int position) {
        if (isDataUnavailable()) {
            return true;
        }
        // Simple list counterpart of showFlexMulti, reading the first room's rate at position.
        RoomRatesModel.RoomRateModel rate = roomRates.getRoomsRates().get(0).getRoomRates().get(position);
        return rate.isFlexOffer() && !isBppRate(rate);
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_room_show_bpp_icon, property = "property_multi_room_show_bpp")
    public boolean showBppMulti(int position) {
        if (isDataUnavailable()) {
            return true;
        }
        return isBppRate(roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]));
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_bpp_logo, property = "property_simple_room_show_bpp")
    public boolean showBppSimple(int position) {
        if (isDataUnavailable()) {
            return true;
        }
        return isBppRate(roomRates.getRoomsRates().get(0).getRoomRates().get(position));
    }

    public final boolean isBppRate(RoomRatesModel.RoomRateModel rate) {
        // A rate counts as special when RateDisplayHelper.hasSpecialRate finds one among its
        // rates; the flex getters exclude such rates and the special-rate icons show for them.
        return RateDisplayHelper.hasSpecialRate(rate.getRates());
    }

    @TextBinding(id = R.id.hotel_offer_multi_room_sub_title, property = "property_multi_room_sub_title")
    public String getMultiRoomRateSubTitle(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        return roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]).getDisplayName();
    }

    @TextBinding(id = R.id.hotel_offer_multi_room_title, property = "property_multi_room_title")
    public String getMultiRoomRateTitle(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        // The card title comes from the room itself, the subtitle from its chosen rate.
        return roomRates.getRoomsRates().get(position).getRoom().getDisplayRoomType();
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_room_show_pnow, property = "property_multi_pay_now")
    public boolean showPayNowMulti(int position) {
        if (isDataUnavailable()) {
            return false;
        }
        // Pay-now and pay-at-property getters are complements once data exists; both are false
        // without it.
        return roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]).isPayNow();
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_pnow, property = "property_simple_pay_now")
    public boolean showPayNowSimple(int position) {
        if (isDataUnavailable()) {
            return false;
        }
        return roomRates.getRoomsRates().get(0).getRoomRates().get(position).isPayNow();
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_room_show_pathotel, property = "property_multi_pay_at_property")
    public boolean showPayAtPropertyMulti(int position) {
        if (isDataUnavailable()) {
            return false;
        }
        return !roomRates.getRoomsRates().get(position).getRoomRates().get(selectedRateForRoom[position]).isPayNow();
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_pathotel, property = "property_simple_pay_at_property")
    public boolean showPayAtPropertySimple(int position) {
        if (isDataUnavailable()) {
            return false;
        }
        return !roomRates.getRoomsRates().get(0).getRoomRates().get(position).isPayNow();
    }

    @TextBinding(id = R.id.hotel_offer_offer_room_title, property = "property_room_title")
    public String getSimpleRoomRateTitle(int position) {
        if (isDataUnavailable()) {
            return "";
        }
        return roomRates.getRoomsRates().get(0).getRoomRates().get(position).getDisplayName();
    }

    @TextBinding(id = R.id.hotel_offer_room_number, property = "property_room_number")
    public String getRoomNumberText(int roomNumber) {
        // Turns the zero-based card index into a one-based number, so index 0 shows "1".
        return Integer.toString(roomNumber + 1);
    }

    @CountBinding(id = R.id.hotel_offer_room_count, property = "property_room_count")
    public int getRoomCount() {
        if (isDataUnavailable()) {
            return 0;
        }
        // One room returns 0 so the per-room cards disappear and the simple rate list is used
        // instead.
        if (roomRates.getRoomsRates().size() == 1) {
            return 0;
        }
        return roomRates.getRoomsRates().size();
    }

    @BooleanBinding(id = R.id.hotel_offer_offer_change_dates, property = "changeDatesVisibility")
    public boolean isChangeDatesVisible() {
        return !isDataUnavailable();
    }

    @ContentDescriptionBinding(id = R.id.hotel_offer_simple_container, property = "property_simple_container_content_desc")
    public String getSimpleCardContentDescription(int position) {
        // One-based position as the card's accessibility description, e.g. position 2 gives "3".
        return Integer.toString(position + 1);
    }

    @ContentDescriptionBinding(id = R.id.hotel_offer_multi_room_container, property = "property_multi_container_content_desc")
    public String getMultiRoomCardContentDescription(int position) {
        return Integer.toString(position + 1);
    }

    @BooleanBinding(id = R.id.hotel_offer_headline_price, property = "headlineVisibility")
    public boolean isHeadlineVisible() {
        // Unlike isCardVisible, loading alone does not show the headline.
        return nights > 0;
    }

    @TagBinding(id = R.id.hotel_offer_offer_res_conditions_details, property = "proeprty_simple_conditions_button")
    public String getDetailsButtonTag(int offerIndex) {
        if (isDataUnavailable()) {
            return "";
        }
        // The tag is the DETAILS prefix joined directly to the offer key, e.g. key abc gives
        // DETAILSabc.
        return "DETAILS"
                + roomRates.getRoomsRates().get(0).getRoomRates().get(offerIndex).getOfferKey();
    }

    @TagBinding(id = R.id.hotel_offer_room_further_offers_details, property = "proeprty_multi_conditions_button")
    public String getMultiDetailsButtonTag(int roomOfferIndex) {
        if (isDataUnavailable()) {
            return "";
        }
        return "DETAILS"
                + roomRates.getRoomsRates().get(roomOfferIndex).getRoomRates().get(selectedRateForRoom[roomOfferIndex]).getOfferKey();
    }

    @ClickEvent(id = R.id.hotel_offer_room_further_offers_all, singleClickOnly = true)
    public void onMultiRoomCardFurtherRatesTapped(int roomOfferIndex) {
        if (isDataUnavailable()) {
            return;
        }
        // Remembers the room so selectRateForRoom stores the dialog's pick for it; the dialog also
        // gets the room's current rate index.
        selected = roomOfferIndex;
        model.launchRoomRatesDialog(roomOfferIndex, selectedRateForRoom[roomOfferIndex]);
    }

    @ClickEvent(id = R.id.hotel_offer_offer_res_conditions_details, singleClickOnly = true)
    public void onDetailsTapped(int offerIndex) {
        if (isDataUnavailable()) {
            return;
        }
        // Uses the first room's rate at the tapped position, matching the simple card's tag.
        model.launchDetailsDialog(roomRates.getRoomsRates().get(0).getRoomRates().get(offerIndex).getOfferKey());
    }

    @ClickEvent(id = R.id.hotel_offer_room_further_offers_details, singleClickOnly = true)
    public void onMultiRoomDetailsTapped(int roomIndex) {
        if (isDataUnavailable()) {
            return;
        }
        // Uses the rate currently chosen for the tapped room.
        model.launchDetailsDialog(roomRates.getRoomsRates().get(roomIndex).getRoomRates().get(selectedRateForRoom[roomIndex]).getOfferKey());
    }

    @TagBinding(id = R.id.hotel_offer_room_further_offers_all, property = "property_multi_room_all_offers")
    public String getMultiFurtherOffersButtonTag(int roomOfferIndex) {
        // No data guard: the tag depends only on the index, e.g. 2 gives ALL_OFFERS2.
        return "ALL_OFFERS" + roomOfferIndex;
    }

    @ClickEvent(id = R.id.hotel_offer_simple_container)
    public void onSimpleRoomCardTapped(int roomOfferIndex) {
        if (isDataUnavailable()) {
            return;
        }
        // In the single-room list this records the tapped rate; the notifications refresh the list
        // and the booking views that read selected.
        selected = roomOfferIndex;
        notifyPropertyChanged("property_room_rates_count");
        notifyPropertyChanged("property_book_button_text");
        notifyPropertyChanged("property_flex_label_view");
        notifyPropertyChanged("property_paynow_payathotel_error_view");
        notifyPropertyChanged("property_book_button_enabled");
        notifyPropertyChanged("property_pay_now_banner_view");
    }

    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getSelectedRoomPairs() {
        // Returns null when data is unavailable, otherwise one pair per room.
        if (isDataUnavailable()) {
            return null;
        }
        final ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> selectedRoomPairs = new ArrayList<>();

        // One room pairs it with its rate at selected; several rooms walk selectedRateForRoom in
        // step with the room list, so its length must match the room count, which setRoomRates
        // sets when the rates change.
        if (roomRates.getRoomsRates().size() == 1) {
            selectedRoomPairs.add(new Pair<>(roomRates.getRoomsRates().get(0).getRoom(), roomRates.getRoomsRates().get(0).getRoomRates().get(selected)));
        } else {
            int roomIndex = 0;
            for (int rateIndex : selectedRateForRoom) {
                selectedRoomPairs.add(new Pair<>(roomRates.getRoomsRates().get(roomIndex).getRoom(), roomRates.getRoomsRates().get(roomIndex).getRoomRates().get(rateIndex)));
                roomIndex++;
            }
        }

        return selectedRoomPairs;
    }

    public ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> getRoomRatePairs() {
        if (isDataUnavailable()) {
            return null;
        }
        final ArrayList<Pair<RoomRatesModel.RoomModel, RoomRatesModel.RoomRateModel>> roomRatePairs = new ArrayList<>();

        // Flattens every room's rates into pairs, room order then rate order, ignoring the
        // selection; two rooms with 3 and 2 rates give 5 pairs.
        for (RoomRatesModel roomRate : roomRates.getRoomsRates()) {
            for (RoomRatesModel.RoomRateModel rate : roomRate.getRoomRates()) {
                roomRatePairs.add(new Pair<>(roomRate.getRoom(), rate));
            }
        }

        return roomRatePairs;
    }

    public List<RoomRateSelection> getSelectedRoomRateInfos() {
        // Same walk as getSelectedRoomPairs, producing room id and offer key for the booking
        // launch; the null return is how tryLaunchBooking detects missing data.
        if (isDataUnavailable()) {
            return null;
        }

        final List<RoomRateSelection> selectedRoomRates = new ArrayList<>();

        if (roomRates.getRoomsRates().size() == 1) {
            selectedRoomRates.add(new RoomRateSelection(roomRates.getRoomsRates()
                    .get(0).getRoom().getRoomId(),
                    roomRates.getRoomsRates().get(0).getRoomRates().get(selected).getOfferKey()));
        } else {
            int roomIndex = 0;
            for (int rateIndex : selectedRateForRoom) {
                selectedRoomRates.add(new RoomRateSelection(
                        roomRates.getRoomsRates().get(roomIndex).getRoom().getRoomId(),
                        roomRates.getRoomsRates().get(roomIndex).getRoomRates().get(rateIndex)
                                .getOfferKey()));
                roomIndex++;
            }
        }
        return selectedRoomRates;
    }

    @ClickEvent(id = R.id.hotel_offer_offer_change_dates, singleClickOnly = true)
    public void onChangeDatesTapped() {
        // Forwarded without a data guard, so it works while rates are missing or loading.
        model.changeDatesClicked();
    }

    public CharSequence getBookButtonPriceTitle() {
        if (isDataUnavailable()) {
            return "";
        }
        // The currency comes from the first room's first rate and is applied to the whole sum.
        final String currencyCode = roomRates.getRoomsRates().get(0).getRoomRates().get(0)
                .getAverageRoomPriceCustomer().getCurrency();
        double bookTitleAmount = 0;
        // Sums the display totals of the chosen rates; one room uses selected. Example: chosen
        // rates displaying 120.0 and 80.0 give 200.0, appended after the localized title and a
        // space.
        if (roomRates.getRoomsRates().size() == 1) {
            bookTitleAmount = priceCalculator.calculateDisplayPrice(
                    roomRates.getRoomsRates().get(0).getRoomRates().get(selected)
                            .getTotalPriceCustomer(), destinationCountry, isDeal);
        } else {
            int roomIndex = 0;
            for (int rateIndex : selectedRateForRoom) {
                bookTitleAmount = bookTitleAmount + priceCalculator.calculateDisplayPrice(roomRates
                        .getRoomsRates().get(roomIndex).getRoomRates().get(rateIndex)
                        .getTotalPriceCustomer(), destinationCountry, isDeal);
                roomIndex++;
            }
        }
        return viewHost.getString(R.string.Hotel_Detail_BookButton_Price_Title) + " " +moneyFormatter.format(bookTitleAmount,currencyCode);
    }

    /**
     * Returns false when no selection can be built or the launch fails (the rates shown are no
     * longer cached, as after a login), so deferBookingLaunch can remember to try again.
     */
    public final boolean tryLaunchBooking() {
        final List<RoomRateSelection> selectedRoomRates = getSelectedRoomRateInfos();
        if (selectedRoomRates == null) {
            return false;
        }

        // The receiver's boolean result decides whether deferBookingLaunch remembers a retry.
        return model.launchBookingMask(selectedRoomRates);
    }

    public void submitBooking() {
        // Notifies the receiver first, then tries to launch; a failure here is not remembered,
        // unlike deferBookingLaunch.
        model.onBookButtonClicked();
        tryLaunchBooking();
    }

    public void deferBookingLaunch() {
        // On failure the flag makes the next setRoomRates call try once more.
        if (!tryLaunchBooking()) {
            shouldRetryLaunchBooking = true;
        }
    }

    public boolean hasFlexRate() {
        if (isDataUnavailable()) {
            return false;
        }

        // One room checks the rate at selected; several rooms return true as soon as any chosen
        // rate is flexible.
        if (roomRates.getRoomsRates().size() == 1) {
            return roomRates.getRoomsRates().get(0).getRoomRates().get(selected).isFlexOffer();
        }

        int roomIndex = 0;
        for (int rateIndex : selectedRateForRoom) {
            if (roomRates.getRoomsRates().get(roomIndex).getRoomRates().get(rateIndex).isFlexOffer()) {
                return true;
            }

            roomIndex++;
        }

        return false;
    }

    public boolean hasPayNowRate() {
        if (isDataUnavailable()) {
            return false;
        }

        // Same shape as hasFlexRate, testing for pay-now instead.
        if (roomRates.getRoomsRates().size() == 1) {
            return roomRates.getRoomsRates().get(0).getRoomRates().get(selected).isPayNow();
        }

        int roomIndex = 0;
        for (int rateIndex : selectedRateForRoom) {
            if (roomRates.getRoomsRates().get(roomIndex).getRoomRates().get(rateIndex).isPayNow()) {
                return true;
            }

            roomIndex++;
        }

        return false;
    }
    
    public boolean hasMixedPayOptions() {
        // True only for several rooms whose chosen rates include both pay-now and pay-at-hotel:
        // picks pay now, at hotel, pay now give true; all pay now give false. One room always
        // gives false.
        if (isDataUnavailable() || roomRates.getRoomsRates().size() == 1) {
            return false;
        }
        boolean hasPayNowRate = false;
        boolean hasPayAtHotelRate = false;
        int roomIndex = 0;
        for (int rateIndex : selectedRateForRoom) {
            if (roomRates.getRoomsRates().get(roomIndex).getRoomRates().get(rateIndex).isPayNow()) {
                hasPayNowRate = true;
            } else {
                hasPayAtHotelRate = true;
            }

            roomIndex++;
        }
        return hasPayNowRate && hasPayAtHotelRate; 
    }

    public final void retryPendingBookingLaunch() {
        // The flag is cleared before retrying so each call makes at most one attempt;
        // deferBookingLaunch sets it again if that attempt fails.
        if (shouldRetryLaunchBooking) {
            shouldRetryLaunchBooking = false;
            deferBookingLaunch();
        }
    }

    public final boolean isDataUnavailable() {
        // Guard for most getters and taps: true when no rates are set, StringUtils3.isEmpty
        // reports the room list empty, or state is anything but 3. Callers then index get(0)
        // without further checks.
        return roomRates == null || StringUtils3.isEmpty(roomRates.getRoomsRates()) || state != 3;
    }

    /**
     * Callbacks the model forwards to its receiver: dialogs, the booking launch whose boolean
     * reports success, date changes and the book-button notice.
     */
    public interface OffersActions {
        void launchDetailsDialog(String offerId);

        void launchRoomRatesDialog(int roomIndex, int selectedRate);

        boolean launchBookingMask(List<RoomRateSelection> selectedRoomRates);

        void changeDatesClicked();

        void onBookButtonClicked();
    }

    /**
     * Supplies the localized date and room-count strings that getPeriodText joins.
     */
    public interface RoomDisplayFormatter {
        String getLocalizedDateInWeekDayFormat(Calendar date);

        String createRoomNumberDisplayText(int singleRooms, int doubleRooms, int childrenCount);
    }

}
