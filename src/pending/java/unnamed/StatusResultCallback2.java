/*
 * Forwards a Status delivered through the callback stub into a result holder as its result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback2 extends StatusCallbackStub {
    public final ResultHolder completionSource;

    
    public StatusResultCallback2(ResultHolder completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        // This callback only passes the status on; it does not inspect it.
        this.completionSource.setResult(status);
    }
}
