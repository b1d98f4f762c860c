/*
 * Keeps a concurrent map from ticket to transaction. enqueue writes to it, while the sync
 * callbacks and the readers share it, so the service side and the UI can use it at the same time.
 * Tickets come from an atomic counter that starts at 1, so concurrent calls never get the same
 * number and zero or negative tickets are never issued.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.garnolor.android.common.remoteaccess.SyncService;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The ticket store of the remote requests: enqueue gives each request a ticket, keeps it as a
 * RequestTransaction and starts SyncService, which runs the ticket, stores the response or the
 * exception here and then tells the receiver (result code 1 success, 2 failure). The receiver
 * reads the outcome back by ticket.
 */
public class RemoteSyncClient {
    public final Context context;
    public final Map<Long, RequestTransaction> transactions = new ConcurrentHashMap<>();
    public final AtomicLong nextTicket = new AtomicLong(1);

    public RemoteSyncClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the new ticket; the result reaches the receiver under the same ticket.
     */
    public long enqueue(HRSRequest request, ResultReceiver resultReceiver) {
        // getAndIncrement returns the old value, so the first ticket is 1 and the next is 2.
        long ticket = nextTicket.getAndIncrement();
        // The transaction is stored before the service starts, so the service can find it by its
        // ticket.
        transactions.put(ticket, new RequestTransaction(ticket, request));
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra("com.garnolor.STATUS_RECEIVER", resultReceiver);
        intent.putExtra("com.garnolor.REQUEST_TICKET", ticket);
        // startService returns without waiting, so the ticket comes back before the request has
        // run.
        context.startService(intent);
        return ticket;
    }

    public long sendRequest(HRSRequest request, ResultReceiver resultReceiver) {
        return enqueue(request, resultReceiver);
    }

    /**
     * Null for an unknown ticket.
     */
    public RequestTransaction getTicket(long ticket) {
        return transactions.get(ticket);
    }

    /**
     * Same map lookup as getTicket and getResult. All three return the live transaction, so later
     * callbacks change an object the caller already holds.
     */
    public RequestTransaction getTransaction(long ticket) {
        return transactions.get(ticket);
    }

    public RequestTransaction getResult(long ticket) {
        return transactions.get(ticket);
    }

    public void onSyncSucceeded(HRSResponse response, long ticket) {
        RequestTransaction transaction = transactions.get(ticket);
        if (transaction != null) {
            // The exception and its one-time event are cleared first, so a ticket that failed and
            // then succeeds reports only the response.
            transaction.setException(null);
            transaction.setResponse(response);
        }
    }

    /**
     * An unknown ticket (e.g. -1) is ignored.
     */
    public void onSyncFailed(HRSException exception, long ticket) {
        RequestTransaction transaction = transactions.get(ticket);
        if (transaction != null) {
            // The response is left as it was, so after an earlier success a transaction can hold
            // both a response and an exception.
            transaction.setException(exception);
        }
    }
}
