/*
 * Static setters that write a remote sync client and a webservice landscape directly into
 * SyncService, stored in its ticketManager and webservice fields respectively.
 */
package unnamed;

import com.garnolor.android.common.remoteaccess.SyncService;

public final class SyncServiceInjector {
    public static void setRemoteSyncClient(SyncService syncService, RemoteSyncClient remoteSyncClient) {
        syncService.ticketManager = remoteSyncClient;
    }

    public static void setSyncRepository(SyncService syncService, WebserviceOperationLandscape webserviceOperationLandscape) {
        syncService.webservice = webserviceOperationLandscape;
    }
}
