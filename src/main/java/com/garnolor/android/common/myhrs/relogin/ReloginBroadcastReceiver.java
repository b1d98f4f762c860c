/*
 * Turns local broadcasts on the "reloginIntentFilter" action into callbacks on one
 * ReloginListener. Each intent becomes either a logout or a relogin call, and both carry the list
 * of actions that asked for the relogin. Intents arrive only after register has stored a listener,
 * and unregister clears the listener so later intents are dropped.
 */
package com.garnolor.android.common.myhrs.relogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import unnamed.ReloginListener;

public class ReloginBroadcastReceiver extends BroadcastReceiver {

    public Context context;
    public ReloginListener listener;

    public ReloginBroadcastReceiver(Context context) {
        this.context = context;
    }

    /**
     * A null listener is ignored entirely: nothing is stored and no receiver is registered. A
     * second call replaces the stored listener and registers this receiver again.
     */
    public void register(ReloginListener listener) {
        if (listener != null) {
            this.listener = listener;
            LocalBroadcastManager.getInstance(context).registerReceiver(this,
                    new IntentFilter("reloginIntentFilter"));
        }
    }

    public void unregister() {
        this.listener = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && intent != null) {
            // A missing extra defaults to true, so an intent without "isLogout" is handled as a
            // logout.
            boolean isLogout = intent.getBooleanExtra("isLogout", true);
            ArrayList<String> arrayList = intent
                    .getStringArrayListExtra("arg_actions");
            // A missing actions extra becomes an empty list, so neither callback ever receives
            // null.
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            if (isLogout) {
                listener.onLogout(arrayList);
            } else {
                listener.onRelogin(arrayList);
            }
        }
    }
}
