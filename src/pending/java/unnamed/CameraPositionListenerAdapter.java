/*
 * Forwards each CameraPosition from the stub's camera-change callback unchanged to a
 * MapController.Listener. A null listener makes onCameraChange throw NullPointerException.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraPositionListenerAdapter extends ICameraChangeListenerStub {
    public final MapController.Listener listener;

    // The map controller is accepted but not retained.
    public CameraPositionListenerAdapter(MapController mapController, MapController.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        this.listener.onCameraChange(cameraPosition);
    }
}
