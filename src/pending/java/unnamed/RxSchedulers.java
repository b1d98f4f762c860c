/*
 * Holds RxJava scheduler singletons that are assigned once in the static initializer. The io,
 * computation, single and new-thread schedulers come from SchedulerHooks init methods, each given
 * a Callable that reads a nested holder's static field, so a holder builds its scheduler only when
 * the hook calls that Callable. The trampoline scheduler comes straight from
 * TrampolineProvider.instance(). getSingleScheduler passes the stored single scheduler through
 * SchedulerHooks.onSingleScheduler on every call, so the hook applies at lookup time rather than
 * once.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

/* Schedulers */
public final class RxSchedulers {
    /**
     * Final fields assigned in the static block; they hold what the SchedulerHooks init methods
     * returned, not necessarily the holder instances.
     */
    public static final Scheduler ioScheduler;
    public static final Scheduler computationScheduler;
    public static final Scheduler singleScheduler;
    public static final Scheduler trampolineScheduler;
    public static final Scheduler newThreadScheduler;

    /**
     * Each callable resolves its own holder's scheduler; the holder classes are loaded only when
     * call() first runs.
     */
    public static final class IoSchedulerCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return RxSchedulers.IoHolder.scheduler;
        }
    }

    public static final class ComputationSchedulerCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return RxSchedulers.ComputationHolder.scheduler;
        }
    }

    public static final class SingleSchedulerCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return RxSchedulers.SingleHolder.scheduler;
        }
    }

    public static final class NewThreadSchedulerCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return RxSchedulers.NewThreadHolder.scheduler;
        }
    }

    public static Scheduler getSingleScheduler() {
        // Goes through the hook on every call rather than returning the field directly.
        return SchedulerHooks.onSingleScheduler(singleScheduler);
    }

    static {
        // These four lines run when RxSchedulers is first initialized; whether the holders are
        // built then depends on when each init hook calls its Callable.
        ioScheduler = SchedulerHooks.initIoScheduler(new IoSchedulerCallable());
        computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationSchedulerCallable());
        singleScheduler = SchedulerHooks.initSingleScheduler(new SingleSchedulerCallable());
        trampolineScheduler = TrampolineProvider.instance();
        newThreadScheduler = SchedulerHooks.initNewThreadScheduler(new NewThreadSchedulerCallable());
    }


    /**
     * The JVM initializes each holder class once and under its own lock, so concurrent first calls
     * still share a single scheduler.
     */
    public static final class IoHolder {
        public static final Scheduler scheduler = new io.reactivex.internal.schedulers.IoScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler scheduler = new io.reactivex.internal.schedulers.b();
    }

    public static final class SingleHolder {
        public static final Scheduler scheduler = new SingleScheduler();
    }

    public static final class TrampolineHolder {
        public static final Scheduler scheduler = new TrampolineScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler scheduler = new ImmediateScheduler();
    }
}
