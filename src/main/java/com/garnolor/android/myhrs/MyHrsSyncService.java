/*
 * Runs queued sync work. The intent's action chooses which data sets are synced, migrated or
 * cleared. Each job sits between syncController.begin and syncController.finish with the success
 * flag and the action. A local SYNC_FINISHED broadcast then reports the result, the action and, on
 * an HRSException, its error code. All members are injected in onCreate before super.onCreate, and
 * they must be there before any work is handled.
 */
package com.garnolor.android.myhrs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationHistory;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;

import java.util.List;

import unnamed.BluetoothHelper;
import unnamed.ComponentProvider;
import unnamed.FavoritesSync;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.MyHrsSessionManager;
import unnamed.ReceiverInjector;
import unnamed.ReservationProfileSync;
import unnamed.ReservationSyncManager;
import unnamed.SyncManager;

@SuppressLint("Registered")
public class MyHrsSyncService extends JobIntentService {

    public ReservationSyncManager reservationRepository;

    public ReservationProfileSync profileSync;

    public SyncManager syncController;

    public FavoritesSync favoritesSync;

    public MyHrsSessionManager myHrsAccountManager;

    public BluetoothHelper reservationStatistics;

    /**
     * Entry point for callers: the action is carried on the intent, and 1500 is the job id passed
     * for every enqueue of this class.
     */
    public static void startSync(final Context ctx, final String action) {
        final Intent syncIntent = new Intent(ctx, MyHrsSyncService.class);
        syncIntent.setAction(action);
        JobIntentService.enqueueWork(ctx, MyHrsSyncService.class, 1500, syncIntent);
    }

    @Override
    public void onHandleWork(final Intent intent) {
        // Work without an action returns at once: no begin, no finish and no broadcast.
        if (intent.getAction() == null) {
            return;
        }

        boolean success = true;
        HRSException exception = null;

        final String action = intent.getAction();

        // begin is called before the try block. finish below is reached on success and on a caught
        // HRSException.
        syncController.begin();

        try {
            // An unknown action falls to default, does nothing and is still reported as a success.
            switch (action) {
            case "com.garnolor.android.intent.action.SYNC_MY_HRS":
                syncAll();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_FAVORITES":
                favoritesSync.sync();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_PROFILES":
                profileSync.syncProfiles();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_ACCOUNT":
                syncAccount();
                break;
            case "com.garnolor.android.intent.action.SYNC_MY_HRS_RESERVATIONS":
                syncReservations();
                break;
            case "com.garnolor.android.intent.action.MIGRATE":
                reservationRepository.migrateReservationItems();
                break;
            case "com.garnolor.android.intent.action.CLEAR_MY_HRS":
                clearMyHrs();
                break;
            default:
                break;
            }
        } catch (final HRSException hrsException) {
            exception = hrsException;
            Logger.error("MyHrsSync", "Exception in MyHrsSync", hrsException);
            success = false;
        }

        syncController.finish(success, action);

        // Listeners receive the result flag and the action. The error extra is added only when an
        // HRSException was caught.
        final Intent broadcastIntent = new Intent("com.garnolor.android.intent.action.SYNC_FINISHED");
        broadcastIntent.putExtra("com.garnolor.android.intent.action.SYNC_FINISHED.result", success);
        broadcastIntent.putExtra("com.garnolor.android.intent.action.SYNC_FINISHED.action", action);
        if (exception != null) {
            broadcastIntent.putExtra("com.garnolor.android.intent.action.SYNC_FINISHED.error", exception.getCode());
        }
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
    }

    /**
     * Clears favorites, reservation tables and profiles, then sets the statistics count to 0. It
     * throws no HRSException, so a CLEAR job is reported as a success.
     */
    public final void clearMyHrs() {
        favoritesSync.clear();
        reservationRepository.clearReservationTables();
        profileSync.clearProfiles();
        reservationStatistics.updateStatistics(0);

    }

    /**
     * Steps run in a fixed order: account, profiles, favorites, reservations. If one throws, the
     * ones after it do not run.
     */
    public final void syncAll() throws HRSException {
        syncAccount();
        profileSync.syncProfiles();
        favoritesSync.sync();
        syncReservations();
    }

    public final void syncReservations() throws HRSException {
        final List<HRSMyHRSHotelReservationHistory> reservations = reservationRepository.fetchReservationHistory();
        // The statistics count is the number of fetched history entries. For example, 3
        // reservations lead to updateStatistics(3).
        BluetoothHelper.getInstance().updateStatistics(reservations.size());
    }

    public final void syncAccount() throws HRSException {
        myHrsAccountManager.reloadAccount();
    }

    @Override
    public void onCreate() {
        // The service's members are injected from the application's component before
        // super.onCreate.
        ReceiverInjector.inject(this, ((ComponentProvider.Holder) getApplication()).appComponent());
        super.onCreate();
    }
}
