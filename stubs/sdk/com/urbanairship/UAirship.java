/*
 * Stand-in for the Airship SDK's UAirship (not served by any registry): only the members this app
 * calls, under the shrunk names it calls them by (the real name is noted on each). There is no
 * takeOff in the app, so the one instance is flying from its first use. Attributes and events are
 * kept in memory (AirshipChannel, Analytics) for reading back.
 */
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;

public class UAirship {

    private static final UAirship INSTANCE = new UAirship();

    private final AirshipChannel channel = new AirshipChannel();
    private final Analytics analytics = new Analytics();

    private UAirship() {
    }

    /** = waitForTakeOff(long millis) */
    public static UAirship P(long millis) {
        return INSTANCE;
    }

    /** = shared() */
    public static UAirship M() {
        return INSTANCE;
    }

    /** = getChannel() */
    public AirshipChannel m() {
        return channel;
    }

    /** = getAnalytics() */
    public Analytics g() {
        return analytics;
    }
}
