/*
 * Holds work back from the scheduler until its next run time. The map keeps at most one pending
 * runnable per work id, so schedule and unschedule can cancel it through the DelayedRunner before
 * it fires. When the runnable fires, it passes the work entry to WorkScheduler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DelayedWorkTracker {

	public static final String TAG = LogFactory.tagWithPrefix("DelayedWorkTracker");

	public final WorkScheduler scheduler;
	public final DelayedRunner handler;
	public final Map<String, Runnable> runnables;

	public DelayedWorkTracker(WorkScheduler scheduler, DelayedRunner handler) {
		this.scheduler = scheduler;
		this.handler = handler;
		this.runnables = new HashMap<>();
	}

	public void schedule(final WorkEntry workSpec) {
		// Scheduling an id again cancels its earlier pending runnable first, so only the latest
		// one runs.
		Runnable runnable = runnables.remove(workSpec.id);
		if (runnable != null) {
			handler.cancel(runnable);
		}
		runnable = new Runnable() {
			@Override
			public void run() {
				LogFactory.get().debug(TAG, String.format("Scheduling work %s", workSpec.id));
				scheduler.schedule(workSpec);
			}
		};
		runnables.put(workSpec.id, runnable);
		long now = System.currentTimeMillis();
		// The delay is measured from the current wall-clock time: a next run at 5000 with now at
		// 3000 gives 2000 ms.
		long delay = (workSpec.nextRunTime() - now);
		handler.scheduleWithDelay(delay, runnable);
	}

	public void unschedule(final String workId) {
		Runnable runnable = runnables.remove(workId);
		if (runnable != null) {
			handler.cancel(runnable);
		}
	}
}
