/*
 * Handles binder calls for a camera change listener interface. Transaction code 1 reads a
 * CameraPosition from the incoming parcel, passes it to onCameraChange and writes a no-exception
 * reply. Any other code returns false without writing a reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraChangeListenerStub extends BinderStub3 implements CameraChangeListener
{

    public CameraChangeListenerStub()
    {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch(i)
        {
        default:
            return false;

        case 1:
            CameraPosition cameraposition = (CameraPosition)ParcelUtils2.readParcelable(parcel, CameraPosition.CREATOR);
            ParcelUtils2.finishRead(parcel);
            onCameraChange(cameraposition);
            break;
        }
        parcel1.writeNoException();
        return true;
    }
}
