/*
 * Manages the cancel button of a reservation view. It hides the button when the reservation is
 * canceled or its cancellation deadline has passed, and it forwards clicks to a
 * CancellationListener.
 */
package com.garnolor.android.reservationinfo;

import android.text.TextUtils;
import android.view.View;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

import java.util.Calendar;

import unnamed.ClickListenerFactory;
import unnamed.DateUtils2;

public class ReservationCancellationController implements View.OnClickListener {
    public final View cancellationView;
    public CancellationListener listener;

    public ReservationCancellationController(View topView) {
        cancellationView = topView.findViewById(R.id.reservation_cancellation);
        cancellationView.setOnClickListener(ClickListenerFactory.create(this));
    }

    public void setOnCancellationListener(CancellationListener listener) {
        this.listener = listener;
    }

    public void updateVisibility(ReservationItem reservationItem) {
        // This only hides the view and never makes it visible again; a null item or null model
        // leaves it as it is.
        if(reservationItem != null && reservationItem.getReservationModel() != null) {
            String reservationStatus = reservationItem.getReservationModel().getStatus();
            boolean cancellationExpired = isCancellationExpired(reservationItem);
            if ("canceled".equals(reservationStatus) || cancellationExpired) {
                cancellationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The deadline is the last millisecond of the check-in day: a check-in on day D gives D
     * 23:59:59.999, so at 00:00 on D+1 the result is true. With an empty check-in date the
     * deadline stays at the instant it was created, just before now.
     */
    public static boolean isCancellationExpired(ReservationItem item) {
        String checkInDate = item.getReservationModel().getFrom();
        Calendar dayOfCancellationBy = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (!TextUtils.isEmpty(checkInDate)) {
            dayOfCancellationBy.setTime(DateUtils2.parseDate(checkInDate));
            dayOfCancellationBy.set(Calendar.HOUR_OF_DAY, 23);
            dayOfCancellationBy.set(Calendar.MINUTE, 59);
            dayOfCancellationBy.set(Calendar.SECOND, 59);
            dayOfCancellationBy.set(Calendar.MILLISECOND, 999);
        }
        return now.after(dayOfCancellationBy);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set.
        if (v.getId() == R.id.reservation_cancellation && listener != null) {
            listener.onCancel();
        }
    }

    public interface CancellationListener {
        void onCancel();
    }
}
