/*
 * Client-side Binder proxy for Google Play services' IDynamiteLoaderV2 interface. Both methods
 * write the same four arguments in the same order, send them with transaction code 2 or 3, and
 * unwrap the returned binder as a RemoteObject.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BaseBinderProxy {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final RemoteObject loadModule(final RemoteObject wrapper, final String name, final int number, final RemoteObject secondWrapper) throws RemoteException {
        final Parcel data = this.obtainParcel();
        // The write order must match what the remote side reads: wrapper, name, number, second
        // wrapper.
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(number);
        ParcelWriter.writeStrongInterface(data, secondWrapper);
        final Parcel reply = this.transactAndReadReply(2, data);
        final RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return result;
    }

    public final RemoteObject loadVersionedModule(final RemoteObject wrapper, final String name, final int number, final RemoteObject secondWrapper) throws RemoteException {
        final Parcel data = this.obtainParcel();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(number);
        ParcelWriter.writeStrongInterface(data, secondWrapper);
        final Parcel reply = this.transactAndReadReply(3, data);
        final RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
