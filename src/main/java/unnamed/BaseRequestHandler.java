/*
 * Shared send-and-dispatch logic for corporate requests: a subclass builds the request in
 * createRequest and consumes the successful response in onResponse, while sync queues the request,
 * receives the result on the main thread and records the time of a success.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * Base of the corporate data handlers: each builds its request for a company, which is sent
 * through the RemoteSyncClient (SyncService runs it); the response goes to onResponse, which tells
 * the listener, and the time of the sync is kept as "prefs_ci_last_update" in the handler's store.
 */
public abstract class BaseRequestHandler {

    public final PreferenceStore3 preferences;
    public final RemoteSyncClient syncClient;
    public ListenerRegistry2.Listener listener;

    public BaseRequestHandler(PreferenceStore3 preferences, RemoteSyncClient syncClient) {
        this.preferences = preferences;
        this.syncClient = syncClient;
    }

    public abstract HRSRequest createRequest(CorporateSetupData corporateSetupData);

    public abstract void onResponse(HRSResponse response);

    /**
     * Sends the request for the company; the result arrives on the main thread. A failed request
     * (also one that could not be built: SyncService rejects an empty ticket) reaches the failure
     * listener with its exception.
     */
    public void sync(CorporateSetupData corporateSetupData, ListenerRegistry2.Listener<HRSException> failureListener) {
        // createRequest runs right away on the calling thread; the receiver's Handler on the main
        // looper means onReceiveResult always runs on the main thread.
        syncClient.enqueue(createRequest(corporateSetupData), new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The result bundle carries only a ticket; the response or the exception is
                // fetched from the client's transaction for that ticket.
                RequestTransaction transaction = syncClient.getTransaction(resultData.getLong("com.garnolor.REQUEST_TICKET"));
                if (resultCode == 1) {
                    // The time is stored before onResponse runs, so it is recorded even when
                    // handling the response fails afterwards.
                    preferences.putLong("prefs_ci_last_update", System.currentTimeMillis());
                    onResponse(transaction.getResponse());
                } else {
                    failureListener.onResult(transaction.getException());
                }
            }
        });
    }
}
