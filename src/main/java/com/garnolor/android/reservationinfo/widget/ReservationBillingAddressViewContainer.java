/*
 * Wraps a billing address view from its own layout and forwards the reservation item to it.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

public class ReservationBillingAddressViewContainer extends FrameLayout {
    public ReservationBillingAddressView addressView;

    public ReservationBillingAddressViewContainer(Context context) {
        this(context, null);
    }

    public ReservationBillingAddressViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationBillingAddressViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.jolo_reservation_billing_address_view_container, this);
        // Null if the layout has no view with this id; setReservationItem then does nothing.
        addressView = (ReservationBillingAddressView) inflatedView.findViewById(R.id.reservation_billing_address_view);
    }

    public void setReservationItem(ReservationItem item) {
        if (addressView != null) {
            addressView.setReservationItem(item);
        }
    }

}
