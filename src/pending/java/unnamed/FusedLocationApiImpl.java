/*
 * Turns each request for location updates, or each removal of them, into a call object and has the
 * client execute it, returning the client's pending status. The request and the removal each take
 * the listener that receives the updates.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.location.LocationRequest;

@VisibleForTesting
public final class FusedLocationApiImpl implements FusedLocationApi
{
    @Override
    public final PendingResult<Status> requestLocationUpdates(GoogleApiClient client,
                                                              LocationRequest request,
                                                              LocationProvider.Listener locationProvider) {
        // Requesting updates needs a prepared Looper on the calling thread; without one this fails
        // at once. Removal has no such check.
        Preconditions.checkNotNull(Looper.myLooper(),
                "Calling thread must be a prepared Looper thread.");
        // The call gets this instance together with the client, the request and the listener, so
        // all of them are available when the client runs it.
        RequestUpdatesCall updatesCall =
                new RequestUpdatesCall(this, client, request, locationProvider);
        // The client's PendingResult is returned without waiting on it, so the status arrives
        // after this method returns.
        return client.execute(updatesCall);
    }

    @Override
    public final PendingResult<Status> removeLocationUpdates(GoogleApiClient client,
                                                             LocationProvider.Listener locationProvider) {
        RemoveUpdatesCall call = new RemoveUpdatesCall(this, client, locationProvider);
        return client.execute(call);
    }
}
