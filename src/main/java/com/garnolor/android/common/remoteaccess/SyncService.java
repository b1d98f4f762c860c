/*
 * Runs on a background IntentService thread, syncing one ticket or a list of tickets with the
 * webservice and reporting the outcome through the ResultReceiver passed in the intent. For each
 * ticket, syncTicket loads the stored request from the injected ticket manager, adds deep-link
 * campaign data, sends it and hands the response back to the manager. Failures go to the manager's
 * onSyncFailed and to the receiver along with the exception message. Result code 1 signals success
 * and 2 signals failure.
 */
package com.garnolor.android.common.remoteaccess;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import unnamed.AppComponent3;
import unnamed.DeepLinkTracker;
import unnamed.NetworkUtils;
import unnamed.ReceiverInjector;
import unnamed.RemoteSyncClient;
import unnamed.WebserviceOperationLandscape;

@SuppressLint({"Registered"})
public class SyncService extends IntentService {
    public RemoteSyncClient ticketManager;
    public WebserviceOperationLandscape webservice;

    public SyncService() {
        super("HRS");
    }

    @Override
    public void onCreate() {
        // Dependencies are injected before super.onCreate, so ticketManager and webservice are set
        // before any intent is handled.
        ReceiverInjector.inject(this, AppComponent3.ComponentBuilder.build());
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Intents without a status receiver are ignored, since there would be nowhere to report
        // the outcome.
        if (intent != null && intent.hasExtra("com.garnolor.STATUS_RECEIVER")) {
            Bundle bundle = new Bundle();
            ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("com.garnolor.STATUS_RECEIVER");
            // -1 stands for no single ticket given.
            long longExtra = intent.getLongExtra("com.garnolor.REQUEST_TICKET", -1);
            long[] longArrayExtra = intent.getLongArrayExtra("com.garnolor.REQUEST_TICKET_LIST");
            if (longArrayExtra == null) {
                longArrayExtra = new long[0];
            }
            // The single ticket extra is ignored when a non-empty list is present.
            if (longArrayExtra.length > 0) {
                long failedTicket = longExtra;
                try {
                    // The first failing ticket aborts the rest of the list. The failure is
                    // reported once for the whole list, against the ticket that failed.
                    for (long ticket : longArrayExtra) {
                        failedTicket = ticket;
                        syncTicket(ticket);
                    }
                    // Success and failure both return the full list, not only the tickets that
                    // were synced.
                    bundle.putLongArray("com.garnolor.REQUEST_TICKET_LIST", longArrayExtra);
                    resultReceiver.send(1, bundle);
                } catch (HRSException e) {
                    bundle.putLongArray("com.garnolor.REQUEST_TICKET_LIST", longArrayExtra);
                    this.ticketManager.onSyncFailed(e, failedTicket);
                    bundle.putString("com.garnolor.ERROR_MESSAGE", e.getMessage());
                    resultReceiver.send(2, bundle);
                }
            } else if (longExtra != -1) {
                try {
                    syncTicket(longExtra);
                    bundle.putLong("com.garnolor.REQUEST_TICKET", longExtra);
                    resultReceiver.send(1, bundle);
                } catch (HRSException e) {
                    bundle.putLong("com.garnolor.REQUEST_TICKET", longExtra);
                    this.ticketManager.onSyncFailed(e, longExtra);
                    bundle.putString("com.garnolor.ERROR_MESSAGE", e.getMessage());
                    resultReceiver.send(2, bundle);
                }
            } else {
                // With neither a list nor a ticket id, failure is reported with no data bundle.
                resultReceiver.send(2, (Bundle) null);
            }
        }
    }

    // Throws HRSException code 9900 when offline or when the ticket has no request. The request is
    // tagged with the deep-link campaign, if one is not yet reported, before it is sent.
    public final void syncTicket(long ticketId) throws HRSException {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            HRSRequest request = this.ticketManager.getTicket(ticketId).getRequest();
            if (request != null) {
                HRSRequest requestWithCampaign = attachCampaignCriterion(request);
                // The response that sendWithId returns for this ticket id is passed back to the
                // manager together with the id.
                this.ticketManager.onSyncSucceeded(this.webservice.sendWithId(ticketId, requestWithCampaign), ticketId);
                return;
            }
            throw new HRSException(9900, "Request Empty");
        }
        throw new HRSException(9900, "NO INTERNET");
    }

    // Delegates to the DeepLinkTracker instance for the application context, whose result is the
    // request that gets sent.
    public final HRSRequest attachCampaignCriterion(HRSRequest request) {
        return DeepLinkTracker.getInstance(getApplicationContext()).attachCampaignCriterion(request, getApplicationContext());
    }
}
