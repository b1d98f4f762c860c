/*
 * Creates bitmap descriptor wrappers through a process-wide delegate kept in a static field.
 * initialize must run before fromBitmap or fromResourceId, because both go through getFactory,
 * which throws when no delegate is set. RemoteException from the delegate is rethrown as the
 * unchecked RuntimeRemoteException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class BitmapDescriptorHolder {
    public static BitmapDescriptorDelegate factoryDelegate;

    public static BitmapDescriptorWrapper fromBitmap(Bitmap image) {
        Preconditions.checkNotNull(image, "image must not be null");
        try {
            return new BitmapDescriptorWrapper(getFactory().createDescriptor(image));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Unlike fromBitmap, the argument is not checked; the id goes to the delegate as given.
     */
    public static BitmapDescriptorWrapper fromResourceId(int resourceId) {
        try {
            return new BitmapDescriptorWrapper(getFactory().getIcon(resourceId));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Only the first call stores a delegate; later calls return early and keep the existing one. A
     * null delegate passed on that first call throws instead of being stored.
     */
    public static void initialize(BitmapDescriptorDelegate delegate) {
        if (BitmapDescriptorHolder.factoryDelegate != null) {
            return;
        }
        BitmapDescriptorHolder.factoryDelegate = Preconditions.checkNotNull(delegate, "delegate must not be null");
    }

    public static BitmapDescriptorDelegate getFactory() {
        BitmapDescriptorDelegate bitmapDescriptorDelegate = BitmapDescriptorHolder.factoryDelegate;
        Preconditions.checkNotNull(bitmapDescriptorDelegate, "IBitmapDescriptorFactory is not initialized");
        return bitmapDescriptorDelegate;
    }

}
