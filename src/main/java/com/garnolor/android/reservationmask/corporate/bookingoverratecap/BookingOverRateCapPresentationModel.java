/*
 * Holds the state behind the rate-cap exception section of the booking mask and exposes it through
 * annotated bindings to view ids. checkPriceLimit marks the limit as exceeded when an offer's
 * average customer price is above the hotel's average room price. The display state then decides
 * whether a free-text reason field or a reason spinner is shown; while the limit is not exceeded
 * neither is. Setters notify the bound properties so the views refresh, editing either input hides
 * the error, and validateUserInput checks the visible input and returns whether an error is now
 * showing.
 */
package com.garnolor.android.reservationmask.corporate.bookingoverratecap;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSIdType;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.HRSReason;
import com.garnolor.android.common.soapcore.baseclasses.HRSReasons;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.CollectionUtils;
import unnamed.LogTags;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.PriceDisplay;
import unnamed.RateCapDisplayState;
import unnamed.StringUtils;

/**
 * Presentation model for booking over rate cap exception handling.
 */
public final class BookingOverRateCapPresentationModel extends PresentationModel<Object> {

    /**
     * Decides whether a free text reason is required or fixed reasons are available to choose.
     */
    public transient RateCapDisplayState displayState = RateCapDisplayState.None.INSTANCE;

    /**
     * Contains the reason text, when {@code free text reason display state} is active.
     */
    private String freeTextReason = "";

    /**
     * Contains fixed reasons, when {@code spinner reason display state} is active.
     */
    public transient List<HRSReason> spinnerReasons = CollectionsKt.emptyList();

    /**
     * Selected spinner reason index.
     */
    private int currentSpinnerReasonValue;

    /**
     * Indicates if booking price limit is exceeded.
     */
    private boolean priceLimitExceeded;

    /**
     * Indicates if some error message should be displayed.
     */
    private boolean isErrorVisible;

    /**
     * Indicates if some error should be focused.
     */
    private boolean isErrorFocused;

    private String freeTextError;

    private String spinnerError;

    /**
     * Used to convert the prices compared against the rate cap.
     */
    public transient PriceDisplay priceDisplay;

    /**
     * Getter for the spinner reason value.
     */
    @PresentationBindings.SpinnerSelection(id = R.id.booking_mask_rate_cap_spinner_reason,
            property = "PROPERTY_SPINNER_REASON_VALUE")
    public final int currentSpinnerReasonIndex() {
        return currentSpinnerReasonValue;
    }

    /**
     * Getter for the free text error message.
     */
    @PresentationBindings.ErrorText(id = R.id.booking_mask_rate_cap_free_text_reason_layout,
            property = "PROPERTY_FREE_TEXT_ERROR_MESSAGE")
    public final String getFreeTextError() {
        // Returns null to clear the error; the message appears only while errors are on and the
        // free-text field is the visible input.
        return isErrorVisible && isFreeTextReasonVisible() ? viewHost.getString(
                R.string.booking_mask_rate_cap_exception_error_message) : null;
    }

    /**
     * Getter for the free text reason text.
     */
    @PresentationBindings.EditTextValue(id = R.id.booking_mask_rate_cap_free_text_reason,
            property = "PROPERTY_BOOKING_MASK_RATE_CAP_FREE_TEXT_REASON")
    public final String getFreeTextReason() {
        return freeTextReason;
    }

    /**
     * Return the spinner error message that only gets visible if {@link #isErrorVisible} is {@code true}.
     */
    @PresentationBindings.ErrorText(id = R.id.booking_mask_rate_cap_spinner_reason_error,
            property = "PROPERTY_SPINNER_ERROR_MESSAGE")
    public final String getSpinnerError() {
        // Follows the same rule as the free-text error, but tied to the spinner being the visible
        // input.
        return isErrorVisible && isSpinnerReasonVisible() ? viewHost.getString(
                R.string.booking_mask_rate_cap_exception_error_message) : null;
    }

    /**
     * Returns the spinner reason list.
     */
    @PresentationBindings.SpinnerItems(id = R.id.booking_mask_rate_cap_spinner_reason,
            property = "booking_mask_rate_cap_spinner_reason_adapter")
    public final List<HRSReason> getSpinnerReasons() {
        return spinnerReasons;
    }

    public final String getTrimmedFreeTextReason() {
        if (isFreeTextReasonVisible()) {
            // Null while the free-text field is hidden.
            return StringUtils.trim(freeTextReason);
        }
        return null;
    }

    public final PriceDisplay getPriceDisplay() {
        return priceDisplay;
    }

    @PresentationBindings.RequestFocus(id = R.id.divider,
            property = "PROPERTY_FREE_TEXT_ERROR_VIEW_FOCUS")
    public final boolean isErrorFocused() {
        return isErrorFocused;
    }

    @PresentationBindings.Visibility(id = R.id.booking_mask_rate_cap_free_text_reason_layout,
            property = "PROPERTY_FREE_TEXT_REASON_VISIBILITY")
    public final boolean isFreeTextReasonVisible() {
        // Both visibility checks require the exceeded limit, so until checkPriceLimit finds an
        // offer above the reference price the whole layout stays hidden whatever the display
        // state.
        return priceLimitExceeded && displayState instanceof RateCapDisplayState.FreeText;
    }

    @PresentationBindings.Visibility(id = R.id.booking_mask_rate_cap_layout,
            property = "PROPERTY_LAYOUT_VISIBILITY")
    public final boolean isLayoutVisible() {
        return isFreeTextReasonVisible() || isSpinnerReasonVisible();
    }

    @PresentationBindings.Visibility(id = R.id.booking_mask_rate_cap_spinner_reason_layout,
            property = "PROPERTY_SPINNER_REASON_VISIBILITY")
    public final boolean isSpinnerReasonVisible() {
        return priceLimitExceeded && displayState instanceof RateCapDisplayState.SpinnerReasons;
    }

    public final HRSReason getSelectedSpinnerReason() {
        HRSReason hRSReason = null;
        // Index 0 is the placeholder added by updateSpinnerReasons, so it counts as no selection
        // and gives null.
        if (isSpinnerReasonVisible() && this.currentSpinnerReasonValue != 0) {
            hRSReason = this.spinnerReasons.get(this.currentSpinnerReasonValue);
        }
        return hRSReason;
    }

    public final void checkPriceLimit(HRSPrice averageRoomPriceForHotel,
                                      List<HRSHotelOfferDetail> hotelOffers, String currencyIso) {
        // Nothing is checked when either argument is null or the reference price has neither a
        // gross nor a net amount; the flag keeps its earlier value.
        if (averageRoomPriceForHotel == null || hotelOffers == null
                || averageRoomPriceForHotel.getGrossAmount() == null && averageRoomPriceForHotel.getNetAmount() == null) {
            return;
        }
        // The reference and each offer are converted the same way in the given currency before
        // comparing. Example: reference 100 and offers 90 and 120 set the flag at the second
        // offer; once it is set, later offers are skipped, and this method never sets it back to
        // false.
        double d = getPriceDisplay().getAmount(averageRoomPriceForHotel, currencyIso, false, false);
        Iterator<HRSHotelOfferDetail> it = hotelOffers.iterator();
        while (it.hasNext()) {
            HRSPrice averagePrice = it.next().getAverageRoomPriceCustomer();
            if (averagePrice != null && !this.priceLimitExceeded) {
                if (getPriceDisplay().getAmount(averagePrice, currencyIso, false, false) > d) {
                    setPriceLimitExceeded(true);
                }
            }
        }
    }

    public final void setErrorFocused(boolean isErrorFocused) {
        this.isErrorFocused = isErrorFocused;
        notifyPropertyChanged("PROPERTY_FREE_TEXT_ERROR_VIEW_FOCUS");
    }

    public final void setErrorVisible(boolean isErrorVisible) {
        this.isErrorVisible = isErrorVisible;
        notifyPropertyChanged("PROPERTY_FREE_TEXT_ERROR_MESSAGE");
        notifyPropertyChanged("PROPERTY_SPINNER_ERROR_MESSAGE");
    }

    public final void setPriceDisplay(PriceDisplay priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public final void setPriceLimitExceeded(boolean priceLimitExceeded) {
        this.priceLimitExceeded = priceLimitExceeded;
        notifyPropertyChanged("PROPERTY_LAYOUT_VISIBILITY");
        notifyPropertyChanged("PROPERTY_FREE_TEXT_REASON_VISIBILITY");
        notifyPropertyChanged("PROPERTY_SPINNER_REASON_VISIBILITY");
    }

    public final void setDisplayState(RateCapDisplayState value) {
        this.displayState = value;
        // The spinner list is rebuilt before the notifications, so the bound views see reasons
        // that match the new state.
        updateSpinnerReasons();
        notifyPropertyChanged("PROPERTY_LAYOUT_VISIBILITY");
        notifyPropertyChanged("PROPERTY_FREE_TEXT_REASON_VISIBILITY");
        notifyPropertyChanged("PROPERTY_SPINNER_REASON_VISIBILITY");
    }

    public final void updateSpinnerReasons() {
        ArrayList<HRSReason> arrayList = new ArrayList<>();
        // The placeholder always sits at index 0, so real reasons start at index 1; its text needs
        // viewHost to be available.
        HRSReason placeholder = new HRSReason();
        placeholder.setText(new HRSIdType(viewHost.getString(R.string.booking_mask_rate_cap_exception_placeholder_reason)));
        arrayList.add(placeholder);
        RateCapDisplayState.SpinnerReasons spinnerState;
        // For any state other than SpinnerReasons the list holds only the placeholder.
        if (this.displayState instanceof RateCapDisplayState.SpinnerReasons) {
            spinnerState = (RateCapDisplayState.SpinnerReasons) this.displayState;
        } else {
            spinnerState = null;
        }
        if (spinnerState != null) {
            HRSReasons reasons = spinnerState.getReasons();
            if (reasons != null) {
                List reasonList = reasons.getReason();
                if (reasonList != null) {
                    // Reasons are listed in the order of their position
                    Iterable sortedReasons = CollectionUtils.sortedWith(reasonList, new ReasonPositionComparator<>());
                    // Reasons with null or empty text are logged and left out, so spinner indexes
                    // count only the kept reasons after the placeholder.
                    if (sortedReasons != null) {
                        for (HRSReason reason : (Iterable<HRSReason>) sortedReasons) {
                            HRSIdType text = reason.getText();
                            CharSequence value;
                            if (text != null) {
                                value = text.getValue();
                            } else {
                                value = null;
                            }
                            if (value != null && value.length() != 0) {
                                arrayList.add(reason);
                                continue;
                            }
                            Logger.log(LogTags.getTag(),
                                    "Trying to add a booking over rate cap spinner reason with a null description and expected position as "
                                    + reason.getPosition());
                        }
                    }
                }
            }
        }
        this.spinnerReasons = arrayList;
    }

    @PresentationBindings.SpinnerSelection(id = R.id.booking_mask_rate_cap_spinner_reason,
            property = "PROPERTY_SPINNER_REASON_VALUE")
    public final void setCurrentSpinnerReasonValue(Pair2<Integer, String> value) {
        // The spinner binding supplies the selected index as the pair's first element, and any
        // selection hides the error until the next validation.
        this.currentSpinnerReasonValue = value.first.intValue();
        setErrorVisible(false);
    }

    @PresentationBindings.EditTextValue(id = R.id.booking_mask_rate_cap_free_text_reason,
            property = "PROPERTY_BOOKING_MASK_RATE_CAP_FREE_TEXT_REASON")
    public final void setFreeTextReason(String value) {
        this.freeTextReason = value;
        setErrorVisible(false);
    }

    public final boolean validateUserInput(boolean focusOnError) {
        if (isFreeTextReasonVisible()) {
            String trimmedFreeTextReason = getTrimmedFreeTextReason();
            // Whitespace-only text trims to empty and counts as missing; the field is then reset
            // to "" and its property notified so the view clears too. Example: "   " trims to ""
            // and shows the error.
            boolean reasonEmpty = (trimmedFreeTextReason == null || trimmedFreeTextReason.length() == 0);
            if (reasonEmpty) {
                setFreeTextReason("");
                notifyPropertyChanged("PROPERTY_BOOKING_MASK_RATE_CAP_FREE_TEXT_REASON");
            }
            setErrorVisible(reasonEmpty);
        } else if (isSpinnerReasonVisible()) {
            // On the spinner, index 0 (the placeholder) is an error.
            setErrorVisible(this.currentSpinnerReasonValue == 0);
        }
        // With neither input visible, the error flag keeps its previous value and is returned
        // unchanged.
        if (this.isErrorVisible && focusOnError) {
            setErrorFocused(true);
        }
        // True means an error is showing, so the input is not acceptable.
        return this.isErrorVisible;
    }
}
