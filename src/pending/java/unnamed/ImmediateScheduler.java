/*
 * RxJava scheduler whose workers are NewThreadWorker instances built on one thread factory, by
 * default a shared RxThreadFactory whose threads are named from the RxNewThreadScheduler prefix.
 */
package unnamed;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class ImmediateScheduler extends Scheduler {
    public static final RxThreadFactory DEFAULT_THREAD_FACTORY;

    static {
        // Priority comes from the rx2.newthread-priority system property, default 5, clamped to 1
        // through 10: 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public final ThreadFactory threadFactory;

    public ImmediateScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }

    public ImmediateScheduler(ThreadFactory paramThreadFactory) {
        this.threadFactory = paramThreadFactory;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call creates a separate worker; none are reused.
        return new NewThreadWorker(this.threadFactory);
    }
}
