package unnamed;

import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for a remote street view panorama view delegate.
 */
public final class StreetViewPanoramaViewProxy extends RemoteBinderProxy implements IStreetViewPanoramaViewDelegate {

    /**
     * Instantiates a new street view panorama view proxy.
     *
     * @param binder The binder
     */
    public StreetViewPanoramaViewProxy(final IBinder binder) {

        // The descriptor has to match the remote interface exactly, or the far side rejects the
        // call.
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }


    @Override
    public final void setPanoramaReadyCallback(final StreetViewPanoramaReadyCallback callback) throws RemoteException {

        // write the object
        Parcel parcel = obtainRequest();
        // The codes sent below are fixed transaction numbers that the remote side must match.
        // Changing one calls a different remote method.
        ParcelHelper.writeStrongInterface(parcel, callback);

        // send the parcel
        sendRequest(9, parcel);
    }

    @Override
    public final RemoteObjectWrapper getView() throws RemoteException {

        // request the view
        Parcel parcel = sendRequestForReply(8, obtainRequest());

        // read the binder
        IBinder binder = parcel.readStrongBinder();

        // recycle the parcel
        parcel.recycle();

        // return the object wrapper
        return RemoteObjectWrapper.Stub.asInterface(binder);
    }

    @Override
    public final void onCreate(final Bundle savedInstance) throws RemoteException {

        // create the parcel
        Parcel parcel = obtainRequest();
        // The bundle may be null; the helper writes a presence marker before the data.
        ParcelHelper.writeParcelable(parcel, savedInstance);

        // send the parcel
        sendRequest(2, parcel);
    }

    @Override
    public final void onDestroy() throws RemoteException {

        // send the parcel
        sendRequest(5, obtainRequest());
    }

    @Override
    public final void onLowMemory() throws RemoteException {

        // send the parcel
        sendRequest(6, obtainRequest());
    }

    @Override
    public final void onPause() throws RemoteException {

        // send the parcel
        sendRequest(4, obtainRequest());
    }

    @Override
    public final void onResume() throws RemoteException {

        // send the parcel
        sendRequest(3, obtainRequest());
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstance) throws RemoteException {

        // create the parcel
        Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, savedInstance);

        // send the parcel
        parcel = sendRequestForReply(7, parcel);

        // read the contents of the parcel
        if(parcel.readInt() != 0) {
            // Fills the caller's bundle in place, so savedInstance must not be null when the flag
            // is non-zero.
            savedInstance.readFromParcel(parcel);
        }

        // recycle the parcel
        parcel.recycle();
    }

    @Override
    public final void onStart() throws RemoteException {

        // send the parcel
        sendRequest(10, obtainRequest());
    }

    @Override
    public final void onStop() throws RemoteException {

        // send the parcel
        sendRequest(11, obtainRequest());
    }
}
