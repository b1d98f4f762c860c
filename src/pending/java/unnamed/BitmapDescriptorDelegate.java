/*
 * Binder interface returning remote descriptor handles built from a Bitmap or from an int
 * argument; each call may throw RemoteException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public interface BitmapDescriptorDelegate extends IInterface {
    RemoteObjectHandle createDescriptor(Bitmap bitmap) throws RemoteException;

    RemoteObjectHandle getIcon(int color) throws RemoteException;
}
