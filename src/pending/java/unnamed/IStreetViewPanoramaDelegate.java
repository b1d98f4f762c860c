/*
 * Declares a binder interface for a remote street view panorama delegate. It covers
 * initialization, fetching the panorama view, registering a callback, and forwarding host
 * lifecycle events. Each call may throw RemoteException when the binder transaction fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

public interface IStreetViewPanoramaDelegate extends IInterface {

    /**
     * options may be null; the wrapper and bundle carry no such marker.
     */
    void initialize(RemoteObjectWrapper wrapper, @Nullable GoogleMapOptions options, Bundle bundle) throws RemoteException;

    void onReady() throws RemoteException;

    void onInflate(Bundle bundle) throws RemoteException;

    /**
     * Takes two wrapped objects and a bundle and returns the panorama view, itself wrapped for
     * transfer across the binder.
     */
    RemoteObjectWrapper getPanoramaView(RemoteObjectWrapper firstWrapper, RemoteObjectWrapper secondWrapper, Bundle bundle) throws RemoteException;

    void setCallback(DelegateCallback callback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

}
