/*
 * Switches the app's locale on command from a broadcast. onReceive first fetches the preferences
 * instance once and caches it in a field. Then, only when AccessibilityUtils reports enabled and
 * the intent carries a SET_LOCALE extra, it reads that extra as a Locale and passes it to
 * changeLocale. changeLocale updates both the JVM default and the context's resource
 * configuration.
 */
package com.garnolor.android.common.loyalty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import unnamed.AccessibilityUtils;
import unnamed.AppPreferences;
import unnamed.Logger;

public class LoyaltyProgramsMockReceiver extends BroadcastReceiver {
    public static final String TAG = LoyaltyProgramsMockReceiver.class.getSimpleName();
    public AppPreferences loyaltyPrograms;

    public final void changeLocale(Locale locale, Context context) {
        Logger.debug(TAG, "ChangeLocale command received: " + locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration object is changed in place, and updateConfiguration below pushes it
        // back so resources resolve against the new locale.
        configuration.locale = locale;
        Locale.setDefault(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (this.loyaltyPrograms == null) {
            this.loyaltyPrograms = AppPreferences.getInstance();
        }
        if (AccessibilityUtils.isEnabled() && intent != null && intent.hasExtra("SET_LOCALE")) {
            changeLocale((Locale) intent.getSerializableExtra("SET_LOCALE"), context);
        }
    }
}
