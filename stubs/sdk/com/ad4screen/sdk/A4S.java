/*
 * Stand-in for the Accengage (ex-Ad4Screen) SDK's A4S entry point (not served by any registry):
 * only the members this app calls. Nothing is sent anywhere: tracked purchases, leads and events,
 * states and device information are kept in memory, where the app (and tests) can read them back.
 */
package com.ad4screen.sdk;

import android.content.Context;

import com.ad4screen.sdk.analytics.Lead;
import com.ad4screen.sdk.analytics.Purchase;
import com.ad4screen.sdk.service.modules.profile.DeviceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class A4S {

    private static A4S instance;

    private final Context context;
    private final List<Object> tracked = new ArrayList<>();
    private final Map<String, String> states = new LinkedHashMap<>();
    private final Map<String, Object> deviceInformation = new LinkedHashMap<>();
    private boolean inAppDisplayLocked;
    private boolean pushNotificationLocked;

    private A4S(Context context) {
        this.context = context;
    }

    /** The one instance of the process; null for a null context. Also starts the SDK context. */
    public static synchronized A4S get(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new A4S(app != null ? app : context);
            A4SService.start(instance.context);
        }
        return instance;
    }

    public synchronized void trackPurchase(Purchase purchase) {
        tracked.add(purchase);
        Log.debug("A4S|trackPurchase " + purchase);
    }

    public synchronized void trackLead(Lead lead) {
        tracked.add(lead);
        Log.debug("A4S|trackLead " + lead);
    }

    public synchronized void trackEvent(long eventId, String data) {
        tracked.add(new Event(eventId, data));
        Log.debug("A4S|trackEvent " + eventId + " " + data);
    }

    public synchronized void putState(String name, String value) {
        states.put(name, value);
    }

    /** Applies the deletions, values, increments and decrements that the object holds. */
    public synchronized void updateDeviceInformation(DeviceInformation info) {
        for (String key : info.deletions()) {
            deviceInformation.remove(key);
        }
        deviceInformation.putAll(info.values());
        for (Map.Entry<String, Double> e : info.increments().entrySet()) {
            Object old = deviceInformation.get(e.getKey());
            double base = old instanceof Number ? ((Number) old).doubleValue() : 0d;
            deviceInformation.put(e.getKey(), base + e.getValue());
        }
    }

    public synchronized void setInAppDisplayLocked(boolean locked) {
        inAppDisplayLocked = locked;
    }

    public synchronized void setPushNotificationLocked(boolean locked) {
        pushNotificationLocked = locked;
    }

    public void refreshPushToken() {
        Log.debug("A4S|refreshPushToken (no push server in this stand-in)");
    }

    // Read-back of what the app sent.

    /** Purchases, leads and events, in the order they were tracked. */
    public synchronized List<Object> getTracked() {
        return Collections.unmodifiableList(new ArrayList<>(tracked));
    }

    public synchronized Map<String, String> getStates() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(states));
    }

    public synchronized Map<String, Object> getDeviceInformation() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(deviceInformation));
    }

    public synchronized boolean isInAppDisplayLocked() {
        return inAppDisplayLocked;
    }

    public synchronized boolean isPushNotificationLocked() {
        return pushNotificationLocked;
    }

    /** An event sent with trackEvent. */
    public static final class Event {
        public final long id;
        public final String data;

        Event(long id, String data) {
            this.id = id;
            this.data = data;
        }

        @Override
        public String toString() {
            return "Event(" + id + ", " + data + ")";
        }
    }
}
