/*
 * Turns a fetched remote-config object into the next task of a chain by casting it and handing it
 * to ServiceCaller.handleConfigs.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Stateless shared instance that passes the fetched task to ServiceCaller.handleConfigs.
 */
public final class RemoteConfigContinuation implements ResultMapper {
    public static final RemoteConfigContinuation INSTANCE = new RemoteConfigContinuation();

    public static ResultMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public Task then(Object fetchedConfigsTask) throws Exception {
        // The cast throws ClassCastException on any other argument type, so only pass the fetched
        // configs object.
        return ServiceCaller.handleConfigs((com.google.firebase.remoteconfig.internal.a) fetchedConfigsTask);
    }
}
