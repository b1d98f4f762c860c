/*
 * Stand-in for the Accengage SDK's provider.A4SGeofenceResolver (not served by any registry):
 * only the members this app calls. The SDK's geofence database is a map in memory, by client id,
 * shared by all resolvers of the process; updateGeofences stores or replaces each geofence.
 */
package com.ad4screen.sdk.provider;

import android.content.Context;

import com.ad4screen.sdk.plugins.model.Geofence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class A4SGeofenceResolver {

    private static final Map<String, Geofence> GEOFENCES = new HashMap<>();

    public A4SGeofenceResolver(Context context) {
    }

    public Geofence getGeofenceByClientId(String clientId) {
        synchronized (GEOFENCES) {
            return GEOFENCES.get(clientId);
        }
    }

    public void updateGeofences(List<Geofence> geofences) {
        synchronized (GEOFENCES) {
            for (Geofence geofence : geofences) {
                GEOFENCES.put(geofence.getClientId(), geofence);
            }
        }
    }
}
