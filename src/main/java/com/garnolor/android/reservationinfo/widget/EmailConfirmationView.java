/*
 * Compound view that inflates a booking confirmation block, sets the e-mail notice text once and
 * fills a thank-you line with the orderer's name. The thank-you text is refreshed during inflation
 * and again on each setReservationItem. Until an item with a non-null orderer arrives, the line
 * keeps the layout's own text.
 */
package com.garnolor.android.reservationinfo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.myhrs.ReservationInformation;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

public class EmailConfirmationView extends FrameLayout {

    /**
     * Stored because inflateLayout and updateThankYouText read it; it is assigned before
     * inflateLayout runs in the constructor.
     */
    public final Context context;

    public ReservationItem reservationItem;
    public TextView thankYouText;

    public EmailConfirmationView(Context context) {
        this(context, null);
    }

    public EmailConfirmationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailConfirmationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout();
    }

    /**
     * Does nothing unless the item, its reservation information and its orderer are all non-null,
     * so a missing orderer leaves the previous text in place; the resource string takes first and
     * last name as format arguments.
     */
    @SuppressLint("StringFormatInvalid")
    public final void updateThankYouText() {
        if (reservationItem != null && reservationItem.getReservationInformation() != null
                && reservationItem.getReservationInformation().getOrderer() != null) {
            ReservationInformation.OrdererModel orderer = reservationItem.getReservationInformation().getOrderer();
            String firstName = orderer.getFirstName();
            String lastName = orderer.getLastName();
            String thankYouText = context.getResources().getString(R.string.Reservation_Information_ThanksForBooking, firstName, lastName);
            this.thankYouText.setText(thankYouText);
        }
    }

    public final void inflateLayout() {
        // With a null context nothing is inflated and thankYouText stays null.
        if (context == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View inflated = layoutInflater.inflate(R.layout.jolo_reservation_email_confirmation, this);

        thankYouText = (TextView)inflated.findViewById(R.id.thnx_booking);

        TextView emailConfirmation = (TextView)inflated.findViewById(R.id.email_confirmation_text);
        emailConfirmation.setText(context.getString(R.string.Reservation_Information_ConfirmationSendByMail));

        // Called during construction, while reservationItem is still null, so it has no effect at
        // that point.
        updateThankYouText();
    }

    public void setReservationItem(ReservationItem item) {
        reservationItem = item;
        updateThankYouText();
    }
}
