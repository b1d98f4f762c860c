/*
 * Binder stub base for the device orientation listener interface. For a null binder asInterface
 * returns null. If the binder lives in this process and implements the interface, the local object
 * is returned; otherwise calls go through a proxy. This stub accepts no incoming transactions, and
 * dispatchTransaction throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DeviceOrientationListenerStub extends BinderStub2 implements DeviceOrientationListener {

   public static DeviceOrientationListener asInterface(IBinder iBinder) {
      if(iBinder == null) {
         return null;
      } else {
         IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
         if(iInterface instanceof DeviceOrientationListener) {
            return (DeviceOrientationListener)iInterface;
         } else {
            DeviceOrientationListenerProxy proxy = new DeviceOrientationListenerProxy(iBinder);
            return proxy;
         }
      }
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      throw new NoSuchMethodError();
   }

   protected DeviceOrientationListenerStub() {
      super(null);
   }
}
