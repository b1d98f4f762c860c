/*
 * Receives a broadcast that carries a partner key and stores it. onReceive first refuses to act on
 * a rooted device, then fills the two public fields through the injector, and only then calls
 * savePartnerKey. That method writes the key to the preference store, saves it and commits the key
 * provider. The getters throw if injection has not run, so savePartnerKey must not be called
 * before inject.
 */
package com.garnolor.android.common.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ComponentProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.PreferenceStore2;
import unnamed.ReceiverInjector;
import unnamed.ResettableValue;
import unnamed.RootDetection;

public final class PartnerInstallReceiver extends BroadcastReceiver {
    public PreferenceStore2 samsungCustomerKeyPreferences;
    public ResettableValue customerKeyProvider;

    /**
     * Throws through Intrinsics rather than returning null when the field was never injected, so
     * the error names the missing property.
     */
    public final ResettableValue getCustomerKeyProvider() {
        ResettableValue resettableValue = this.customerKeyProvider;
        if (resettableValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customerKeyProvider");
        }
        return resettableValue;
    }

    public final PreferenceStore2 getSamsungCustomerKeyPreferences() {
        PreferenceStore2 preferenceStore = this.samsungCustomerKeyPreferences;
        if (preferenceStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("samsungCustomerKeyPreferences");
        }
        return preferenceStore;
    }

    /**
     * Does nothing when the intent or its "partnerKey" extra is missing. Otherwise it sets, saves
     * and then commits, in that order, so the provider commits only after the new key is stored.
     */
    public final void savePartnerKey(Intent intent) {
        if (intent != null) {
            String partnerKey = intent.getStringExtra("partnerKey");
            if (partnerKey != null) {
                PreferenceStore2 preferences = getSamsungCustomerKeyPreferences();
                preferences.setKey(partnerKey);
                preferences.save();
                getCustomerKeyProvider().commit();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The root check runs before injection, so on a rooted device the fields stay unset and
        // nothing is read or written.
        if (RootDetection.getInstance(context).isRooted()) {
            Logger.info("CustomerKeyPreferences", "Broadcast is skipped on start because device rooting detected");
            return;
        }
        ReceiverInjector.inject(this, context, ComponentProvider.getComponent());
        savePartnerKey(intent);
    }
}
