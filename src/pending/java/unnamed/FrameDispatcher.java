/*
 * Runs registered per-frame tasks on Choreographer frames, with one dispatcher per thread.
 * addCallback posts a frame when the list is empty. On each frame, FrameRunner stamps the uptime,
 * runs every task whose delay has passed, and posts another frame while any slots remain.
 * removeCallback nulls a slot instead of shrinking the list, so a removal during a run keeps
 * indices stable; the null slots are swept after the run.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public class FrameDispatcher {

    /**
     * getInstance creates a dispatcher lazily for each thread, so tasks added on different threads
     * go to separate lists.
     */
    public static final ThreadLocal<FrameDispatcher> instances = new ThreadLocal<>();

    /**
     * Holds a due time, in uptime milliseconds, only for tasks added with a positive delay; a task
     * with no entry runs on every frame.
     */
    public final CallbackTimeMap<FrameTask, Long> callbackTimes = new CallbackTimeMap<>();

    public final ArrayList<FrameTask> callbacks = new ArrayList<>();

    public final FrameRunner frameRunner = new FrameRunner();

    public long frameTimeMillis = 0L;

    /**
     * Set when removeCallback leaves a null slot, so removeNullCallbacks skips the scan when
     * nothing was removed.
     */
    public boolean needsCleanup = false;
    public Scheduler scheduler;

    public interface FrameTask {
        boolean doFrame2(long j);
    }

    public static abstract class Scheduler {

        public final FrameRunner runner;

        public abstract void scheduleFrame();

        public Scheduler(FrameRunner runner) {
            this.runner = runner;
        }
    }

    public static class ChoreographerScheduler extends Scheduler {

        public final Choreographer choreographer = Choreographer.getInstance();

        public final Choreographer.FrameCallback frameCallback =
                new Choreographer.FrameCallback() {

            @Override
            public void doFrame(long frameTimeNanos) {
                runner.runFrame();
            }
        };

        public ChoreographerScheduler(FrameRunner runner) {
            super(runner);
        }

        @Override
        public void scheduleFrame() {
            choreographer.postFrameCallback(frameCallback);
        }
    }

    public class FrameRunner {

        public void runFrame() {
            frameTimeMillis = SystemClock.uptimeMillis();
            runCallbacks(frameTimeMillis);
            if (callbacks.size() > 0) {
                getScheduler().scheduleFrame();
            }
        }
    }

    public static FrameDispatcher getInstance() {
        if (instances.get() == null) {
            instances.set(new FrameDispatcher());
        }
        return instances.get();
    }

    public void addCallback(FrameTask callback, long delayMillis) {
        // Only the first task into an empty list posts a frame; later tasks ride the frame chain
        // that runFrame keeps posting.
        if (callbacks.size() == 0) {
            getScheduler().scheduleFrame();
        }

        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        // A delay of zero or less adds no entry, so the task runs on the next frame; for example,
        // delay 100 at uptime 5000 stores 5100.
        if (delayMillis > 0) {
            callbackTimes.put(callback, SystemClock.uptimeMillis() + delayMillis);
        }
    }

    public final void removeNullCallbacks() {

        if (!needsCleanup) {
            return;
        }

        // Iterates backwards so a removal does not shift elements still to be visited.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i) == null) {
                callbacks.remove(i);
            }
        }

        needsCleanup = false;
    }

    public void runCallbacks(long frameTimeMillis) {
        long startTime = SystemClock.uptimeMillis();
        for (int i = 0; i < callbacks.size(); i++) {
            FrameTask callback = callbacks.get(i);
            if (callback == null) {
                continue;
            }
            if (isDue(callback, startTime)) {
                callback.doFrame2(frameTimeMillis);
            }
        }
        removeNullCallbacks();
    }

    public Scheduler getScheduler() {
        if (scheduler == null) {
            // Created on first use on the calling thread; Choreographer.getInstance needs that
            // thread to have a Looper.
            scheduler = new ChoreographerScheduler(frameRunner);
        }
        return scheduler;
    }

    public final boolean isDue(FrameTask task, long startTime) {
        Long dueTime = callbackTimes.get(task);
        if (dueTime == null) {
            return true;
        } else if (dueTime < startTime) {
            callbackTimes.remove(task);
            return true;
        } else {
            return false;
        }
    }

    public void removeCallback(FrameTask callback) {
        callbackTimes.remove(callback);
        int idx = callbacks.indexOf(callback);
        if (idx >= 0) {
            callbacks.set(idx, null);
            needsCleanup = true;
        }
    }
}
