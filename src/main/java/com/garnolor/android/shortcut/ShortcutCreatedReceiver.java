/*
 * Only writes a debug log line under the class's simple name; it starts nothing and stores
 * nothing, so receiving the broadcast has no other effect here.
 */
package com.garnolor.android.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;

/**
 * Woken by the launcher once the hotel shortcut requested in {@link HotelShortcutDialogFragment}
 * has been pinned.
 */
public class ShortcutCreatedReceiver extends BroadcastReceiver {
    private static final String TAG = ShortcutCreatedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "Hotel shortcut pinned");
    }
}
