/*
 * Starts sync runs through the sync service, keeps an in-memory syncing flag, and records in
 * SecureSharedPreferences when each kind of sync last succeeded. Callers mark the start with
 * markSyncing and the end with finishSync. Only a successful finish writes timestamps, which
 * getLastSuccess returns as epoch milliseconds, or -1 if nothing was stored.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.myhrs.MyHrsSyncService;

import java.util.Date;

/**
 * Tracks the MyHRS sync state and stores the time of the last successful sync per sync action.
 */
public class MyHrsSyncController implements SyncManager {

    public final Context context;
    public final SecureSharedPreferences preferences;
    /**
     * Held only in memory, so a new instance starts with false whatever state an earlier one had.
     */
    public boolean syncing = false;

    public MyHrsSyncController(final Context context, final CryptoHelper cryptoHelper) {
        this.context = context;
        this.preferences = new SecureSharedPreferences(context.getSharedPreferences("myHrsSync", Context.MODE_PRIVATE), cryptoHelper);
    }

    @Override
    public void startSync(final String action) {
        MyHrsSyncService.startSync(context, action);
    }

    @Override
    public long getLastSuccess(final String action) {
        // Returns -1 when no success has been stored under the action's key.
        return preferences.getLong(getPreferenceKey(action), -1L);
    }

    @Override
    public void markSyncing() {
        syncing = true;
    }

    @Override
    public void finishSync(final boolean success, final String action) {
        // The flag is cleared on failure as well, but only success updates the stored time.
        syncing = false;
        if (success) {
            saveLastSuccess(action);
        }
    }

    @Override
    public boolean isSyncing() {
        return syncing;
    }

    public final String getPreferenceKey(final String action) {
        // The full sync action and the account action both fall through to the default key, so
        // they share one timestamp. Saving for the account action also changes what getLastSuccess
        // reports for the full sync.
        switch (action) {
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_FAVORITES":
                return "prefFavoritesLastSuccess";
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_PROFILES":
                return "prefProfilesLastSuccess";
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_RESERVATIONS":
                return "prefBookingsLastSuccess";
            default:
                return "prefLastSuccess";
        }
    }

    public final void saveLastSuccess(final String action) {
        switch (action) {
            // A full sync stamps all four keys, so every partial action also reports it as its
            // last success. Each putLong reads the clock separately, so the stored values may
            // differ by a few milliseconds.
            case "com.garnolor.android.intent.action.SYNC_MY_HRS":
                preferences.edit()
                        .putLong("prefFavoritesLastSuccess", new Date().getTime())
                        .putLong("prefProfilesLastSuccess", new Date().getTime())
                        .putLong("prefBookingsLastSuccess", new Date().getTime())
                        .putLong("prefLastSuccess", new Date().getTime()).apply();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_FAVORITES":
                preferences.edit().putLong("prefFavoritesLastSuccess", new Date().getTime()).apply();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_PROFILES":
                preferences.edit().putLong("prefProfilesLastSuccess", new Date().getTime()).apply();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_RESERVATIONS":
                preferences.edit().putLong("prefBookingsLastSuccess", new Date().getTime()).apply();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_ACCOUNT":
                preferences.edit().putLong("prefLastSuccess", new Date().getTime()).apply();
                break;
            // Unknown actions store nothing, so getLastSuccess keeps returning the earlier value,
            // or -1.
            default:
                break;
        }
    }

}
