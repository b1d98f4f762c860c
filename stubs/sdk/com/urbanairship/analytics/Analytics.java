/*
 * Stand-in for the Airship SDK's Analytics (not served by any registry): screen tracking under the
 * shrunk name the app calls (K = trackScreen), and the list of tracked custom events.
 */
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    private final List<String> screens = new ArrayList<>();
    private final List<e> events = new ArrayList<>();

    /** = trackScreen(String) */
    public synchronized void K(String screen) {
        screens.add(screen);
    }

    synchronized void add(e event) {
        events.add(event);
    }

    public synchronized List<String> getTrackedScreens() {
        return new ArrayList<>(screens);
    }

    public synchronized List<e> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
