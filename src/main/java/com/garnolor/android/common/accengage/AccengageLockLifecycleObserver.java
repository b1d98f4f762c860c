package com.garnolor.android.common.accengage;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ad4screen.sdk.A4S;

/**
 * Locks Accengage features until the application becomes visible to the user.
 */
public final class AccengageLockLifecycleObserver implements LifecycleObserver {
    public final Context context;

    public AccengageLockLifecycleObserver(Context context) {
        this.context = context;

        // Lock the Accengage features until the lifecycle owner is started.
        A4S.get(this.context).setInAppDisplayLocked(true);
        A4S.get(this.context).setPushNotificationLocked(true);
    }

    /**
     * Unlocks the Accengage features as soon as the lifecycle owner reaches the On Start state
     * and removes the lifecycle listener.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Unlock the Accengage features.
        A4S.get(context).setInAppDisplayLocked(false);
        A4S.get(context).setPushNotificationLocked(false);

        // Remove the lifecycle listener.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }
}
