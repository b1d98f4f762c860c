/*
 * Dagger AndroidInjector for SyncService, with a nested factory interface that creates the
 * injector per service instance.
 */
package unnamed;

import com.garnolor.android.common.remoteaccess.SyncService;

import dagger.android.AndroidInjector;

public interface SyncServiceInjector2 extends AndroidInjector<SyncService> {

    public static interface Builder extends AndroidInjector.Factory<SyncService> {
    }

}
