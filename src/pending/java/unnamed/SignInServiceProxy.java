/*
 * Binder proxy for the sign-in service descriptor. Each method obtains a parcel, writes its
 * arguments and sends it under a fixed transaction code through BaseServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.signin.internal.zai;

public final class SignInServiceProxy extends BaseServiceProxy {
  public SignInServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.signin.internal.ISignInService");
  }

  public final void handleSignInRequest(zai request, SignInResultCallback callback) throws RemoteException {
    Parcel parcel = obtainParcel();
    // Arguments are written in the order the remote side reads them, so reordering these writes
    // would break the call.
    ParcelWriter.writeParcelable(parcel, request);
    ParcelWriter.writeStrongInterface(parcel, callback);
    // A RemoteException from sendTransaction reaches the caller unhandled.
    sendTransaction(12, parcel);
  }

  public final void saveDefaultAccount(IAccountAccessor accountAccessor, int sessionId, boolean flag) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeStrongInterface(parcel, accountAccessor);
    parcel.writeInt(sessionId);
    ParcelWriter.writeBoolean(parcel, flag);
    sendTransaction(9, parcel);
  }

  public final void sendSessionState(int state) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeInt(state);
    sendTransaction(7, parcel);
  }
}
