package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;

public final class StreetViewPanoramaReadyDelegate extends StreetViewPanoramaReadyCallbackStub {

    /**
     * The callback.
     */
    public final OnStreetViewPanoramaReadyCallback callback;

    /**
     * Instantiates a new "street view panorama ready" delegate.
     *
     * @param host The host
     * @param callback The callback
     */
    public StreetViewPanoramaReadyDelegate(final StreetViewPanoramaHost host, final OnStreetViewPanoramaReadyCallback callback) {
        // The host argument is accepted but not kept; only the callback is stored.
        this.callback = callback;
    }


    @Override
    public final void onPanoramaReady(final PanoramaDelegate view) throws RemoteException {

        // forward the call to the callback
        this.callback.onStreetViewPanoramaReady(new DelegateHolder(view));
    }
}
