/*
 * Shows a reservation's status block: process number, access code, status text, booking date and
 * orderer email. setReservationItem stores the item, and updateViews fills the cached text views
 * in two separate parts. The reservation-model part and the email part each have their own null
 * checks, so one part can run without the other. Views whose data is missing keep their current
 * content, except the booking date view, which is hidden.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;

public class ReservationStatusView extends FrameLayout {

    /**
     * Item last passed to setReservationItem; may be null.
     */
    public ReservationItem reservationItem;

    public TextView processNumberView;
    public TextView accessCodeView;
    public TextView statusView;
    public TextView bookingDateView;
    public TextView emailView;

    public ReservationStatusView(Context context) {
        this(context, null);
    }

    public ReservationStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.jolo_reservation_status_view, this);
        bindViews(view);
    }

    public final void bindViews(View view) {
        if (view == null) return;
        processNumberView = (TextView) view.findViewById(R.id.reservation_status_process_number_value);
        accessCodeView = (TextView) view.findViewById(R.id.reservation_status_access_code_value);
        statusView = (TextView) view.findViewById(R.id.reservation_status_value);
        bookingDateView = (TextView) view.findViewById(R.id.reservation_booking_date_value);
        emailView = (TextView) view.findViewById(R.id.reservation_email_value);
    }

    public final void updateViews() {
        // Only the reservation model is checked here; reservation information and its dates are
        // checked below before the booking date is read.
        if (reservationItem != null && reservationItem.getReservationModel() != null) {
            processNumberView.setText(reservationItem.getReservationModel().getReservationProcessKey());
            accessCodeView.setText(reservationItem.getReservationModel().getReservationProcessPassword());
            // The status text is built by DateUtils2 from the context and the raw status value.
            statusView.setText(DateUtils2.getReservationStatusText(getContext(), reservationItem.getReservationModel().getStatus()));
            // The booking date is shown only when the whole chain down to it is non-null.
            if (reservationItem.getReservationInformation() != null && reservationItem.getReservationInformation().getDates() != null
                    && reservationItem.getReservationInformation().getDates().getBookingDate() != null) {
                // The isDefaultLanguage result is passed to formatDateString together with the raw
                // booking date.
                String bookingDate = DateUtils2.formatDateString(DateUtils2.isDefaultLanguage(getContext()), reservationItem.getReservationInformation().getDates().getBookingDate());
                bookingDateView.setText(bookingDate);
            } else {
                // GONE also removes the view from the layout, not just from sight.
                bookingDateView.setVisibility(View.GONE);
            }
        }

        // The email part runs even when the reservation model is null, as long as the orderer is
        // present.
        if (reservationItem != null && reservationItem.getReservationInformation() != null && reservationItem.getReservationInformation().getOrderer() != null) {
            final String reservationEmail = reservationItem.getReservationInformation().getOrderer().getEmail();
            // A null or empty email leaves the email view's current text in place.
            if (!TextUtils.isEmpty(reservationEmail)) {
                emailView.setText(reservationEmail);
            }
        }
    }

    public void setReservationItem(ReservationItem reservationItem) {
        this.reservationItem = reservationItem;
        updateViews();
    }
}
