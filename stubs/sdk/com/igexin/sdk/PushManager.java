/*
 * Stand-in for the Getui push SDK's PushManager (not served by any registry): the two calls of the
 * SDK's start (initialize with the app's push service, registerPushIntentService) and getClientid.
 * There is no Getui server: initialize starts the given push service and gives this install a client
 * id of its own; once the intent service is registered too, the client id, and each payload handed to
 * deliverPayload (what the server's push would bring), are started at that service with the extras
 * GTIntentService reads.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<?> pushService;
    private Class<?> intentService;
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<? extends PushService> service) {
        this.context = context.getApplicationContext();
        pushService = service;
        this.context.startService(new Intent(this.context, service));
        // Kept only in memory, so each new process makes a new id, while the SDK's client id stays
        // the same for the install.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        handOn(new Intent().putExtra("clientid", clientId));
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        if (this.context != null) {
            handOn(new Intent().putExtra("clientid", clientId));
        }
    }

    /** The client id given at initialize, or null before. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** A push arrives: its payload goes to the registered intent service. */
    public synchronized void deliverPayload(byte[] payload) {
        handOn(new Intent().putExtra("payload", payload));
    }

    public synchronized Class<?> getPushService() {
        return pushService;
    }

    public synchronized Class<?> getIntentService() {
        return intentService;
    }

    private void handOn(Intent extras) {
        if (context != null && intentService != null) {
            context.startService(extras.setClass(context, intentService));
        }
    }
}
