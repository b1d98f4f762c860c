/*
 * A singleton ResultMapper. then casts its argument to the type named in the cast and returns the
 * Task from ServiceCaller.toTask; any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class RemoteConfigMapper implements ResultMapper {
    public static final RemoteConfigMapper INSTANCE = new RemoteConfigMapper();

    public static ResultMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Task then(Object obj) throws Exception {
        return ServiceCaller.toTask((com.google.firebase.remoteconfig.internal.b.a) obj);
    }
}
