/*
 * Handles a broadcast that carries an endpoint_extra string. When AccessibilityUtils.isEnabled
 * returns true, the value is stored as the SOAP endpoint in DevOptionsPreferences, but only if it
 * exactly matches a configured endpoint.
 */
package com.garnolor.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AccessibilityUtils;
import unnamed.DevOptionsPreferences;
import unnamed.Logger;

/**
 * Switches the SOAP endpoint to one of the known endpoints when told so by a broadcast.
 */
public class SoapEndpointMockReceiver extends BroadcastReceiver {

    public static final String tag = SoapEndpointMockReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the check is off, the intent is null or the extra is absent, the broadcast is
        // ignored.
        if ((!AccessibilityUtils.isEnabled()) || (intent == null) || (!intent.hasExtra("endpoint_extra"))) {
            return;
        }

        final String intentResult = intent.getStringExtra("endpoint_extra");
        final String[] soapEndpoints = DevOptionsPreferences.getSoapEndpoints();

        // Matching uses case-sensitive equals, and an unknown value leaves the setting unchanged.
        for (String soapEndpoint : soapEndpoints) {
            if (soapEndpoint.equals(intentResult)) {
                Logger.info(tag, "Setting SOAP endpoint to: " + intentResult);
                DevOptionsPreferences.getInstance().setSoapEndpoint(intentResult);
            }
        }
    }
}
