/*
 * Inflates a layout holding a ReservationHrsServiceTeamView and passes the hotline number and the
 * tap callback on to it. Both setters do nothing when the inner view was not found after
 * inflation.
 */
package com.garnolor.android.reservationinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.cn.android.R;

public class ReservationHrsServiceTeamViewContainer extends FrameLayout {

    public ReservationHrsServiceTeamView teamView;

    public ReservationHrsServiceTeamViewContainer(Context context) {
        this(context, null);
    }

    public ReservationHrsServiceTeamViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationHrsServiceTeamViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.jolo_reservation_hrs_service_view_container, this);
        // teamView stays null if the layout has no view with that id, which the null checks in
        // both setters guard against.
        teamView = (ReservationHrsServiceTeamView) v.findViewById(R.id.reservation_hrs_service_team_view);
    }

    public void setHotlineNumber(String hotlineNumber) {
        if (teamView != null) {
            // Passing the number on is also what makes the inner call text clickable, since the
            // inner view attaches its listener there.
            teamView.setHotlineNumber(hotlineNumber);
        }
    }

    public void setHrsServiceTeamCallback(ReservationHrsServiceTeamView.Callback2 callback) {
        if (teamView != null) {
            teamView.setCallHrsServiceTeamCallback(callback);
        }
    }
}
