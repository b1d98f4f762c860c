/*
 * Base scheduler in RxJava 2 style: every call to schedule creates a new Worker, wraps the task
 * through RxJavaPlugins into a ScheduledRunnable, and hands it to that worker. The
 * ScheduledRunnable disposes its worker when the task ends or when it is disposed, so each direct
 * task owns a one-shot worker.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    /**
     * Drift tolerance in nanoseconds, read from a system property given in minutes, 15 by default.
     */
    public static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));

    public Scheduler() {
        super();
    }

    public Disposable scheduleDirect(Runnable runnable) {
        // A zero delay runs the task as soon as the new worker allows.
        return schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract Worker createWorker();

    public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.q(runnable);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);

        w.schedule(sr, delay, unit);

        return sr;
    }

    public static abstract class Worker implements Disposable {
        public Worker() {
            super();
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        public long now(TimeUnit unit) {
            // Wall-clock time converted by truncation: 1500 ms asked for in SECONDS gives 1.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Runnable task;

        public final Worker worker;
        public Thread runThread;

        public ScheduledRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Records the running thread so dispose can tell whether it is being called from
            // inside the task.
            runThread = Thread.currentThread();
            try {
                task.run();
            } finally {
                // The worker is disposed even if the task throws, and runThread is cleared
                // afterwards.
                dispose();
                runThread = null;
            }
        }

        @Override
        public void dispose() {
            // Called from the task's own thread on a worker of type a, this calls that worker's
            // e() instead of dispose().
            if (runThread == Thread.currentThread() && worker instanceof io.reactivex.internal.schedulers.a) {
                ((io.reactivex.internal.schedulers.a)worker).e();
            } else {
                worker.dispose();
            }
        }
    }
}
