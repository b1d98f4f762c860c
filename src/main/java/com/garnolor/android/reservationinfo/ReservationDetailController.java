/*
 * Forwards reservation data and the cancellation listener to the ReservationDetailView found in
 * the given view.
 */
package com.garnolor.android.reservationinfo;

import android.view.View;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.reservationinfo.widget.ReservationDetailView;
import com.garnolor.cn.android.R;

public class ReservationDetailController  {
    public ReservationDetailView detailView;

    public ReservationDetailController(View view) {
        // With a null view, detailView stays null, so every other method here requires a non-null
        // view at construction.
        if(view == null) {
            return;
        }
        detailView = (ReservationDetailView) view.findViewById(R.id.reservation_detail_view);
    }

    public void setOnCancellationListener(ReservationCancellationController.CancellationListener listener) {
        detailView.setOnCancellationCallback(listener);
    }

    /**
     * This passes the animation flag to the view's setReservationItem, while setReservationItem
     * below goes through updateItem.
     */
    public void bindReservationItem(ReservationItem reservationItem, boolean animationsEnabled) {
        detailView.setReservationItem(reservationItem, animationsEnabled);
    }

    public void setReservationItem(final ReservationItem currentReservationItem) {
        detailView.updateItem(currentReservationItem);
    }
}
