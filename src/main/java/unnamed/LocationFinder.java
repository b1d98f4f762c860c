/*
 * Obtains a device position from the platform LocationManager and reports it through
 * deliverLocation or deliverError from LocationProvider3. start asks for one fresh fix and arms a
 * two-minute timeout on a main-thread handler; the listener cancels the timeout when a fix
 * arrives. stop withdraws the listener and the timeout. load instead reads a cached last-known fix
 * and routes it by age.
 */
package unnamed;

import okio.Timeout;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Location provider backed by the platform LocationManager.
 */
public class LocationFinder extends LocationProvider3 {

  public ProviderAvailability providerAvailability;
  public final LocationManager locationManager;
  public final Handler handler;
  public Runnable timeoutRunnable;
  public LocationListener locationListener;
  public LocationSource locationSource;
  public final Context context;

  public LocationFinder(Context ctx, LocationSource source, ProviderAvailability availability) {
    super(ctx);
    context = ctx;
    locationManager = (LocationManager) ctx.getSystemService("location");
    handler = new Handler(Looper.getMainLooper());
    locationSource = source;
    providerAvailability = availability;
  }

  @Override
  public void stop() {
    super.stop();
    // Updates are removed only when start has installed a listener and the availability check
    // still passes.
    if (this.locationListener != null && this.providerAvailability.isAvailable()) {
      this.locationManager.removeUpdates(this.locationListener);
    }
    if (this.handler != null) {
      this.handler.removeCallbacks(this.timeoutRunnable);
    }
  }

  @Override
  public void start() {
    // Disabled location and a refused permission both report error code 1, so callers cannot tell
    // them apart.
    if (!this.locationSource.isLocationEnabled(this.context)) {
      deliverError(1);
      return;
    }
    // Built before the request so the listener can cancel it. When it fires, it reports error 2
    // and calls stop, which also withdraws the listener.
    this.timeoutRunnable = () -> {
      deliverError(2);
      stop();
    };
    try {
      Criteria criteria = new Criteria();
      criteria.setCostAllowed(false);
      criteria.setAccuracy(1);
      this.locationListener = new LocationListener() {
        @Override
        public final void onLocationChanged(Location location) {
          handler.removeCallbacks(timeoutRunnable);
          // Coordinates are narrowed from double to float, which keeps about seven significant
          // digits; the fix time from the Location is kept as is.
          deliverLocation(new GeoPoint((float) location.getLatitude(), (float) location.getLongitude(), location.getTime()));
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
        }
      };
      this.locationManager.requestSingleUpdate(criteria, this.locationListener, null);
    } catch (SecurityException unused) {
      deliverError(1);
      return;
    }
    // Posted only after the request succeeded: 120000 ms is two minutes before the timeout
    // runnable runs.
    this.handler.postDelayed(this.timeoutRunnable, 120000);
  }

  @Override
  public void load() {
    if (!this.locationSource.isLocationEnabled(this.context)) {
      deliverError(1);
      return;
    }
    Location location;
    LocationManager systemLocationManager = (LocationManager) this.context.getSystemService("location");
    try {
      // Tries the passive, gps and network providers in that order and keeps the first non-null
      // cached fix; a SecurityException discards all of them.
      location = systemLocationManager.getLastKnownLocation("passive");
      if (location == null) {
        location = systemLocationManager.getLastKnownLocation("gps");
      }
      if (location == null) {
        location = systemLocationManager.getLastKnownLocation("network");
      }
    } catch (SecurityException unused) {
      location = null;
    }
    // No fix gives error 3. A fix judged stale by LocationProvider3.isStale goes to
    // handleStaleLocation instead of being delivered.
    GeoPoint geoPoint = location != null ? new GeoPoint((float) location.getLatitude(), (float) location.getLongitude(), location.getTime()) : null;
    if (geoPoint == null) {
      deliverError(3);
    } else if (LocationProvider3.isStale(geoPoint)) {
      handleStaleLocation(geoPoint);
    } else {
      deliverLocation(geoPoint);
    }
  }
}
