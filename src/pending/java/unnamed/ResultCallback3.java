/*
 * Binder stub registered under the fused location provider callback descriptor. Transaction code 1
 * reads a zzad from the data parcel and passes it to onResult. Any other code returns false,
 * leaving it unhandled, and the reply parcel is never written.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzad;

public abstract class ResultCallback3 extends BinderStub2 implements FusedLocationCallback {
	public ResultCallback3() {
		super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1) {
			return false;
		} else {
			onResult(ParcelUtils.readParcelable(data, zzad.CREATOR));
			return true;
		}
	}
}
