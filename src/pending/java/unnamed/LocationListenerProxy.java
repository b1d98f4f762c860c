/*
 * Calling-side proxy that ties a remote binder to the ILocationListener interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends BinderProxy implements LocationListenerInterface {
    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
