/*
 * Forwards the traffic and buildings map settings to a RemoteMapDelegate. It converts the checked
 * RemoteException that each call can throw into an unchecked RuntimeRemoteException, so callers
 * need no try block.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class RemoteBooleanDelegate {

    public final RemoteMapDelegate delegate;

    public RemoteBooleanDelegate(RemoteMapDelegate boolType) {
        delegate = boolType;
    }

    public void setTrafficEnabled(boolean on) {
        try {
            delegate.setTrafficEnabled(on);
        } catch (RemoteException remoteException) {
            // The original exception is kept as the cause.
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setBuildingsEnabled(boolean buildingsEnabled) {
        try {
            delegate.setBuildingsEnabled(buildingsEnabled);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }
}
