/*
 * Binder interface through which a sign-in result of type zak is delivered; onResult may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInResultCallback extends IInterface {
    void onResult(zak result) throws RemoteException;
}
