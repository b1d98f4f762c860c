/*
 * Forwards the system locale-change broadcast to a group of observers. The constructor copies
 * every observer from the given set into its own notifier, and addObserver can add more later.
 * Once register has attached the receiver to a context, each LOCALE_CHANGED broadcast logs the
 * locale the provider now reports and hands Unit to the notifier. Observers added after a
 * broadcast see only later ones.
 */
package com.garnolor.android.common.locale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleChangeNotifier;
import unnamed.LocaleChangedObserver;
import unnamed.LocaleProvider2;
import unnamed.LogTags;
import unnamed.Logger;
import kotlin.Unit;

public final class AppLocaleChangeObservable extends BroadcastReceiver {
    public final LocaleProvider2 localeProvider;
    public final LocaleChangeNotifier observers;

    public AppLocaleChangeObservable(Set<LocaleChangedObserver> localeChangedObservers, LocaleProvider2 localeProvider) {
        Intrinsics.checkNotNullParameter(localeChangedObservers, "localeChangedObservers");
        Intrinsics.checkNotNullParameter(localeProvider, "localeProvider");
        this.localeProvider = localeProvider;
        this.observers = new LocaleChangeNotifier();
        Iterator<LocaleChangedObserver> it = localeChangedObservers.iterator();
        while (it.hasNext()) {
            addObserver(it.next());
        }
    }

    public final void register(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Until this call the system does not invoke onReceive; the filter limits delivery to the
        // locale-changed action.
        context.registerReceiver(this, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.debug(LogTags.getTag(), "Locale changed to " + this.localeProvider.getLocale());
        // The dispatched value carries no data, so the event only signals that a change happened.
        dispatchStatus(Unit.INSTANCE);
    }

    public void dispatchStatus(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "status");
        this.observers.dispatch(unit);
    }

    public void addObserver(LocaleChangedObserver localeChangedObserver) {
        Intrinsics.checkNotNullParameter(localeChangedObserver, "observer");
        this.observers.add(localeChangedObserver);
    }
}
