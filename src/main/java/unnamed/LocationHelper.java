/*
 * Looks up the device position once through the fused location API of Google Play services and
 * reports it to a single listener. connect() builds the client if needed and starts connecting,
 * onConnected then calls startLocationUpdates, and the first non-null fix in onLocationChanged is
 * cached, turned into a GeoPoint, handed to the listener and followed by disconnect(), which drops
 * the client. Connection and setup failures end in onLocationFailed. Set the listener before
 * connect(), because each callback checks it only at the moment it fires.
 */
package unnamed;

import com.google.android.gms.location.LocationServices;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

/**
 * Obtains the device location through Google Play services.
 */
public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {

    /** Used for debugging. */
    public static final String TAG = "o41";

    /**
     * Null until connect() builds it, and null again after disconnect() or a failed update
     * request, so each lookup starts with a freshly built client.
     */
    public GoogleApiClient googleApiClient;

    public Context context;

    public LocationListener listener;

    /**
     * Most recent fix from onLocationChanged. It stays null until the first update arrives and
     * disconnect() does not clear it.
     */
    public Location lastLocation;

    public interface LocationListener {
        public void onLocationFound(GeoPoint geoPoint);

        public void onLocationFailed();
    }

    public LocationHelper(final Context context) {
        this.context = new LocationContextWrapper(context);
    }

    public GeoPoint getLastLocation() {
        Logger.debug(TAG, "[GMS LAST LOCATION WISH]");
        GeoPoint geoPoint = null;

        final Location location = lastLocation;

        if (location != null) {
            // Latitude and longitude are narrowed from double to float, keeping about seven
            // significant digits. The fix time is passed on unchanged.
            geoPoint = new GeoPoint((float) location.getLatitude(), (float) location.getLongitude(), location.getTime());
        }

        return geoPoint;
    }

    public void disconnect() {
        try {
            // Updates are removed and the client disconnected only while it is connected. The
            // finally block drops the reference in every case, so a later connect() builds a new
            // client.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                // Stop location updates
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

                // Disconnect
                googleApiClient.disconnect();
            }
        } catch (Exception e) {
            // Ignored, the client is dropped below anyway
        } finally {
            this.googleApiClient = null;
        }
    }

    /**
     * Requests location updates from the fused location API. On failure the client is rebuilt and reconnected.
     */
    public final void startLocationUpdates() {
        Logger.debug(TAG, "[GMS LOCATION NOT FOUND, START LISTENING]");

        try {
            // Uses balanced power priority and asks for a fix every 5000 ms, accepting them as
            // often as every 1000 ms. The request expires 30000 ms after it is made, so listening
            // stops by itself if no fix arrives within 30 s.
            final LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(5000L).setFastestInterval(1000L).setExpirationDuration(30000L);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        } catch (SecurityException se) {
            // A missing permission is only logged. The client stays connected and the listener is
            // not called.
            Logger.error(TAG, "Missing permission.", se);
        } catch (Exception e) {
            // Any other failure, such as a client that is not yet connected, rebuilds the client.
            // The old one is disconnected and dropped, and connect() starts a new one whose
            // onConnected calls this method again.
            Logger.warn(TAG, "IllegalState: " + e.getMessage() + " - try to reconnect");
            // Disconnect and try to reconnect the client once more
            try {
                googleApiClient.disconnect();
            } catch (Exception ex) {
                // Do nothing
            }
            googleApiClient = null;
            connect();
        }
    }


    public void setListener(final LocationListener listener) {
        this.listener = listener;
    }

    public void connect() {
        Logger.debug(TAG, "[GMS LOCATION WISH]");

        try {
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this).build();
            }

            // Skipping connect() while the client is connected or connecting keeps repeated calls
            // from starting a second connection.
            if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        } catch (final RuntimeException e) {
            Logger.error(TAG, "Failed to start location look up!", e);
            // On a runtime failure the same build-and-connect steps run once more. Only if that
            // second attempt also throws is the listener told the lookup failed.
            try {
                // Retry
                if (googleApiClient == null) {
                    googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this).build();
                }

                if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
                    googleApiClient.connect();
                }
            } catch (final RuntimeException ex) {
                Logger.error(TAG, "Failed to start location look up! Retry failed", ex);

                if (listener != null) {
                    listener.onLocationFailed();
                }
            }
        }
    }

    @Override
    public void onConnected(final Bundle bundle) {
        Logger.debug(TAG, "[GMS LOCATION CONNECTED]");
        // Updates are requested only once the connection is up, because the fused API needs a
        // connected client.
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        Logger.debug(TAG, "[GMS LOCATION CONNECTION FAILED]");
        if (listener != null) {
            listener.onLocationFailed();
        }
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        // A suspension is only logged. Nothing here retries or notifies the listener.
        Logger.debug(TAG, "[GMS LOCATION DISCONNECTED]");
    }

    @Override
    public void onLocationChanged(final Location location) {
        // A null fix is ignored and does not disconnect, so the client keeps listening.
        if (location != null) {
            Logger.debug(TAG, "[GMS LOCATION CHANGED]");
            this.lastLocation = location;

            if (listener != null) {

                Logger.debug(TAG, "GMS LOCATION ACCURACY = " + location.getAccuracy());

                final GeoPoint geoPoint = new GeoPoint((float) lastLocation.getLatitude(), (float) lastLocation.getLongitude(), lastLocation
                        .getTime());
                listener.onLocationFound(geoPoint);
            }

            // Disconnecting after the first fix makes each lookup one-shot. Another position needs
            // a new connect().
            disconnect();
        }
    }

}
