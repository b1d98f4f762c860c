/*
 * Bridges a LatLngListenerStub callback to a MapWrapper.LatLngListener, forwarding each received
 * LatLng unchanged; the MapWrapper argument is not stored.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCallbackAdapter extends LatLngListenerStub {
    public final MapWrapper.LatLngListener callback;

    public LatLngCallbackAdapter(MapWrapper mapWrapper, MapWrapper.LatLngListener listener) {
        this.callback = listener;
    }

    @Override
    public final void onLatLngReceived(LatLng latLng) {
        this.callback.onLatLng(latLng);
    }
}
