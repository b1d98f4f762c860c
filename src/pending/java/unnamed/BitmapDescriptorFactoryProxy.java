/*
 * Client-side Binder proxy for the remote bitmap descriptor factory. Each call writes the
 * interface token and its arguments into a parcel, sends it with a fixed transaction code, reads
 * back a strong binder, wraps it as a BitmapDescriptor, and recycles the reply.
 */
package unnamed;

import com.google.android.gms.maps.model.BitmapDescriptor;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BitmapDescriptorFactoryProxy extends ProxyBase implements BitmapDescriptorFactoryDelegate {
  public BitmapDescriptorFactoryProxy(IBinder delegate) {
    super(delegate, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override
  public final BitmapDescriptor getIcon(int index) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    parcel.writeInt(index);
    // The parcel variable is replaced by the reply. The codes used here must match the numbering
    // on the remote interface.
    parcel = transactAndReadException(1, parcel);
    BitmapDescriptor result = BitmapDescriptor.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }

  @Override
  public final BitmapDescriptor createDescriptor(Bitmap bitmap) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelUtils2.writeParcelable(parcel, bitmap);
    parcel = transactAndReadException(6, parcel);
    BitmapDescriptor result = BitmapDescriptor.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }
}
