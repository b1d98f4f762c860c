/*
 * Binder interface for one completion signal; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback
        extends IInterface {

    void onComplete() throws RemoteException;

}
