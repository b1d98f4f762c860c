/*
 * Binder-side map-ready callback that wraps the incoming MapDelegate in a new GoogleMap and hands
 * it to the held OnMapReadyCallback.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

import android.os.RemoteException;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyCallbackStub extends OnMapReadyCallbackStub
{

    public final OnMapReadyCallback callback;

    public MapReadyCallbackStub(MapCallbackOwner owner, OnMapReadyCallback onmapreadycallback)
    {
        super();
        callback = onmapreadycallback;
    }

    @Override
    public final void onMapReady(MapDelegate delegate) throws RemoteException
    {
        // A new GoogleMap wrapper is created on each onMapReady call.
        callback.onMapReady(new GoogleMap(delegate));
    }
}
