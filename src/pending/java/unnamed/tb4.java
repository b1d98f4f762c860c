/*
 * Binder interface with one callback that takes a zzad and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzad;

public interface tb4 extends IInterface {
    void j(zzad result) throws RemoteException;
}
