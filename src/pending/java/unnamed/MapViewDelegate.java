/*
 * Creates a remote map view lazily for a container whose lifecycle is managed elsewhere. Once
 * createDelegate supplies a callback, createMap initializes the maps library and asks the creator
 * for a remote map view delegate bound to the context and options. It wraps that delegate with the
 * container and hands the wrapper to the callback. Map-ready callbacks queued in pendingCallbacks
 * are then forwarded to the delegate, and the queue is emptied.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@VisibleForTesting
public final class MapViewDelegate extends LifecycleDelegate {
  public final ViewGroup container;

  public MapCallback mapCallback;
  public final Context context;
  public final GoogleMapOptions options;
  /**
   * Holds OnMapReadyCallback objects that are waiting for a delegate; createMap drains it.
   */
  public final List pendingCallbacks = new ArrayList<>();

  @VisibleForTesting
  public MapViewDelegate(ViewGroup container, Context context, GoogleMapOptions options) {
    this.container = container;
    this.context = context;
    this.options = options;
  }

  @Override
  public final void createDelegate(MapCallback mapCallback) {
    this.mapCallback = mapCallback;
    createMap();
  }

  public final void createMap() {
    MapCallback mapCallback = this.mapCallback;
    // Nothing happens until a callback is set, and a call made when a delegate already exists
    // returns early.
    if (mapCallback == null || getDelegate() != null) {
      return;
    }
    try {
      MapsInitializer.initialize(this.context);
      RemoteMapViewDelegate remoteDelegate = MapsCreatorLoader.getCreator(this.context, null)
          .newMapViewDelegate(DynamicObjectWrapper.wrap(this.context), this.options);
      // A null remote delegate ends the attempt quietly: the callback is not told, and queued
      // callbacks stay in the list.
      if (remoteDelegate == null) {
        return;
      }

      mapCallback.onDelegateCreated(new MapViewLifecycleDelegate(this.container, remoteDelegate));
      // Hand over callbacks that were registered before the delegate existed.
      Iterator it = this.pendingCallbacks.iterator();
      while (it.hasNext()) {
        ((MapViewLifecycleDelegate) getDelegate()).getMapAsync((OnMapReadyCallback) it.next());
      }

      // The list is cleared only after every queued callback has been forwarded, so no callback is
      // dropped between handing over and clearing.
      this.pendingCallbacks.clear();
    } catch (RemoteException e) {
      // Remote failures are rethrown as an unchecked exception, while
      // GooglePlayServicesNotAvailableException is swallowed, leaving no delegate and the queue
      // untouched.
      throw new RuntimeRemoteException(e);
    } catch (GooglePlayServicesNotAvailableException unused) {
    }
  }
}
