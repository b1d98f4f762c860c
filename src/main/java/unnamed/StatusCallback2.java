package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback; each method may throw RemoteException if the remote call fails.
 */
public interface StatusCallback2 extends IInterface {
    void onComplete() throws RemoteException;

    void onCancel() throws RemoteException;
}
