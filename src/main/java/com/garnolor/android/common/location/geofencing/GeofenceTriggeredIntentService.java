/*
 * Handles geofence intents addressed to the action that GeofenceManagerJobService registers. Each
 * triggering geofence's request id is used as a reservation process key. When the reservation
 * exists, a notification may be shown, the geofence is removed from Play Services, and the
 * reservation's pre-check-in flag is set to 1. That flag excludes the reservation from the next
 * registration and preload queries. The steps run in that order: decide per key, remove geofences,
 * then update the provider.
 */
package com.garnolor.android.common.location.geofencing;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;

import com.garnolor.android.common.location.googleplay.GooglePlayServiceGeofencingCallbacks;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ArrivalNotification;
import unnamed.ArrivalNotifier;
import unnamed.DateBuilder;
import com.google.android.gms.location.Geofence;
import unnamed.GeofencingCallbacksProvider;
import com.google.android.gms.location.GeofencingEvent;
import unnamed.ComponentProvider;
import unnamed.ReceiverInjector;
import unnamed.Logger;
import unnamed.ReservationRepository;
import unnamed.ReservationLoader;
import unnamed.RootDetection;
import unnamed.SqlQuery;

public class GeofenceTriggeredIntentService extends IntentService {

    public GeofencingCallbacksProvider callbacksProvider;

    public ArrivalNotifier notifier;

    public ReservationRepository reservationRepository;

    public boolean isRooted;

    public GeofenceTriggeredIntentService() {
        super("GeofenceTriggeredIntentService");
    }

    @Override
    public void onCreate() {
        // On a rooted device injection is skipped, and onHandleIntent returns before touching the
        // uninjected fields.
        isRooted = RootDetection.getInstance(getBaseContext()).isRooted();
        if (!isRooted) {
            ReceiverInjector.inject(this, ComponentProvider.getComponent());
        }
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (isRooted) {
            Logger.debug("GeofenceTriggeredIntentService", "Intent handling is skipped because device rooting detected");
            return;
        }

        if (intent == null
                || intent.getAction() == null
                || !intent.getAction().equals("com.garnolor.trigger_geofence")) {
            return;
        }
        processTriggeredIntent(intent);
    }

    /**
     * Removes only the geofences that were handled; an empty list is passed through when none
     * were.
     */
    public final void notifyCallbacks(ArrayList<String> triggered) {
        GooglePlayServiceGeofencingCallbacks callbacks = callbacksProvider.getCallbacks();
        if (callbacks != null) {
            callbacks.removeGeofences(triggered);
        }
    }

    /**
     * Returns true whenever the reservation exists, even when no notification is shown because it
     * is canceled, outside the window or notifications are off. Such keys are still removed and
     * marked notified. Only an unknown key returns false and keeps its geofence.
     */
    public final boolean shouldNotify(String processKey) {
        ReservationItem reservation = ReservationLoader.findReservation(getApplicationContext(), processKey, null);

        if (reservation != null) {
            Calendar arrival = Calendar.getInstance();
            arrival.setTime(reservation.getStay().getArrival().getDate());

            Calendar currentBefore = Calendar.getInstance();
            // currentBefore is the current time after DateBuilder.clearFields on the time-of-day
            // fields, then moved back one day. currentAfter is the current time after setFields
            // puts those fields to 0, then moved forward one day. If both reach today's midnight,
            // the window is yesterday 00:00 to tomorrow 00:00, both ends exclusive.
            DateBuilder.clearFields(currentBefore,
                    new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND});

            currentBefore.add(Calendar.DAY_OF_YEAR, -1);
            Calendar currentAfter = Calendar.getInstance();
            DateBuilder.setFields(currentAfter, 0,
                    new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND});

            currentAfter.add(Calendar.DAY_OF_YEAR, 1);

            if (!"canceled".equals(reservation.getProcess().getStatus()) && arrival.after(currentBefore) && arrival.before(currentAfter)) {
                // Stays empty unless the hotel has a media URL, which is then resolved through the
                // repository.
                String mainMediaUrl = "";
                if (!TextUtils.isEmpty(reservation.getHotel().getMainMediaUrl())) {
                    mainMediaUrl = reservationRepository.resolveMediaUrl(reservation.getHotel().getMainMediaUrl());
                }

                ArrivalNotification.Builder builder = new ArrivalNotification.Builder();
                builder.setProcessKey(reservation.getProcess().getProcessKey());
                builder.setProcessNumber(reservation.getProcess().getProcessNumber());
                builder.setArrivalDate(reservation.getStay().getDetails().getArrivalDate());
                builder.setHotelName(reservation.getHotel().getName());
                builder.setGuestName(reservation.getGuestName());
                builder.setHotelCity(reservation.getHotel().getCity());
                builder.setHotelAddress(reservation.getHotel().getAddress());
                builder.setImageUrl(mainMediaUrl);
                builder.setHotelPhone(reservation.getHotel().getPhone());
                builder.setDepartureDate(reservation.getStay().getDetails().getDepartureDate());
                builder.setCheckInTime(reservation.getStay().getDetails().getCheckInTime());
                builder.setCheckOutTime(reservation.getStay().getDetails().getCheckOutTime());
                builder.setRoomCount(reservation.getStay().getDetails().getRoomCount());
                builder.setNightCount(reservation.getStay().getDetails().getNightCount());
                builder.setAdultCount(reservation.getStay().getDetails().getAdultCount());
                builder.setChildCount(reservation.getStay().getDetails().getChildCount());
                builder.setTotalPrice(reservation.getStay().getDetails().getTotalPrice());
                ArrivalNotification notification = builder.build();

                // The notification is built regardless of the setting but only shown when arrival
                // notifications are enabled.
                if (AppSettings.getInstance(getApplicationContext()).arrivalNotificationsEnabled) {
                    notifier.showArrivalNotification(notification);
                }
            }

            return true;
        }

        return false;
    }


    public final void processTriggeredIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        List<Geofence> triggeringGeofences = event.getTriggeringGeofences();

        ArrayList<String> triggered = new ArrayList<>();

        // With no triggering geofences the list stays empty; the removal and update calls below
        // then have nothing to act on.
        if (triggeringGeofences != null && triggeringGeofences.size() > 0) {
            for (Geofence triggeringGeofence : triggeringGeofences) {
                String processKey = triggeringGeofence.getRequestId();

                if (shouldNotify(processKey)) {
                    // Reads the same request id again, so the stored key equals processKey.
                    triggered.add(triggeringGeofence.getRequestId());
                }
            }
        }

        notifyCallbacks(triggered);
        markNotified(triggered);
    }

    public final void markNotified(ArrayList<String> triggered) {
        if (triggered == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("is_notified_pre_checkin", "1");

        // Issues one provider update per key, reusing the same values each time.
        for (String processKey : triggered) {
            SqlQuery.builder()
                    .column("process_key")
                    .equalTo(processKey)
                    .build()
                    .update(getContentResolver(), MyHrsContentProvider.RESERVATIONS_URI, cv);
        }
    }

}
