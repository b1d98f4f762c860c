/*
 * Stand-in for the Airship SDK's Analytics (not served by any registry): screen tracking with
 * trackScreen, and the list of tracked custom events.
 */
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    private final List<String> screens = new ArrayList<>();
    private final List<CustomEvent> events = new ArrayList<>();

    public synchronized void trackScreen(String screen) {
        screens.add(screen);
    }

    synchronized void add(CustomEvent event) {
        events.add(event);
    }

    public synchronized List<String> getTrackedScreens() {
        return new ArrayList<>(screens);
    }

    public synchronized List<CustomEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
