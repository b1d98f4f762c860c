package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

/**
 * Binder callback for credential operations; each result arrives with its Status, and any method
 * may throw RemoteException.
 */
public interface StatusCallback extends IInterface {
    void onDeleted(Status status) throws RemoteException;

    void onSaved(Status status, String value) throws RemoteException;

    void onCredentialResult(Status status, Credential credential) throws RemoteException;
}
