/*
 * Stand-in for the Getui push SDK's GTIntentService (not served by any registry): only the
 * callbacks this app overrides. There is no Getui server: an Intent started at the service is
 * handed to the matching callback, by extra: "pid" (int), "clientid" (String), "payload"
 * (byte[]), "online" (boolean).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only these four callbacks are ever called here; command results and notification arrival
        // and click, which the SDK reports through the other three, never reach the service.
        if (intent != null) {
            if (intent.hasExtra("pid")) {
                onReceiveServicePid(this, intent.getIntExtra("pid", 0));
            }
            if (intent.hasExtra("clientid")) {
                onReceiveClientId(this, intent.getStringExtra("clientid"));
            }
            if (intent.hasExtra("payload")) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra("payload")));
            }
            if (intent.hasExtra("online")) {
                onReceiveOnlineState(this, intent.getBooleanExtra("online", false));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
