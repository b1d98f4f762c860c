/*
 * Drives the booking-type section of the booking mask: a standard/guaranteed radio pair, two info
 * dialogs and a payment-info line. The caller builds it with the inflated view, which bindViews
 * wires, then calls configureForRate, which picks and possibly locks the booking type and fills
 * the payment text through updateForRate. Radio changes go through onBookingTypeChecked into
 * setMode, which stores the mode and tells the listener only when the mode actually changes. The
 * cvcRequired flag set by updateForRate is read later when the guaranteed info dialog is built.
 */
package com.garnolor.android.reservationmask;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.cn.android.R;

import java.util.Iterator;

import unnamed.ClickListenerFactory;
import unnamed.PriceFormatter;
import unnamed.StringUtils3;

/**
 * Handles clicks on both row layouts and on both info buttons, telling them apart by view id.
 */
public class BookingMaskBookingTypeController implements View.OnClickListener {
    public final PriceFormatter priceFormatter;
    public final AppCompatActivity activity;
    public final Resources resources;
    public LinearLayout standardLayout;
    public RadioButton standardRadioButton;
    public RadioButton guaranteedRadioButton;
    public TextView bookingTypeBoxTitle;
    public TextView paymentInfoTitle;
    public TextView paymentDescription;
    /**
     * Starts at 0 by Java default, so the controller begins in standard mode before any radio
     * button is checked.
     */
    public int mode;
    public boolean cvcRequired;
    public OnBookingModeChangeListener listener;

    public final CorporateBookingClientConfigWrapper clientConfig;
    public final boolean reservationTypeHidden;

    public BookingMaskBookingTypeController(
        AppCompatActivity activity,
        View view,
        CorporateBookingClientConfigWrapper clientConfig,
        PriceFormatter priceFormatter,
        boolean reservationTypeHidden) {
        this.activity = activity;
        this.resources = this.activity.getResources();
        this.clientConfig = clientConfig;
        this.priceFormatter = priceFormatter;
        this.reservationTypeHidden = reservationTypeHidden;
        bindViews(view);
    }

    /**
     * Shared by both radio buttons, and fires for unchecking as well as checking. Tapping
     * guaranteed while in standard mode: the guaranteed callback unchecks standard, whose callback
     * runs setMode(0) as a no-op, and then setMode(1) switches the mode.
     */
    private void onBookingTypeChecked(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.booking_mask_booking_standard_radioButton) {
            if (isChecked) {
                guaranteedRadioButton.setChecked(false);
            }
            setMode(0);
        } else if (buttonView.getId() == R.id.booking_mask_booking_guaranteed_radioButton) {
            if (isChecked) {
                standardRadioButton.setChecked(false);
            }
            setMode(1);
        }
    }

    public void updateForRate(HotelDetailRateManager rateManager) {
        boolean cvcRequired = false;
        // Any one offer detail that needs the card security code is enough; a null flag counts as
        // not required.
        Iterator iterator = rateManager.getOfferDetails().iterator();

        while (iterator.hasNext()) {
            HRSHotelOfferDetail hotelOfferDetail = (HRSHotelOfferDetail) iterator.next();
            if (StringUtils3.orDefault(hotelOfferDetail.getCreditCardSecurityCodeRequired(), Boolean.FALSE).booleanValue()) {
                cvcRequired = true;
                break;
            }
        }

        this.cvcRequired = cvcRequired;
        // 0 means no prepayment, -1 means prepayment of an unknown amount
        double prepaymentRatio = rateManager.calculatePrepaymentRatio(rateManager.getOfferDetails());
        // The ratio picks one of three texts: no prepayment, prepayment of an unknown amount, or
        // prepayment of a known amount with a price label.
        if (prepaymentRatio == 0.0D) {
            this.updatePaymentInfo(false, this.cvcRequired, null);
        } else if (prepaymentRatio == -1.0D) {
            this.updatePaymentInfo(true, this.cvcRequired, null);
        } else {
            this.updatePaymentInfo(true, this.cvcRequired, formatPriceLabel(rateManager));
        }
    }

    /**
     * Returns null for ratio 0 or -1, since neither has an amount to show. For a gross hotel total
     * of 200 and ratio 0.5 the label is 100 in the hotel currency. If the customer total is 1500
     * in a different currency, " (750 …)" in that currency is appended. A null gross amount counts
     * as 0.
     */
    public final String formatPriceLabel(HotelDetailRateManager rateManager) {
        double prepaymentRatio = rateManager.calculatePrepaymentRatio(rateManager.getOfferDetails());
        if (prepaymentRatio != 0.0D && prepaymentRatio != -1.0D) {
            HRSPrice customerPrice = rateManager.sumCustomerPrice();
            HRSPrice price = rateManager.sumHotelPrices(rateManager.getOfferDetails());
            double hotelAmount = StringUtils3.orDefault(price.getGrossAmount(), 0.0D).doubleValue() * prepaymentRatio;
            String text = priceFormatter.format(hotelAmount, price.getIsoCurrency());
            // The second amount is added only when the two currency codes differ; null-aware
            // comparison is used because either code may be null.
            if (!StringUtils3.equalsNullable(price.getIsoCurrency(), customerPrice.getIsoCurrency())) {
                double customerAmount = StringUtils3.orDefault(customerPrice.getGrossAmount(), 0.0D).doubleValue() * prepaymentRatio;
                text = text + " (" + priceFormatter.format(customerAmount, customerPrice.getIsoCurrency()) + ")";
            }

            return text;
        } else {
            return null;
        }
    }

    public int getMode() {
        return this.mode;
    }

    public final void bindViews(View view) {
        // The whole reservation-type block is removed from layout when the constructor flag asks
        // for it, but its children are still looked up and wired.
        view.findViewById(R.id.booking_mask_reservation_type).setVisibility(reservationTypeHidden ? View.GONE : View.VISIBLE);
        bookingTypeBoxTitle = view.findViewById(R.id.booking_mask_booking_type_box_title);
        standardLayout = view.findViewById(R.id.booking_mask_booking_standard_layout);
        standardRadioButton = view.findViewById(R.id.booking_mask_booking_standard_radioButton);
        // The whole row is the tap target; onClick then checks that row's radio button, which runs
        // the shared check listener.
        standardLayout.setOnClickListener(this);
        View guaranteedLayout = view.findViewById(R.id.booking_mask_booking_guaranteed_layout);
        guaranteedRadioButton = view.findViewById(R.id.booking_mask_booking_guaranteed_radioButton);
        guaranteedLayout.setOnClickListener(this);
        ImageButton infoButton = view.findViewById(R.id.booking_mask_booking_standard_infoButton);
        // Both info buttons get their listener from ClickListenerFactory given this controller;
        // onClick has cases for both ids.
        infoButton.setOnClickListener(ClickListenerFactory.create(this));
        ImageButton guaranteedInfoButton = view.findViewById(R.id.booking_mask_booking_guaranteed_infoButton);
        guaranteedInfoButton.setOnClickListener(ClickListenerFactory.create(this));
        CompoundButton.OnCheckedChangeListener checkListener = (v, b) -> {
            onBookingTypeChecked(v, b);
        };
        standardRadioButton.setOnCheckedChangeListener(checkListener);
        guaranteedRadioButton.setOnCheckedChangeListener(checkListener);
        paymentInfoTitle = view.findViewById(R.id.booking_mask_payment_title);
        paymentDescription = view.findViewById(R.id.booking_mask_payment_description);
    }

    /**
     * Standard booking is offered only when every offer can be cancelled and the client config
     * does not demand a guaranteed booking. Otherwise guaranteed is forced: it is checked, both
     * the standard row and the guaranteed radio are hidden, and the box is retitled. Because
     * checking guaranteed calls setMode(1), the listener must be set first to hear that change.
     */
    public void configureForRate(HotelDetailRateManager rateManager) {
        if (rateManager.allCancelable() && !clientConfig.isRequireGuaranteedBooking()) {

            standardRadioButton.setChecked(true);
        } else {
            standardLayout.setVisibility(View.GONE);
            guaranteedRadioButton.setChecked(true);
            guaranteedRadioButton.setVisibility(View.GONE);
            bookingTypeBoxTitle.setText(R.string.Reservation_Payment_Title);
        }

        this.updateForRate(rateManager);
    }

    /**
     * The description view is hidden in every branch. cvcRequired changes the text only when there
     * is no prepayment.
     */
    public final void updatePaymentInfo(boolean isPrepayment, boolean cvcRequired, String priceLabel) {
        if (isPrepayment) {
            // Covers both a null label from an unknown prepayment amount and an empty one.
            if (TextUtils.isEmpty(priceLabel)) {
                paymentInfoTitle.setText(R.string.Reservation_Booking_Condition_WatchDetails);
            } else {
                paymentInfoTitle.setText(resources.getString(R.string.Reservation_PrePayment_Info_Title, priceLabel));
            }

            paymentDescription.setVisibility(View.GONE);
        } else {
            paymentInfoTitle.setText(cvcRequired ? R.string.Reservation_Payment_Info_Title_CVC_needed : R.string.Reservation_Payment_Info_Title);
            paymentDescription.setVisibility(View.GONE);
        }
    }

    public void setListener(OnBookingModeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * In guaranteed mode this shows the prepayment amount when formatPriceLabel yields one, and a
     * plain guaranteed title otherwise.
     */
    public void updatePaymentTitle(HotelDetailRateManager rateManager) {
        if (mode == 0) {
            paymentInfoTitle.setText(R.string.Smartpay_Standard_Booking);
        } else {
            String formatPriceLabel = formatPriceLabel(rateManager);
            if (TextUtils.isEmpty(formatPriceLabel)) {
                paymentInfoTitle.setText(R.string.Smartpay_Guaranteed_Booking);
            } else {
                paymentInfoTitle.setText(resources.getString(R.string.Smartpay_Guaranteed_Booking_Payment, formatPriceLabel));
            }
        }

    }

    // 0 = standard booking, 1 = guaranteed booking
    public final void setMode(int mode) {
        // Repeated calls with the current mode do nothing, so the listener hears each change once.
        if (mode == this.mode) {
            return;
        }
        // Only 0 and 1 are stored; any other value is ignored and the mode stays as it was.
        if (mode != 0) {
            if (mode == 1) {
                this.mode = mode;
                if (listener != null) {
                    this.listener.onModeChanged(mode);
                }
            }
        } else {
            this.mode = mode;
            if (listener != null) {
                this.listener.onModeChanged(mode);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.booking_mask_booking_standard_infoButton: {
                // Both dialogs share the same fragment tag and can be dismissed by the user.
                new SimpleDialogFragment.Builder()
                    .setTitle(resources.getString(R.string.Reservation_ReservationMode_StandardBooking))
                    .setMessage(resources.getString(R.string.Reservation_ReservationMode_Standard_Explanation))
                    .setPositiveButtonText(activity.getString(R.string.Dialog_okButton))
                    .cancelable()
                    .build()
                    .show(activity.getSupportFragmentManager(), "dlg_common_alert");
                break;
            }
            case R.id.booking_mask_booking_standard_layout: {
                standardRadioButton.setChecked(true);
                break;
            }
            case R.id.booking_mask_booking_guaranteed_infoButton: {
                // The message depends on cvcRequired from the last updateForRate call.
                new SimpleDialogFragment.Builder()
                    .setTitle(resources.getString(R.string.Reservation_ReservationMode_GuaranteedBooking))
                    .setMessage(resources.getString(cvcRequired ? R.string.Reservation_ReservationMode_Guaranteed_Explaination_CVC_needed :
                        R.string.Reservation_ReservationMode_Guaranteed_Explanation))
                    .setPositiveButtonText(activity.getString(R.string.Dialog_okButton))
                    .cancelable()
                    .build()
                    .show(activity.getSupportFragmentManager(), "dlg_common_alert");
                break;
            }
            case R.id.booking_mask_booking_guaranteed_layout: {
                guaranteedRadioButton.setChecked(true);
            }
        }
    }

    /**
     * Receives the new mode, 0 for standard or 1 for guaranteed, each time setMode changes it.
     */
    public interface OnBookingModeChangeListener {
        void onModeChanged(int mode);
    }
}
