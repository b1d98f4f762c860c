/*
 * Fills one reservation row's views from a Reservation and wires its clicks. bind is the entry
 * point: it sets the badge, title, category and image, then hands off to bindHotelName and
 * bindStatus. It then formats dates, check-in and reception times, and shows a days-left countdown
 * only for upcoming, non-canceled stays. Each view getter is null-checked, so a layout lacking a
 * view just skips that part. The stored context supplies strings, drawables and plurals
 * throughout.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnolor.android.common.model.reservation.ReceptionTimes;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.cn.android.R;

import java.util.Date;

public final class ReservationViewBinder {

    /**
     * Source of every string, plural and drawable, and the scope handed to the image loader.
     */
    public final Context context;

    public ReservationViewBinder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Row-click target used by bind's lambda. A null listener makes the click a no-op, while the
     * reservation must be non-null.
     */
    public static final void bind$notifyReservationClicked(
            ReservationClickListener listener,
            Reservation reservation,
            View v
    ) {
        Intrinsics.checkNotNullParameter(reservation, "$reservation");
        if (listener != null) {
            listener.onReservationClicked(reservation);
        }
    }

    /**
     * Builds the shown name by appending any non-empty suffix, so name "Harbour Inn" with suffix
     * "Annex" shows "Harbour Inn - Annex".
     */
    public final void bindHotelName(final Reservation reservation, HotelViewHolder viewHolder) {
        String hotelName = reservation.getHotelName();
        boolean isBlank = TextUtils.isEmpty(reservation.getNameSuffix());
        if (!isBlank) {
            hotelName += " - " + reservation.getNameSuffix();
        }

        TextView hotelNameView = viewHolder.getHotelTitleView();
        if (hotelNameView != null) {
            hotelNameView.setText(hotelName);
        }

        // The location view is hidden for empty or null text and shown otherwise. Setting both
        // states, rather than only hiding, keeps a reused holder from carrying over a previous
        // reservation's visibility.
        if (TextUtils.isEmpty(reservation.getLocation())) {
            View locationView = viewHolder.getHotelLocationView();
            if (locationView != null) {
                locationView.setVisibility(View.GONE);
            }
        } else {
            View locationView = viewHolder.getHotelLocationView();
            if (locationView != null) {
                locationView.setVisibility(View.VISIBLE);
            }
            TextView locationText = viewHolder.getHotelLocationView();
            if (locationText != null) {
                locationText.setText(reservation.getLocation());
            }
        }
    }

    /**
     * Two panels encode status. "reserved" hides both; "canceled" hides green and shows red with
     * its status text; any other value, null included, shows green with its text and hides red.
     */
    public final void bindStatus(String status, HotelViewHolder viewHolder) {
        if ("canceled".equals(status) || "reserved".equals(status)) {
            View greenPanel = viewHolder.getReservationStatusGreenView();
            if (greenPanel != null) {
                greenPanel.setVisibility(View.GONE);
            }
        } else {
            // The green panel getter returns a TextView, used here for its text and below as a
            // plain View for visibility.
            TextView greenPanelText = viewHolder.getReservationStatusGreenView();
            if (greenPanelText != null) {
                greenPanelText.setText(getStatusText(status));
            }
            View greenPanel = viewHolder.getReservationStatusGreenView();
            if (greenPanel != null) {
                greenPanel.setVisibility(View.VISIBLE);
            }
        }
        if ("canceled".equals(status)) {
            TextView redPanelText = viewHolder.getReservationStatusRedView();
            if (redPanelText != null) {
                redPanelText.setText(getStatusText(status));
            }
            View redPanel = viewHolder.getReservationStatusRedView();
            if (redPanel != null) {
                redPanel.setVisibility(View.VISIBLE);
            }
        } else {
            View redPanel = viewHolder.getReservationStatusRedView();
            if (redPanel != null) {
                redPanel.setVisibility(View.GONE);
            }
        }
    }

    public final void bind(
            HotelViewHolder viewHolder,
            final Reservation reservation,
            final ReservationClickListener listener
    ) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(reservation, "reservation");
        // The badge icon shows only when the reservation reports a badge.
        IdGenerator.setVisibleOrGone(viewHolder.getFavouriteIcon(), reservation.hasBadge());

        TextView titleView = viewHolder.getHotelLocationLine2View();
        if (titleView != null) {
            titleView.setText(reservation.getTitle());
        }

        CategoryView categoryView = viewHolder.getCategoryView();
        if (categoryView != null) {
            categoryView.setCategory(reservation.getCategory());
        }

        // The image request targets the hotel image view with the placeholder drawable set, and
        // start() issues it.
        ImageLoader.getInstance()
                .with(context)
                .load(reservation.getImageUrl())
                .target(viewHolder.getHotelImageView())
                .placeholder(new DrawableHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_image)))
                .start();

        bindHotelName(reservation, viewHolder);

        String from = formatDate(reservation.getArrivalDate());
        String to = formatDate(reservation.getDepartureDate());
        // Both dates go through formatDate, so the range reads as two short weekday dates joined
        // by " - ".
        String dates = from + " - " + to;

        TextView datesView = viewHolder.getReservationDatesView();
        if (datesView != null) {
            datesView.setText(dates);
        }

        if (viewHolder.getCheckInTimeEarliestView() != null) {
            // The check-in line appears only for upcoming reservations with a non-empty check-in
            // time; otherwise the view is hidden.
            if (shouldShowCheckIn(reservation)) {
                String checkInTime = context.getString(R.string.Hotel_Detail_Information_Service_Check_In)
                        + ": "
                        + HotelTimesFormatter.formatSimpleHourDate(reservation.getCheckInTime(), context);
                viewHolder.getCheckInTimeEarliestView().setVisibility(View.VISIBLE);
                viewHolder.getCheckInTimeEarliestView().setText(checkInTime);
            } else {
                viewHolder.getCheckInTimeEarliestView().setVisibility(View.GONE);
            }
        }

        if (viewHolder.getReceptionTimeView() != null) {
            ReceptionTimes receptionTimes = reservation.getReceptionTime();
            // A missing ReceptionTimes becomes an empty string, so it takes the same hidden path
            // as an empty formatted result.
            String formattedText = receptionTimes == null ? "" : HotelTimesFormatter.formatTimes("", "", context,
                    receptionTimes.getReception1From(), receptionTimes.getReception1To(),
                    receptionTimes.getReception2From(), receptionTimes.getReception2To());
            if (TextUtils.isEmpty(formattedText)) {
                viewHolder.getReceptionTimeView().setVisibility(View.GONE);
            } else {
                String fullText = context.getString(R.string.Hotel_Detail_Reception) + ": " + formattedText;
                viewHolder.getReceptionTimeView().setVisibility(View.VISIBLE);
                viewHolder.getReceptionTimeView().setText(fullText);
            }
        }

        // The label container shows whenever the reservation carries a non-empty comment.
        IdGenerator.setVisibleOrGone(
                viewHolder.getConichiHotelLabelContainer(),
                !TextUtils.isEmpty(reservation.getComment())
        );

        bindStatus(reservation.getStatus(), viewHolder);

        // The countdown and its arrow show together only for non-canceled upcoming reservations,
        // and are hidden together otherwise.
        if (!"canceled".equals(reservation.getStatus()) && reservation.isUpcoming()) {
            View timeLeftOrTime = viewHolder.getTimeLeftView();
            if (timeLeftOrTime != null) {
                timeLeftOrTime.setVisibility(View.VISIBLE);
            }
            View arrow = viewHolder.getTriangleView();
            if (arrow != null) {
                arrow.setVisibility(View.VISIBLE);
            }
            TextView timeLeftView = viewHolder.getTimeLeftView();
            if (timeLeftView != null) {
                timeLeftView.setText(getTimeLeftText(reservation));
            }
        } else {
            View timeLeftOrTime = viewHolder.getTimeLeftView();
            if (timeLeftOrTime != null) {
                timeLeftOrTime.setVisibility(View.GONE);
            }
            View arrow = viewHolder.getTriangleView();
            if (arrow != null) {
                arrow.setVisibility(View.GONE);
            }
        }

        View overflowIcon = viewHolder.getOverflowView();
        if (overflowIcon != null) {
            // Overflow clicks go to ReservationItemClickListener, which receives the listener, the
            // reservation and the context.
            overflowIcon.setOnClickListener(
                    ClickListenerFactory.create(new ReservationItemClickListener(listener, reservation, context))
            );
        }

        // Whole-row clicks report the reservation to the listener through
        // bind$notifyReservationClicked.
        viewHolder.itemView.setOnClickListener(
                ClickListenerFactory.create(
                        v -> bind$notifyReservationClicked(listener, reservation, v)
                )
        );
    }

    /**
     * Arrival and departure strings both pass through parseDateOrNow before formatting with short
     * year and weekday.
     */
    public final String formatDate(String date) {
        return DateUtils2.formatShortYearWeekday(context, DateUtils2.parseDateOrNow(date));
    }

    /**
     * Returns null for "reserved". bindStatus never calls this with that value, because both of
     * its text branches exclude it.
     */
    public final String getStatusText(String status) {
        if (!"reserved".equals(status)) {
            return DateUtils2.getReservationStatusText(context, status);
        }
        return null;
    }

    public final String getTimeLeftText(Reservation reservation) {
        int daysLeft = DateUtils2.daysBetweenDates(new Date(), DateUtils2.parseIsoDateTime(reservation.getArrivalDate()));

        String timeLeftText;
        // An arrival today, or one already passed, gives zero or fewer days and the fixed today
        // string. For 3 days, the plural resource picks its form from 3 and also formats 3 into
        // the text.
        if (daysLeft <= 0) {
            timeLeftText = context.getString(R.string.my_reservation_time_left_today);
            Intrinsics.checkNotNullExpressionValue(timeLeftText, "{\n            context.ge…ime_left_today)\n        }");
        } else {
            timeLeftText = context.getResources().getQuantityString(
                    R.plurals.my_reservation_time_left,
                    daysLeft,
                    daysLeft
            );
            Intrinsics.checkNotNullExpressionValue(timeLeftText, "context.resources.getQua…left, daysLeft, daysLeft)");
        }
        return timeLeftText;
    }

    /**
     * Uses the same upcoming test as the countdown, plus a non-empty check-in time.
     */
    public final boolean shouldShowCheckIn(Reservation reservation) {
        return reservation.isUpcoming() && !StringUtils3.isEmpty(reservation.getCheckInTime());
    }
}
