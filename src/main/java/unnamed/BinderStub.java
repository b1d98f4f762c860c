/*
 * Base Binder that is its own IInterface: it registers itself under the given descriptor and
 * routes incoming transactions to handleTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        super();
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above 0xffffff (Binder's LAST_CALL_TRANSACTION) are system transactions that
        // Binder handles itself. User codes must carry the matching interface token, or
        // enforceInterface throws.
        if (code > 0xffffff) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        if (!handled) {
            handled = this.handleTransaction(code, data, reply, flags);
        }

        return handled;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Subclasses override this; the base version throws a NullPointerException.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
