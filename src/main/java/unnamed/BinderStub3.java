/*
 * Binder base that registers itself under a given interface descriptor and sends every transaction
 * on to dispatchTransact. Codes above 16777215, the value of IBinder.LAST_CALL_TRANSACTION, go
 * first to Binder's own handling and fall through only if it does not claim them. Lower codes must
 * carry this binder's interface token.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub3 extends Binder implements IInterface
{
    public BinderStub3(String descriptor) {
        // attachInterface makes queryLocalInterface return this object for the descriptor, so
        // same-process callers get it directly.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
	if(code > 16777215) {
            if(super.onTransact(code, data, reply, flags))
                return true;
	} else {
            String descriptor = this.getInterfaceDescriptor();
            // enforceInterface throws a SecurityException when the token written by the caller
            // does not match this descriptor.
            data.enforceInterface(descriptor);
	}
	return this.dispatchTransact(code, data, reply, flags);
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

}
