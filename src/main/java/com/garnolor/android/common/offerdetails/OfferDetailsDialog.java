/*
 * Builds and shows a dialog that explains one room offer: its total price, a per-period rate
 * breakdown, breakfast, prepayment, cancellation and reservation conditions. Two static factories
 * flatten either a booked room from a reservation or a live offer into a Bundle of primitives and
 * JSON strings, and onCreate turns that Bundle back into plain fields. onCreateCustomView inflates
 * the content, binds every sub-view and applies view-mode visibility; onPostCreateCustomView then
 * fills the reservation conditions and calls attachState, which pushes all fields into the views.
 * The formatting helpers are never assigned in this class and rely on the injection in onAttach,
 * so they must be in place before any view is filled.
 */
package com.garnolor.android.common.offerdetails;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.Rebate;
import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.RoomDetailModel;
import com.garnolor.android.common.soapcore.baseclasses.BaseHRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRate;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomDescriptionType;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.util.BPPBenefitsView;
import com.garnolor.android.common.widget.JoloPriceView;
import com.garnolor.android.common.widget.PriceLabelView;
import com.garnolor.cn.android.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentProvider;
import unnamed.FragmentInjector;
import unnamed.GsonUtil;
import unnamed.IsoDateFormats;
import com.google.gson.Gson;
import unnamed.PriceDisplay;
import unnamed.PriceFormatter;
import unnamed.PriceLabelMapper;
import unnamed.RateLineItem;
import com.google.gson.reflect.TypeToken;
import unnamed.ValueUtils;
import unnamed.ViewUtils;

/**
 * Dialog state travels only through the arguments Bundle, so every value the views need is written
 * by a factory and read back in onCreate rather than passed to the instance directly.
 */
public class OfferDetailsDialog extends CustomDialogFragment {

    /**
     * Stored in the arguments by ordinal and decoded with values()[ordinal], so the order of these
     * constants must stay stable. Only RESERVATION_INFORMATION changes the layout here, by hiding
     * the reservation-type section; the other two modes render identically in this class.
     */
    public enum ViewMode {
        HOTEL_OFFER, RESERVATION_MASK, RESERVATION_INFORMATION
    }


    /**
     * The layout has exactly this many condition rows, so a condition list of any other length
     * leaves all rows untouched.
     */
    private static final int TARGET_BOOKING_CONDITION_COUNT = 3;

    public static final String BUNDLE_EXTRA_OFFER_DETAILS_DIALOG_OFFER_KEY = "offerDescriptionDialogOfferKey";

    public static final String BUNDLE_EXTRA_OFFER_DETAILS_DIALOG_ROOM_ID = "offerDescriptionDialogId";

    public static final String BUNDLE_EXTRA_OFFER_DETAILS_DIALOG_ROOM_TITLE = "offerDescriptionDialogTitleText"; // Bundle extra for offer description dialog title text

    public static final String BUNDLE_EXTRA_OFFER_DETAILS_DIALOG_SHOW = "showOfferDescriptionDialog";


    /**
     * The {@link RateDisplayHelper.RateInfo} as json.
     */
    private static final String ARG_RATE_MODEL_JSON = "arg_rate_model";

    /**
     * Together with ARG_AVG_PREPAYMENT_PERCENT this gates the payment section: setPayment shows it
     * only when the flag is true and the percent is above zero.
     */
    private static final String ARG_PREPAY_RATE_BOOLEAN = "arg_prepay_rate";

    private static final String ARG_AVG_PREPAYMENT_PERCENT = "arg_prepayment_percent";

    /**
     * Each of the four prices is sent as separate gross, net and currency entries rather than as
     * JSON; onCreate rebuilds each one as a new price object, so a missing entry reads back as 0.0
     * or a null currency instead of a null price.
     */
    private static final String ARG_TOTAL_PRICE_CUSTOMER_GROSS_AMOUNT = "arg_total_price_customer_gross_amount";

    private static final String ARG_TOTAL_PRICE_CUSTOMER_NET_AMOUNT = "arg_total_price_customer_net_amount";

    private static final String ARG_TOTAL_PRICE_CUSTOMER_CURRENCY = "arg_total_price_customer_currency";

    private static final String ARG_TOTAL_PRICE_HOTEL_GROSS_AMOUNT = "arg_total_price_hotel_gross_amount";

    private static final String ARG_TOTAL_PRICE_HOTEL_NET_AMOUNT = "arg_total_price_hotel_net_amount";

    private static final String ARG_TOTAL_PRICE_HOTEL_CURRENCY = "arg_total_price_hotel_currency";

    private static final String ARG_AVG_BREAKFAST_PRICE_CUSTOMER_NET_AMOUNT = "arg_avg_breakfast_price_customer_net_amount";

    private static final String ARG_AVG_BREAKFAST_PRICE_CUSTOMER_GROSS_AMOUNT = "arg_avg_breakfast_price_customer_gross_amount";

    private static final String ARG_AVG_BREAKFAST_PRICE_CUSTOMER_CURRENCY = "arg_avg_breakfast_price_customer_currency";

    private static final String ARG_AVG_BREAKFAST_PRICE_HOTEL_NET_AMOUNT = "arg_avg_breakfast_price_hotel_net_amount";

    private static final String ARG_AVG_BREAKFAST_PRICE_HOTEL_GROSS_AMOUNT = "arg_avg_breakfast_price_hotel_gross_amount";

    private static final String ARG_AVG_BREAKFAST_PRICE_HOTEL_CURRENCY = "arg_avg_breakfast_price_hotel_currency";

    private static final String ARG_BREAKFAST_TYPE = "arg_breakfast_type";

    /**
     * Read with getBoolean, so when a factory skipped it the dialog treats the offer as not
     * cancelable when building the cancellation text.
     */
    private static final String ARG_IS_CANCELABLE = "arg_is_cancelable";

    private static final String ARG_IS_DEAL = "arg_is_deal";

    private static final String ARG_DESTINATION_COUNTRY = "arg_destination_country";

    private static final String ARG_CANCELLATION_DEADLINE = "arg_cancellation_deadline";

    /**
     * Stored as an int ordinal because Bundle has no enum accessor.
     */
    private static final String ARG_VIEW_MODE_ORDINAL = "arg_view_mode";

    /**
     * Precomputed by the factories from the two total-price currencies; when absent it reads back
     * as false, which makes setPrice build the second breakfast text.
     */
    private static final String ARG_CUSTOMER_AND_HOTEL_CURRENCIES_ARE_EQUAL = "arg_customer_and_hotel_currencies_are_equal";

    /**
     * Only the values "single" and "double" change the price title label in setPrice.
     */
    private static final String ARG_ROOM_TYPE = "arg_room_type";

    /**
     * Serialized as JSON and read back with a TypeToken, since a list of these objects cannot be
     * put into a Bundle directly.
     */
    private static final String ARG_ROOM_DESCRIPTIONS_JSON = "arg_room_descriptions";

    /**
     * The {@link com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail#getRates()}  as json.
     */
    private static final String ARG_RATES_JSON = "arg_rates_json";


    /**
     * The {@link com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail#getGuaranteedReservationOnly()}
     */
    private static final String ARG_GURANTEED_RESERVATION_ONLY = "arg_guaranteed_reservation_only";

    /**
     * Only the offer factory writes this, and only when both the rate manager and the room
     * criterion are present; otherwise it reads back as false.
     */
    private static final String ARG_IS_STANDARD_BOOKING_POSSIBLE = "arg_is_standard_booking_possible";

    /**
     * When this key is absent the list reads back as null and onPostCreateCustomView skips
     * setReservationTypeText entirely.
     */
    private static final String ARG_OFFER_CONDITIONS_CHAR_SEQUENCE_ARRAY_LIST = "arg_offer_conditions";

    /**
     * Chooses between the two guaranteed-reservation explanations in setReservationTypeText.
     */
    private static final String ARG_CVC_REQUIRED = "arg_cvc_required";

    /**
     * Used for every line break in the rate breakdown text and between rate blocks.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Returns the first room whose offer key equals the given key, or null when the reservation,
     * its room list or the key is missing, or when no room matches.
     */
    private static RoomDetailModel getRoomDetailForOfferKey(ReservationInformation reservation, String offerKey) {
        if ((reservation == null) || (reservation.getRoomReservations() == null) || (offerKey == null)) {
            return null;
        }

        for (RoomDetailModel roomReservation : reservation.getRoomReservations()) {
            if (offerKey.equals(roomReservation.getOfferKey())) {
                return roomReservation;
            }
        }

        return null;
    }

    /**
     * Treats roomId as a 1-based position: with three rooms, id 2 returns element 1, while ids 0
     * or 4 return null instead of throwing.
     */
    private static RoomDetailModel getRoomDetailForRoomId(ReservationInformation reservation, int roomId) {
        if ((reservation == null) || (reservation.getRoomReservations() == null) ||
            (roomId < 1) || (roomId > reservation.getRoomReservations().size())) {
            return null;
        }

        return reservation.getRoomReservations().get(roomId - 1);
    }

    /**
     * Factory for a room that is already reserved; it copies the room's flags, prices,
     * descriptions and rates into the arguments. It never writes the guaranteed-only,
     * standard-booking, condition-list or CVC keys, so in this mode onCreate reads false or null
     * for them and no condition bullets are filled.
     */
    public static OfferDetailsDialog newInstance(Context context, ReservationItem reservationItem, String rateTitleText, String offerKey, int id, ViewMode viewMode, boolean isDeal) {
        final Bundle args = new Bundle();

        args.putBoolean(ARG_IS_DEAL, isDeal);

        final HotelModel hotelModel = reservationItem.getHotelModel();
        if (hotelModel != null) {
            args.putString(ARG_DESTINATION_COUNTRY, hotelModel.getCountry());
        }

        // These two keys are plain strings rather than ARG_ constants; they carry the positive
        // button label and the dialog title.
        args.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
        args.putString("arg_title", rateTitleText);
        args.putInt(ARG_VIEW_MODE_ORDINAL, viewMode.ordinal());

        RoomDetailModel roomDetail = null;
        final ReservationInformation reservationInformation = reservationItem.getReservationInformation();
        if (offerKey != null) {
            roomDetail = getRoomDetailForOfferKey(reservationInformation, offerKey);
        }

        // Falls back to the 1-based room position when no offer key was given or no room carries
        // that key.
        if (roomDetail == null) {
            roomDetail = getRoomDetailForRoomId(reservationInformation, id);
        }

        // Neither lookup found a room, so creation fails here rather than producing a dialog
        // without prices.
        if (roomDetail == null) {
            throw new RuntimeException("Room detail is null");
        }

        // The rate flags are copied one-to-one from the room's boolean getters into the RateInfo
        // fields shown; the same assignment pattern appears in the offer factory, so both paths
        // feed bookingCategory, the BPP view and setPayLabels the same way.
        final RateDisplayHelper.RateInfo rateModel = new RateDisplayHelper.RateInfo();
        rateModel.rebate = roomDetail.getIncludedRebate();
        rateModel.breakfastIncluded = roomDetail.isNegotiatedRate();
        rateModel.voucherRequired = roomDetail.isHotDeal();
        rateModel.guaranteed = roomDetail.isExclusiveRate();
        rateModel.pointsRate = roomDetail.isCorporateClubRate();
        rateModel.prepaid = roomDetail.isHrsDeal();
        rateModel.breakfastOnly = roomDetail.isCustomerContract();
        rateModel.memberRate = RateDisplayHelper.hasBusinessPackagePrime(roomDetail.getRates());
        rateModel.bppServiceInformation = BPPServiceInformationList.Companion.fromServiceInformation(roomDetail.getServiceInformation());
        rateModel.cancellable = roomDetail.isPayNow();
        // The RateInfo is stored as a JSON string because Bundle cannot hold arbitrary objects;
        // onCreate decodes it with the same Gson source.
        final Gson isoDateFormat = IsoDateFormats.getIsoDateFormat();
        if (isoDateFormat instanceof Gson) {
            args.putString(ARG_RATE_MODEL_JSON, GsonUtil.toJson(isoDateFormat, rateModel));
        } else {
            args.putString(ARG_RATE_MODEL_JSON,  isoDateFormat.toJson(rateModel));
        }

        args.putBoolean(ARG_PREPAY_RATE_BOOLEAN, roomDetail.isPrepayRate());
        // A missing prepayment percent becomes 0.0, which later hides the payment section.
        args.putDouble(ARG_AVG_PREPAYMENT_PERCENT, ValueUtils.orDefault(roomDetail.getAveragePrepaymentPercent(), 0.0d));
        // Unlike the offer factory, this path dereferences the total and breakfast prices without
        // null checks, so the room detail is expected to provide all four price objects.
        final HRSPrice totalPriceCustomer = roomDetail.getTotalPriceCustomer();
        final HRSPrice totalPriceHotel = roomDetail.getTotalPriceHotel();
        args.putDouble(ARG_TOTAL_PRICE_CUSTOMER_GROSS_AMOUNT, ValueUtils.orDefault(totalPriceCustomer.getGrossAmount(), 0.0d));
        args.putDouble(ARG_TOTAL_PRICE_CUSTOMER_NET_AMOUNT, ValueUtils.orDefault(totalPriceCustomer.getNetAmount(), 0.0d));
        args.putString(ARG_TOTAL_PRICE_CUSTOMER_CURRENCY, totalPriceCustomer.getIsoCurrency());
        args.putDouble(ARG_TOTAL_PRICE_HOTEL_GROSS_AMOUNT, ValueUtils.orDefault(totalPriceHotel.getGrossAmount(), 0.0d));
        args.putDouble(ARG_TOTAL_PRICE_HOTEL_NET_AMOUNT, ValueUtils.orDefault(totalPriceHotel.getNetAmount(), 0.0d));
        args.putString(ARG_TOTAL_PRICE_HOTEL_CURRENCY, totalPriceHotel.getIsoCurrency());
        args.putDouble(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_NET_AMOUNT, ValueUtils.orDefault(roomDetail.getAverageBreakfastPriceCustomer().getNetAmount(), 0.0d));
        args.putDouble(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_GROSS_AMOUNT, ValueUtils.orDefault(roomDetail.getAverageBreakfastPriceCustomer().getGrossAmount(), 0.0d));
        args.putString(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_CURRENCY, roomDetail.getAverageBreakfastPriceCustomer().getIsoCurrency());
        args.putDouble(ARG_AVG_BREAKFAST_PRICE_HOTEL_NET_AMOUNT, ValueUtils.orDefault(roomDetail.getAverageBreakfastPriceHotel().getNetAmount(), 0.0d));
        args.putDouble(ARG_AVG_BREAKFAST_PRICE_HOTEL_GROSS_AMOUNT, ValueUtils.orDefault(roomDetail.getAverageBreakfastPriceHotel().getGrossAmount(), 0.0d));
        args.putString(ARG_AVG_BREAKFAST_PRICE_HOTEL_CURRENCY, roomDetail.getAverageBreakfastPriceHotel().getIsoCurrency());
        // Breakfast type is passed through as a raw string; getStringBuilder and rateUtil compare
        // it against values such as "exclusive" and "inclusive".
        args.putString(ARG_BREAKFAST_TYPE, roomDetail.getBreakfastType());
        args.putBoolean(ARG_IS_CANCELABLE, roomDetail.isCancelable());
        args.putString(ARG_CANCELLATION_DEADLINE, roomDetail.getCancellationDeadline());
        // Objects.equals treats two null currencies as equal, so a room with no currency on either
        // total counts as matching currencies.
        args.putBoolean(ARG_CUSTOMER_AND_HOTEL_CURRENCIES_ARE_EQUAL, java.util.Objects.equals(totalPriceCustomer.getIsoCurrency(), totalPriceHotel.getIsoCurrency()));
        args.putString(ARG_ROOM_TYPE, roomDetail.getType());
        // Room descriptions and rates go through the same JSON route as the rate model, one Gson
        // lookup per value.
        final Gson isoDateFormatDescriptions = IsoDateFormats.getIsoDateFormat();
        final List<HRSHotelRoomDescription> roomDescriptions = roomDetail.getRoomDescriptions();
        if (isoDateFormatDescriptions instanceof Gson) {
            args.putString(ARG_ROOM_DESCRIPTIONS_JSON, GsonUtil.toJson(isoDateFormatDescriptions, roomDescriptions));
        } else {
            args.putString(ARG_ROOM_DESCRIPTIONS_JSON, isoDateFormatDescriptions.toJson(roomDescriptions));
        }

        final Gson isoDateFormatRates = IsoDateFormats.getIsoDateFormat();
        final List<HRSHotelRate> rates = roomDetail.getRates();
        if (isoDateFormatRates instanceof Gson) {
            args.putString(ARG_RATES_JSON, GsonUtil.toJson(isoDateFormatRates, rates));
        } else {
            args.putString(ARG_RATES_JSON, isoDateFormatRates.toJson(rates));
        }

        // The dialog itself is created empty; everything it renders comes from these arguments.
        final OfferDetailsDialog dialog = new OfferDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Factory for a live offer. Every offer-dependent entry is guarded: with a null offer detail
     * the Bundle holds only the deal flag, country, button text, title and view mode, and every
     * other field reads back as its default in onCreate.
     */
    public static OfferDetailsDialog newInstance(Context context,
                                                 HotelDetailRateManager hotelDetailRateManager,
                                                 HRSHotelAvailRoomCriterion roomLabels,
                                                 HRSHotelOfferDetail hotelOfferDetail,
                                                 String rateTitleText,
                                                 ViewMode viewMode,
                                                 boolean isDeal,
                                                 RateDisplayHelper rateDisplayHelper) {
        final Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DEAL, isDeal);

        // The country stays null unless the manager, its hotel offer and the hotel detail are all
        // present; it is still written so onCreate always finds the key.
        String destinationCountry = null;

        if (hotelDetailRateManager != null && hotelDetailRateManager.getHotelOffer() != null) {
            final HRSHotel hotelDetail = hotelDetailRateManager.getHotelOffer().getHotelDetail();
            if (hotelDetail != null) {
                destinationCountry = hotelDetail.getIso3Country();
            }
        }

        args.putString(ARG_DESTINATION_COUNTRY, destinationCountry);

        args.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
        args.putString("arg_title", rateTitleText);
        args.putInt(ARG_VIEW_MODE_ORDINAL, viewMode.ordinal());

        final RateDisplayHelper.RateInfo rateModel = new RateDisplayHelper.RateInfo();
        // Each price below is written only when the offer provides it, so any missing price reads
        // back as 0.0 amounts with a null currency.
        if (hotelOfferDetail != null) {
            args.putBoolean(ARG_PREPAY_RATE_BOOLEAN, ValueUtils.orDefault(hotelOfferDetail.getPrepayRate(), false));
            args.putDouble(ARG_AVG_PREPAYMENT_PERCENT, ValueUtils.orDefault(hotelOfferDetail.getAveragePrepaymentPercent(), 0.0d));

            final HRSPrice totalPriceCustomer = hotelOfferDetail.getTotalPriceCustomer();
            if (totalPriceCustomer != null) {
                args.putDouble(ARG_TOTAL_PRICE_CUSTOMER_NET_AMOUNT, ValueUtils.orDefault(totalPriceCustomer.getNetAmount(), 0.0d));
                args.putDouble(ARG_TOTAL_PRICE_CUSTOMER_GROSS_AMOUNT, ValueUtils.orDefault(totalPriceCustomer.getGrossAmount(), 0.0d));
                args.putString(ARG_TOTAL_PRICE_CUSTOMER_CURRENCY, totalPriceCustomer.getIsoCurrency());
            }

            final HRSPrice totalPriceHotel = hotelOfferDetail.getTotalPriceHotel();
            if (totalPriceHotel != null) {
                args.putDouble(ARG_TOTAL_PRICE_HOTEL_NET_AMOUNT, ValueUtils.orDefault(totalPriceHotel.getNetAmount(), 0.0d));
                args.putDouble(ARG_TOTAL_PRICE_HOTEL_GROSS_AMOUNT, ValueUtils.orDefault(totalPriceHotel.getGrossAmount(), 0.0d));
                args.putString(ARG_TOTAL_PRICE_HOTEL_CURRENCY, totalPriceHotel.getIsoCurrency());
            }

            final HRSPrice averageBreakfastPriceCustomer = hotelOfferDetail.getAverageBreakfastPriceCustomer();
            if (averageBreakfastPriceCustomer != null) {
                args.putDouble(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_NET_AMOUNT, ValueUtils.orDefault(averageBreakfastPriceCustomer.getNetAmount(), 0.0d));
                args.putDouble(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_GROSS_AMOUNT, ValueUtils.orDefault(averageBreakfastPriceCustomer.getGrossAmount(), 0.0d));
                args.putString(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_CURRENCY, averageBreakfastPriceCustomer.getIsoCurrency());
            }

            final HRSPrice averageBreakfastPriceHotel = hotelOfferDetail.getAverageBreakfastPriceHotel();
            if (averageBreakfastPriceHotel != null) {
                args.putDouble(ARG_AVG_BREAKFAST_PRICE_HOTEL_NET_AMOUNT, ValueUtils.orDefault(averageBreakfastPriceHotel.getNetAmount(), 0.0d));
                args.putDouble(ARG_AVG_BREAKFAST_PRICE_HOTEL_GROSS_AMOUNT, ValueUtils.orDefault(averageBreakfastPriceHotel.getGrossAmount(), 0.0d));
                args.putString(ARG_AVG_BREAKFAST_PRICE_HOTEL_CURRENCY, averageBreakfastPriceHotel.getIsoCurrency());
            }

            args.putString(ARG_BREAKFAST_TYPE, hotelOfferDetail.getBreakfastType());
            args.putBoolean(ARG_IS_CANCELABLE, ValueUtils.orDefault(hotelOfferDetail.getCancelable(), false));
            args.putString(ARG_CANCELLATION_DEADLINE, hotelOfferDetail.getCancellationDeadline());

            // The equality flag needs both totals; if either is missing the flag is not written
            // and reads back as false.
            if ((totalPriceCustomer != null) && (totalPriceHotel != null)) {
                args.putBoolean(ARG_CUSTOMER_AND_HOTEL_CURRENCIES_ARE_EQUAL, java.util.Objects.equals(totalPriceCustomer.getIsoCurrency(), totalPriceHotel.getIsoCurrency()));
            }

            // Without the room criterion, no room type is stored and the price title keeps its
            // layout default.
            if (roomLabels != null) {
                args.putString(ARG_ROOM_TYPE, roomLabels.getRoomType());
            }

            args.putBoolean(ARG_GURANTEED_RESERVATION_ONLY, Boolean.TRUE.equals(ValueUtils.orDefault(hotelOfferDetail.getGuaranteedReservationOnly(), false)));

            // Both the manager and the room criterion are needed to decide booking type and
            // conditions; when either is missing, the conditions key is absent and no condition
            // text is set.
            if ((hotelDetailRateManager != null) && (roomLabels != null)) {
                // Standard booking is treated as possible exactly when the manager reports that
                // not every rate is cancelable.
                if (hotelDetailRateManager.allCancelable()) {
                    args.putBoolean(ARG_IS_STANDARD_BOOKING_POSSIBLE, false);
                } else {
                    args.putBoolean(ARG_IS_STANDARD_BOOKING_POSSIBLE, true);
                }

                // Copied into an ArrayList because putCharSequenceArrayList accepts only that
                // type, whatever list buildConditions returns.
                args.putCharSequenceArrayList(ARG_OFFER_CONDITIONS_CHAR_SEQUENCE_ARRAY_LIST, new ArrayList<CharSequence>(hotelDetailRateManager.buildConditions(hotelOfferDetail, context, rateDisplayHelper)));
            }

            // The rebate is assembled from its separate type and percent fields, whereas the
            // reservation path takes a ready Rebate from the room.
            rateModel.rebate = new Rebate(hotelOfferDetail.getIncludedRebateType(), hotelOfferDetail.getIncludedRebatePercent());
            rateModel.breakfastIncluded = hotelOfferDetail.getNegotiatedRate();
            rateModel.voucherRequired = hotelOfferDetail.getHotDeal();
            rateModel.guaranteed = hotelOfferDetail.getExclusiveRate();
            rateModel.pointsRate = hotelOfferDetail.getCorporateClubRate();
            rateModel.prepaid = hotelOfferDetail.getHrsDeal();
            rateModel.breakfastOnly = hotelOfferDetail.getCustomerContract();
            // memberRate is derived from the rate list, the same helper used in the reservation
            // factory, so both paths flag the member rate alike.
            rateModel.memberRate = RateDisplayHelper.hasBusinessPackagePrime(hotelOfferDetail.getRates());
            rateModel.bppServiceInformation = BPPServiceInformationList.Companion.fromServiceInformation(hotelOfferDetail.getServiceInformation());
            rateModel.cancellable = hotelOfferDetail.getPayNow();
            final Gson isoDateFormat = IsoDateFormats.getIsoDateFormat();
            if (isoDateFormat instanceof Gson) {
                args.putString(ARG_RATE_MODEL_JSON, GsonUtil.toJson(isoDateFormat, rateModel));
            } else {
                args.putString(ARG_RATE_MODEL_JSON, isoDateFormat.toJson(rateModel));
            }

            final Gson isoDateFormatDescriptions = IsoDateFormats.getIsoDateFormat();
            final List<HRSHotelRoomDescription> roomDescriptions = hotelOfferDetail.getRoomDescriptions();
            if (isoDateFormatDescriptions instanceof Gson) {
                args.putString(ARG_ROOM_DESCRIPTIONS_JSON, GsonUtil.toJson(isoDateFormatDescriptions, roomDescriptions));
            } else {
                args.putString(ARG_ROOM_DESCRIPTIONS_JSON, isoDateFormatDescriptions.toJson(roomDescriptions));
            }

            final Gson isoDateFormatRates = IsoDateFormats.getIsoDateFormat();
            final List<HRSHotelRate> rates = hotelOfferDetail.getRates();
            if (isoDateFormatRates instanceof Gson) {
                args.putString(ARG_RATES_JSON, GsonUtil.toJson(isoDateFormatRates, rates));
            } else {
                args.putString(ARG_RATES_JSON, isoDateFormatRates.toJson(rates));
            }
        }

        // The CVC flag defaults to false when the offer leaves it unset; with a null offer the key
        // is absent and onCreate also reads false.
        if (hotelOfferDetail != null) {
            args.putBoolean(ARG_CVC_REQUIRED, ValueUtils.orDefault(hotelOfferDetail.getCreditCardSecurityCodeRequired(), Boolean.FALSE));
        }

        final OfferDetailsDialog dialog = new OfferDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }


    /**
     * These three helpers are public and unassigned in this class; onAttach injects them, and
     * every rendering method dereferences them.
     */
    public RateDisplayHelper rateUtil;

    public PriceDisplay priceDisplay;

    public PriceFormatter priceFormattingHelper;

    /**
     * Kept so setReservationTypeText can look up the bullet views, which initSubViews does not
     * bind.
     */
    private View contentView;

    /**
     * Starts as HOTEL_OFFER but is always replaced in onCreate from the arguments.
     */
    private ViewMode viewMode = ViewMode.HOTEL_OFFER;
    private JoloPriceView offerPrice;

    private PriceLabelView priceLabelView;
    private View payNowView;
    private View payAtPropertyView;

    private TextView roomTypeDescription;

    private View reservationTypeConditionContainer;
    private TextView reservationTypeCondition1;
    private TextView reservationTypeCondition2;
    private TextView reservationTypeCondition3;

    private TextView reservationTypeDescriptionLabel;
    private TextView reservationTypeDescription;

    private TextView rateDescriptions;

    private TextView cancellationConditions;
    private LinearLayout paymentWrappingLayout;
    private TextView paymentDescription;
    private BPPBenefitsView bppBenefitsView;


    /**
     * Everything from here down is filled once in onCreate from the arguments and only read
     * afterwards by the set... methods.
     */
    private RateDisplayHelper.RateInfo rateModel;
    private boolean cvcRequired;
    private boolean isDeal;
    /**
     * Boxed, but onCreate assigns it from getBoolean, so it is never null once onCreate has run.
     */
    private Boolean prepayRate;
    private Double averagePrepaymentPercent;
    private HRSPrice totalPriceCustomer;
    private HRSPrice totalPriceHotel;
    private HRSPrice averageBreakfastPriceCustomer;
    private HRSPrice averageBreakfastPriceHotel;
    private String breakfastType;
    private Boolean cancelable;
    private String cancellationDeadline;
    private boolean customerAndHotelCurrenciesAreEqual;
    private String roomType;
    private List<HRSHotelRoomDescription> roomDescriptions;
    private List<HRSHotelRate> rates;
    private Boolean guaranteedReservationOnly;
    private boolean isStandardBookingPossible;
    /**
     * Null unless the offer factory built conditions; onPostCreateCustomView uses that null to
     * skip the condition section.
     */
    private ArrayList<CharSequence> offerConditions;
    private String destinationCountry;

    /**
     * Pushes all state into the bound views. It must run after initSubViews and after the helpers
     * are injected; setRoomDescription also fills the rate breakdown, so no separate call for
     * rates is needed.
     */
    private void attachState() {
        setRateLabel(rateUtil.bookingCategory(rateModel));

        setPrice();

        setRoomDescription();

        setPayment();

        setCancellationConditions();

        setPayLabels();

        // The service information travels inside the RateInfo JSON, so the BPP view gets exactly
        // what the factory stored.
        bppBenefitsView.setBenefits(rateModel.bppServiceInformation);
    }

    /**
     * Called right after the views are bound. RESERVATION_INFORMATION hides the conditions
     * container, its label and the description; any other mode makes them visible.
     */
    private void doViewModeDependentAdjustments() {
        switch (viewMode) {
            case RESERVATION_INFORMATION:
                reservationTypeConditionContainer.setVisibility(View.GONE);
                reservationTypeDescriptionLabel.setVisibility(View.GONE);
                reservationTypeDescription.setVisibility(View.GONE);
                break;

            default:
                reservationTypeConditionContainer.setVisibility(View.VISIBLE);
                reservationTypeDescriptionLabel.setVisibility(View.VISIBLE);
                reservationTypeDescription.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Renders each rate line as a block: "from - to:", a line break, the label and optional "n x "
     * before the customer room price, an optional breakfast price in parentheses, an optional
     * breakfast line, an optional price comment, and a blank line between blocks. An empty list
     * yields an empty builder.
     */
    private StringBuilder getStringBuilder(boolean isShort, List<RateLineItem> rateLineItems, boolean shouldShowNetPrice) {
        final StringBuilder builder = new StringBuilder();

        if (!rateLineItems.isEmpty()) {
            final int lastIndex = rateLineItems.size() - 1;

            for (int i = 0; i < rateLineItems.size(); i++) {
                final RateLineItem rateLineItem = rateLineItems.get(i);

                // from and to are appended through their string form, so the dates appear exactly
                // as RateLineItem formats them.
                Object date = rateLineItem.getFrom();
                builder.append(date)
                       .append(" - ").append(rateLineItem.getTo()).append(": ")

                   .append(LINE_SEPARATOR) // new line

                   .append(rateLineItem.getRateLabel())
                   .append(" ");
                // The count prefix appears only for two or more rooms, e.g. "2 x " before the
                // price, never "1 x ".
                if (rateLineItem.getRoomCount() > 1) {
                    builder.append(rateLineItem.getRoomCount()).append(" x ");
                }
                builder.append(this.priceFormattingHelper.formatPrice(rateLineItem.getRoomPriceCustomer(), shouldShowNetPrice));

                // The customer breakfast price is added in parentheses only when its currency
                // differs from the room price currency; with equal currencies nothing is appended
                // here.
                final HRSPrice breakfastPriceCustomer = rateLineItem.getBreakfastPriceCustomer();
                if (breakfastPriceCustomer != null && !TextUtils.equals(breakfastPriceCustomer.getIsoCurrency(), rateLineItem.getRoomPriceCustomer().getIsoCurrency())) {
                    builder.append(" (")
                           .append(this.priceFormattingHelper.formatPrice(rateLineItem.getBreakfastPriceCustomer(), shouldShowNetPrice))
                           .append(")");
                }

                // Exclusive breakfast needs a hotel breakfast price. Both breakfast and room
                // prices are resolved through priceDisplay for the destination and deal state, and
                // the breakfast line appears only when the resolved breakfast amount is above
                // zero.
                if (rateLineItem.getBreakfastPriceHotel() != null && "exclusive".equals(rateLineItem.getBreakfastType())) {
                    final Price breakfastPrice = this.priceDisplay.calculatePrice(rateLineItem.getBreakfastPriceCustomer(), rateLineItem.getBreakfastPriceHotel(), destinationCountry, isDeal, isShort);
                    final Price roomPrice = this.priceDisplay.calculatePrice(rateLineItem.getRoomPriceCustomer(), rateLineItem.getRoomPriceHotel(), destinationCountry, isDeal, isShort);
                    if (breakfastPrice != null && this.priceDisplay.getPriceAmount(breakfastPrice, destinationCountry, isDeal) > 0) {
                        String breakfastPriceHotelText = "";
                        // The resolved breakfast price is repeated in parentheses only when its
                        // currency differs from the resolved room price; with one currency the
                        // suffix stays empty.
                        if (roomPrice != null && !TextUtils.equals(breakfastPrice.getCurrency(), roomPrice.getCurrency())) {
                            breakfastPriceHotelText = " (" + this.priceFormattingHelper.formatPriceShort(breakfastPrice, shouldShowNetPrice) + ") ";
                        }
                        final String noBreakfastString = breakfastPriceHotelText;
                        builder.append(LINE_SEPARATOR)
                               .append(getContext().getString(R.string.Hotel_Detail_Offer_Breakfast_BreakfastAnd))
                               .append(this.priceFormattingHelper.formatPriceShort(breakfastPrice, shouldShowNetPrice))
                               .append(" ")
                               .append(noBreakfastString);
                    }

                } else if ("inclusive".equals(rateLineItem.getBreakfastType())) {
                    builder.append(LINE_SEPARATOR)
                           .append(getContext().getString(R.string.Hotel_Detail_Offer_Breakfast_Inclusive_FullInfo));

                } else if ("allInclusive".equals(rateLineItem.getBreakfastType())) {
                    builder.append(LINE_SEPARATOR)
                           .append(getContext().getString(R.string.Hotel_Detail_Offer_Breakfast_allinclusive));

                } else if ("inclusiveFullBoard".equals(rateLineItem.getBreakfastType())) {
                    builder.append(LINE_SEPARATOR)
                           .append(getContext().getString(R.string.Hotel_Detail_Offer_Breakfast_fullboard));

                } else if ("inclusiveHalfBoard".equals(rateLineItem.getBreakfastType())) {
                    builder.append(LINE_SEPARATOR)
                           .append(getContext().getString(R.string.Hotel_Detail_Offer_Breakfast_halfboard));

                } else if ("variant".equals(rateLineItem.getBreakfastType())) {
                    builder.append(LINE_SEPARATOR)
                           .append(getContext().getString(R.string.Hotel_Detail_Offer_Breakfast_variant));
                }

                // The price comment is appended verbatim on its own line whenever the rate carries
                // one.
                if (rateLineItem.getPriceComment() != null) {
                    builder.append(LINE_SEPARATOR)
                           .append(rateLineItem.getPriceComment());
                }

                // "\n\n" between lineItems but not after last item:
                if (i < lastIndex) {
                    builder.append(LINE_SEPARATOR)
                           .append(LINE_SEPARATOR);
                }
            }
        }
        // Returned as a builder; setRateDetails converts it to the final text.
        return builder;
    }

    /**
     * Binds every sub-view once; all set... methods depend on these fields, so this must run
     * before attachState or setReservationTypeText.
     */
    private void initSubViews(View view) {
        roomTypeDescription = (TextView) view.findViewById(R.id.offer_description_room_type_text);

        reservationTypeConditionContainer = view.findViewById(R.id.offer_description_conditions_container);
        reservationTypeCondition1 = (TextView) view.findViewById(R.id.offer_description_conditions_info_1);
        reservationTypeCondition2 = (TextView) view.findViewById(R.id.offer_description_conditions_info_2);
        reservationTypeCondition3 = (TextView) view.findViewById(R.id.offer_description_conditions_info_3);

        offerPrice = (JoloPriceView) view.findViewById(R.id.offer_description_price_view);

        priceLabelView = (PriceLabelView) view.findViewById(R.id.priceview_rate_label);
        payAtPropertyView = view.findViewById(R.id.rate_label_pay_at_property);
        payNowView = view.findViewById(R.id.rate_label_pay_now);

        reservationTypeDescriptionLabel = (TextView) view.findViewById(R.id.offer_description_reservation_kind_label);
        reservationTypeDescription = (TextView) view.findViewById(R.id.offer_description_reservation_kind);

        rateDescriptions = (TextView) view.findViewById(R.id.offer_description_rate_descriptions);

        cancellationConditions = (TextView) view.findViewById(R.id.offer_description_cancellation_conditions);
        paymentWrappingLayout = (LinearLayout) view.findViewById(R.id.offer_description_payment_wrapping_layout);
        paymentDescription = (TextView) view.findViewById(R.id.offer_description_payment_text);
        bppBenefitsView = (BPPBenefitsView) view.findViewById(R.id.bpp_benefits_view);
    }

    /**
     * rateUtil combines the guaranteed-only flag, cancelable flag and deadline into text; an empty
     * result hides the view, otherwise the text is shown.
     */
    private void setCancellationConditions() {
        final String condition = rateUtil.cancellationCondition(guaranteedReservationOnly, cancelable, cancellationDeadline, getContext()).toString();
        if (TextUtils.isEmpty(condition)) {
            cancellationConditions.setVisibility(View.GONE);
        } else {
            cancellationConditions.setText(condition);
        }
    }

    /**
     * Exactly one of the two pay labels is visible, chosen by rateModel.cancellable, which the
     * factories fill from the offer's pay-now flag.
     */
    private void setPayLabels() {
        ViewUtils.setVisibleIf(payNowView, rateModel.cancellable);
        ViewUtils.setVisibleIf(payAtPropertyView, !rateModel.cancellable);
    }

    /**
     * The section is hidden unless the rate is prepaid and the average prepayment percent is above
     * zero. The amount is the hotel gross total times the percent, e.g. a 200.00 gross total at 30
     * percent gives 60.00 in the hotel currency.
     */
    private void setPayment() {
        if (prepayRate == null || !prepayRate || averagePrepaymentPercent == null || !(averagePrepaymentPercent > 0)) {
            paymentWrappingLayout.setVisibility(View.GONE);
            return;
        }

        final Double priceHotel = totalPriceHotel.getGrossAmount();
        final double averagePrepayPriceHotel = ValueUtils.orDefault(priceHotel, 0d) * (averagePrepaymentPercent / 100);
        String payment = this.priceFormattingHelper.formatAmount(averagePrepayPriceHotel, totalPriceHotel.getIsoCurrency());

        // When the two currencies differ, the same percent of the customer gross total is appended
        // in parentheses, e.g. 180.00 at 30 percent adds "(54.00)" in the customer currency.
        if (!TextUtils.equals(totalPriceHotel.getIsoCurrency(), totalPriceCustomer.getIsoCurrency())) {
            final Double priceCustomer = totalPriceCustomer.getGrossAmount();
            final double averagePrepayPriceCustomer = ValueUtils.orDefault(priceCustomer, 0d) * averagePrepaymentPercent / 100;
            payment += " (" + this.priceFormattingHelper.formatAmount(averagePrepayPriceCustomer, totalPriceCustomer.getIsoCurrency()) + ")";
        }

        // The formatted amount string is inserted into the advance-payment resource text.
        final String paymentText = getContext().getString(R.string.Hotel_Detail_Offer_AdvancePayment_Price, payment);
        paymentDescription.setText(paymentText);
    }

    /**
     * Sets both totals on the price view, then the breakfast surcharge text and the room-type
     * title.
     */
    private void setPrice() {
        this.offerPrice.setTotalPrices(totalPriceHotel, totalPriceCustomer, isDeal, false, destinationCountry);

        final String breakfastText = rateUtil.breakfastSurchargeText(breakfastType, averageBreakfastPriceCustomer, averageBreakfastPriceHotel, totalPriceCustomer, false, false, false, getContext(), isDeal, destinationCountry);
        final String breakfastTextOther;
        // A second breakfast text in the other currency is built only when customer and hotel
        // currencies differ; otherwise null is passed and only the first text is used.
        if (!customerAndHotelCurrenciesAreEqual) {
            breakfastTextOther = rateUtil.buildBreakfastSurchargeText(breakfastType, averageBreakfastPriceCustomer, averageBreakfastPriceHotel, totalPriceCustomer, false, true, true, true, getContext(), isDeal, destinationCountry);
        } else {
            breakfastTextOther = null;
        }
        this.offerPrice.setBreakfastInfo(breakfastText, breakfastTextOther);

        // Only "single" and "double" set a title label; any other room type leaves the title as
        // the layout provides it.
        if ("single".equals(roomType)) {
            this.offerPrice.setTitleTextLabel(getContext().getString(R.string.Hotel_Detail_SingleRoom_Abbr));
        } else if ("double".equals(roomType)) {
            this.offerPrice.setTitleTextLabel(getContext().getString(R.string.Hotel_Detail_DoubleRoom_Abbr));
        }
    }

    /**
     * Converts each stored rate into a RateLineItem and writes the joined text; a null rate list
     * leaves the rate text untouched.
     */
    private void setRateDetails(boolean isShort) {
        if (rates == null) {
            return;
        }

        final List<RateLineItem> rateLineItems = new ArrayList<>();

        for (final HRSHotelRate rate : rates) {
            String rateLabel = rate.getRateLabel();
            // A rate marked as business package prime shows the fixed prime label instead of its
            // own rate label.
            if (ValueUtils.orDefault(rate.getBusinessPackagePrime(), false)) {
                rateLabel = getString(R.string.businessPackagePrimeRateLabel);
            }

            final RateLineItem item = new RateLineItem(this.getActivity(), rate.getFrom(), rate.getTo(), rateLabel, rate.getPriceComment(), rate.getRoomPriceCustomer(), rate.getBreakfastPriceCustomer(), rate.getRoomPriceHotel(), rate.getBreakfastPriceHotel(), rate.getBreakfastType());
            rateLineItems.add(item);
        }

        // Net prices are requested only when not short and priceDisplay asks for them; as called
        // from setRoomDescription, isShort is true, so net prices are never shown there.
        final StringBuilder stringBuilder = getStringBuilder(isShort,
                                                             rateLineItems,
                                                             !isShort && this.priceDisplay.shouldShowNetPrice(isDeal, destinationCountry));

        rateDescriptions.setText(stringBuilder.toString());
    }

    /**
     * Maps the integer booking category from rateUtil to the label type the price label view
     * understands.
     */
    private void setRateLabel(int type) {
        priceLabelView.setLabelType(PriceLabelMapper.toPriceLabelType(type));
    }

    /**
     * Chooses the reservation-type explanation, then fills the three condition rows with bullets.
     * It reads contentView and the bound condition views, so it may only run after
     * onCreateCustomView.
     */
    private void setReservationTypeText(boolean isStandardBookingPossible, boolean cvcRequired, List<CharSequence> reservationTypeConditionsRate) {
        // When standard booking is not possible, the standard info text is shown regardless of the
        // CVC flag.
        if (!isStandardBookingPossible) {
            this.reservationTypeDescription.setText(R.string.Hotel_Detail_Offer_StandardInfo1);
        } else {
            if (cvcRequired) {
                this.reservationTypeDescription.setText(R.string.Reservation_ReservationMode_Guaranteed_Explaination_CVC_needed);
            } else {
                this.reservationTypeDescription.setText(R.string.Reservation_ReservationMode_Guaranteed_Explanation);
            }
        }

        // conditions are only shown when exactly three are given
        if (reservationTypeConditionsRate != null && reservationTypeConditionsRate.size() == TARGET_BOOKING_CONDITION_COUNT) {
            ((TextView) contentView.findViewById(R.id.offer_description_conditions_info_1_bullet)).setText("•\u0020"); // add bullet before condition text 1
            this.reservationTypeCondition1.setText(reservationTypeConditionsRate.get(0));

            ((TextView) contentView.findViewById(R.id.offer_description_conditions_info_2_bullet)).setText("•\u0020"); // add bullet before condition text 2
            this.reservationTypeCondition2.setText(reservationTypeConditionsRate.get(1));

            ((TextView) contentView.findViewById(R.id.offer_description_conditions_info_3_bullet)).setText("•\u0020"); // add bullet before condition text 3
            this.reservationTypeCondition3.setText(reservationTypeConditionsRate.get(2));
        }
    }

    /**
     * Joins the room description texts with ", " in list order, e.g. two descriptions "Balcony"
     * and "Sea view" become "Balcony, Sea view". A null list yields an empty text.
     */
    private void setRoomDescription() {
        final StringBuilder sb = new StringBuilder();
        String roomDescriptionTypeValue = null;

        if (roomDescriptions != null) {
            for (final HRSHotelRoomDescription description : roomDescriptions) {
                BaseHRSHotelRoomDescription typedRoomDescription = description;
                // The separator is added before every description except the first, so no trailing
                // comma appears.
                if (sb.length() > 0) {
                    sb.append(", ");
                }

                final HRSHotelRoomDescriptionType roomDescriptionType = typedRoomDescription.getRoomDescriptionType();
                if (roomDescriptionTypeValue == null && roomDescriptionType != null) {
                    roomDescriptionTypeValue = roomDescriptionType.getValue();
                }

                sb.append(typedRoomDescription.getRoomDescription());
            }
        }

        roomTypeDescription.setText(sb.toString());

        // Rate details are filled here in the short form, which is the only place they are
        // rendered.
        setRateDetails(true);
    }

    /**
     * Injection runs before super.onAttach so the public helper fields are filled as soon as the
     * fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    /**
     * Rebuilds all state from the arguments; missing keys read back as false, 0.0 or null, and the
     * price fields are always new, non-null objects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // Decodes the ordinal written by the factories; an ordinal outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        viewMode = ViewMode.values()[args.getInt(ARG_VIEW_MODE_ORDINAL)];
        this.isDeal = args.getBoolean(ARG_IS_DEAL);
        this.destinationCountry = args.getString(ARG_DESTINATION_COUNTRY);
        // The RateInfo is decoded with the same Gson lookup the factories used to encode it.
        final Gson isoDateFormat = IsoDateFormats.getIsoDateFormat();
        final String json = args.getString(ARG_RATE_MODEL_JSON);
        if (isoDateFormat instanceof Gson) {
            rateModel = GsonUtil.fromJson(isoDateFormat, json, RateDisplayHelper.RateInfo.class);
        } else {
            rateModel = isoDateFormat.fromJson(json, RateDisplayHelper.RateInfo.class);
        }
        this.prepayRate = args.getBoolean(ARG_PREPAY_RATE_BOOLEAN);
        this.averagePrepaymentPercent = args.getDouble(ARG_AVG_PREPAYMENT_PERCENT);

        // Each price object is reassembled from its three separate entries, with gross and net
        // amounts set independently.
        this.totalPriceCustomer = new HRSPrice();
        this.totalPriceCustomer.setGrossAmount(args.getDouble(ARG_TOTAL_PRICE_CUSTOMER_GROSS_AMOUNT));
        this.totalPriceCustomer.setNetAmount(args.getDouble(ARG_TOTAL_PRICE_CUSTOMER_NET_AMOUNT));
        this.totalPriceCustomer.setIsoCurrency(args.getString(ARG_TOTAL_PRICE_CUSTOMER_CURRENCY));

        this.totalPriceHotel = new HRSPrice();
        this.totalPriceHotel.setNetAmount(args.getDouble(ARG_TOTAL_PRICE_HOTEL_NET_AMOUNT));
        this.totalPriceHotel.setGrossAmount(args.getDouble(ARG_TOTAL_PRICE_HOTEL_GROSS_AMOUNT));
        this.totalPriceHotel.setIsoCurrency(args.getString(ARG_TOTAL_PRICE_HOTEL_CURRENCY));

        this.averageBreakfastPriceCustomer = new HRSPrice();
        this.averageBreakfastPriceCustomer.setNetAmount(args.getDouble(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_NET_AMOUNT));
        this.averageBreakfastPriceCustomer.setGrossAmount(args.getDouble(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_GROSS_AMOUNT));
        this.averageBreakfastPriceCustomer.setIsoCurrency(args.getString(ARG_AVG_BREAKFAST_PRICE_CUSTOMER_CURRENCY));

        this.averageBreakfastPriceHotel = new HRSPrice();
        this.averageBreakfastPriceHotel.setNetAmount(args.getDouble(ARG_AVG_BREAKFAST_PRICE_HOTEL_NET_AMOUNT));
        this.averageBreakfastPriceHotel.setGrossAmount(args.getDouble(ARG_AVG_BREAKFAST_PRICE_HOTEL_GROSS_AMOUNT));
        this.averageBreakfastPriceHotel.setIsoCurrency(args.getString(ARG_AVG_BREAKFAST_PRICE_HOTEL_CURRENCY));

        this.breakfastType = args.getString(ARG_BREAKFAST_TYPE);
        this.cancelable = args.getBoolean(ARG_IS_CANCELABLE);
        this.cancellationDeadline = args.getString(ARG_CANCELLATION_DEADLINE);
        this.customerAndHotelCurrenciesAreEqual = args.getBoolean(ARG_CUSTOMER_AND_HOTEL_CURRENCIES_ARE_EQUAL);
        this.roomType = args.getString(ARG_ROOM_TYPE);
        final Gson isoDateFormatDescription = IsoDateFormats.getIsoDateFormat();
        final String jsonDescriptions = args.getString(ARG_ROOM_DESCRIPTIONS_JSON);
        // A TypeToken keeps the generic element type, which a plain Class argument would lose, so
        // the JSON decodes into description objects rather than generic maps.
        final Type descriptions = new TypeToken<ArrayList<HRSHotelRoomDescription>>() {}.getType();
        if (isoDateFormatDescription instanceof Gson) {
            roomDescriptions = GsonUtil.fromJson(isoDateFormatDescription, jsonDescriptions, descriptions);
        } else {
            roomDescriptions = isoDateFormatDescription.fromJson(jsonDescriptions, descriptions);
        }

        final Gson isoDateFormatRates = IsoDateFormats.getIsoDateFormat();
        final String jsonRates = args.getString(ARG_RATES_JSON);
        final Type rates = new TypeToken<ArrayList<HRSHotelRate>>() {}.getType();
        if (isoDateFormatRates instanceof Gson) {
            this.rates = GsonUtil.fromJson(isoDateFormatRates, jsonRates, rates);
        } else {
            this.rates = isoDateFormatRates.fromJson(jsonRates, rates);
        }

        // An explicit false default keeps the guaranteed-only flag defined for reservation
        // dialogs, whose factory never writes it.
        this.guaranteedReservationOnly = args.getBoolean(ARG_GURANTEED_RESERVATION_ONLY, false);
        this.isStandardBookingPossible = args.getBoolean(ARG_IS_STANDARD_BOOKING_POSSIBLE);
        this.offerConditions = args.getCharSequenceArrayList(ARG_OFFER_CONDITIONS_CHAR_SEQUENCE_ARRAY_LIST);
        this.cvcRequired = args.getBoolean(ARG_CVC_REQUIRED, false);
    }

    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content is inflated without attaching to the container; the container layout comes
        // from getLayout.
        this.contentView = inflater.inflate(R.layout.jolo_view_hotel_offer_description_dialog, container, false);

        initSubViews(this.contentView);
        // Applied right after binding, before any text is set, so hidden sections stay hidden in
        // RESERVATION_INFORMATION mode.
        doViewModeDependentAdjustments();

        return this.contentView;
    }

    /**
     * The positive button only closes the dialog.
     */
    @Override
    public boolean onPositiveButtonClicked() {
        dismiss();
        return true;
    }

    /**
     * Runs after the content view exists. Condition text is set only when the offer factory
     * supplied a condition list; attachState then fills the remaining views.
     */
    @Override
    public void onPostCreateCustomView(View view) {
        if (this.offerConditions != null) {
            setReservationTypeText(isStandardBookingPossible, cvcRequired, offerConditions);
        }
        attachState();
    }

    /**
     * Outer dialog layout; the offer content itself comes from onCreateCustomView.
     */
    @Override
    public int getLayout() {
        return R.layout.dialog_custom_fill_height;
    }
}
