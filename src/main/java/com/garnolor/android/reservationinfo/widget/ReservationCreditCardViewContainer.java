/*
 * Hosts a credit card view and shows or hides itself depending on whether the reservation has
 * credit card data. setReservationItem stores the item, updates visibility and passes the item to
 * the inner view only when the container is shown.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

public class ReservationCreditCardViewContainer extends FrameLayout {
    public ReservationCreditCardView creditCardView;
    public ReservationItem reservationItem;
    public View creditCardLayout;

    public ReservationCreditCardViewContainer(Context context) {
        this(context, null);
    }

    public ReservationCreditCardViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationCreditCardViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a root to attach to, inflate returns that root, so creditCardLayout is this
        // container itself and hiding it hides the whole container.
        creditCardLayout = inflater.inflate(R.layout.jolo_reservation_creditcard_view, this);
        creditCardView = (ReservationCreditCardView) creditCardLayout.findViewById(R.id.reservation_credit_card_view);
    }

    /**
     * Returns whether card data exists and sets the container to VISIBLE or GONE to match.
     */
    public final boolean updateVisibility() {
        if (reservationItem != null && reservationItem.getReservationInformation() != null
                && reservationItem.getReservationInformation().getCreditCard() != null) {
            creditCardLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            creditCardLayout.setVisibility(View.GONE);
            return false;
        }
    }

    public void setReservationItem(ReservationItem item) {
        reservationItem = item;
        // If the inner view was not found, neither visibility nor content is updated.
        if (creditCardView != null) {
            if (updateVisibility()) {
                creditCardView.setReservationItem(item);
            }
        }
    }
}
