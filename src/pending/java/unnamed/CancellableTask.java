/*
 * Keeps an enabled flag and a list of listeners that subclasses run through execute.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A task whose registered listeners can all be cancelled at once.
 */
public abstract class CancellableTask {
    /**
     * Copy-on-write, so listeners may be added or removed during cancelAll, which iterates over a
     * snapshot.
     */
    public CopyOnWriteArrayList<TaskListener> listeners = new CopyOnWriteArrayList<>();
    public boolean enabled;

    public CancellableTask(boolean enabled) {
        setEnabled(enabled);
    }

    public abstract void execute();

    public void addListener(TaskListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TaskListener listener) {
        listeners.remove(listener);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each registered listener gets cancel() once per call, and all of them stay registered
     * afterwards.
     */
    public final void cancelAll() {
        for (TaskListener listener : listeners)
            listener.cancel();
    }
}
