/*
 * Chooses which sync to request from how long ago the last account sync ran, and runs that choice
 * when an account refresh event arrives. Past a day it requests a migration plus, when logged in,
 * the full account sync. Within a day it requests the lighter account-info sync, at most once per
 * controller while userInfoSynced stays set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSyncController implements AccountStateListener {
    public final MyHrsSessionManager myHrsAccountManager;
    public final SyncManager syncManager;
    public boolean userInfoSynced;

    public AccountSyncController(
            MyHrsSessionManager myHrsAccountManager,
            SyncManager syncManager
    ) {
        Intrinsics.checkNotNullParameter(myHrsAccountManager, "myHrsAccountManager");
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        this.myHrsAccountManager = myHrsAccountManager;
        this.syncManager = syncManager;
    }

    public final void performSync() {
        // Age of the last full sync in milliseconds. For example, a sync 30 hours ago gives
        // 108,000,000, which is above the 86,400,000 one-day limit, so the else branch runs. A
        // sync exactly one day old still counts as recent.
        long timeDiff = System.currentTimeMillis() - syncManager.getLastSyncTime("com.garnolor.android.intent.action.SYNC_MY_HRS");
        long day = 86400000L;
        if (timeDiff <= day) {
            if (userInfoSynced || !myHrsAccountManager.isLoggedIn()) {
                return;
            }
            Logger.log("SYNC", "start user account info sync");
            syncManager.requestSync("com.garnolor.android.intent.action.SYNC_MY_HRS_ACCOUNT");
            userInfoSynced = true;
        } else {
            Logger.log("SYNC", "start full account sync");
            syncManager.requestSync("com.garnolor.android.intent.action.MIGRATE");
            if (myHrsAccountManager.isLoggedIn()) {
                syncManager.requestSync("com.garnolor.android.intent.action.SYNC_MY_HRS");
            }
        }
    }

    public final void startSync() {
        performSync();
    }

    @Override
    public void onStateChanged(AccountState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (Intrinsics.areEqual(state, AccountState.AccountRefreshEvent.INSTANCE)) {
            startSync();
        } else if (Intrinsics.areEqual(state, AccountState.ActiveState.INSTANCE)) {
            onDefaultState();
        }
    }

    public final void onDefaultState() {
    }
}
