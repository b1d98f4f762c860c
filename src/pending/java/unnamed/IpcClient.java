/*
 * Process-wide client that queues Request objects onto a shared RequestQueue and returns the
 * result from each request's task completion source. getInstance lazily builds the single instance
 * with a one-thread scheduler. enqueue and allocateRequestId are synchronized on the instance, so
 * queue replacement and id numbering are serialized.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

public final class IpcClient {
    @GuardedBy("MessengerIpcClient.class")
    public static IpcClient instance;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    @GuardedBy("this")
    public RequestQueue requestQueue = new RequestQueue(this, null);
    @GuardedBy("this")
    public int requestCounter = 1;

    public IpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        // Stores the application context so the singleton does not hold on to the context the
        // caller passed.
        this.context = context.getApplicationContext();
    }

    public static synchronized IpcClient getInstance(Context context) {
        IpcClient ipcClient;
        synchronized (IpcClient.class) {
            if (instance == null) {
                instance = new IpcClient(context, SchedulerFactory2.getInstance().newScheduledExecutor(1, new NamedThreadFactory("MessengerIpcClient"), ThreadConstants.DEFAULT));
            }
            ipcClient = instance;
        }
        return ipcClient;
    }

    public final synchronized <T> me3<T> enqueue(Request<T> request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append("Queueing ");
            sb.append(valueOf);
        }
        // A queue that no longer accepts requests is replaced by a fresh one.
        if (!this.requestQueue.add(request)) {
            RequestQueue requestQueue = new RequestQueue(this, null);
            this.requestQueue = requestQueue;
            requestQueue.add(request);
        }
        return request.taskCompletionSource.a();
    }

    public final me3<Bundle> sendRequest(int i, Bundle bundle) {
        // Each request gets a fresh id from allocateRequestId before it is queued.
        return enqueue(new BundleRequest(allocateRequestId(), 1, bundle));
    }

    /**
     * Returns the current counter and then increments it, so ids run 1, 2, 3 from the initial
     * value; past Integer.MAX_VALUE the int wraps to negative.
     */
    public final synchronized int allocateRequestId() {
        int i;
        i = this.requestCounter;
        this.requestCounter = i + 1;
        return i;
    }
}
