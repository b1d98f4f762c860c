/*
 * Contact panel for the service team. At construction its email text is made clickable. The call
 * text becomes clickable only once setHotlineNumber supplies a number. Both taps go to a stored
 * Callback2, and onClick invokes it directly, so setCallHrsServiceTeamCallback is expected to run
 * before either view can be tapped.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import unnamed.ClickListenerFactory;

public class ReservationHrsServiceTeamView extends FrameLayout implements View.OnClickListener {

    public Callback2 callback;

    public ReservationHrsServiceTeamView(Context context) {
        this(context, null);
    }

    public ReservationHrsServiceTeamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationHrsServiceTeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.jolo_reservation_hrs_service_detail_view, this);
        bindEmailListener(view);
    }

    public final void bindEmailListener(View view) {
        // A null view leaves the email text without a listener.
        if (view == null) return;
        TextView emailView = (TextView) view.findViewById(R.id.reservation_hrs_service_email);
        emailView.setOnClickListener(ClickListenerFactory.create(this));
    }

    @Override
    public void onClick(View v) {
        // The email tap passes the tapped view to the callback; the call tap passes nothing.
        switch (v.getId()) {
            case R.id.reservation_hrs_service_call:
                callback.onCallClick();
                break;
            case R.id.reservation_hrs_service_email:
                callback.onEmailClick(v);
                break;
        }
    }

    public void setCallHrsServiceTeamCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setHotlineNumber(String number) {
        // The view is looked up on each call rather than cached, and its listener is attached only
        // here, so the call text does nothing until a number has been set.
        TextView callHrsServiceTeamView = (TextView) findViewById(R.id.reservation_hrs_service_call);
        callHrsServiceTeamView.setText(number);
        callHrsServiceTeamView.setOnClickListener(ClickListenerFactory.create(this));
    }

    /**
     * Receiver of the panel's two taps; onEmailClick gets the view that was tapped.
     */
    public interface Callback2 {
        void onCallClick();

        void onEmailClick(View senderView);
    }
}
