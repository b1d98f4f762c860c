/*
 * Wraps one operation on a GoogleApiClient that yields a PendingResult of Status, which the caller
 * can wait on.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleApiStatusCall {
    PendingResult<Status> execute(GoogleApiClient googleApiClient);
}
