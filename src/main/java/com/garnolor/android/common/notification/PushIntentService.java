/*
 * Receives callbacks from the push SDK's intent service and passes two kinds on to
 * PushMessageHandler as Message objects. The client id goes with what set to 1, and a transmitted
 * payload, decoded as UTF-8, goes with what set to 0. Every other callback only logs its name.
 */
package com.garnolor.android.common.notification;

import android.content.Context;
import android.os.Message;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import kotlin.text.Charsets;
import unnamed.Logger;
import unnamed.PushMessageHandler;

public final class PushIntentService extends GTIntentService
{

    public static final Companion companion = new Companion();

    @Override
    public void onReceiveServicePid(Context context, int pid)
    {
        Logger.log("PUSH_LOG", "onReceiveServicePid");
    }

    @Override
    public void onReceiveClientId(Context context, String clientId)
    {
        Logger.log("PUSH_LOG", "onReceiveClientId");

        // A null client id is dropped instead of being dispatched.
        if (clientId == null)
        {
            return;
        }

        sendMessage(clientId, 1);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg)
    {
        Logger.log("PUSH_LOG", "onReceiveMessageData");
        // A null message or a message without a payload is ignored.
        byte[] payload = msg == null ? null : msg.getPayload();
        if (payload != null)
        {
            String message = new String(payload, Charsets.UTF_8);
            sendMessage(message, 0);
            Logger.log("PUSH_LOG", "payload: " + message);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online)
    {
        Logger.log("PUSH_LOG", "onReceiveOnlineState");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage)
    {
        Logger.log("PUSH_LOG", "onReceiveCommandResult");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg)
    {
        Logger.log("PUSH_LOG", "onNotificationMessageArrived");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg)
    {
        Logger.log("PUSH_LOG", "onNotificationMessageClicked");
    }

    /**
     * Takes a Message from the platform pool. what carries the type code so the handler can tell
     * client ids from payloads, and obj holds the text.
     */
    public final void sendMessage(String message, int type)
    {
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = message;
        PushMessageHandler.instance.dispatch(msg);
    }

    public static final class Companion
    {

        public Companion()
        {
        }

    }

}
