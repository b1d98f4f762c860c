/*
 * Finds the signed-in user's next reservation that is not canceled and has not departed, reads it
 * from the reservations content provider, and maps that one row into a ParcelableBasicReservation
 * marked as upcoming. execute returns null when the user is logged out, when the query gives no
 * cursor, or when no row matches. Rows whose is_non_myhrs is "1" are excluded, while rows where it
 * is null are kept. A subquery counts matching favorites to set the favorite flag, and the
 * ordering picks the earliest departure, breaking ties by the highest process key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.garnolor.android.common.model.reservation.ParcelableBasicReservation;
import com.garnolor.android.common.model.reservation.ReceptionTimes;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import java.util.Date;

/**
 * Takes no real input (Unit) and yields at most one reservation per call.
 */
public final class LatestReservationQuery implements UseCase<Unit, Reservation> {
    public final Context context;
    public final UserAccountManager accountManager;

    @Override
    public Reservation execute(Unit param) {
        // The Unit argument is unused, but a null argument is still rejected here.
        Intrinsics.checkNotNullParameter(param, "param");
        // Logged-out users get null without any query being run.
        if(this.accountManager.isLoggedIn()) {
            ContentResolver contentResolver = this.context.getContentResolver();
            // Today's date is used with greaterOrEqualTo below, so a reservation departing today
            // still counts as upcoming.
            String dateString = DateConverter.formatDate(new Date());

            // next reservation that is not canceled and has not departed yet
            Cursor cursor = ContentQueryBuilder.newQuery()
                    .select("*", "(SELECT count(*) FROM favorites WHERE favorites.hotel_key = reservations.hotel_key) as is_favorite")
                    .where("reservation_status").notEqualTo("canceled").and()
                    .where("departure_date").greaterOrEqualTo(dateString).and()
                    .group(
                            ContentQueryBuilder.newQuery()
                                    .where("is_non_myhrs").notEqualTo("1").or()
                                    .where("is_non_myhrs").isNull())
                    .orderBy("departure_date ASC, process_key DESC LIMIT 1").build()
                    .query(contentResolver, MyHrsContentProvider.RESERVATIONS_URI);
            // A null cursor skips mapping, and execution falls through to the final return of
            // null.
            if (cursor != null) {
                try {
                    ParcelableBasicReservation reservation;

                    // LIMIT 1 is carried inside the orderBy string, so at most one row exists, and
                    // only the first row is read.
                    if (cursor.moveToFirst()) {
                        // The eight strings are two weekday slots and then two weekend slots, each
                        // as from/to. They are passed by position, so the order must match the
                        // ReceptionTimes constructor.
                        ReceptionTimes rt = new ReceptionTimes(
                                cursor.getString(cursor.getColumnIndexOrThrow("reception1from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("reception1to")),
                                cursor.getString(cursor.getColumnIndexOrThrow("reception2from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("reception2to")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend1from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend1to")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend2from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("receptionweekend2to")));
                        // getColumnIndexOrThrow throws if a column is absent from the projection.
                        // is_favorite is the subquery count, so the flag is true only when exactly
                        // one favorite matches: a count of 0 or 2 gives false.
                        reservation = new ParcelableBasicReservation.ParcelableBasicReservationBuilder()
                                .setProcessKey(cursor.getString(cursor.getColumnIndexOrThrow("process_key")))
                                .setProcessPassword(cursor.getString(cursor.getColumnIndexOrThrow("process_password")))
                                .setArrivalDate(cursor.getString(cursor.getColumnIndexOrThrow("arrival_date")))
                                .setDepartureDate(cursor.getString(cursor.getColumnIndexOrThrow("departure_date")))
                                .setHotelName(cursor.getString(cursor.getColumnIndexOrThrow("hotel_name")))
                                .setHotelKey(cursor.getString(cursor.getColumnIndexOrThrow("hotel_key")))
                                .setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")))
                                .setDistrict(cursor.getString(cursor.getColumnIndexOrThrow("district")))
                                .setStreet(cursor.getString(cursor.getColumnIndexOrThrow("street")))
                                .setMainMediaUrl(cursor.getString(cursor.getColumnIndexOrThrow("main_media_url")))
                                .setCategory(cursor.getInt(cursor.getColumnIndexOrThrow("category")))
                                .setReceptionTimes(rt)
                                .setFavorite(cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite")) == 1)
                                .setConichiHotel(cursor.getString(cursor.getColumnIndexOrThrow("conichi_hotel")))
                                .setReservationStatus(cursor.getString(cursor.getColumnIndexOrThrow("reservation_status")))
                                .setCheckInEarliestTime(cursor.getString(cursor.getColumnIndexOrThrow("check_in_earliest_time")))
                                .setUpcoming(true)
                                .build();
                    } else {
                        reservation = null;
                    }
                    return reservation;
                } finally {
                    // The finally block closes the cursor on both the return path and when mapping
                    // throws.
                    cursor.close();
                }
            }
        }
        return null;

    }

    public LatestReservationQuery(Context context, UserAccountManager myHrsAccountManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(myHrsAccountManager, "myHrsAccountManager");
        this.context = context;
        this.accountManager = myHrsAccountManager;
    }
}
