/*
 * Stand-in for the Accengage SDK's service.modules.push.PushProvider (not served by any
 * registry): only the member this app calls. No notification is shown; the alarm ids handed
 * over are kept in order for reading back.
 */
package com.ad4screen.sdk.service.modules.push;

import com.ad4screen.sdk.Log;

import java.util.ArrayList;
import java.util.List;

public class PushProvider {

    private final List<String> handled = new ArrayList<>();

    public synchronized void handleLocalNotification(String alarmId) {
        handled.add(alarmId);
        Log.debug("PushProvider|handleLocalNotification " + alarmId);
    }

    public synchronized List<String> getHandledLocalNotifications() {
        return new ArrayList<>(handled);
    }
}
