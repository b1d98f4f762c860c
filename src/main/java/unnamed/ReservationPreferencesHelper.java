/*
 * Persists device-only pending reservations as one JSON array string in private shared
 * preferences, plus a flag marking their migration as done. Every change reads the whole set
 * through getPendingReservations, alters it and rewrites the full array through store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the reservations that were stored on the device only (pending reservations) until the sync
 * moves them into the reservation manager, and whether that migration has finished.
 */
public class ReservationPreferencesHelper {

    public static final String PREFERENCES = "reservation_preferences";
    public static final String KEY_PENDING_RESERVATIONS = "pending_reservations";
    public static final String KEY_MIGRATION_FINISHED = "pending_reservations_migrated";

    public final SharedPreferences preferences;

    public ReservationPreferencesHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored pending reservations; an entry that can't be read is left out. */
    public Set<PendingReservation> getPendingReservations() {
        Set<PendingReservation> reservations = new HashSet<>();
        try {
            // Nothing stored yields the default "[]" and so an empty set; a string that is not a
            // JSON array lands in the outer catch and also returns an empty set.
            JSONArray array = new JSONArray(preferences.getString(KEY_PENDING_RESERVATIONS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                try {
                    // A single bad entry is logged and skipped, so the remaining entries still
                    // load.
                    reservations.add(PendingReservation.fromJson(array.getJSONObject(i)));
                } catch (JSONException e) {
                    Logger.d("ReservationPreferences", "Unreadable pending reservation", e);
                }
            }
        } catch (JSONException e) {
            Logger.d("ReservationPreferences", "Unreadable pending reservations", e);
        }
        return reservations;
    }

    public void removePendingReservation(PendingReservation reservation) {
        Set<PendingReservation> reservations = getPendingReservations();
        // Removing an entry that is not present leaves the set unchanged, but the array is still
        // rewritten.
        reservations.remove(reservation);
        store(reservations);
    }

    public void finishMigration() {
        preferences.edit().putBoolean(KEY_MIGRATION_FINISHED, true).apply();
    }

    private void store(Set<PendingReservation> reservations) {
        JSONArray array = new JSONArray();
        try {
            for (PendingReservation reservation : reservations) {
                array.put(reservation.toJson());
            }
        } catch (JSONException e) {
            Logger.d("ReservationPreferences", "Pending reservation not stored", e);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(KEY_PENDING_RESERVATIONS, array.toString()).apply();
    }
}
