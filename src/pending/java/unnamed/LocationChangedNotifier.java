/*
 * Delivers one location to listeners: notifyListener casts each listener to LocationUpdateListener
 * and passes it the stored location.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Location changed notifier used to notify listener callbacks.
 *
 */
public final class LocationChangedNotifier implements ListenerHolder.Notifier {

  public final Location location;

  public LocationChangedNotifier(LocationUpdateDispatcher delegate, Location location) {
    this.location = location;
  }

  @Override
  public final void notifyListener(Object listener) {
    ((LocationUpdateListener) listener).onLocationChanged(this.location);
  }

  /**
   * Failed deliveries are ignored, with nothing to clean up.
   */
  @Override
  public final void onNotifyListenerFailed() {
  }
}
