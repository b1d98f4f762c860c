/*
 * Binder IPC contract for a custom-tabs service. Stub.asInterface gives callers a
 * CustomTabsRemoteService, either the same-process implementation or a Proxy around a remote
 * IBinder. Each Proxy method writes the interface token and its arguments into a Parcel, calls
 * transact with a fixed code, then reads an exception header and the result. Stub.onTransact on
 * the receiving side reads the same fields in the same order, calls the matching abstract method
 * and writes the reply. Codes and field order must stay in step on both sides, or the other end
 * misreads the parcel.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsRemoteService extends IInterface {

    boolean warmup(long arg) throws RemoteException;

    boolean newSession(CustomTabsCallback cb, Bundle extras) throws RemoteException;

    boolean updateSessionExtras(CustomTabsCallback cb, Bundle extras) throws RemoteException;

    boolean prepareNavigation(CustomTabsCallback cb, Uri url, int referrer, Bundle extras) throws RemoteException;

    boolean verifyOrigin(CustomTabsCallback cb, Uri origin) throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback cb, Uri url, Bundle extras) throws RemoteException;

    boolean prefetchUrls(CustomTabsCallback cb, Uri keep, Bundle other, List<Bundle> likelyBundles) throws RemoteException;

    /**
     * The only call that returns an int; the value is passed through unchanged in both directions.
     */
    int postMessage(CustomTabsCallback cb, String message, Bundle extras) throws RemoteException;

    boolean unregisterCallback(CustomTabsCallback cb) throws RemoteException;

    /**
     * The only call with no callback argument; the returned Bundle may be null.
     */
    Bundle extraCommand(String commandName, Bundle args) throws RemoteException;

    boolean sendRelationship(CustomTabsCallback cb, int refer, Uri origin, Bundle args) throws RemoteException;

    /**
     * Receiving side: a subclass implements the eleven service methods, and onTransact maps
     * transaction codes 2 to 12 onto them.
     */
    abstract class Stub extends Binder implements CustomTabsRemoteService {

        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // find this object when caller and service share a process.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        /**
         * A null binder yields null. A local object is returned only if it implements this
         * interface; anything else is wrapped in a new Proxy, so every call then goes through
         * transact.
         */
        public static CustomTabsRemoteService asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface f = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                return (CustomTabsRemoteService)(f != null && f instanceof CustomTabsRemoteService?(CustomTabsRemoteService)f:new CustomTabsRemoteService.Stub.Proxy(binder));
            }
        }

        /**
         * One static fallback shared by all proxies, consulted only when transact returns false.
         */
        public static CustomTabsRemoteService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every handled code first calls enforceInterface against the token written by
         * writeInterfaceToken. It then writes writeNoException before the result, because the
         * proxy calls readException before reading anything else.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // This code is answered with the descriptor alone and reads no token.
                case 1598968902:
                    reply.writeString("android.support.customtabs.ICustomTabsService");
                    return true;
                case 2:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    boolean success2 = this.warmup(data.readLong());
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(success2?1:0);
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // The callback arrives as a strong binder and is turned back into an interface
                    // with CustomTabsCallback.Stub.asInterface.
                    boolean success = this.unregisterCallback(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(success?1:0);
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // Each nullable parcelable is preceded by an int flag and is created from the
                    // parcel only when the flag is nonzero. The bundle list is read with
                    // createTypedArrayList to match writeTypedList in the proxy.
                    boolean success1 = this.prefetchUrls(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0?(Uri) Uri.CREATOR.createFromParcel(data):null, data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null, data.createTypedArrayList(Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(success1?1:0);
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    Bundle b1 = this.extraCommand(data.readString(), data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    // The same flag scheme is used for the reply. Passing 1 to writeToParcel marks
                    // the bundle as a return value.
                    if(b1 != null) {
                        reply.writeInt(1);
                        b1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 6:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    boolean success5 = this.updateSessionExtras(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(success5?1:0);
                    return true;
                case 7:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    boolean success4 = this.verifyOrigin(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0?(Uri) Uri.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(success4?1:0);
                    return true;
                case 8:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // The int result is written as it is, not reduced to 0 or 1.
                    int i1 = this.postMessage(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(i1);
                    return true;
                case 9:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // The order here is int, then Uri, then Bundle, matching sendRelationship in
                    // the proxy.
                    boolean success3 = this.sendRelationship(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0?(Uri) Uri.CREATOR.createFromParcel(data):null, data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(success3?1:0);
                    return true;
                case 10:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    boolean cb = this.newSession(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(cb?1:0);
                    return true;
                case 11:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    boolean origin1 = this.mayLaunchUrl(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0?(Uri) Uri.CREATOR.createFromParcel(data):null, data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(origin1?1:0);
                    return true;
                case 12:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // Here the Uri comes before the int, the reverse of case 9; each case must
                    // follow its own proxy method's order.
                    boolean success6 = this.prepareNavigation(CustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0?(Uri) Uri.CREATOR.createFromParcel(data):null, data.readInt(), data.readInt() != 0?(Bundle)Bundle.CREATOR.createFromParcel(data):null);
                    reply.writeNoException();
                    reply.writeInt(success6?1:0);
                    return true;
            }
            // Codes not listed above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side: each method obtains two Parcels and recycles both in a finally block. They
         * are released even when readException throws, and only after the result has been read.
         */
        public static class Proxy implements CustomTabsRemoteService {

            /**
             * The binder that every transact call goes to; asBinder returns it.
             */
            public IBinder remote;
            public static CustomTabsRemoteService sDefaultImpl;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(arg);
                    // transact returns false when the call was not handled. Only then, and only if
                    // a default implementation is set, is the call repeated on that object with
                    // the original arguments. Otherwise the code falls through and reads the
                    // reply.
                    boolean error = this.remote.transact(2, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().warmup(arg);
                            return success;
                        }
                    }

                    // readException rethrows an exception recorded by the receiving side;
                    // otherwise it consumes the header so readInt gets the result.
                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public boolean newSession(CustomTabsCallback cb, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder, not skipped, so the field
                    // positions stay fixed.
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    // Presence flag 1 followed by the bundle, or 0 alone, as the stub's readInt
                    // check expects.
                    if(extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(10, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().newSession(cb, extras);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public boolean updateSessionExtras(CustomTabsCallback cb, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    if(extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(6, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().updateSessionExtras(cb, extras);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public boolean prepareNavigation(CustomTabsCallback cb, Uri keep, int extras, Bundle navigationBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    if(keep != null) {
                        data.writeInt(1);
                        keep.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The int sits between the Uri and the Bundle, matching the read order in case
                    // 12.
                    data.writeInt(extras);
                    if(navigationBundle != null) {
                        data.writeInt(1);
                        navigationBundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(12, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().prepareNavigation(cb, keep, extras, navigationBundle);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public boolean verifyOrigin(CustomTabsCallback cb, Uri keep) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    if(keep != null) {
                        data.writeInt(1);
                        keep.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(7, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().verifyOrigin(cb, keep);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback cb, Uri url, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    // The Uri and the Bundle each get their own flag, so either may be null
                    // independently of the other.
                    if(url != null) {
                        data.writeInt(1);
                        url.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if(extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(11, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().mayLaunchUrl(cb, url, extras);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public boolean prefetchUrls(CustomTabsCallback cb, Uri keep, Bundle other, List<Bundle> likelyBundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    // In prefetchUrls, keep is the Uri and other is the Bundle, each flagged; the
                    // list follows them.
                    if(keep != null) {
                        data.writeInt(1);
                        keep.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if(other != null) {
                        data.writeInt(1);
                        other.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The list is written after both flagged values, mirroring
                    // createTypedArrayList at the end of case 4.
                    data.writeTypedList(likelyBundles);
                    boolean error = this.remote.transact(4, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().prefetchUrls(cb, keep, other, likelyBundles);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public int postMessage(CustomTabsCallback cb, String message, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    data.writeString(message);
                    if(extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Results are returned from inside try; the finally block still recycles both
                    // parcels before the value reaches the caller.
                    boolean error = this.remote.transact(8, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            int defaultResult = CustomTabsRemoteService.Stub.getDefaultImpl().postMessage(cb, message, extras);
                            return defaultResult;
                        }
                    }

                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean unregisterCallback(CustomTabsCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    // Only the callback binder is sent, with no other fields.
                    boolean error = this.remote.transact(3, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().unregisterCallback(cb);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }

            @Override
            public Bundle extraCommand(String commandName, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Bundle b;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // No binder is written here, so the string is the first field after the token.
                    data.writeString(commandName);
                    if(args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(5, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            b = CustomTabsRemoteService.Stub.getDefaultImpl().extraCommand(commandName, args);
                            return b;
                        }
                    }

                    reply.readException();
                    // A nonzero flag means a bundle follows in the reply; otherwise the result is
                    // null.
                    if(reply.readInt() != 0) {
                        b = (Bundle)Bundle.CREATOR.createFromParcel(reply);
                        return b;
                    }

                    b = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return b;
            }

            @Override
            public boolean sendRelationship(CustomTabsCallback cb, int refer, Uri origin, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean success;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(cb != null?cb.asBinder():null);
                    // The int goes before the origin Uri, unlike prepareNavigation.
                    data.writeInt(refer);
                    if(origin != null) {
                        data.writeInt(1);
                        origin.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if(args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean error = this.remote.transact(9, data, reply, 0);
                    if(!error) {
                        if(CustomTabsRemoteService.Stub.getDefaultImpl() != null) {
                            success = CustomTabsRemoteService.Stub.getDefaultImpl().sendRelationship(cb, refer, origin, args);
                            return success;
                        }
                    }

                    reply.readException();
                    success = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return success;
            }
        }
    }
}
