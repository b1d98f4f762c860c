/*
 * Turns app lifecycle changes into account state events for registered listeners: ON_START
 * publishes a refresh event and ON_STOP publishes the background state. notifyCallback hands each
 * published state to a listener's onStateChanged.
 */
package com.garnolor.android.common.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.AccountState;
import unnamed.AccountStateListener;
import unnamed.AppLifecycleObserver;
import unnamed.BaseObservable;

public final class OnAppMoveToForegroundObservable extends BaseObservable<AccountStateListener, AccountState> implements AppLifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        publish(AccountState.AccountRefreshEvent.INSTANCE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onMoveToBackground() {
        publish(AccountState.Background.INSTANCE);
    }

    @Override
    public void notifyCallback(AccountStateListener callback, AccountState status) {
        callback.onStateChanged(status);
    }
}
