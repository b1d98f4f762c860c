/*
 * Caches at most one HRSRequest and one HRSResponse per concrete class, in two HashMaps keyed by
 * each object's runtime class. Put methods store an object and replace any earlier one of the same
 * class. Get methods look up by the class passed in and return null when nothing is stored. Remove
 * methods drop that entry.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import android.location.Location;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LocationProvider {
    public final HashMap<Class<?>, HRSRequest> requests = new HashMap<>();
    public final HashMap<Class<?>, HRSResponse> responses = new HashMap<>();

    public final <T extends HRSRequest> void removeRequest(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.requests.remove(clazz);
    }

    public final <T extends HRSResponse> void removeResponse(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.responses.remove(clazz);
    }

    /**
     * Lookup is exact on the runtime class: a subclass instance stored by putRequest is found only
     * under the subclass, not under its superclass.
     */
    public final <T extends HRSRequest> T getRequest(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T t = (T) this.requests.get(clazz);
        if (t instanceof HRSRequest) {
            return t;
        }
        return null;
    }

    public final <T extends HRSResponse> T getResponse(Class<T> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T t = (T) this.responses.get(clazz);
        if (t instanceof HRSResponse) {
            return t;
        }
        return null;
    }

    public final <T extends HRSRequest> void putRequest(T request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.requests.put(request.getClass(), request);
    }

    public final <T extends HRSResponse> void putResponse(T response) {
        // A null response is ignored rather than stored.
        if (response != null) {
            this.responses.put(response.getClass(), response);
        }
    }

    public interface Listener {
        void onLocationChanged(Location location);
    }
}
