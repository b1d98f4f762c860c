/*
 * Stand-in for the Airship SDK's UAirship (not served by any registry): only the members this app
 * calls. There is no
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

    public static UAirship waitForTakeOff(long millis) {
        return INSTANCE;
    }

    public static UAirship shared() {
        return INSTANCE;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
