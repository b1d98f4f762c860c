/*
 * Runnable that, when run, calls processRequest on its queue with the stored request's what value.
 */
package unnamed;

public final class QueueRunnable implements Runnable {
    public final RequestQueue queue;
    public final Request request;

    public QueueRunnable(RequestQueue requestQueue, Request request) {
        this.queue = requestQueue;
        this.request = request;
    }

    @Override
    public final void run() {
        this.queue.processRequest(this.request.what);
    }
}
