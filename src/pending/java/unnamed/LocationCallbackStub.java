/*
 * Receiving side of the ILocationCallback binder interface. Incoming transactions are unpacked
 * from the Parcel and dispatched to onLocationResult or onLocationAvailability, which subclasses
 * implement.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BinderStub implements LocationCallbackInterface {

  /**
   * A null binder gives null. A same-process object that implements the interface is returned
   * directly, and any other binder is wrapped in a LocationCallbackProxy.
   */
  public static LocationCallbackInterface asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
    if (!(queryLocalInterface instanceof LocationCallbackInterface)) {
      return new LocationCallbackProxy(iBinder);
    }
    return (LocationCallbackInterface) queryLocalInterface;
  }

  @Override
  public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2)
      throws RemoteException {
    // Code 1 carries a LocationResult and code 2 a LocationAvailability; any other code returns
    // false to mark it unhandled.
    if (i != 1) {
      if (i != 2) {
        return false;
      }
      onLocationAvailability(ParcelUtils.readTypedObject(parcel, LocationAvailability.CREATOR));
    } else {
      onLocationResult(ParcelUtils.readTypedObject(parcel, LocationResult.CREATOR));
    }
    return true;
  }

  protected LocationCallbackStub() {
    super(null);
  }
}
