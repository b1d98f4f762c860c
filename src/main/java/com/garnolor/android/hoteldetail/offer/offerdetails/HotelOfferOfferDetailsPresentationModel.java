/*
 * Presentation model for a single offer's detail view. updateRates finds the room and the rate for
 * an offer key within the rooms-and-rates data. The annotated getters expose that rate's title,
 * texts, prices, rate label and visibility flags to the bound views. Every rate-based binding
 * checks rateModel for null first and then yields an empty string, null, 0 or false, so views can
 * bind before data arrives. Prices go through PriceDisplay, using the destination country and deal
 * flag, and are then formatted by PriceFormatter.
 */
package com.garnolor.android.hoteldetail.offer.offerdetails;

import android.text.TextUtils;

import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.newhoteldetails.RoomDescriptionModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomsRatesModel;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;

import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.StringUtils3;
import unnamed.TextFormatter2;

class HotelOfferOfferDetailsPresentationModel extends
        PresentationModel<HotelOfferOfferDetailsPresentationModel.OfferDetailsCallbacks> {

    private static final long serialVersionUID = 7213221473739874578L;

    /**
     * Transient, so it is lost if the model is serialized; the fragment supplies it again through
     * setPriceHelpers.
     */
    public transient PriceDisplay priceDisplay;

    public transient PriceFormatter priceFormattingHelper;

    /**
     * Transient like the helpers; it is set only by updateRates and is null until a matching offer
     * key is found.
     */
    public transient RoomRatesModel.RoomModel roomModel;

    /**
     * The rate behind almost every binding here; it is null before updateRates runs or when no
     * rate matches.
     */
    public transient RoomRatesModel.RoomRateModel rateModel;

    /**
     * Country code passed to PriceDisplay for each price; it stays null until
     * setDestinationCountry is called.
     */
    private String destinationCountry;

    /**
     * Fixed at construction and passed to every getDisplayPrice call.
     */
    private boolean isDeal;

    public HotelOfferOfferDetailsPresentationModel(PriceDisplay priceDisplay,
                                                   PriceFormatter priceFormattingHelper, boolean isDeal) {
        this.priceDisplay = priceDisplay;
        this.priceFormattingHelper = priceFormattingHelper;
        this.isDeal = isDeal;
    }

    /**
     * Returns the BPP service information list
     */
    @PresentationBindings.ObjectBinding(id = R.id.bpp_benefits_view, property = "prop_bpp_benefits")
    public BPPServiceInformationList bindBPPBenefits() {
        if (rateModel == null) {
            return null;
        }
        return rateModel.getServiceInformationList();
    }

    /**
     * Returns the breakfast text
     */
    @PresentationBindings.TextBinding(id = R.id.breakfast, property = "prop_breakfast_text")
    public String getBreakfastText() {
        if (rateModel == null) {
            return "";
        }
        // Visibility for this text is decided in isBreakfastTextVisible from
        // getDisplayBreakfastInfo, a different getter from the one whose text is shown here.
        return rateModel.getDisplayBreakfastInfoAllCurrencies();
    }

    /**
     * Returns conditions
     */
    @PresentationBindings.TextBinding(id = R.id.conditions_info, property = "prop_condition_info")
    public CharSequence getConditions() {
        if (rateModel == null) {
            return "";
        }
        // The second argument is false here, whereas the room rates list passes a flex-and-not-BPP
        // flag for the same parameter.
        return TextFormatter2.formatConditions(rateModel.getDisplayLines(), false, viewHost);
    }

    /**
     * Returns payment text
     */
    @PresentationBindings.TextBinding(id = R.id.offer_description_payment_text, property = "prop_payment_text")
    public String getPaymentText() {
        if (rateModel == null) {
            return "";
        }
        return rateModel.getDisplayPaymentText();
    }

    /**
     * Returns the price label
     */
    @PresentationBindings.TextBinding(id = R.id.price, property = "prop_price")
    public String getPrice() {
        if (rateModel == null) {
            return "";
        }
        // Shows the customer total unless the hotel and customer currencies differ, in which case
        // the hotel total and its currency are used instead. For example, with a hotel total in
        // EUR and a customer total in USD, this label shows EUR and getPriceUser shows USD in
        // parentheses.
        double totalPrice = priceDisplay.getDisplayPrice(rateModel.getTotalPriceCustomer(), destinationCountry, isDeal);
        String currency = rateModel.getTotalPriceCustomer().getCurrency();

        if (!TextUtils.equals(
                rateModel.getTotalPriceHotel().getCurrency(),
                rateModel.getTotalPriceCustomer().getCurrency())) {
            totalPrice = priceDisplay.getDisplayPrice(rateModel.getTotalPriceHotel(), destinationCountry, isDeal);
            currency = rateModel.getTotalPriceHotel().getCurrency();
        }
        return priceFormattingHelper.format(totalPrice, currency);
    }

    /**
     * Returns the room type abbreviation
     */
    @PresentationBindings.TextBinding(id = R.id.price_title, property = "prop_price_title")
    public String getPriceTitle() {
        if (roomModel == null) {
            return "";
        }
        // Only the exact strings single and double get an abbreviation; any other room type,
        // including null, gives an empty title.
        if ("single".equals(roomModel.getRoomType())) {
            return viewHost.getString(R.string.Hotel_Detail_SingleRoom_Abbr);
        } else if ("double".equals(roomModel.getRoomType())) {
            return viewHost.getString(R.string.Hotel_Detail_DoubleRoom_Abbr);
        } else {
            return "";
        }
    }

    /**
     * Returns the price in User currency
     */
    @PresentationBindings.TextBinding(id = R.id.price_total_user, property = "prop_price_user")
    public String getPriceUser() {
        if (rateModel == null) {
            return "";
        }

        // Always uses the customer total and currency. The label is only visible when
        // isPriceUserVisible finds the two currencies differ, so it complements getPrice.
        double totalPrice = priceDisplay.getDisplayPrice(rateModel.getTotalPriceCustomer(), destinationCountry, isDeal);

        /** Format currency exchange amount */
        return "(" + priceFormattingHelper.format(totalPrice, rateModel.getTotalPriceCustomer().getCurrency())
                + ")";
    }

    /**
     * Returns rate descriptions text
     */
    @PresentationBindings.TextBinding(id = R.id.offer_description_rate_descriptions, property = "prop_rate_details")
    public String getRateDescriptionsText() {
        if (rateModel == null) {
            return "";
        }
        return rateModel.getDisplayRateDetails();
    }

    /**
     * Returns the rate label resource
     */
    @PresentationBindings.ResourceBinding(id = R.id.priceview_rate_label, property = "prop_rate_label")
    public int getRateLabel() {
        if (rateModel == null) {
            // 0 is not a valid Android resource id, so it stands for no label when there is no
            // rate.
            return 0;
        }
        return TextFormatter2.getRateLabelResource(rateModel.getDisplayRateLabel());
    }

    /**
     * Returns reservation type text
     */
    @PresentationBindings.TextBinding(id = R.id.offer_description_reservation_kind, property = "prop_res_type")
    public String getReservationTypeText() {
        if (rateModel == null) {
            return "";
        }
        return rateModel.getDisplayReservationType();
    }

    /**
     * Room description
     */
    @PresentationBindings.TextBinding(id = R.id.offer_description_room_type_text, property = "prop_room_description")
    public String getRoomDescription() {
        // A missing description list gives an empty string just like a missing rate.
        if (rateModel == null || rateModel.getRoomDescriptions() == null) {
            return "";
        }

        // Descriptions are joined with no separator, so entries A and B give AB; an empty list
        // gives an empty string.
        final StringBuilder builder = new StringBuilder();
        for (final RoomDescriptionModel roomDescription : rateModel.getRoomDescriptions()) {
            builder.append(roomDescription.getRoomDescription());
        }

        return builder.toString();
    }

    /**
     * Returns the room title
     */
    @PresentationBindings.TextBinding(id = R.id.offer_title, property = "prop_room_title")
    public String getTitle() {
        if (rateModel == null) {
            return "";
        }
        return rateModel.getDisplayName();
    }

    /**
     * Returns the first RoomRate from the rooms model that matches the offer key
     */
    public final RoomRatesModel.RoomRateModel findRoomRate(String internalCode, RoomsRatesModel roomsRatesModel) {
        // Scans room groups in list order and returns the first rate whose offer key equals
        // internalCode; a matching rate in a later group is never reached.
        for (final RoomRatesModel roomRatesModel : roomsRatesModel.getRoomsRates()) {
            RoomRatesModel.RoomRateModel rateFound = findRateByCode(internalCode, roomRatesModel.getRoomRates());
            if (rateFound != null) {
                return rateFound;
            }
        }
        return null;
    }

    /**
     * Returns the RoomRate from list of RoomRates that matches internalCode,
     * null if none.
     */
    public final RoomRatesModel.RoomRateModel findRateByCode(String internalCode, ArrayList<RoomRatesModel.RoomRateModel> roomsrates) {
        for (final RoomRatesModel.RoomRateModel roomRatesModel : roomsrates) {
            // A null internalCode matches nothing, because equals with null is false.
            if (roomRatesModel.getOfferKey().equals(internalCode)) {
                return roomRatesModel;
            }
        }
        return null;
    }


    /**
     * Breakfast visibility
     */
    @PresentationBindings.BooleanBinding(id = R.id.breakfast, property = "prop_breakfast_text_visibility")
    public boolean isBreakfastTextVisible() {
        // True only when a rate exists and its breakfast info is neither null nor empty.
        return rateModel != null && !TextUtils.isEmpty(rateModel.getDisplayBreakfastInfo());
    }


    /**
     * Returns the visibility of payment text
     */
    @PresentationBindings.BooleanBinding(id = R.id.offer_description_payment_wrapping_layout, property = "prop_payment_visible")
    public boolean isPaymentConditionsVisible() {
        return rateModel != null && !TextUtils.isEmpty(rateModel.getDisplayPaymentText());
    }

    /**
     * Returns the visibility of the user price label
     */
    @PresentationBindings.BooleanBinding(id = R.id.price_total_user, property = "prop_price_user_visibility")
    public boolean isPriceUserVisible() {
        // True only for a rate whose hotel and customer currencies differ; TextUtils.equals treats
        // two null currencies as equal, so that case hides the label.
        return rateModel != null
                && !TextUtils.equals(
                rateModel.getTotalPriceHotel().getCurrency(),
                rateModel.getTotalPriceCustomer().getCurrency());
    }

    /**
     * Finds Room model contains rate by rate code(internalCode)
     */
    public final RoomRatesModel.RoomModel findRoomModel(String internalCode, RoomsRatesModel roomsRatesModel) {
        // Uses the same first-match scan as findRoomRate, so for any key the returned room and
        // rate come from the same group.
        for (final RoomRatesModel roomRatesModel : roomsRatesModel.getRoomsRates()) {
            if (containsRate(internalCode, roomRatesModel.getRoomRates())) {
                return roomRatesModel.getRoom();
            }
        }
        return null;
    }

    /**
     * Returns true if array of RoomRates contains rate by its internalCode
     */
    public final boolean containsRate(String internalCode, ArrayList<RoomRatesModel.RoomRateModel> roomsrates) {
        return findRateByCode(internalCode, roomsrates) != null;
    }

    @PresentationBindings.ClickBinding(id = R.id.hotel_details_room_rate_details_dialog_ok)
    public void onClickOk() {
        // model is the callbacks object set by the fragment; before setModel, a tap does nothing.
        if (model != null) {
            model.closeDialog();
        }
    }

    @PresentationBindings.BooleanBinding(id = R.id.rate_label_pay_at_property, property = "property_pay_at_property")
    public boolean showPayAtProperty() {
        // With a rate present, this is always the opposite of showPayNow, so exactly one payment
        // label shows; with no rate, both are hidden.
        if (rateModel == null) {
            return false;
        } else {
            return !rateModel.isPayNow();
        }
    }

    @PresentationBindings.BooleanBinding(id = R.id.rate_label_pay_now, property = "property_pay_now")
    public boolean showPayNow() {
        if (rateModel == null) {
            return false;
        } else {
            return rateModel.isPayNow();
        }
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    /**
     * Looks up the room and the rate for the given offer key
     */
    public void updateRates(String offerKey, RoomsRatesModel roomsModel) {
        // If roomsModel is null or StringUtils3.isEmpty reports its list empty, the method returns
        // early and keeps any room and rate found before. Otherwise both are replaced, becoming
        // null when the key is not found.
        if (roomsModel == null
                || StringUtils3.isEmpty(roomsModel.getRoomsRates())) {
            return;
        }
        roomModel = findRoomModel(offerKey, roomsModel);
        rateModel = findRoomRate(offerKey, roomsModel);
    }

    /**
     * Implemented by the hosting fragment, which finishes its activity on closeDialog.
     */
    public interface OfferDetailsCallbacks {
        void closeDialog();
    }

    /**
     * Restores the transient helpers; the fragment calls it before updateRates so the price
     * getters have them.
     */
    public void setPriceHelpers(PriceDisplay priceDisplay, PriceFormatter priceFormattingHelper) {
        this.priceDisplay = priceDisplay;
        this.priceFormattingHelper = priceFormattingHelper;
    }

}
