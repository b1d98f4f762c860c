/*
 * Forwards location availability changes and location results to the listener in listenerHolder,
 * wrapping each in a notifier object. listenerHolder must be set before any callback arrives,
 * since both methods dereference it.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdatesCallback extends LocationCallbackStub {
    public ListenerHolder<LocationListener2> listenerHolder;

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
        this.listenerHolder.notifyListener(new AvailabilityNotifier(this, locationAvailability));
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        this.listenerHolder.notifyListener(new LocationNotifier(this, locationResult));
    }
}
