/*
 * Forwards the Status of a location result to the held ResultHolder, completing that pending
 * result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzad;

public final class StatusResultCallback extends ResultCallback3 {
    public final BaseImplementation.ResultHolder<Status> resultHolder;

    public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(zzad result) {
        // Only the status is passed on, and result must not be null.
        this.resultHolder.setResult(result.getStatus());
    }
}
