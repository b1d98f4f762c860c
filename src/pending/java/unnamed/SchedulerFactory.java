/*
 * Creates a scheduler bound to whichever thread calls the factory method.
 */
package unnamed;

public final class SchedulerFactory {
    public static final LoopScheduler createMainThreadScheduler() {
        return new ThreadBoundScheduler(Thread.currentThread());
    }
}
