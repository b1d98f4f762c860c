/*
 * Binder interface for credential operations: save, request, delete and turning off auto sign-in.
 * Each call receives a StatusCallback and, as a binder call, may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.internal.auth_api.zzs;
import com.google.android.gms.internal.auth_api.zzy;

public interface CredentialsService extends IInterface {

    void save(StatusCallback callback, zzs saveRequest) throws RemoteException;

    void request(
            StatusCallback callback, CredentialRequest credentialRequest) throws RemoteException;

    void delete(StatusCallback callback, zzy deleteRequest) throws RemoteException;

    void disableAutoSignIn(StatusCallback callback) throws RemoteException;

}
