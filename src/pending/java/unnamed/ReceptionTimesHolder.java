/*
 * Shows a reservation's check-in and check-out details in a reception-times view. The constructor
 * finds six TextViews in the root view. setReservation stores the item and, when it has
 * reservation information, calls bindTimes. bindTimes fills the early check-in and late check-out
 * lines from the stay period and detail times. It then formats the detail check-in and check-out
 * ranges and hands them to updateTimes, which sets or hides the time rows.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnolor.android.common.model.myhrs.DetailModel;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

public class ReceptionTimesHolder {

    public final Context context;

    public TextView earlyCheckInTime;
    public TextView lateCheckOutTime;
    public TextView weekendHeaderView;
    public TextView timeView;
    public TextView weekendTimeView;
    public TextView headerView;

    public ReservationItem reservation;
    public final View rootView;

    public ReceptionTimesHolder(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // The views must be looked up before any setter runs, because the setters use these fields
        // directly.
        bindViews();
    }

    /**
     * Both range formatters make the same call with two empty leading strings, so check-in and
     * check-out ranges are formatted the same way.
     */
    public final String formatCheckInRange(String startDate, String startTime, String endDate, String endTime) {
        return TextFormatter3.formatReceptionTimes("", "", context, startDate, startTime, endDate, endTime);
    }

    public final String formatCheckOutRange(String startDate, String startTime, String endDate, String endTime) {
        return TextFormatter3.formatReceptionTimes("", "", context, startDate, startTime, endDate, endTime);
    }

    public final void bindViews() {
        earlyCheckInTime = rootView.findViewById(R.id.reception_early_check_in_time);
        lateCheckOutTime = rootView.findViewById(R.id.reception_late_check_out_time);
        weekendHeaderView = rootView.findViewById(R.id.reception_view_weekend_header);
        timeView = rootView.findViewById(R.id.reception_view_time);
        weekendTimeView = rootView.findViewById(R.id.reception_view_time_weekend);
        headerView = rootView.findViewById(R.id.reception_view_header);
    }

    public final boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public final void setCheckInTime(String time) {
        // Empty text hides the header and time rows. Non-empty text only sets the text and does
        // not make those rows visible again.
        if (!hasText(time)) {
            headerView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            return;
        }

        timeView.setText(time);
    }

    public final void updateTimes(String startDate, String endDate) {
        // If either text is empty, each one goes straight to its own setter, which hides the rows
        // for the empty value.
        boolean hasRange = hasText(startDate) && hasText(endDate);
        if (!hasRange) {
            setCheckInTime(startDate);
            setCheckOutTime(endDate);
            return;
        }

        // Equal texts are shown once. For example, if both are "10:00", the check-in row is filled
        // and null is passed to hide the check-out rows.
        boolean isSingleDay = startDate.equals(endDate);
        if (isSingleDay) {
            setCheckInTime(startDate);
            setCheckOutTime(null);
        } else {
            setCheckInTime(startDate);
            setCheckOutTime(endDate);
        }
    }

    public final void setCheckOutTime(String time) {
        // Check-out values go in the weekend rows. Empty text hides both the weekend time and its
        // header.
        if (!hasText(time)) {
            weekendTimeView.setVisibility(View.GONE);
            weekendHeaderView.setVisibility(View.GONE);
            return;
        }

        weekendTimeView.setText(time);
    }

    public void setReservation(ReservationItem reservation) {
        this.reservation = reservation;

        // The reservation is stored even when it is null or has no information, but binding is
        // skipped, so the views keep their earlier text.
        if (reservation == null || reservation.getReservationInformation() == null) {
            return;
        }

        bindTimes();
    }

    public final void bindTimes() {
        // The early and late lines are written only when the stay period has both dates. Each date
        // is formatted by DateUtils2.
        if (reservation.getReservationInformation().getStayPeriod() != null && reservation.getReservationInformation().getStayPeriod().getArrivalDate() != null && reservation.getReservationInformation().getStayPeriod().getDepartureDate() != null) {
            String checkInText = DateUtils2.formatShortYearWeekday(context, reservation.getReservationInformation().getStayPeriod().getArrivalDate());
            String checkOutText = DateUtils2.formatShortYearWeekday(context, reservation.getReservationInformation().getStayPeriod().getDepartureDate());

            if (reservation.getReservationInformation().getDetail() != null) {
                String fromTime = reservation.getReservationInformation().getDetail().getCheckInTime();
                String tillTime = reservation.getReservationInformation().getDetail().getCheckOutTime();

                // Both suffixes depend only on the check-in time. When it is present, the
                // check-out label is also built from tillTime, whatever its value.
                if (!TextUtils.isEmpty(fromTime)) {
                    String fromLabel = context.getString(R.string.Hotel_Detail_Information_Service_Check_In_Out_From, TextFormatter3.formatTime(fromTime, context));
                    checkInText += " (" + fromLabel + ") ";
                    String tillLabel = context.getString(R.string.Hotel_Detail_Information_Service_Check_In_Out_Till, TextFormatter3.formatTime(tillTime, context));
                    checkOutText += " (" + tillLabel + ") ";
                }
            }

            earlyCheckInTime.setText(checkInText);
            lateCheckOutTime.setText(checkOutText);
        }

        // This block runs whenever detail exists, whether or not the stay-period block ran.
        if (reservation.getReservationInformation().getDetail() != null) {
            DetailModel detail = reservation.getReservationInformation().getDetail();
            String checkInTimes = formatCheckInRange(
                    detail.getCheckInStartDate(), detail.getCheckInStartTime(),
                    detail.getCheckInEndDate(), detail.getCheckInEndTime()
            );

            String checkOutTimes = formatCheckOutRange(
                    detail.getCheckOutStartDate(), detail.getCheckOutStartTime(),
                    detail.getCheckOutEndDate(), detail.getCheckOutEndTime()
            );

            updateTimes(checkInTimes, checkOutTimes);
        }
    }
}
