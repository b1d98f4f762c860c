/*
 * Turns the raw rate, price, breakfast and media data of a HotelDetailsModel into display text,
 * labels, images and codes, and writes them back onto its room and rate models. The apply methods
 * and fillRoomMedia each walk the model's list of room types and, except applyRoomTypeLabels,
 * every rate of each room. Each does nothing when the model, its rates model or its room-type list
 * is null. decorateRoomRates runs all of them on one model in a fixed sequence. Text comes from
 * RateDisplayHelper, PriceDisplay, PriceFormatter and Android string resources, and
 * buildBreakfastInfo and computeRoomRateCode return their results to the apply methods that call
 * them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelMedia;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel.RateModel;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel.RoomRateModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.cn.android.R;

import java.util.List;

public class FavoritesStore {

    /**
     * The three helpers are set once in the constructor and shared by all methods. rateCalculator
     * is used only by buildBreakfastInfo. domainHelper serves the breakfast, booking-condition,
     * occupancy and rate-code steps. priceFormatter is used wherever an amount becomes text.
     */
    public final PriceDisplay rateCalculator;
    public final RateDisplayHelper domainHelper;
    public final PriceFormatter priceFormatter;

    /**
     * Platform line separator, read once and used to break rate descriptions and breakfast lines.
     */
    public static final String lineSeparator = System.getProperty("line.separator");

    public FavoritesStore(final PriceDisplay _priceDisplay, final RateDisplayHelper domainHelper, final PriceFormatter priceFormatter) {
        this.rateCalculator = _priceDisplay;
        this.domainHelper = domainHelper;
        this.priceFormatter = priceFormatter;
    }

    /**
     * Sets two breakfast texts on each rate: one in the hotel's breakfast currency, and one that
     * also shows the customer's currency when the two differ. The inner rate list and both average
     * breakfast prices must be non-null, since their currencies are read directly.
     */
    public final void applyRoomRatePrices(Context context, HotelDetailsModel model, boolean isBusiness) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {
                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {

                    final String breakfast = roomRateModel.getBreakfastType();
                    final HRSPrice breafastHotelPriceWithVat = new HRSPrice(roomRateModel.getAverageBreakfastPriceHotel());
                    final HRSPrice breakfastHotelPriceWithoutVat = new HRSPrice(roomRateModel.getAverageBreakfastPriceCustomer());
                    final HRSPrice breakfastCustomerPrice = new HRSPrice(roomRateModel.getAverageCalculativeBreakfastPriceCustomer());
                    // This first text, built with the first two flags true, becomes the
                    // single-currency display, and also the all-currencies one when the currencies
                    // match.
                    String breakfastHotelPriceDisplayWithVat = domainHelper.breakfastSurchargeText(breakfast, breafastHotelPriceWithVat, breakfastHotelPriceWithoutVat, breakfastCustomerPrice, true, true, false, context, isBusiness, model.getIso3CountryCode());
                    String breakfastHotelPriceDisplayWithoutVat = breakfastHotelPriceDisplayWithVat;

                    String breakfastCustomerPriceDisplay;
                    // TextUtils.equals treats two null currencies as equal, so that case takes the
                    // single-text branch.
                    if (!TextUtils.equals(roomRateModel.getAverageBreakfastPriceHotel().getCurrency(), roomRateModel.getAverageBreakfastPriceCustomer().getCurrency())) {
                        breakfastCustomerPriceDisplay =
                                domainHelper.breakfastSurchargeText(breakfast, breafastHotelPriceWithVat, breakfastHotelPriceWithoutVat, breakfastCustomerPrice, false, false, false, context, isBusiness, model.getIso3CountryCode());

                        String customerCurrencyBreakfastString = domainHelper.buildBreakfastSurchargeText(breakfast, breafastHotelPriceWithVat, breakfastHotelPriceWithoutVat, breakfastCustomerPrice, false, true, true, true, context, isBusiness, model.getIso3CountryCode());
                        if (customerCurrencyBreakfastString != null) {
                            // Merges the customer-currency text into the display by string
                            // replacement. If the display were "... (5.00 EUR)" and the extra text
                            // "(5.40 USD)", dropping "(" gives "5.40 USD)", and replacing ")"
                            // gives "... (5.00 EUR / 5.40 USD)". Every ")" in the display is
                            // replaced, not just the last one.
                            customerCurrencyBreakfastString = customerCurrencyBreakfastString.replace("(", "");
                            breakfastCustomerPriceDisplay = breakfastCustomerPriceDisplay.replace(")", " / " + customerCurrencyBreakfastString);
                        }

                    } else {
                        breakfastCustomerPriceDisplay = breakfastHotelPriceDisplayWithVat;
                    }
                    // displayBreakfastInfo receives the first text, the same string held by
                    // breakfastHotelPriceDisplayWithVat.
                    roomRateModel.setDisplayBreakfastInfo(breakfastHotelPriceDisplayWithoutVat);
                    roomRateModel.setDisplayBreakfastInfoAllCurrencies(breakfastCustomerPriceDisplay);
                }
            }
        }
    }

    /**
     * Picks an image for each rate from the hotel's pictures, first by the rate's first
     * room-description type plus the room's occupancy, then by occupancy alone. Each rate needs at
     * least one room description, since get(0) is called without a size check.
     */
    public void fillRoomMedia(HotelDetailsModel hotel) {
        if ((hotel != null) && (hotel.getRoomsRatesModel() != null) && (hotel.getRoomsRatesModel().getRoomsRates() != null) && !StringUtils3.isEmpty(hotel.getHotelPictures())) {
            for (RoomRatesModel roomRatesModel : hotel.getRoomsRatesModel().getRoomsRates()) {
                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    String variantId = roomRateModel.getRoomDescriptions().get(0).getRoomDescriptionType();
                    List<HotelMedia> medias = hotel.getHotelPictures();
                    int occupancy = domainHelper.occupancyOf(roomRatesModel.getRoom().getRoomType());
                    String bestMedia = MediaUtils.findBestMedia(medias, variantId, occupancy);
                    // No image matched the description type, so the lookup is repeated with a null
                    // variant and the room is flagged as having no specific image. The flag sits
                    // on the room shared by all its rates, so the last rate processed sets its
                    // final value.
                    if (bestMedia == null) {
                        bestMedia = MediaUtils.findBestMedia(medias, null, occupancy);
                        roomRatesModel.getRoom().setFoundRoomImage(false);
                    } else {
                        roomRatesModel.getRoom().setFoundRoomImage(true);
                    }
                    roomRateModel.setDisplayImage(bestMedia);
                }
            }

            // Set only when the guard passed; with no pictures or no rates the flag stays as it
            // was.
            hotel.setRoomImagesMapped(true);
        }
    }

    /**
     * Stores the code from computeRoomRateCode as each rate's display rate label.
     */
    public final void applyRoomRateCodes(HotelDetailsModel model) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {
                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    roomRateModel.setDisplayRateLabel(computeRoomRateCode(roomRateModel));
                }
            }
        }
    }

    /**
     * Asks domainHelper for each rate's booking-condition lines, built from its hot-deal, prepay,
     * guarantee, cancellation and CVC flags plus the cancellation deadline.
     */
    public final void applyPriceDisplay(Context context, HotelDetailsModel model) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {
                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    roomRateModel.setDisplayLines(domainHelper.bookingConditions(
                            roomRateModel.isHotDeal(),
                            roomRateModel.isPrepayRate(),
                            roomRateModel.isGuaranteedReservationOnly(),
                            roomRateModel.isCancelable(),
                            roomRateModel.getCancellationDeadline(),
                            roomRateModel.isCreditCardSecurityCodeRequired(),
                            context)
                    );
                }
            }
        }
    }

    /**
     * Sets each rate's display name; every rate must have at least one room description, or get(0)
     * throws.
     */
    public final void applyRoomDescriptions(Context context, HotelDetailsModel model) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {
                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    // The description is the first room description's text.
                    String description = roomRateModel.getRoomDescriptions().get(0).getRoomDescription();
                    roomRateModel.setDisplayName(description);
                }
            }
        }
    }

    /**
     * Builds the prepayment line for each rate. Rates that are not prepay, or have a percentage of
     * zero or less, get an empty string, so earlier text is replaced either way.
     */
    public final void applyAdvancePayment(Context context, HotelDetailsModel model) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {

                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    String advancePaymentStr = "";
                    final boolean precheckinRequired = roomRateModel.isPrepayRate();
                    final double prepaymentPercentage = roomRateModel.getAveragePrepaymentPercent();
                    final double hotelCurrencyGross = roomRateModel.getTotalPriceHotel().getAmount();
                    final String hotelCurrency = roomRateModel.getTotalPriceHotel().getCurrency();
                    final double customerCurrencyGross = roomRateModel.getTotalPriceCustomer().getAmount();
                    final String customerCurrency = roomRateModel.getTotalPriceCustomer().getCurrency();

                    if (precheckinRequired && prepaymentPercentage > 0) {
                        // Prepayment is a percentage of the hotel-currency total: 25 percent of
                        // 400.0 EUR formats 100.0 EUR. With a 440.0 USD customer total, 110.0 USD
                        // is appended in parentheses before the text goes into the resource
                        // string.
                        String hotelOfferPriceStr = priceFormatter.formatAmount(hotelCurrencyGross * (prepaymentPercentage / 100), hotelCurrency);

                        if (!TextUtils.equals(hotelCurrency, customerCurrency)) {
                            hotelOfferPriceStr = hotelOfferPriceStr + " ("
                                    + priceFormatter.formatAmount(customerCurrencyGross * prepaymentPercentage / 100, customerCurrency) + ")";
                        }

                        advancePaymentStr = context.getString(R.string.Hotel_Detail_Offer_AdvancePayment_Price, hotelOfferPriceStr);
                    }
                    roomRateModel.setDisplayPaymentText(advancePaymentStr);

                }
            }
        }
    }

    /**
     * Builds one multi-line text per rate, listing each dated sub-rate: the date range, its label,
     * the price in hotel currency and, if different, customer currency, the breakfast line and any
     * price comment. A blank line separates sub-rates. Rates with a null sub-rate list are skipped
     * and keep their previous text.
     */
    public final void applyRateDescriptions(Context context, HotelDetailsModel model, boolean isBusiness, String iso3CountryCode) {
        if (model != null && model.getRoomsRatesModel() != null && model.getRoomsRatesModel().getRoomsRates() != null) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {
                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    final StringBuilder b = new StringBuilder();
                    if (roomRateModel.getRates() == null)
                        continue;

                    for (RateModel rateModel : roomRateModel.getRates()) {
                        // Each block starts with "from - to: " and a line break, with both dates
                        // formatted by DateUtils2 using the language flag it reports for the
                        // context.
                        b.append(DateUtils2.formatLocalizedDate(DateUtils2.isDefaultLanguage(context), rateModel.getFrom())).append(" - ").append(DateUtils2.formatLocalizedDate(DateUtils2.isDefaultLanguage(context), rateModel.getTo())).append(": ").append(lineSeparator);
                        // Business-package-prime sub-rates show a fixed resource label instead of
                        // their own rate label.
                        if (rateModel.isBusinessPackagePrime()) {
                            b.append(context.getString(R.string.businessPackagePrimeRateLabel)).append(" ");
                        } else {
                            b.append(rateModel.getRateLabel()).append(" ");
                        }
                        int nights = DateUtils2.daysBetweenDates(rateModel.getFrom(), rateModel.getTo());
                        // The night count prefixes the price only when above one: if
                        // daysBetweenDates returns 2 the text reads "2 x " then the price, while 1
                        // shows the price alone.
                        if (nights > 1) {
                            b.append(nights).append(" x ");
                        }
                        b.append(priceFormatter.formatPrice(rateModel.getRoomPriceHotel(), false));
                        if (!TextUtils.equals(rateModel.getRoomPriceCustomer().getCurrency(), rateModel.getRoomPriceHotel().getCurrency())) {
                            final String customerCurrencyPrice = priceFormatter.formatPrice(rateModel.getRoomPriceCustomer(), false);
                            // The customer price is added in parentheses only when the currencies
                            // differ and it formats to a non-empty string.
                            if (!StringUtils3.isEmpty(customerCurrencyPrice)) {
                                b.append(" (").append(customerCurrencyPrice).append(")");
                            }
                        }

                        // buildBreakfastInfo gets singlePrice true, so the currency code is never
                        // hidden in these descriptions.
                        b.append(buildBreakfastInfo(rateModel, isBusiness, true, iso3CountryCode, context));
                        if (rateModel.getPriceComment() != null) {
                            b.append(lineSeparator).append(rateModel.getPriceComment());
                        }
                        b.append(lineSeparator).append(lineSeparator);
                    }
                    // drop the trailing separators of the last rate
                    if (b.length() > 0) {
                        // Removes exactly the last two characters, which are the two separators
                        // after the final sub-rate when lineSeparator is one character long. An
                        // empty builder, from an empty sub-rate list, is stored as "".
                        b.delete(b.length() - 2, b.length());
                    }
                    roomRateModel.setDisplayRateDetails(b.toString());
                }
            }
        }
    }

    /**
     * Cancelable rates (not guaranteed-only) get the standard info. Guaranteed-only rates get the
     * CVC-needed text when a card security code is required, else the plain guaranteed text. The
     * CVC flag is ignored when the rate is not guaranteed-only.
     */
    public final void applyCancellationInfo(Context context, HotelDetailsModel model) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {
            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {

                for (RoomRateModel roomRateModel : roomRatesModel.getRoomRates()) {
                    String info;
                    boolean isUncancelable = roomRateModel.isGuaranteedReservationOnly();
                    boolean isCvcRequired = roomRateModel.isCreditCardSecurityCodeRequired();
                    if (!isUncancelable) {
                        info = context.getString(R.string.Hotel_Detail_Offer_StandardInfo1);
                    } else if (isCvcRequired) {
                        info = context.getString(R.string.Reservation_ReservationMode_Guaranteed_Explaination_CVC_needed);
                    } else {
                        info = context.getString(R.string.Reservation_ReservationMode_Guaranteed_Explanation);
                    }
                    roomRateModel.setDisplayReservationType(info);
                }

            }
        }
    }

    /**
     * Labels each room type, not each rate: "single" and "double" map to their resource strings,
     * and any other type, including null, gets an empty label. The room must be non-null.
     */
    public final void applyRoomTypeLabels(Context context, HotelDetailsModel model) {
        if ((model != null) && (model.getRoomsRatesModel() != null) && (model.getRoomsRatesModel().getRoomsRates() != null)) {


            for (RoomRatesModel roomRatesModel : model.getRoomsRatesModel().getRoomsRates()) {
                String roomTypeLabel;
                String category = roomRatesModel.getRoom().getRoomType();

                if ("single".equals(category)) {
                    roomTypeLabel = context.getString(R.string.Hotel_Search_SingleRoom);
                } else if ("double".equals(category)) {
                    roomTypeLabel = context.getString(R.string.Hotel_Search_DoubleRoom);
                } else {
                    roomTypeLabel = "";
                }
                roomRatesModel.getRoom().setDisplayRoomType(roomTypeLabel);
            }

        }
    }

    /**
     * Returns the breakfast line for one sub-rate, starting with a line separator, or an empty
     * string when nothing applies. An "exclusive" type with a customer breakfast price shows the
     * surcharge, the inclusive, all-inclusive, full-board, half-board and variant types show fixed
     * texts, and any other type adds nothing. The breakfast type must not be null, as equals is
     * called on it.
     */
    public final String buildBreakfastInfo(RateModel rateModel, boolean isBusiness, boolean singlePrice, String iso3, Context context) {
        StringBuilder b = new StringBuilder();
        boolean hasBreakfast = rateModel.getBreakfastPriceCustomer() != null && rateModel.getBreakfastType().equals("exclusive");
        if (hasBreakfast) {
            // Only multi-price output can hide the currency code, and only when rateCalculator
            // says so for this business flag and country.
            final boolean shouldHideCurrencyCodeOnSinglePrice = !singlePrice && rateCalculator.isCurrencyCodeHidden(isBusiness, iso3);
            // bfSurcharge is resolved from the customer-currency room and breakfast prices, and
            // totalSurcharge from the hotel-currency ones. The line is written only if bfSurcharge
            // exists and resolves to an amount above zero.
            Price bfSurcharge = rateCalculator.resolvePrice(
                    new HRSPrice(rateModel.getRoomPriceCustomer()), new HRSPrice(rateModel.getBreakfastPriceCustomer()), iso3, isBusiness, singlePrice);
            Price totalSurcharge = rateCalculator.resolvePrice(
                    new HRSPrice(rateModel.getRoomPriceHotel()), new HRSPrice(rateModel.getBreakfastPriceHotel()), iso3, isBusiness, singlePrice);

            if (bfSurcharge != null && rateCalculator.resolveAmount(bfSurcharge, iso3, isBusiness, singlePrice) > 0) {
                String customerCurrencyString = "";

                // The customer-currency amount follows the hotel-currency amount in parentheses,
                // with surrounding spaces, only when the two breakfast currencies differ and a
                // hotel price was resolved.
                if (totalSurcharge != null && !TextUtils.equals(rateModel.getBreakfastPriceCustomer().getCurrency(), rateModel.getBreakfastPriceHotel().getCurrency())) {
                    customerCurrencyString = " (" + priceFormatter.formatPrice(bfSurcharge, shouldHideCurrencyCodeOnSinglePrice) + ") ";
                }
                b.append(lineSeparator).append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_BreakfastAnd)).append(priceFormatter.formatPrice(totalSurcharge, shouldHideCurrencyCodeOnSinglePrice)).append(customerCurrencyString);
            }
        } else if (rateModel.getBreakfastType().equals("inclusive")) {
            b.append(lineSeparator).append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_Inclusive_FullInfo));
        } else if (rateModel.getBreakfastType().equals("allInclusive")) {
            b.append(lineSeparator).append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_allinclusive));
        } else if (rateModel.getBreakfastType().equals("inclusiveFullBoard")) {
            b.append(lineSeparator).append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_fullboard));
        } else if (rateModel.getBreakfastType().equals("inclusiveHalfBoard")) {
            b.append(lineSeparator).append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_halfboard));
        } else if (rateModel.getBreakfastType().equals("variant")) {
            b.append(lineSeparator).append(context.getString(R.string.Hotel_Detail_Offer_Breakfast_variant));
        }
        return b.toString();
    }

    /**
     * Packs the rate's flags, its rebate and a special-rate check over its sub-rates into a
     * RateDisplayHelper.RateInfo, and returns domainHelper's booking category for it. A null rate
     * returns 13 directly without consulting domainHelper.
     */
    public final int computeRoomRateCode(RoomRateModel roomRateModel) {
        if (roomRateModel == null) {
            return 13;
        }

        final RateDisplayHelper.RateInfo roomRateInfo = new RateDisplayHelper.RateInfo();
        roomRateInfo.rebate = roomRateModel.getRebate();
        roomRateInfo.breakfastIncluded = roomRateModel.isNegotiatedRate();
        roomRateInfo.voucherRequired = roomRateModel.isHotDeal();
        roomRateInfo.guaranteed = roomRateModel.isExclusiveRate();
        roomRateInfo.pointsRate = roomRateModel.isCorporateClubRate();
        roomRateInfo.prepaid = roomRateModel.isHrsDeal();
        roomRateInfo.breakfastOnly = roomRateModel.isCustomerContract();
        roomRateInfo.memberRate = RateDisplayHelper.hasSpecialRate(roomRateModel.getRates());
        roomRateInfo.cancellable = roomRateModel.isPayNow();

        return domainHelper.bookingCategory(roomRateInfo);
    }

    /**
     * Runs every decoration step on one model in this order. Each step checks the model for null,
     * but source.getIso3CountryCode() is read before the rate descriptions, so a null source
     * throws there.
     */
    public void decorateRoomRates(Context context, HotelDetailsModel source, boolean business) {
        applyRoomDescriptions(context, source);
        applyRoomRateCodes(source);
        applyRoomRatePrices(context, source, business);
        applyPriceDisplay(context, source);
        fillRoomMedia(source);
        applyRoomTypeLabels(context, source);
        applyCancellationInfo(context, source);
        applyRateDescriptions(context, source, business, source.getIso3CountryCode());
        applyAdvancePayment(context, source);
    }

}
