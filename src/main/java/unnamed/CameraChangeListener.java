/*
 * Binder-style callback interface through which a new map camera position is delivered.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener extends IInterface {
    void onCameraChange(CameraPosition position) throws RemoteException;
}
