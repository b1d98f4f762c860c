/*
 * Inflates a reservation detail layout into this frame and connects a status view, a free-services
 * presenter, a price binder and a cancellation controller to parts of it. setReservationItem
 * passes one ReservationItem to each of them in turn and skips any part whose source data is
 * missing. It then calls updateItem, which passes a non-null item to the controller's
 * updateVisibility and requests a redraw. The cancellation listener goes straight through to the
 * controller, which exists from construction on.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.reservationinfo.ReservationCancellationController;
import com.garnolor.cn.android.R;

import unnamed.FreeServicesPresenter;
import unnamed.ReservationPriceBinder;

public class ReservationDetailView extends FrameLayout {

    public ReservationStatusView statusView;
    public FreeServicesPresenter freeServicesPresenter;
    public ReservationPriceBinder priceViewPresenter;
    public ReservationCancellationController controller;

    public ReservationDetailView(final Context context) {
        this(context, null);
    }

    public ReservationDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation runs inside the constructor, so all four fields are assigned before any setter
        // can be reached.
        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        // Passing this as the root attaches the layout to this frame, so view is this frame and
        // the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.jolo_reservation_detail_view, this);
        statusView = (ReservationStatusView) view.findViewById(R.id.reservation_status_view);
        HotelFreeServicesView freeServicesView = (HotelFreeServicesView) view.findViewById(R.id.reservation_free_services_view);
        freeServicesPresenter = new FreeServicesPresenter(freeServicesView);
        priceViewPresenter = new ReservationPriceBinder(view);
        controller = new ReservationCancellationController(view);
    }

    public void updateItem(ReservationItem item) {
        if (item != null) {
            controller.updateVisibility(item);
        }
        // The redraw is requested even for a null item, for which the controller is skipped.
        invalidate();
    }

    public void setOnCancellationCallback(ReservationCancellationController.CancellationListener listener) {
        controller.setOnCancellationListener(listener);
    }

    public void setReservationItem(ReservationItem item, boolean isValutaRatenzahlungKeySwitchActive) {

        // statusView is null if the layout has no view with that id; a null item is still passed
        // on to it.
        if (statusView != null) {
            statusView.setReservationItem(item);
        }

        // The free-services presenter is called only when the whole chain down to the list is
        // non-null; otherwise it is not touched at all.
        if (item != null && item.getHotelModel() != null && item.getHotelModel().getFreeServicesList() != null) {
            freeServicesPresenter.setFreeServices(item.getHotelModel().getFreeServicesList());
        }

        // The reservation information and the hotel model are both null-checked here, since the
        // hotel model is dereferenced for its country.
        if (item != null && item.getReservationInformation() != null && item.getHotelModel() != null) {
            priceViewPresenter.bindPricing(item.getReservationInformation().getPricing(), isValutaRatenzahlungKeySwitchActive, item.getHotelModel().getCountry());
        }

        updateItem(item);

    }
}
